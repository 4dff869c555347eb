/*
 * Robolectric tests for YTService, which keeps a web player page, a floating window and QueueLab's
 * queue in step. setUp resets the queue and YTService's static song, mode, size and playing state;
 * play sends a song the way the app does through YTService.start, then creates the service once
 * and feeds later intents to the same controller, so several songs can play in one service. Page
 * events are simulated by calling JavaScriptInterface callbacks directly, and lastJs reads the
 * last javascript: URL the service loaded, which is how the tests see what it asked the page to
 * do. bindTo and song are shared with PlayerScreensTest.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PlayerSizeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.CloseWindow;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.lock.LockPlay;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.permission.TransparentDialogActivity;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountFinish;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YTServiceTest {
    private Application app;
    /**
     * Its callbacks change the service's state even though this instance is made by the test,
     * which the tests below rely on.
     */
    private final JavaScriptInterface page = new JavaScriptInterface();
    private ServiceController<YTService> controller;
    private final MusicBean a = song("a"), b = song("b"), c = song("c");

    /**
     * Builds a minimal MusicBean whose texts derive from the id, e.g. b gives Song b and Channel
     * b, the texts PlayerScreensTest expects.
     */
    static MusicBean song(String id) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle("Song " + id);
        bean.setChannelTitle("Channel " + id);
        return bean;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        QueueLab.getQueueLab().clearQueues();
        // These statics outlive a test, so each starts with no song, ORDER mode, the SMALL window
        // and paused.
        YTService.mCurrentVideo = null;
        YTService.mCurrentMode = "ORDER";
        YTService.mCurrentSize = "SMALL";
        YTService.isPlaying = false;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    /** Plays a song the way a list does, and runs the service with the intent it sent. */
    private YTService play(MusicBean bean) {
        // YTService.start records a service intent on the application; the first call creates the
        // service with it and later calls reuse the controller with the new intent.
        YTService.start(app, bean);
        Intent intent = shadowOf(app).getNextStartedService();
        if (controller == null) {
            controller = Robolectric.buildService(YTService.class, intent).create();
        } else {
            controller.withIntent(intent);
        }
        // No flags and start id 1.
        controller.startCommand(0, 1);
        return controller.get();
    }

    /** Screens that bind the service get this one. */
    static void bindTo(YTService service) {
        // Makes bindService calls for YTService return this service's binder, so screens built
        // afterwards bind to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), YTService.class), service.onBind(null));
    }

    private String lastJs() {
        // The service drives the page by loading javascript: URLs, so null means nothing has been
        // asked yet.
        return shadowOf(YTService.mWebPlayer.getPlayer()).getLastLoadedUrl();
    }

    private void queue(MusicBean... songs) {
        // Hands the songs to QueueLab in order with the first as the second argument; at least one
        // song is needed or songs[0] throws.
        QueueLab.getQueueLab().addMusicListToQueue(new ArrayList<>(Arrays.asList(songs)), songs[0]);
    }

    @Test
    public void playingFromListQueuesSongAndLoadsItWhenPageIsReady() {
        play(b);
        assertEquals(Arrays.asList(b), QueueLab.getQueueLab().getQueues());
        assertSame(b, YTService.mCurrentVideo);
        // the page is the inline player; nothing is asked of it before it is ready
        assertEquals(ConstantStrings.getVideoHTML(),
                shadowOf(YTService.mWebPlayer.getPlayer()).getLastLoadDataWithBaseURL().data);
        // Before onPlayerReady no javascript URL is loaded, so the song waits; afterwards
        // loadNextVideo is sent with b's id.
        assertNull(lastJs());
        page.onPlayerReady();
        assertEquals("javascript:loadNextVideo(\"b\")", lastJs());
        // once ready, a new song loads at once and is recorded in history
        play(a);
        assertEquals("javascript:loadNextVideo(\"a\")", lastJs());
        assertEquals(Arrays.asList(b, a), QueueLab.getQueueLab().getQueues());
        // Both played songs end up in the history folder.
        assertTrue(DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).containsAll(Arrays.asList(a, b)));
    }

    @Test
    public void endedAndErrorMoveThroughQueueByPlayMode() {
        queue(a, b, c);
        YTService service = play(c);
        page.onPlayerReady();
        // State 0 means the song ended; in ORDER the queue a, b, c wraps from c back to a.
        page.onPlayerStateChanged("0");   // ORDER: the list loops
        assertSame(a, YTService.mCurrentVideo);
        assertEquals("javascript:loadNextVideo(\"a\")", lastJs());

        // setPlayMode cycles ORDER, REPEAT, SHUFFLE and back to ORDER, returning the new mode.
        assertEquals("REPEAT", service.setPlayMode());
        page.onPlayerStateChanged("0");   // REPEAT: the same song again
        assertSame(a, YTService.mCurrentVideo);
        page.onPlayerError("150");        // an error skips, even in REPEAT
        assertSame(b, YTService.mCurrentVideo);

        assertEquals("SHUFFLE", service.setPlayMode());
        // With three songs in the queue, each of five ends in SHUFFLE must move away from the song
        // just played.
        for (int i = 0; i < 5; i++) {
            MusicBean before = YTService.mCurrentVideo;
            page.onPlayerStateChanged("0");
            assertNotEquals(before, YTService.mCurrentVideo);
        }
        assertEquals("ORDER", service.setPlayMode());
    }

    @Test
    public void previousAndNextWrapAtBothEnds() {
        queue(a, b, c);
        YTService service = play(a);
        // true goes back and false forward: from a, back wraps to c, forward wraps to a, then
        // forward reaches b.
        service.onPreOrNextButtonClick(true);
        assertSame(c, YTService.mCurrentVideo);
        service.onPreOrNextButtonClick(false);
        assertSame(a, YTService.mCurrentVideo);
        service.onPreOrNextButtonClick(false);
        assertSame(b, YTService.mCurrentVideo);
    }

    @Test
    public void playButtonFollowsPageStateAndSleepTimerPauses() {
        YTService service = play(a);
        page.onPlayerReady();
        // State 1 sets isPlaying so the button pauses; state 2 clears it so the button plays.
        page.onPlayerStateChanged("1");
        assertTrue(YTService.isPlaying);
        service.onPlayButtonClick();
        assertEquals("javascript:pauseVideo()", lastJs());
        page.onPlayerStateChanged("2");
        service.onPlayButtonClick();
        assertEquals("javascript:playVideo()", lastJs());

        page.onPlayerStateChanged("1");
        // With the song playing again, a CountFinish from the sleep timer pauses it.
        EventBus.getDefault().post(new CountFinish());
        assertEquals("javascript:pauseVideo()", lastJs());
    }

    @Test
    public void playerMovesBetweenFloatingWindowAndPlayActivity() {
        play(a);
        // The WebView's parent shows where the player lives: float_web_container in the floating
        // window, player_container while PlayActivity is shown.
        ViewGroup floating = (ViewGroup) YTService.mWebPlayer.getPlayer().getParent();
        assertEquals(R.id.float_web_container, floating.getId());

        bindTo(controller.get());
        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class).setup();
        assertEquals(R.id.player_container,
                ((ViewGroup) YTService.mWebPlayer.getPlayer().getParent()).getId());
        // leaving the screen puts the player back in the floating window
        screen.pause().stop();
        assertEquals(R.id.float_web_container,
                ((ViewGroup) YTService.mWebPlayer.getPlayer().getParent()).getId());
        screen.destroy();
    }

    @Test
    public void smallWindowTakesTheSizeChosenInSettings() {
        play(a);
        View window = (View) YTService.mWebPlayer.getPlayer().getParent().getParent();
        // Sizes are dp rounded to pixels: 112 by 64 by default, and after saving 260178 and
        // posting it in a PlayerSizeEvent the window is 260 by 178 dp.
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(112 * density), window.getLayoutParams().width);   // default 11264
        assertEquals(Math.round(64 * density), window.getLayoutParams().height);
        SuperSp.saveSmallPlayerSize(app, 260178);
        EventBus.getDefault().post(new PlayerSizeEvent(260178));
        assertEquals(Math.round(260 * density), window.getLayoutParams().width);
        assertEquals(Math.round(178 * density), window.getLayoutParams().height);
        // a tap on the small player opens the full player
        View touch = window.findViewById(R.id.float_touch);
        // A down and an up at the same point 1 ms apart count as a tap and start PlayActivity.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(PlayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerMenuOpensFullScreenAndPowerSaving() {
        play(a);
        bindTo(controller.get());
        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Full screen sets mCurrentSize to FULL; once the screen stops, the player returns to a
        // window as wide as its parent.
        shadowOf(screen.get()).clickMenuItem(R.id.menu_item_full);
        screen.pause().stop();
        assertEquals("FULL", YTService.mCurrentSize);
        View window = (View) YTService.mWebPlayer.getPlayer().getParent().getParent();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.getLayoutParams().width);
        screen.destroy();

        // A new PlayActivity is built, and started activities are cleared so BlcakgroundActivity
        // from the power-saving item is the next one.
        screen = Robolectric.buildActivity(PlayActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(screen.get()).clickMenuItem(R.id.menu_item_save_battery);
        assertEquals(BlcakgroundActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void withoutOverlayPermissionTheSettingsOpenWithTheGuide() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YTService.start(activity, a);
        List<String> started = new ArrayList<>();
        // Intents with no component are recorded by action, which is how the settings intent is
        // identified.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        // latest first: the guide opens over the settings
        assertEquals(Arrays.asList(TransparentDialogActivity.class.getName(),
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION), started);
    }

    @Test
    public void screenOffStartsLockPlayOnlyWhenEnabled() {
        // With the lock off a screen-off broadcast starts nothing; with it on, LockPlay starts;
        // idling lets the receiver run on the main looper.
        play(a);
        shadowOf(app).clearNextStartedActivities();
        SuperSp.setLockStatus(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        SuperSp.setLockStatus(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockPlay.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    public static class CloseListener {
        int closed;

        @Subscribe
        public void on(CloseWindow e) {
            closed++;
        }
    }

    @Test
    public void closingTheFloatingPlayerClosesWindowsAndStops() {
        CloseListener listener = new CloseListener();
        // Unregistered in finally so a failing assertion cannot leave the listener on the shared
        // bus; the close button must post one CloseWindow, detach the player and stop the service.
        EventBus.getDefault().register(listener);
        try {
            YTService service = play(a);
            ViewGroup window = (ViewGroup) YTService.mWebPlayer.getPlayer().getParent().getParent();
            window.findViewById(R.id.float_close).performClick();
            assertEquals(1, listener.closed);
            assertNull(YTService.mWebPlayer.getPlayer().getParent());
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
