/*
 * Posts music notifications and keeps them recurring. createNoti picks a path from
 * SuperSp.isNewSongShow(). When that is false, it parses the stored config, fetches the song
 * thumbnail asynchronously with OkHttp, posts a big-picture notification, and records the update
 * time. When true, it posts a generic notification with random text. createScheduleNotification
 * arms a ten-hour exact alarm that fires MusicUpdateReceiver, which calls both methods again.
 */
package com.dalretro.freeyoutubemusic.musicplayer.notification;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SplashActivity;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicConfig;
import com.dalretro.freeyoutubemusic.musicplayer.player.BitmapUtil;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NotiManager {

    /**
     * Used only by the general notification; new-song notifications use the separate "new songs"
     * channel.
     */
    private static final String CHANNEL_ID = "MUSIC_DAILY_NOTIFICATION";


    public static void createNoti(final Context context) {
        // This flag alone picks the branch. Only the new-song branch writes SuperSp state, and it
        // does so after posting.
        boolean newSongShow = SuperSp.isNewSongShow();
        if (!newSongShow) {
            //弹新歌提醒
            String musicInfo = SuperSp.getDbCheckInfo(AppContext.getAppContext());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            if (musicInfo != null) {
                // The TypeToken on a non-generic class gives the same type as MusicConfig.class.
                // Malformed JSON makes Gson throw here, outside any try block.
                final MusicConfig musicConfig = gson.fromJson(musicInfo, new TypeToken<MusicConfig>() {
                }.getType());
                if (musicConfig != null) {
                    // musicBean holds JSON text, so it is parsed a second time. A null string
                    // gives a null MusicBean, and nothing is posted.
                    final MusicBean musicBean = gson.fromJson(musicConfig.getMusicBean(), MusicBean.class);
                    if (musicBean != null) {
                        String thumbnails = musicBean.getThumbnails();
                        // Any value without "http", such as "" or "//host/a.jpg", is replaced by a
                        // fixed fallback image URL before the request is built.
                        if (TextUtils.isEmpty(thumbnails) || !thumbnails.contains("http"))
                            thumbnails = "https://s.ytimg.com/yts/img/no_thumbnail-vfl4t3-4R.jpg";
                        // The request runs on an OkHttp worker thread and createNoti returns at
                        // once. On failure or a non-2xx response, nothing is posted and no show
                        // time is recorded.
                        new OkHttpClient().newCall(new Request.Builder().url(thumbnails).build()).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    if (response.isSuccessful()) {
                                        InputStream is = response.body().byteStream();
                                        Bitmap bitmap = BitmapUtil.decodeFile(is);
                                        createNewSongsNotification(context, bitmap, musicBean);
                                        // Recorded only after posting returns, so an exception
                                        // while decoding or posting leaves the time unset. A
                                        // denied notification permission does not throw, so the
                                        // time is still recorded in that case.
                                        SuperSp.setNewSongShowTime(musicConfig.getData_update_time());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The finally block closes the response on every outcome,
                                    // releasing the connection.
                                    response.close();
                                }
                            }
                        });
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // i is 0, 1 or 2 with equal odds; it picks one of three fixed title suffixes and also
            // drives the content text below.
            int i = new Random().nextInt(3);
            String title = "Music just for you ";
            if (i == 0)
                title = "Music just for you " + "\uD83C\uDFA7";
            else if (i == 1)
                title = "Music just for you " + "\uD83C\uDFB6";
            else
                title = "Music just for you " + "\uD83D\uDE0D";

            // The history text is written first and then overwritten when i is 0 or 1, so it
            // survives only when i is 2. For example, i = 2 with a history track titled "Song"
            // gives "You've listened Song, wanna get a new one ? ". With i = 2 and a null result,
            // the text stays "Tap to listen to new songs ~".
            MusicBean randomFromHistory = DBHelper.getRandomFromHistory();
            String content = "Tap to listen to new songs ~";
            if (randomFromHistory != null)
                content = "You've listened " + randomFromHistory.getTitle() + ", wanna get a new one ? ";
            if (i == 0)
                content = "Enjoy top pop songs of all time";
            else if (i == 1)
                content = "Tap to listen to new songs ~";

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setSmallIcon(R.drawable.noti_music)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

            // From API 26 a notification needs a channel, so one is created on every call;
            // creating an existing channel only updates its name and description. The fixed id
            // 20190516 makes each post replace the previous general notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                String name = context.getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.setDescription(title);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(20190516, builder.build());
            } else
                NotificationManagerCompat.from(context).notify(20190516, builder.build());
        }
    }


    /**
     * 创建定时通知
     *
     * @param context
     */
    public static void createScheduleNotification(Context context) {
        // A null AlarmManager skips scheduling without error.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent intent = new Intent(context, MusicUpdateReceiver.class);
            // The same intent and request code yield the same PendingIntent on each call, so
            // re-arming replaces the pending alarm instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234567, intent, PendingIntent.FLAG_IMMUTABLE);

            Calendar calendar = Calendar.getInstance();
            // Calendar is used here only for arithmetic on the elapsed-realtime clock, which
            // matches ELAPSED_REALTIME_WAKEUP. For example, an uptime of 5,000,000 ms plus
            // 36,000,000 ms gives a trigger time of 41,000,000 ms.
            calendar.setTimeInMillis(SystemClock.elapsedRealtime());
            calendar.add(Calendar.HOUR, 10);//10小时后开始提醒
            long triggerTime = calendar.getTimeInMillis();

            // From API 31 exact alarms may be denied by the user; below that they are always
            // allowed. Both receivers call this only up to API 33.
            boolean canScheduleExactAlarms = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms();
            Log.d("NotiManager", "alarmManager.canScheduleExactAlarms()" + canScheduleExactAlarms);
            // If exact alarms are refused, no alarm is set and the chain stops until BootReceiver
            // runs this again.
            if (canScheduleExactAlarms) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);
            }
        }
    }

    /**
     * Posts the new-song notification, using the thumbnail as both the large icon and the expanded
     * picture. It is reached only from the OkHttp callback, off the main thread. The fixed id
     * 123321 makes a later new-song notification replace the earlier one.
     */
    private static void createNewSongsNotification(Context context, Bitmap bitmap, MusicBean musicBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("new songs", "new song is coming", importance);
            channel.setDescription("new song is coming");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "new songs")
                .setSmallIcon(R.drawable.noti_music)
                .setContentTitle(musicBean.getTitle())
                .setContentText(musicBean.getChannelTitle())
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(Icon.createWithBitmap(bitmap)))
                .build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // When POST_NOTIFICATIONS is not granted, the built notification is dropped without error.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            notificationManagerCompat.notify(123321, notification);
    }


}
