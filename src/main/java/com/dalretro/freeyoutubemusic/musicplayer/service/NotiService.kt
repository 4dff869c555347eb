/*
 * Keeps a foreground service running with a custom notification whose three buttons open
 * MainActivity with a DISCOVER or RADIO extra, or open SearchActivity, and now and then posts a
 * separate recommendation push. onCreate registers a minute-tick receiver, creates both channels
 * and starts the foreground notification, and onStartCommand handles button actions and rebuilds
 * that notification. The push comes from NotificationFactory and is posted under id 101. The
 * companion object keeps the start intent so callers can stop the service later.
 */
package com.dalretro.freeyoutubemusic.musicplayer.service

import android.app.Activity
import android.app.ActivityOptions
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp

import java.util.Calendar
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NotiService : Service() {

    /**
     * Both managers are set in createNotificationChannel from the same system service lookup, so
     * neither may be used before onCreate has run.
     */
    lateinit var notificationManager: NotificationManager
    lateinit var pushNotificationManager: NotificationManager

    private val CHANNEL_ID_FLOW_SERVICE = "OneService"
    private val CHANNEL_ID_FLOW_PUSH = "One Push"

    val pushNotificationId = 101
    /**
     * timeReceiver shares this calendar and resets it to the current time on every tick before it
     * reads the minute.
     */
    val calendar = Calendar.getInstance()

    override fun onCreate() {
        super.onCreate()
        initBroadcastReceiver()
        createNotificationChannel()
        createNotification()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Any intent that carries an action collapses the status bar panel, and the "noti_close"
        // action also removes the push notification with id 101.
        if (intent != null && intent.action != null) {
            collapseStatusBar(this)
            if (intent.action == "noti_close"){
                pushNotificationManager.cancel(pushNotificationId)
            }
        }
        // With ifUpdate true, id 1 is posted again through notificationManager as well as being
        // passed to startForeground.
        createNotification(true)
        // On Android 14 and later, START_NOT_STICKY stops the system from recreating the service
        // after it is killed. Earlier versions get START_STICKY.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            START_NOT_STICKY
        } else START_STICKY
    }

    private val serviceScope = CoroutineScope(Dispatchers.Main)

    override fun onBind(intent: Intent): IBinder? {
        TODO("Return the communication channel to the service.")
    }

    private fun createNotification(
        ifUpdate: Boolean = false,
    ) {
        // This coroutine runs on the main dispatcher in a scope apart from serviceScope, so
        // onDestroy does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            val context = applicationContext
                val intentDiscover =
                    Intent(context, MainActivity::class.java)
                intentDiscover.putExtra("DISCOVER",1)
                // The request codes 1, 2 and 3 keep the three PendingIntents apart, because extras
                // alone do not make PendingIntents distinct.
                val pintDiscover = startPendingActivity(intentDiscover,1)

                val intentRadio =
                    Intent(
                        context,
                        MainActivity::class.java
                    )
                intentRadio.putExtra("RADIO",2)
                val pintRadio = startPendingActivity(intentRadio,2)

                val intentSearch =
                    Intent(context, SearchActivity::class.java)
                val pintSearch = startPendingActivity(intentSearch, 3)

                val remoteViewsLarge =
                    RemoteViews(packageName, R.layout.notification_big_layout)
                val remoteViewSmall =
                    RemoteViews(packageName, R.layout.notification_small_layout)

                remoteViewsLarge.setOnClickPendingIntent(R.id.discover, pintDiscover)
                remoteViewsLarge.setOnClickPendingIntent(R.id.listen_radio, pintRadio)
                remoteViewsLarge.setOnClickPendingIntent(R.id.search_music, pintSearch)

                remoteViewSmall.setOnClickPendingIntent(R.id.discover, pintDiscover)
                remoteViewSmall.setOnClickPendingIntent(R.id.listen_radio, pintRadio)
                remoteViewSmall.setOnClickPendingIntent(R.id.search_music, pintSearch)

                // notify and startForeground both use id 1, so each update replaces the foreground
                // notification in place.
                val notification = NotificationCompat.Builder(this@NotiService, CHANNEL_ID_FLOW_SERVICE)
                    .setSmallIcon(R.drawable.music_noti).setContentTitle((applicationContext.getString(R.string.app_name) + " Service")).setCustomBigContentView(remoteViewsLarge)
                    .setCustomContentView(remoteViewSmall).setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).build()
                if (ifUpdate) {
                    notificationManager.notify(1, notification)
                }
                startForeground(1, notification)
        }
    }

    private fun createNotificationChannel() {
        // This must run before anything is posted, because on Android O and later a notification
        // sent to a channel that does not exist is not shown.
        notificationManager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(CHANNEL_ID_FLOW_SERVICE, "Music Service", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        pushNotificationManager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(CHANNEL_ID_FLOW_PUSH, "Music Push", NotificationManager.IMPORTANCE_HIGH)
            pushNotificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context, intent: Intent,
        ) {
            val recommendCache = SuperSp.getRecommendCache(context)
            // Until a recommendation cache is stored, ticks do nothing and no push is ever posted.
            if (!recommendCache.isNullOrEmpty()) {
                calendar.timeInMillis = System.currentTimeMillis()
                val minute = calendar.get(Calendar.MINUTE)
                // Every six minutes, push a notification with a 5% chance
                if(minute == 0 || minute == 6 || minute == 12 || minute == 18 || minute == 24 || minute == 30 || minute == 36 || minute == 42 || minute == 48 || minute == 54){
                    if (randomBoolean(5)){
                        showNotification()
                    }
                }
            }
        }
    }

    private fun initBroadcastReceiver() {
        val intentFilter = IntentFilter()
        // ACTION_TIME_TICK is delivered once a minute and only reaches receivers registered in
        // code, as this one is. The receiver is unregistered in onDestroy.
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(timeReceiver, intentFilter)
    }

    private fun showNotification() = serviceScope.launch {
        // A null result from the factory means nothing is posted. The fixed id 101 makes each new
        // push replace the previous one.
        NotificationFactory(this@NotiService, CHANNEL_ID_FLOW_PUSH).createNotification()?.let {
            pushNotificationManager.notify(pushNotificationId, it)
        }
    }

    private fun startPendingActivity(intent: Intent, requestCode: Int): PendingIntent {
        val bundle: Bundle? = null
        // On Android 14 and later, the options explicitly allow the pending intent to start its
        // activity from the background. Earlier versions pass no options.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val option = ActivityOptions.makeBasic()
            option.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            )
            PendingIntent.getActivity(
                this@NotiService, requestCode, intent, PendingIntent.FLAG_IMMUTABLE, option.toBundle()
            )
        } else {
            PendingIntent.getActivity(
                this@NotiService, requestCode, intent, PendingIntent.FLAG_IMMUTABLE, bundle
            )
        }
    }

    fun randomBoolean(times: Int): Boolean {
        // nextInt(100) returns 0 to 99, so the sum runs from 1 to 100 and is at most times in
        // times cases out of 100. With times 5, the values 1 to 5 pass, which is a 5% chance.
        return Random().nextInt(100) + 1 <= times
    }

    /**
     * Looks up the status bar service by its name and calls collapsePanels on it by reflection.
     * Any exception, including the one from a null service, is caught and printed.
     */
    fun collapseStatusBar(context: Context) {
        try {
            val statusbarService = context.getSystemService("statusbar")
            val collapsePanels = statusbarService!!.javaClass.getMethod("collapsePanels")
            collapsePanels.invoke(statusbarService)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels any push coroutines still pending. The foreground-notification coroutines
        // run outside serviceScope and are not affected.
        serviceScope.cancel()
        unregisterReceiver(timeReceiver)
    }

    companion object {
        /**
         * Holds the intent from the most recent startService call, and stopService does nothing
         * while it is null.
         */
        private var intent: Intent? = null
        fun getIntent(): Intent? {
            return intent
        }

        fun startService(context: Activity) {
            val serviceIntent = Intent(context, NotiService::class.java)
            intent = serviceIntent
            // After startForegroundService the service has to call startForeground, which
            // createNotification does from onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(
                    serviceIntent
                )
            } else {
                context.startService(
                    serviceIntent
                )
            }
        }

        fun stopService(context: Activity) {
            getIntent()?.let { context.stopService(it) }
        }
    }
}
