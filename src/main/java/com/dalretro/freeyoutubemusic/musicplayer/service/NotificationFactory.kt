/*
 * Builds a notification that shows one random music item from a cached JSON recommendation list,
 * or returns null when it cannot. createNotification checks connectivity, parses the cache, picks
 * an item, loads its thumbnail through loadThumbnail on the IO dispatcher, and fills a big and a
 * small RemoteViews layout before building. Tapping the body opens MainActivity with the item
 * under the "MUSIC" extra, via startPendingActivity; the big layout's close button sends a
 * "noti_close" action back to NotiService. The shared Constants.recommend_code counter advances
 * once per call that gets past the cache check.
 */
package com.dalretro.freeyoutubemusic.musicplayer.service

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext
import com.dalretro.freeyoutubemusic.musicplayer.extensions.roundCorner
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp
import com.dalretro.freeyoutubemusic.musicplayer.util.Constants
import com.dalretro.freeyoutubemusic.musicplayer.util.FirebaseEventUtils
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * mContext is the owning service, used for the package name, strings and intents; mChannelId is
 * handed to NotificationCompat.Builder as the channel for the notification.
 */
class NotificationFactory(private val mContext: NotiService, private val mChannelId: String) {

    /**
     * Returns null when there is no internet-capable network, when the cache is null or empty, or
     * when no thumbnail bitmap can be loaded.
     */
    suspend fun createNotification(): Notification? {
        val context = AppContext.getAppContext()

        if (!isNetworkAvailable(context)) {
            return null
        }

        val bigLayout = RemoteViews(mContext.packageName, R.layout.noti_common_big_layout)
        val smallLayout = RemoteViews(mContext.packageName, R.layout.noti_common_small_layout)

        // Big layout actions
        val intent = Intent(mContext, NotiService::class.java).apply {
            action = "noti_close"
        }
        // Request code 0 with an equal intent gives back the same PendingIntent on every call,
        // which is fine because this one carries no per-item data.
        val closeIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        bigLayout.setOnClickPendingIntent(R.id.noti_close, closeIntent)

        // Checked before parsing so Gson is never handed a null or empty string.
        if (SuperSp.getRecommendCache(mContext).isNullOrEmpty()) return null
        val listMusic = Gson().fromJson<List<MusicBean>>(
            SuperSp.getRecommendCache(mContext),
            object : TypeToken<MutableList<MusicBean>>() {}.type
        )

        // nextInt(size) returns an index from 0 until size, e.g. 0..4 for five items, so each item
        // is equally likely.
        val musicBean = listMusic[Random.nextInt(listMusic.size)]
        val myIntent = Intent(mContext, MainActivity::class.java)
        // This putExtra overload only accepts a Parcelable or Serializable value, so MusicBean
        // must be one of those.
        myIntent.putExtra("MUSIC", musicBean)

        // The post-increment passes the current value and bumps the shared counter, so successive
        // notifications get distinct request codes. Because extras are ignored when intents are
        // matched, a reused code would return the earlier PendingIntent with its older MUSIC
        // extra.
        val pendingIntent = startPendingActivity(myIntent, Constants.recommend_code++)

        // loadThumbnail already turns its own failures into null; this catch covers anything else
        // thrown, and either a thrown exception or a null bitmap aborts with null.
        val bitmap = try {
            loadThumbnail(musicBean, AppContext.getAppContext())
        } catch (e: Exception) {
            return null
        } ?: return null

        bigLayout.setTextViewText(R.id.music_title, musicBean.title)
        bigLayout.setImageViewBitmap(R.id.img_noti_bg, bitmap)

        // Small layout content
        smallLayout.setTextViewText(R.id.music_title, musicBean.title)
        // The small layout shows the result of roundCorner(24), while the big layout keeps the
        // unmodified bitmap.
        val roundedBitmap = bitmap.roundCorner(24)
        smallLayout.setImageViewBitmap(R.id.img_noti_bg, roundedBitmap)

        val builder = NotificationCompat.Builder(mContext, mChannelId)
            .setSmallIcon(R.drawable.music_noti)
            .setContentIntent(pendingIntent)
            .setContentTitle(mContext.getString(R.string.app_name) + " Service")
            .setCustomBigContentView(bigLayout)
            .setCustomContentView(smallLayout)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // The event is reported when the notification object is built, not when it is posted.
        return builder.build().also {
            FirebaseEventUtils.showNotification()
        }
    }

    suspend fun loadThumbnail(musicBean: MusicBean, context: Context): Bitmap? {
        return withContext(Dispatchers.IO) {
            // timeout(5000) limits the image fetch to 5000 ms.
            val options = RequestOptions()
                .placeholder(R.drawable.new_album_large)
                .error(R.drawable.new_album_large)
                .timeout(5000)

            // submit().get() blocks the calling thread until the bitmap is ready, which is why it
            // runs inside Dispatchers.IO; any failure yields null.
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(musicBean.thumbnails)
                    .apply(options)
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }
        }
    }


    /**
     * True only when an active network exists and advertises NET_CAPABILITY_INTERNET; this reports
     * the capability, not that a server can actually be reached.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectedManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectedManager.activeNetwork ?: return false
        val networkCapabilities = connectedManager.getNetworkCapabilities(activeNetwork)
            ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * On Android 14+ the pending intent is allowed to start the activity from the background.
     */
    private fun startPendingActivity(intent: Intent, requestCode: Int): PendingIntent {

        val pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE
        // setPendingIntentBackgroundActivityStartMode exists only from API 34, so older releases
        // use the plain overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            return PendingIntent.getActivity(
                mContext,
                requestCode,
                intent,
                pendingIntentFlag
            )
        }
        // The options bundle is attached when the PendingIntent is created, recording the
        // creator's permission for a background activity start.
        val options = ActivityOptions.makeBasic()
        options.apply {
            setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            )
        }
        return PendingIntent.getActivity(
            mContext,
            requestCode,
            intent,
            pendingIntentFlag,
            options.toBundle()
        )
    }
}
