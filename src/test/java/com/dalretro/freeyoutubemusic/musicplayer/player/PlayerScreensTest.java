/*
 * Robolectric tests for the screens that show the YTService player: PlayActivity, LockPlay, the
 * queue's bottom sheet, the lock menu and the overlay permission guide. setUp creates a YTService,
 * makes bind requests return its binder through YTServiceTest.bindTo, and seeds the static current
 * song, SHUFFLE mode and paused state the screens read when they open; tearDown destroys the
 * service. checkFollowsPlayer holds the assertions shared by PlayActivity and LockPlay: it posts
 * EventBus events and checks that texts, seek bar and icons follow, then clicks play and mode and
 * checks the service's response.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.AboutusActivity;
import com.dalretro.freeyoutubemusic.musicplayer.bus.StateEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.TimeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.CloseWindow;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.lock.LockPlay;
import com.dalretro.freeyoutubemusic.musicplayer.permission.TransparentDialogActivity;
import com.dalretro.freeyoutubemusic.musicplayer.permission.WindowPermissionDialog;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {
    private ServiceController<YTService> service;

    @Before
    public void setUp() {
        // Overlays are allowed before the service is created, so it is created with the permission
        // in place.
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(YTService.class).create();
        YTServiceTest.bindTo(service.get());
        // These statics are shared by all screens and outlive a test, so each is set here; song a
        // and SHUFFLE are what checkFollowsPlayer expects first.
        YTService.mCurrentVideo = YTServiceTest.song("a");
        YTService.mCurrentMode = "SHUFFLE";
        YTService.isPlaying = false;
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Song texts, the seek bar from TimeEvent and the play icon from StateEvent. */
    private void checkFollowsPlayer(TextView name, TextView album, TextView start, TextView end,
                                    SeekBar seekBar, ImageButton play, ImageButton mode) {
        assertEquals("Song a", name.getText().toString());
        assertEquals("Channel a", album.getText().toString());
        assertEquals(R.drawable.ic_play_mode_random, shadowOf(mode.getDrawable()).getCreatedFromResId());

        // Times arrive as strings of seconds: 75 shows as 01:15, 200 as 03:20, and they become the
        // seek bar's progress and max.
        EventBus.getDefault().post(new TimeEvent("75", "200"));
        assertEquals("01:15", start.getText().toString());
        assertEquals("03:20", end.getText().toString());
        assertEquals(200, seekBar.getMax());
        assertEquals(75, seekBar.getProgress());

        // State 1 is expected to show the pause icon and state 2 the play icon.
        EventBus.getDefault().post(new StateEvent("1"));
        assertEquals(R.drawable.ic_playback_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        EventBus.getDefault().post(new StateEvent("2"));
        assertEquals(R.drawable.ic_playback_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // A song change updates the name text from the event's MusicBean.
        EventBus.getDefault().post(new PlayVideoChangeEvent(YTServiceTest.song("b")));
        assertEquals("Song b", name.getText().toString());

        // the buttons drive the bound service
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the screen finish binding; play must then send playVideo() to the web
        // player, and mode must move SHUFFLE to ORDER and swap the icon.
        play.performClick();
        assertEquals("javascript:playVideo()",
                shadowOf(YTService.mWebPlayer.getPlayer()).getLastLoadedUrl());
        mode.performClick();
        assertEquals("ORDER", YTService.mCurrentMode);
        assertEquals(R.drawable.ic_play_mode_list_loop, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playActivityShowsCurrentSongAndFollowsPlayer() {
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
        PlayActivity a = controller.get();
        checkFollowsPlayer(a.findViewById(R.id.tv_song_name), a.findViewById(R.id.tv_album),
                a.findViewById(R.id.duration_start), a.findViewById(R.id.duration_end),
                a.findViewById(R.id.seek_bar), a.findViewById(R.id.btn_play), a.findViewById(R.id.btn_playmode));
        // The remaining lifecycle ends the screen before tearDown destroys the service.
        controller.pause().stop().destroy();
    }

    @Test
    public void lockPlayShowsCurrentSongFollowsPlayerAndClosesWithPlayer() {
        ActivityController<LockPlay> controller = Robolectric.buildActivity(LockPlay.class).setup();
        LockPlay a = controller.get();
        checkFollowsPlayer(a.findViewById(R.id.tv_song_name), a.findViewById(R.id.tv_album),
                a.findViewById(R.id.duration_start), a.findViewById(R.id.duration_end),
                a.findViewById(R.id.seek_bar), a.findViewById(R.id.btn_play), a.findViewById(R.id.btn_playmode));
        // clock and battery
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        // Level 42 with status 2, BatteryManager.BATTERY_STATUS_CHARGING, must show 42% and the
        // charging layout.
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("status", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", ((TextView) a.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_charge_layout).getVisibility());

        // A CloseWindow event finishes the lock screen.
        EventBus.getDefault().post(new CloseWindow());
        assertTrue(a.isFinishing());
        controller.destroy();
    }

    @Test
    public void queueSheetPlaysNowAddsToAPlaylistAndDeletes() {
        // The queue singleton is reset and filled with a and b, so the list has two rows; started
        // services are cleared so the play-now check sees only its own intent.
        QueueLab queue = QueueLab.getQueueLab();
        queue.clearQueues();
        queue.addMusicToQueue(YTServiceTest.song("a"));
        queue.addMusicToQueue(YTServiceTest.song("b"));
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.song_list);
        shadowOf(a).clearStartedServices();

        // Each action opens a fresh sheet on row 1, song b: play now starts the service with b
        // under the video extra.
        openQueueSheet(a, list, 1).findViewById(R.id.ll_play_now).performClick();
        Intent play = shadowOf(a).getNextStartedService();
        assertEquals(YTServiceTest.song("b"), play.getParcelableExtra("video"));

        // The add-to-playlist dialog is found in the framework FragmentManager under tag add, not
        // in the support one that holds the sheet.
        openQueueSheet(a, list, 1).findViewById(R.id.ll_add_playlist).performClick();
        a.getFragmentManager().executePendingTransactions();
        assertNotNull(a.getFragmentManager().findFragmentByTag("add"));

        // Delete removes b, leaving one song in both the queue and the list's adapter.
        openQueueSheet(a, list, 1).findViewById(R.id.ll_delete).performClick();
        assertEquals(1, queue.getSize());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The queue row's "more" opens BottomPlayMoreDialog; returns the sheet's view. */
    private static View openQueueSheet(PlayActivity a, RecyclerView list, int row) {
        // Pending work is idled and the list measured and laid out at 1000 by 2000 px so the row's
        // view holder exists before its more button is clicked; pending transactions are then run
        // so the sheet tagged dialog has a view.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more_iv).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    @Test
    public void lockMenuOpensAboutWithTheVersionAndTurnsTheLockScreenOff() {
        LockPlay lock = Robolectric.buildActivity(LockPlay.class).setup().get();
        // The menu is the latest PopupWindow the application shows; About starts AboutusActivity,
        // which is then built from that intent to check its version text.
        lock.findViewById(R.id.iv_lock_more).performClick();
        View menu = shadowOf(lock.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.btn_about).performClick();
        Intent about = shadowOf(lock).getNextStartedActivity();
        AboutusActivity aboutus = Robolectric.buildActivity(AboutusActivity.class, about).setup().get();
        assertEquals("V1.0", ((TextView) aboutus.findViewById(R.id.version)).getText().toString());

        // Turn off clears the flag read by SuperSp.isLockEnable and finishes the lock screen.
        menu.findViewById(R.id.btn_turn_off).performClick();
        assertFalse(SuperSp.isLockEnable(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void overlayGuideShowsAppNameAndClosingFinishesIt() {
        TransparentDialogActivity a = Robolectric.buildActivity(TransparentDialogActivity.class).setup().get();
        // Idling lets the posted dialog commit so the fragment tagged window permission can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        WindowPermissionDialog dialog = (WindowPermissionDialog)
                a.getSupportFragmentManager().findFragmentByTag("window permission");
        View sheet = dialog.getView();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_title)).getText().toString()
                .contains(a.getString(R.string.app_name)));
        // Closing the sheet also finishes the activity hosting it.
        sheet.findViewById(R.id.permission_close).performClick();
        assertTrue(a.isFinishing());
    }
}
