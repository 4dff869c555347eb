/*
 * Plays the radio as a foreground service. A single MediaPlayer streams the queue manager's
 * current entry, and a custom notification shows the title, a play/pause button, a close button
 * and the thumbnail. Commands come from PlayingEvent and PauseEvent over EventBus, from
 * notification PendingIntents that re-enter onStartCommand with an action, and from plain
 * startService calls that reload the current entry. Each change ends in updateNotification, which
 * redraws the notification and posts NotificationPlayEvent or NotificationPauseEvent so
 * RadioPlaying's icon follows the player.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.BitmapUtil;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.MusicStartEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.NotificationPauseEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.NotificationPlayEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.PauseEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.PlayingEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.RadioStopEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioService extends Service {

    NotificationManager mNotificationManager;
    PlayerQueueManager mPlayerQueueManager;
    RemoteViews mNSmallView;
    Notification mNotification;

    /**
     * Static: set true in onCreate and false by onDestroy, onTaskRemoved or the close action.
     */
    public static boolean isStarting = false;
    MediaPlayer mMediaPlayer;

    /**
     * Playback begins only in onPrepared, and getVideoId() is passed as the data source. A setup
     * exception is printed, and initNotification still runs afterwards, so the service goes
     * foreground either way.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        isStarting = true;
        try {
            mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();
            EventBus.getDefault().register(this);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(mPlayerQueueManager.getCurrentMusic().getVideoId());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setLooping(false);

            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(final MediaPlayer mediaPlayer, int percent) {
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {

                }
            });

            // Lets the activity hide its spinner, then starts playback, sets the shared flag and
            // redraws the notification, whose icon now reads isPlaying() as true.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    EventBus.getDefault().post(new MusicStartEvent());
                    mMediaPlayer.start();
                    PlayerQueueManager.getPlayerQueueManager().setPlaying(true);
                    updateNotification();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        initNotification(this);
        // The first draw shows the play icon, because isPlaying() is false while preparing.
        updateNotification();
    }

    /**
     * Called for RadioPlaying's play tap and, with null, for the notification toggle; the argument
     * is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayingEvent playingEvent) {
        mMediaPlayer.start();
        mPlayerQueueManager.setPlaying(true);
        mPlayerQueueManager.setCurrentResumeTime(System.currentTimeMillis());
        updateNotification();
    }

    /**
     * The pause counterpart of playEvent, recording the pause time instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseEvent(PauseEvent pauseEvent) {
        mMediaPlayer.pause();
        mPlayerQueueManager.setPlaying(false);
        mPlayerQueueManager.setCurrentPauseTime(System.currentTimeMillis());
        updateNotification();
    }

    /**
     * The action "PLAY AND PAUSE" toggles playback and "STOP NO" closes the activity and stops the
     * service. Any other action only redraws the notification, and an intent with no action
     * reloads the entry.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getAction() != null) {
            String action = intent.getAction();

            if ("PLAY AND PAUSE".equals(action)) {
                // Decides by the MediaPlayer's own state, whereas RadioPlaying decides by the
                // queue manager's flag.
                if (mMediaPlayer.isPlaying()) {
                    pauseEvent(null);
                } else {
                    playEvent(null);
                }
            }

            if ("STOP NO".equals(action)) {
                isStarting = false;
                EventBus.getDefault().post(new RadioStopEvent());
                stopSelf();
            }
            // Not redrawn for STOP NO, where the service is already stopping.
            if (!"STOP NO".equals(action)) updateNotification();

        } else {
            // Intent without an action: reload the current entry when it is not the one already
            // set and the service was already running (a first start prepares it in onCreate).
            if (!mPlayerQueueManager.isLast()) {
                if (startId > 1) {
                    try {
                        // stop then reset returns the player to the idle state that setDataSource
                        // requires; the prepared listener from onCreate still starts the new
                        // entry.
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                        mMediaPlayer.setLooping(true);
                        mMediaPlayer.setDataSource(mPlayerQueueManager.getCurrentMusic().getVideoId());
                        mMediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        // The player is left without a source, so it is not playing.
                        e.printStackTrace();
                        mPlayerQueueManager.setPlaying(false);
                    }
                    updateNotification();
                }
            }
        }
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarting = false;
        releaseMediaPlayer();
        EventBus.getDefault().unregister(this);
        // The shared queue manager is cleaned up together with the service.
        PlayerQueueManager.getPlayerQueueManager().onDestroy();
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    /**
     * Builds the RemoteViews once and makes the service foreground; updateNotification later
     * mutates the same mNSmallView. The two button PendingIntents target this service with the
     * actions onStartCommand matches, and their distinct request codes and actions keep one from
     * replacing the other.
     */
    public void initNotification(Context context) {
        mNSmallView = new RemoteViews(context.getPackageName(), R.layout.radio_notification);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNSmallView = new RemoteViews(context.getPackageName(), R.layout.radio_notification);
        PendingIntent playPausePendingIntent = PendingIntent.getService(context,
                396, new Intent(context,
                        RadioService.class).setAction("PLAY AND PAUSE"), PendingIntent.FLAG_IMMUTABLE);

        mNSmallView.setOnClickPendingIntent(R.id.iv_play_pause, playPausePendingIntent);
        PendingIntent closePendingIntent = PendingIntent.getService(context,
                496, new Intent(context, RadioService.class).setAction("STOP NO"), PendingIntent.FLAG_IMMUTABLE
        );
        mNSmallView.setOnClickPendingIntent(R.id.iv_close, closePendingIntent);

        String radioServiceChannelId;
        // Channels exist only from API 26; on older versions NotificationCompat ignores the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            radioServiceChannelId = createNotificationChannelId();
        } else {
            radioServiceChannelId = "RADIOSERVICE_NOTIFICATION_CHANNEL_ID";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), radioServiceChannelId);

        // Opening RadioPlaying with action HOME makes it only show the current state.
        Intent intent = new Intent(getApplicationContext(), RadioPlaying.class);
        intent.setAction("HOME");
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 596, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_radio_black_24dp);
        builder.setAutoCancel(false);
        builder.setCustomContentView(mNSmallView);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(false);
        mNotification = builder.build();

        // Every notify call uses id 909, so updates replace this notification.
        startForeground(909, mNotification);
    }

    public String createNotificationChannelId() {
        // The canonical class name gives a fixed id, so repeated calls update one channel instead
        // of adding more.
        String channelId = RadioService.class.getCanonicalName();

        String channelName = RadioService.class.getCanonicalName() + "_channel_name";

        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW);
        channel.setLightColor(getColor(R.color.colorAccent));
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);
        return channelId;
    }


    /**
     * A null current entry leaves the notification untouched. The icon and the posted event both
     * follow mMediaPlayer.isPlaying(), not the queue manager's flag.
     */
    public void updateNotification() {
        MusicBean musicBean = PlayerQueueManager.getPlayerQueueManager().getCurrentMusic();
        if (musicBean != null) {
            mNSmallView.setTextViewText(R.id.tv_song_title, musicBean.getTitle());
            if (mMediaPlayer.isPlaying()) {
                mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_radio_pause);
                EventBus.getDefault().post(new NotificationPlayEvent());
            } else {
                mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_radio_play);
                EventBus.getDefault().post(new NotificationPauseEvent());
            }
            mNotificationManager.notify(909, mNotification);
            // Each update refetches the thumbnail. The bitmap lands on the same RemoteViews and is
            // re-posted on the main thread.
            loadImage(musicBean.getThumbnails());
        }
    }

    /**
     * Empty or null URLs are skipped; a failed request leaves the previous image.
     */
    private void loadImage(String url) {
        if (TextUtils.isEmpty(url))
            return;
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder()
                .url(url)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        Bitmap bitmap = BitmapUtil.decodeFile(response.body().byteStream());
                        // The views are shared with updateNotification, which runs on the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mNSmallView.setImageViewBitmap(R.id.iv_background, bitmap);
                                mNotificationManager.notify(909, mNotification);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        this.stopSelf();
        isStarting = false;
    }
}
