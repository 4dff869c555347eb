/*
 * Plays songs in one WebPlayer. start puts a song in the queue and sends it to onStartCommand, and
 * playVideo asks the page to load it. If the page has not yet reported that it is ready, the song
 * waits until it does. The page's state events update isPlaying and move on to the next song
 * through nextVideo, which applies the play mode. One WebView moves between the floating window,
 * PlayActivity and the lock screen. mInPlayActivity, mLockPlaying and mWindowView decide whether
 * showWindow may put it in a window of its own. The static fields let other screens read the
 * current song, the playing state and the player.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.bus.DataChange;
import com.dalretro.freeyoutubemusic.musicplayer.bus.LockPlayEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PlayerSizeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PowerEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.StateEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.CloseWindow;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayActivityEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.RemoveViewEvent;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.lock.LockPlay;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.permission.TransparentDialogActivity;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountFinish;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Random;

/**
 * Plays the queue through the one WebPlayer. The page reports its state over EventBus
 * (StateEvent); this service answers by loading songs through JavaScript. Outside PlayActivity
 * the player lives in a small floating window ("SMALL") or a full-screen one ("FULL").
 */
public class YTService extends Service {
    /**
     * These three values are all the cases setPlayMode cycles through.
     */
    public static final String MODE_ORDER = "ORDER";
    public static final String MODE_REPEAT = "REPEAT";
    public static final String MODE_SHUFFLE = "SHUFFLE";
    /**
     * mCurrentSize holds one of these two values. It decides which window showWindow builds.
     */
    public static final String SIZE_SMALL = "SMALL";
    public static final String SIZE_FULL = "FULL";
    private static final String EXTRA_VIDEO = "video";
    private static final String CHANNEL_ID = "player";
    /**
     * Also serves as the PendingIntent request code, so every song reuses the same notification
     * and the same pending intent.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Shared with other screens. It is null until the first song plays, and it keeps the last song
     * after the service is destroyed.
     */
    public static MusicBean mCurrentVideo;
    /**
     * Made in onCreate and set to null in onDestroy. Anyone reading it from outside must check for
     * null.
     */
    public static WebPlayer mWebPlayer;
    public static String mCurrentSize = SIZE_SMALL;
    public static String mCurrentMode = MODE_ORDER;
    /**
     * Follows the page's reports "1" and "2". onPlayButtonClick uses it to choose between pause
     * and play.
     */
    public static boolean isPlaying;
    public static boolean mServiceRunning;

    private final IBinder mBinder = new LocalBinder();
    private final Random mRandom = new Random();
    private WindowManager mWindowManager;
    /**
     * Non-null exactly while a window is added. showWindow returns at once while this is set, so
     * at most one window exists.
     */
    private View mWindowView;
    /**
     * Built once and kept, so the small window's dragged position and chosen size stay the same
     * when the window is removed and shown again.
     */
    private WindowManager.LayoutParams mSmallParams;
    private WindowManager.LayoutParams mFullParams;
    /** True once the page has reported "10"; songs asked for before that wait in mPendingVideo. */
    private boolean mPageReady;
    private MusicBean mPendingVideo;
    /** The current song's last known place in the queue, kept when the song leaves the queue. */
    private int mCurrentIndex = -1;
    /**
     * Set while PlayActivity holds the WebView. showWindow then does nothing.
     */
    private boolean mInPlayActivity;
    private boolean mLockPlaying;
    private BroadcastReceiver mScreenReceiver;

    /**
     * Bound clients use getService to call the button methods on this instance.
     */
    public class LocalBinder extends Binder {
        public YTService getService() {
            return YTService.this;
        }
    }

    /**
     * Plays the song: it joins the queue (if not in it yet) and the service loads it. Without the
     * overlay permission, the system overlay settings open with the guide over them.
     */
    public static void start(Context context, MusicBean video) {
        // A null song is ignored. Nothing joins the queue and no service starts.
        if (video == null) return;
        // Added before the service sees the song, so playVideo finds its place in the queue.
        QueueLab.getQueueLab().addMusicToQueue(video);
        Intent intent = new Intent(context, YTService.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startService(intent);
        // The song is sent to the service either way. The permission only decides whether
        // showWindow can show the floating window.
        if (!Settings.canDrawOverlays(context)) {
            requestOverlayPermission(context);
        }
    }

    private static void requestOverlayPermission(Context context) {
        Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        try {
            // From an activity, the guide is shown over the settings screen. Any other context
            // needs NEW_TASK to start an activity and gets no guide.
            if (context instanceof Activity) {
                context.startActivity(settings);
                TransparentDialogActivity.Companion.startActivity((Activity) context);
            } else {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mServiceRunning = true;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A new WebPlayer for each service instance. mPageReady starts false again, so the first
        // song waits for the new page.
        mWebPlayer = new WebPlayer(this);
        EventBus.getDefault().register(this);
        // Screen off opens the lock-screen player. On unlock the lock flag is cleared and the
        // floating window comes back.
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    mLockPlaying = false;
                    showWindow();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered in code for the service's lifetime. It must be unregistered in onDestroy.
        registerReceiver(mScreenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without a song only keeps the service running. It does not touch the current
        // song.
        MusicBean video = intent == null ? null : intent.getParcelableExtra(EXTRA_VIDEO);
        if (video != null) {
            playVideo(video);
        }
        // The system does not recreate the service after killing it. Playing restarts only through
        // a new start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mScreenReceiver);
        // Runs while mWebPlayer is still set, because removeWindow detaches the WebView through
        // it.
        removeWindow();
        if (mWebPlayer != null) {
            mWebPlayer.onDestroy();
            mWebPlayer = null;
        }
        mServiceRunning = false;
        isPlaying = false;
        super.onDestroy();
    }

    public WebPlayer getWebPlayer() {
        return mWebPlayer;
    }

    // ---- playing ----

    /**
     * Makes the song current and asks the page to load it, or keeps it until the page is ready.
     */
    private void playVideo(MusicBean video) {
        // The song becomes current even while it waits for the page. The index is -1 if the song
        // is not in the queue.
        mCurrentVideo = video;
        mCurrentIndex = QueueLab.getQueueLab().getIndexOfVideo(video);
        // A song asked for before the page is ready replaces any song already waiting. Only the
        // latest one is loaded on "10".
        if (mPageReady) {
            mPendingVideo = null;
            mWebPlayer.loadJS(JavaScript.loadVideo(video.getVideoId()));
        } else {
            mPendingVideo = video;
        }
        // History and listeners are updated even when loading is still waiting for the page.
        DBHelper.saveToHistory(video);
        EventBus.getDefault().post(new PlayVideoChangeEvent(video));
        // Called for every song, so the ongoing notification always shows the current title.
        showForeground(video);
        // Does nothing while a window is already shown. The WebView inside it loads the new song
        // in place.
        showWindow();
    }

    /**
     * The song after (or before) the current one in the play mode, or null when the queue is
     * empty. REPEAT keeps the song only when it ended by itself (keepRepeat).
     */
    private MusicBean nextVideo(boolean previous, boolean keepRepeat) {
        QueueLab queue = QueueLab.getQueueLab();
        int size = queue.getSize();
        // An empty queue gives null, and every caller then keeps the current song.
        if (size == 0) return null;
        int index = queue.getIndexOfVideo(mCurrentVideo);
        // Buttons pass keepRepeat false, so they move on even in REPEAT.
        if (keepRepeat && MODE_REPEAT.equals(mCurrentMode) && index >= 0) {
            return queue.getVideoByIndex(index);
        }
        if (MODE_SHUFFLE.equals(mCurrentMode) && size > 1) {
            // If the current song is not in the queue, any place may be chosen.
            if (index < 0) return queue.getVideoByIndex(mRandom.nextInt(size));
            // Draws one of size-1 values and moves values at or above the current index up by one.
            // Example: size 5, index 2: draws 0 to 3 map to 0, 1, 3, 4.
            int next = mRandom.nextInt(size - 1);
            // skips the current index so shuffle never repeats the same song at once
            return queue.getVideoByIndex(next >= index ? next + 1 : next);
        }
        if (index < 0) {
            // the current song left the queue: the song now at its place comes next
            if (mCurrentIndex < 0) return queue.getVideoByIndex(0);
            // The removed song's old place now holds the song that followed it. Example: the song
            // at 2 left a queue of 5, so next plays the new song at 2, and previous plays the song
            // at 1.
            index = previous ? mCurrentIndex : mCurrentIndex - 1;
        }
        // Example: with 5 songs, next from index 4 gives (5+5)%5 = 0, and previous from 0 gives
        // (-1+5)%5 = 4.
        int next = previous ? index - 1 : index + 1;
        // the queue loops at both ends
        return queue.getVideoByIndex((next + size) % size);
    }

    /**
     * Does nothing when the queue is empty.
     */
    public void onPreOrNextButtonClick(boolean previous) {
        MusicBean video = nextVideo(previous, false);
        if (video != null) playVideo(video);
    }

    public void onPlayButtonClick() {
        // Both branches only send JavaScript to the page. isPlaying changes only when the page
        // reports back.
        if (mWebPlayer == null) return;
        if (isPlaying) {
            mWebPlayer.loadJS(JavaScript.pauseVideo());
        } else {
            mWebPlayer.loadJS(JavaScript.playVideo());
        }
    }

    /**
     * ORDER → REPEAT → SHUFFLE → ORDER.
     */
    public String setPlayMode() {
        // Returns the new mode for the caller to show. An unknown value goes to ORDER.
        switch (mCurrentMode) {
            case MODE_ORDER:
                mCurrentMode = MODE_REPEAT;
                break;
            case MODE_REPEAT:
                mCurrentMode = MODE_SHUFFLE;
                break;
            default:
                mCurrentMode = MODE_ORDER;
                break;
        }
        return mCurrentMode;
    }

    /**
     * Runs on the main thread, where the page's WebView may be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        switch (event.getState()) {
            case "10":
                mPageReady = true;
                if (mPendingVideo != null) {
                    MusicBean video = mPendingVideo;
                    // Cleared before loading, so a second "10" does not load the song again.
                    mPendingVideo = null;
                    mWebPlayer.loadJS(JavaScript.loadVideo(video.getVideoId()));
                }
                break;
            case "1":
                isPlaying = true;
                break;
            case "2":
                isPlaying = false;
                break;
            case "0":
                isPlaying = false;
                // Repeat is honoured here. Example: in REPEAT the same song comes back and is
                // loaded again.
                MusicBean next = nextVideo(false, true);
                if (next != null) playVideo(next);
                break;
            case "9":
                isPlaying = false;
                MusicBean skip = nextVideo(false, false);
                // Skipped when the next song is the current one. Example: in a one-song queue,
                // (1+1)%1 = 0 gives the same song, so it is not reloaded again and again.
                if (skip != null && !skip.equals(mCurrentVideo)) playVideo(skip);
                break;
        }
    }

    /** The sleep timer has run out. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountFinish(CountFinish event) {
        // Only pauses. The service, the window and the queue stay as they are.
        if (mWebPlayer != null) mWebPlayer.loadJS(JavaScript.pauseVideo());
    }

    /** The queue changed: the current song's place is looked up again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(DataChange event) {
        // A song no longer in the queue gives -1. The old place is then kept so nextVideo can go
        // on from it.
        int index = QueueLab.getQueueLab().getIndexOfVideo(mCurrentVideo);
        if (index >= 0) mCurrentIndex = index;
    }

    // ---- windows ----

    /** PlayActivity is about to take the WebView: it leaves its window now. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRemoveView(RemoveViewEvent event) {
        mInPlayActivity = true;
        // When PlayActivity lets go, the WebView returns to the small window, never the full one.
        mCurrentSize = SIZE_SMALL;
        removeWindow();
        detachPlayer();
    }

    /** PlayActivity stopped (not for full screen): the WebView goes back to the small window. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayActivityEvent(PlayActivityEvent event) {
        mInPlayActivity = false;
        mCurrentSize = SIZE_SMALL;
        showWindow();
    }

    /** The lock-screen player is up: the floating window hides until the user unlocks. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockPlayEvent(LockPlayEvent event) {
        // Removing the window also detaches the WebView so the lock screen can take it.
        mLockPlaying = event.isLockPlaying();
        if (mLockPlaying) {
            removeWindow();
        } else {
            showWindow();
        }
    }

    /** A new small-player size was chosen in the settings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSizeEvent(PlayerSizeEvent event) {
        // mSmallParams is null until the first small window is built. showWindow reads the stored
        // size at that point, so nothing is needed here until then.
        if (mSmallParams != null) {
            applySmallSize(mSmallParams, event.getType());
            // The full window is left as it is. The new size takes effect the next time the small
            // window is shown.
            if (mWindowView != null && SIZE_SMALL.equals(mCurrentSize)) {
                mWindowManager.updateViewLayout(mWindowView, mSmallParams);
            }
        }
    }

    /** Full-screen player window; its close button brings back the small one. */
    public void loadFullPlayer() {
        // The old window is removed first, because showWindow returns at once while a window
        // exists.
        mCurrentSize = SIZE_FULL;
        // Cleared so showWindow is not blocked, even when called while PlayActivity holds the
        // player.
        mInPlayActivity = false;
        removeWindow();
        showWindow();
    }

    /** The black power-saving screen. */
    public void openPowerMode() {
        Intent intent = new Intent(this, BlcakgroundActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Stops playing and closes the player everywhere. */
    public void closePlayer() {
        // Pauses first so no sound plays while the window and notification go. stopSelf then leads
        // to onDestroy, which releases the WebPlayer.
        if (mWebPlayer != null) mWebPlayer.loadJS(JavaScript.pauseVideo());
        isPlaying = false;
        removeWindow();
        EventBus.getDefault().post(new CloseWindow());
        EventBus.getDefault().post(new PowerEvent());
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    private void onScreenOff() {
        // Only when the setting is on and a song has been played since the service started.
        if (SuperSp.isLockEnable(this) && mCurrentVideo != null) {
            Intent intent = new Intent(this, LockPlay.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void detachPlayer() {
        if (mWebPlayer == null) return;
        WebView view = mWebPlayer.getPlayer();
        // A View can have only one parent. addView on a View still attached elsewhere throws, so
        // every new home calls this first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Puts the WebView in its own window (small or full), unless PlayActivity or the lock screen
     * shows it, or the overlay permission is missing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showWindow() {
        // Any of these conditions leaves the WebView where it is and adds no window.
        if (mWebPlayer == null || mInPlayActivity || mLockPlaying || mWindowView != null
                || !Settings.canDrawOverlays(this)) {
            return;
        }
        boolean full = SIZE_FULL.equals(mCurrentSize);
        View root = LayoutInflater.from(this).inflate(R.layout.player_float_window, null);
        // Takes the WebView from wherever it was before it is added to the new window.
        detachPlayer();
        ((FrameLayout) root.findViewById(R.id.float_web_container)).addView(mWebPlayer.getPlayer(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params;
        if (full) {
            // The params are kept in mFullParams and passed back in, so they are reused each time
            // the full window is shown.
            params = mFullParams = ParamsConfig.getFull(mFullParams);
            // The full window has no drag area. Only its close button acts.
            root.findViewById(R.id.float_touch).setVisibility(View.GONE);
            root.findViewById(R.id.float_close).setOnClickListener(v -> {
                // Closing the full window does not stop playing. It changes the size, and the
                // removal followed by showWindow builds the small window.
                mCurrentSize = SIZE_SMALL;
                removeWindow();
                showWindow();
            });
        } else {
            // Built only the first time, from the stored size. Later changes go through
            // onPlayerSizeEvent and dragging.
            if (mSmallParams == null) {
                mSmallParams = ParamsConfig.getSmall(null);
                applySmallSize(mSmallParams, SuperSp.getSmallPlayerSize(this));
            }
            params = mSmallParams;
            root.findViewById(R.id.float_touch).setOnTouchListener(new DragListener());
            // In the small window, close stops playing altogether.
            root.findViewById(R.id.float_close).setOnClickListener(v -> closePlayer());
        }
        // addView may fail, for example if the overlay permission has been taken away. mWindowView
        // then stays null and the WebView is freed, so a later call tries again.
        try {
            mWindowManager.addView(root, params);
            mWindowView = root;
        } catch (Exception e) {
            e.printStackTrace();
            detachPlayer();
        }
    }

    private void removeWindow() {
        if (mWindowView != null) {
            try {
                // Removes the view at once rather than later, so the WebView can be detached
                // straight after.
                mWindowManager.removeViewImmediate(mWindowView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the removal failed, so showWindow is not blocked for good.
            mWindowView = null;
            detachPlayer();
        }
    }

    /**
     * The stored sizes put width and height (dp) side by side in one number: 160110 is 160×110,
     * 11264 is 112×64.
     */
    private void applySmallSize(WindowManager.LayoutParams params, int size) {
        // Stores the number as text and splits the digits, with the width taking the first half.
        String digits = String.valueOf(size);
        // With an odd count, the extra digit goes to the width: 5 digits give half 3. A value of
        // fewer than two digits leaves the height text empty, and parseInt throws.
        int half = (digits.length() + 1) / 2;
        params.width = dp(Integer.parseInt(digits.substring(0, half)));
        params.height = dp(Integer.parseInt(digits.substring(half)));
    }

    private int dp(int value) {
        // Turns dp into pixels for the screen and drops the fraction. Example: at a density of
        // 2.0, 112 dp gives 224 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Moves the small window with the finger; a tap opens PlayActivity. */
    private class DragListener implements View.OnTouchListener {
        /**
         * Finger position in raw screen coordinates at ACTION_DOWN.
         */
        private float mDownX, mDownY;
        /**
         * The window's position at ACTION_DOWN. Each move adds the finger's total offset to it.
         */
        private int mStartX, mStartY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    // Reads the shared small params, so a drag starts from wherever the window
                    // stands now.
                    mStartX = mSmallParams.x;
                    mStartY = mSmallParams.y;
                    mMoved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    // Moves within the touch slop still count as a tap.
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // Once a drag has begun it keeps following the finger, even back inside the
                    // slop.
                    if (mMoved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        mMoved = true;
                        // Example: down at (100,200) with the window at (10,20). The finger at
                        // (150,260) puts the window at (60,80).
                        mSmallParams.x = mStartX + (int) dx;
                        mSmallParams.y = mStartY + (int) dy;
                        if (mWindowView != null) {
                            mWindowManager.updateViewLayout(mWindowView, mSmallParams);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A touch that never passed the slop opens PlayActivity with the current song.
                    if (!mMoved) PlayActivity.actionStart(YTService.this, mCurrentVideo);
                    return true;
            }
            // Other actions, such as ACTION_CANCEL, are not consumed and leave mMoved as it is.
            return false;
        }
    }

    // ---- notification ----

    private void showForeground(MusicBean video) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from Android O on. Creating the same id again for each song does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(this, PlayActivity.class);
        // The song is sent as the "ARG_VIDEO" extra.
        intent.putExtra("ARG_VIDEO", video);
        // NEW_TASK is needed to start an activity from the service. SINGLE_TOP reuses a
        // PlayActivity already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the same each time, so UPDATE_CURRENT puts the current song's extra
        // into the one pending intent. Android 12 and later require the IMMUTABLE flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(video.getTitle())
                .setContentText(video.getChannelTitle())
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        try {
            // The same id replaces the previous song's notification. The media-playback type is
            // passed only from Android Q on, where the parameter exists.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK : 0);
        } catch (Exception e) {
            // a start from the background may be refused; playing goes on without the notification
            e.printStackTrace();
        }
    }
}
