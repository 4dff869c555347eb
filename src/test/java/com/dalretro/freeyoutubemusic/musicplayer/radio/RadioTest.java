/*
 * Drives the radio screens under Robolectric: MainActivity on the radio tab, the station list for
 * one category, and the station player with its RadioService. It checks what each screen shows and
 * what it starts. The shared PlayerQueueManager is reset before each test because the station list
 * fills it and the player and service read stations from it by index. Screens are opened through
 * open so that tearDown can destroy them. The single RadioService is built from the intent the
 * player screen actually started. Asynchronous loads are awaited with waitFor on a condition
 * rather than a fixed delay.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import org.json.JSONArray;
import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Issue 9: the Radio tab, a category's stations and the station player with its service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class RadioTest {
    /**
     * Collects each controller made by open so that tearDown can take every one of them through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set only by play. It stays null in tests that never play a station, and tearDown checks for
     * that before destroying it.
     */
    private ServiceController<RadioService> service;

    @Before
    public void setUp() {
        // StubServer is started before every test. The other test class uses its return value as a
        // base URL, but here it is ignored.
        StubServer.start();
        // The queue is reached through a static getter and so lives longer than one test.
        // resetCurrent runs first so that every test starts from the same queue state.
        PlayerQueueManager.getPlayerQueueManager().resetCurrent();
    }

    @After
    public void tearDown() {
        // Runs the lifecycle in order so each screen's pause, stop and destroy callbacks finish
        // before the next test opens its own screens.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /**
     * The one wait used by every test here: it returns once done is true, and the waiting itself
     * is left to StubServer.waitFor.
     */
    static void waitFor(BooleanSupplier done) {
        StubServer.waitFor("the stand-ins' answer", done);
    }

    /**
     * setup takes the activity through create, start, resume and visible. The controller is
     * recorded for tearDown before the live activity is returned.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The category is passed as the name extra, which is the same extra the radio tab's click puts
     * on the intent it starts.
     */
    private RadioListActivity stations(String name) {
        return open(RadioListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioListActivity.class).putExtra("name", name));
    }

    @Test
    public void radioTabShowsTheAssetCategoriesInPaletteColours() throws Exception {
        // The expected categories come straight from the app's asset file, so the test follows
        // whatever that file holds instead of a fixed count.
        JSONArray categories = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/radiomap.json")), "UTF-8"));
        // RADIO set to 2 is the same extra the notification bar's radio button sends, and it makes
        // MainActivity show the radio tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("RADIO", 2);
        MainActivity main = open(MainActivity.class, intent);
        RadioFragment fragment = null;
        // Scans all attached fragments and keeps the last RadioFragment found. Null here means the
        // extra did not bring up the radio tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RadioFragment) fragment = (RadioFragment) f;
        }
        assertNotNull(fragment);
        RecyclerView grid = fragment.getView().findViewById(R.id.rcv);
        // The grid fills asynchronously. The very tall screen qualifier keeps every cell laid out,
        // so the child count can reach the full category count.
        waitFor(() -> grid.getChildCount() == categories.length());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_bar).getVisibility());

        // Gathers every allowed background colour from both colour arrays. A cell only has to use
        // one of them, not a particular one.
        List<Integer> palette = new ArrayList<>();
        for (int id : new int[]{R.array.mdcolor_2, R.array.mdcolor_3}) {
            android.content.res.TypedArray colors = main.getResources().obtainTypedArray(id);
            for (int i = 0; i < colors.length(); i++) palette.add(colors.getColor(i, 0));
            colors.recycle();
        }
        for (int i = 0; i < categories.length(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(categories.getJSONObject(i).getString("title"),
                    ((TextView) cell.findViewById(R.id.tv_main)).getText().toString());
            assertTrue(palette.contains(((ColorDrawable) cell.findViewById(R.id.ll_main).getBackground()).getColor()));
        }

        grid.getChildAt(0).findViewById(R.id.ll_main).performClick();
        Intent next;
        // The click may start more than one activity, so recorded intents are popped until one
        // targets RadioListActivity or none remain.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !RadioListActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // The clicked category's title travels as the name extra, the same one stations sets.
        assertEquals(categories.getJSONObject(0).getString("title"), next.getStringExtra("name"));
    }

    @Test
    public void stationsPageUntilAPageIsMissingAndAFailedFirstPageStopsTheSpinner() throws Exception {
        // Adds up the stations in pop_1, pop_2 and so on, stopping at the first page number with
        // no file. For example, if pop_1 holds 20 entries and pop_2 holds 7, then count is 27 and
        // page 3 is the missing page that ends the list.
        int total = 0;
        for (int page = 1; Files.exists(Paths.get("stubs/data/storage/radiodb/pop/pop_" + page + ".json")); page++) {
            total += new org.json.JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/data/storage/radiodb/pop/pop_" + page + ".json")), "UTF-8"))
                    .getJSONObject("data").getJSONArray("radiolist").length();
        }
        final int count = total;
        RadioListActivity list = stations("Pop");
        RecyclerView rv = list.findViewById(R.id.recycle_view);
        // The tall screen shows the loading row at once, so each next page follows by itself.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count + 1
                && list.recycleViewAdapter.getLoadingSate() == com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState.NO_RESULT);
        // The wait above expects count + 1 items: the extra one is the footer row, which ends in
        // NO_RESULT once a page is missing. After that the spinner is hidden and the queue holds
        // exactly the stations, without the footer.
        assertEquals(View.GONE, list.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(count, PlayerQueueManager.getPlayerQueueManager().getSize());

        // An unknown category has no first page. The test only requires the spinner to be hidden
        // afterwards rather than left spinning.
        RadioListActivity missing = stations("No such category");
        waitFor(() -> missing.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    /** Issue 23: a failed first page shows the retry row, and a tap asks for page 1 again. */
    @Test
    public void aFailedFirstPageShowsTheRetryRowThatAsksAgain() {
        RadioListActivity missing = stations("No such category");
        RecyclerView rv = missing.findViewById(R.id.recycle_view);
        // When the first page fails, the list holds only the footer row, with its rl_failed view
        // shown.
        waitFor(() -> rv.getChildCount() == 1
                && rv.getChildAt(0).findViewById(R.id.rl_failed).getVisibility() == View.VISIBLE);
        rv.getChildAt(0).findViewById(R.id.rl_failed).performClick();
        // The tap switches the footer to LOADING at once and requests page 1 again, not page 2.
        // Because the category still has no data, it ends in FAILED again.
        assertEquals(LoadState.LOADING, missing.recycleViewAdapter.getLoadingSate());
        assertEquals(1, missing.page);
        waitFor(() -> missing.recycleViewAdapter.getLoadingSate() == LoadState.FAILED);
    }

    /** Opens a station from the list as the user does and starts the service it asks for. */
    private RadioPlaying play(RadioListActivity list, int index) {
        RecyclerView rv = list.findViewById(R.id.recycle_view);
        // A row click can start other activities first, so recorded intents are popped until the
        // RadioPlaying one appears.
        rv.getChildAt(index).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        while (!RadioPlaying.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(list).getNextStartedActivity();
        }
        RadioPlaying playing = open(RadioPlaying.class, intent);
        // Robolectric only records startService. The service is built here from that recorded
        // intent and given startId 1, and later commands in the tests use 2, 3 and 4.
        Intent start = shadowOf(playing).getNextStartedService();
        assertEquals(RadioService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1);
        return playing;
    }

    /**
     * Before any station plays, each queued station's videoId is registered with ShadowMediaPlayer
     * as a 600000 ms stream with a 10 ms preparation delay.
     */
    private static void registerStreams() {
        PlayerQueueManager queue = PlayerQueueManager.getPlayerQueueManager();
        for (int i = 0; i < queue.getSize(); i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(queue.getBeanByIndex(i).getVideoId()),
                    new ShadowMediaPlayer.MediaInfo(600000, 10));
        }
    }

    /**
     * Waits until the service's player is playing, then checks that its data source is this
     * station's videoId, which tells which station is on.
     */
    private void assertPlaying(MusicBean station) {
        waitFor(() -> service.get().mMediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(station.getVideoId()), shadowOf(service.get().mMediaPlayer).getDataSource());
    }

    @Test
    public void nextAndPreviousSwitchTheStationWhilePlayingAndWhilePaused() {
        RadioListActivity list = stations("Jazz");
        // More than two stations and rows are needed so the player can step from index 0 to 1 and
        // back again.
        waitFor(() -> PlayerQueueManager.getPlayerQueueManager().getSize() > 2
                && ((RecyclerView) list.findViewById(R.id.recycle_view)).getChildCount() > 2);
        registerStreams();
        PlayerQueueManager queue = PlayerQueueManager.getPlayerQueueManager();
        RadioPlaying playing = play(list, 0);
        assertPlaying(queue.getBeanByIndex(0));
        assertEquals(View.GONE, playing.findViewById(R.id.progressbar).getVisibility());

        // Next while playing: the screen asks the running service again, which switches.
        playing.findViewById(R.id.iv_next).performClick();
        // The click only records a service start, so the command is delivered here by hand with
        // the next startId.
        service.startCommand(0, 2);
        assertPlaying(queue.getBeanByIndex(1));
        waitFor(() -> playing.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        // Previous while paused switches too, and the new station plays.
        playing.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(!service.get().mMediaPlayer.isPlaying());
        // Previous from index 1 lands on index 0, and the title field follows the switch.
        playing.findViewById(R.id.iv_previous).performClick();
        service.startCommand(0, 3);
        assertPlaying(queue.getBeanByIndex(0));
        assertEquals(queue.getBeanByIndex(0).getTitle(), ((TextView) playing.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void notificationActionsReachTheServiceAndStopClosesIt() {
        RadioListActivity list = stations("Jazz");
        // One station and one row are enough here because the test never switches stations.
        waitFor(() -> PlayerQueueManager.getPlayerQueueManager().getSize() > 0
                && ((RecyclerView) list.findViewById(R.id.recycle_view)).getChildCount() > 0);
        registerStreams();
        RadioPlaying playing = play(list, 0);
        assertPlaying(PlayerQueueManager.getPlayerQueueManager().getBeanByIndex(0));

        // The last notification passed to startForeground is the player's ongoing notification.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // the player's channel is not blocked (issue 23)
        assertTrue(service.get().getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getImportance() > NotificationManager.IMPORTANCE_NONE);
        // The content intent carries the HOME action aimed at RadioPlaying. The same intent is
        // reused below to reopen the player.
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("HOME", home.getAction());
        assertEquals(RadioPlaying.class.getName(), home.getComponent().getClassName());

        // The same toggle is sent twice with rising startIds. The first pauses both the media
        // player and the queue's playing flag, and the second resumes playback.
        Intent toggle = new Intent(RuntimeEnvironment.getApplication(), RadioService.class).setAction("PLAY AND PAUSE");
        service.withIntent(toggle).startCommand(0, 2);
        assertTrue(!service.get().mMediaPlayer.isPlaying());
        assertTrue(!PlayerQueueManager.getPlayerQueueManager().isPlaying());
        service.withIntent(toggle).startCommand(0, 3);
        assertTrue(service.get().mMediaPlayer.isPlaying());

        // The notification's content intent shows the running station without restarting it.
        RadioPlaying fromNotification = open(RadioPlaying.class, home);
        assertEquals(View.GONE, fromNotification.findViewById(R.id.progressbar).getVisibility());
        assertEquals(null, shadowOf(fromNotification).getNextStartedService());

        // STOP NO makes the service stop itself and finishes both player screens, the one opened
        // from the list and the one opened from the notification.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), RadioService.class).setAction("STOP NO"))
                .startCommand(0, 4);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(playing.isFinishing());
        assertTrue(fromNotification.isFinishing());
    }
}
