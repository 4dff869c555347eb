/*
 * Robolectric tests that drive the Discover tab of MainActivity, the view-all screens it opens and
 * TopListActivity, with StubServer started before every test and its host read from the music.host
 * system property. Expected titles, counts and orders come from JSON files under stubs/data, so
 * each test compares the screen with that data rather than with fixed strings. waitFor polls until
 * the screen reaches a state, titles reads the visible cell titles of a RecyclerView, and next
 * takes the next screen the app itself started. Tests that need a failed download point music.host
 * at an unreachable address and restore it before checking success paths. The very tall screen
 * qualifier lets lists lay out every row, so child counts equal item counts.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.GenresAllActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SpotlightOnViewAllActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Issue 5: the Discover tab, its view-all screens and the playlist screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class DiscoverTest {

    @Before
    public void setUp() {
        // Runs before each test so every screen below has StubServer to load from.
        StubServer.start();
    }

    /**
     * Blocks until done returns true, handing the polling to StubServer.waitFor with a fixed
     * label.
     */
    static void waitFor(BooleanSupplier done) {
        StubServer.waitFor("the stand-ins' answer", done);
    }

    /**
     * Paths are relative to the working directory the tests run in; try-with-resources closes the
     * reader even when parsing throws.
     */
    static JsonElement data(String path) throws IOException {
        try (FileReader reader = new FileReader("stubs/data/" + path)) {
            return new Gson().fromJson(reader, JsonElement.class);
        }
    }

    /**
     * Only attached children are visited, so the result is the titles currently laid out, not the
     * whole adapter; children with no tv_title view, such as a loading footer, are skipped rather
     * than failing.
     */
    static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * Drains started activities until one belongs to the app's own package, dropping intents with
     * no component or for other packages; throws if none is left.
     */
    static Intent next(Activity activity) {
        Intent intent;
        // getNextStartedActivity removes what it returns, so intents skipped here are gone for
        // later calls too.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent;
            }
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void discoverTabShowsTheStorageRowsAndOpensTheirScreens() throws IOException {
        JsonObject discover = data("storage/music/discover/discover_us.json").getAsJsonObject();
        // MainActivity starts with DISCOVER set to 1; the test then expects a FeaturedFragment
        // among its fragments and finds it by type, the last match winning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("DISCOVER", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        FeaturedFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeaturedFragment) fragment = (FeaturedFragment) f;
        }
        assertNotNull(fragment);
        RecyclerView rows = fragment.getView().findViewById(R.id.rv_content);
        // The rows appear only after the asynchronous download, so the count is awaited before the
        // spinner is checked.
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_bar).getVisibility());

        String[] names = {"Genres", "Mood", "Top World", "Top Charts"};
        String[] keys = {"genres", "mood", "top_country", "topcharts"};
        // Cell counts per row; rows other than Top World are also compared title by title with the
        // first cells[row] entries of the array under keys[row], e.g. the first 9 titles of
        // genres.
        int[] cells = {9, 6, 4, 9};
        for (int row = 0; row < 4; row++) {
            View item = rows.getChildAt(row);
            assertEquals(names[row], ((TextView) item.findViewById(R.id.tv_channel)).getText().toString());
            RecyclerView grid = item.findViewById(R.id.rv_content);
            assertEquals(cells[row], grid.getChildCount());
            // Top World is checked by count only.
            if (row != 2) {
                List<String> expected = new ArrayList<>();
                JsonArray list = discover.getAsJsonArray(keys[row]);
                for (int i = 0; i < cells[row]; i++) {
                    expected.add(list.get(i).getAsJsonObject().get("title").getAsString());
                }
                assertEquals(expected, titles(grid));
            }
        }
        // Only the Top Charts row's view-all link is expected to be invisible; the other three are
        // clicked below.
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.tv_view_all).getVisibility());

        // A cell opens its playlist; "view all" opens the screen of its row.
        RecyclerView genres = rows.getChildAt(0).findViewById(R.id.rv_content);
        // A tap on the first Genres cell must start TopListActivity with that playlist as a
        // parcelable under ARG_HOME_PLAYLIST, titled as the cell shows.
        genres.getChildAt(0).findViewById(R.id.root).performClick();
        Intent open = next(main);
        assertEquals(TopListActivity.class.getName(), open.getComponent().getClassName());
        PlaylistBean bean = open.getParcelableExtra("ARG_HOME_PLAYLIST");
        assertEquals(titles(genres).get(0), bean.getTitle());

        // Genres view-all opens GenresAllActivity with type_name Genres, Top World's screen
        // carries type_name Top World, and Mood's opens SpotlightOnViewAllActivity.
        rows.getChildAt(0).findViewById(R.id.tv_view_all).performClick();
        open = next(main);
        assertEquals(GenresAllActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Genres", open.getStringExtra("type_name"));
        rows.getChildAt(2).findViewById(R.id.tv_view_all).performClick();
        assertEquals("Top World", next(main).getStringExtra("type_name"));
        rows.getChildAt(1).findViewById(R.id.tv_view_all).performClick();
        assertEquals(SpotlightOnViewAllActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void genresListsItsCollectionByTitleAndRetriesAfterAFailure() throws IOException {
        JsonObject docs = data("firestore/music_db_201905/genres/playlist_list.json").getAsJsonObject();
        List<String> sorted = new ArrayList<>();
        for (String id : docs.keySet()) sorted.add(docs.getAsJsonObject(id).get("title").getAsString());
        // sort(null) uses the natural String order, which is case-sensitive, and the screen is
        // expected to match it.
        sorted.sort(null);

        // The host is saved so it can be restored before the retry; port 1 on the loopback address
        // makes the first load fail.
        String host = System.getProperty("music.host");
        System.setProperty("music.host", "http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenresAllActivity.class).putExtra("type_name", "Genres");
        GenresAllActivity activity = Robolectric.buildActivity(GenresAllActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.network_error);
        // A failed load shows the network error block with a visible retry button and no spinner.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.btn_retry).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // The retry is expected to succeed only because the host is restored before the click.
        System.setProperty("music.host", host);
        activity.findViewById(R.id.btn_retry).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        // The adapter holds every document while titles sees only laid-out rows, so the visible
        // titles are compared with a prefix of the sorted list of the same length.
        assertEquals(sorted.size(), list.getAdapter().getItemCount());
        assertEquals(sorted.subList(0, list.getChildCount()), titles(list));

        // The first row is the alphabetically first playlist, and it is passed on as the next
        // screen's ARG_HOME_PLAYLIST.
        list.getChildAt(0).findViewById(R.id.root).performClick();
        Intent open = next(activity);
        assertEquals(sorted.get(0), ((PlaylistBean) open.getParcelableExtra("ARG_HOME_PLAYLIST")).getTitle());
    }

    @Test
    public void moodPagesToTheEndOfItsCollectionNewestFirst() throws IOException {
        JsonObject docs = data("firestore/music_db_201905/mood/playlist_list.json").getAsJsonObject();
        List<JsonObject> sorted = new ArrayList<>();
        for (String id : docs.keySet()) sorted.add(docs.getAsJsonObject(id));
        // Newest first by comparing update_date strings in reverse; this matches date order only
        // while all dates share one fixed-width format.
        sorted.sort((a, b) -> b.get("update_date").getAsString().compareTo(a.get("update_date").getAsString()));
        List<String> expected = new ArrayList<>();
        for (JsonObject doc : sorted) expected.add(doc.get("title").getAsString());

        SpotlightOnViewAllActivity activity = Robolectric.setupActivity(SpotlightOnViewAllActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The tall screen shows the loading row at once, so the next page follows by itself.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size() + 1);
        // The count of expected.size() + 1 is every document plus a footer row; the footer at
        // position expected.size() hiding its progressBar is taken as paging having reached the
        // end.
        waitFor(() -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(expected.size());
            return footer != null && footer.itemView.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE;
        });
        // Comparing every title relies on the tall screen laying out all rows.
        assertEquals(expected, titles(list));
    }

    /**
     * Starts TopListActivity through setup with the playlist under the same key the Discover cells
     * use.
     */
    private TopListActivity openPlaylist(PlaylistBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopListActivity.class)
                .putExtra("ARG_HOME_PLAYLIST", bean);
        return Robolectric.buildActivity(TopListActivity.class, intent).setup().get();
    }

    @Test
    public void playlistListsItsSongsAndSavesAndPlaysThem() throws IOException {
        // A playlist without songs lists the page the stand-in serves for its id.
        JsonObject catalogList = data("catalog.json").getAsJsonObject().getAsJsonArray("playlists").get(0).getAsJsonObject();
        // Only id, title and type are set and no songs are given, so the screen must load them;
        // the expected count is the length of the first catalog playlist's videoIds.
        PlaylistBean fetched = new PlaylistBean();
        fetched.setId(catalogList.get("id").getAsString());
        fetched.setTitle(catalogList.get("title").getAsString());
        fetched.setType("search");
        TopListActivity activity = openPlaylist(fetched);
        RecyclerView songs = activity.findViewById(R.id.rv_content);
        int count = catalogList.getAsJsonArray("videoIds").size();
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == count);

        // A playlist with songs lists them: a tap queues the list and plays the song.
        PlaylistBean given = new Gson().fromJson(
                data("storage/music/discover/discover_us.json").getAsJsonObject().getAsJsonArray("genres").get(0),
                PlaylistBean.class);
        // This playlist comes from the discover JSON with its songs, so nothing is fetched; idling
        // 50 ms runs posted UI work before the list is read.
        activity = openPlaylist(given);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The queue is cleared after setup so entries left by earlier work cannot leak into the
        // comparisons.
        QueueLab.getQueueLab().clearQueues();
        List<MusicBean> expected = given.getMusicBeanList();
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // Tapping the second row queues the whole list in its own order, not from the tapped song,
        // and starts YTService.
        list.getChildAt(1).findViewById(R.id.ll_root).performClick();
        assertEquals(expected, QueueLab.getQueueLab().getQueues());
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(YTService.class.getName(), play.getComponent().getClassName());

        // Save makes a database folder holding the songs.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // Folders are matched by name against the playlist title; with duplicate names the last
        // match wins.
        Folder saved = null;
        for (Folder f : DBHelper.getFoldersToManage()) {
            if (given.getTitle().equals(f.getFolder_name())) saved = f;
        }
        assertNotNull(saved);
        assertEquals("FOLDER_TYPE_DATABASE", saved.getFolder_type());
        assertEquals(expected, DBHelper.getVideoByFolder(saved));

        // Play all queues them in order from the first; shuffle queues the same songs.
        QueueLab.getQueueLab().clearQueues();
        // Play all is compared as an ordered list, shuffle only as a set plus a size check, since
        // its order is random and the size catches duplicates the set would hide.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_play_all));
        assertEquals(expected, QueueLab.getQueueLab().getQueues());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_shuffle));
        assertEquals(new HashSet<>(expected), new HashSet<>(QueueLab.getQueueLab().getQueues()));
        assertEquals(expected.size(), QueueLab.getQueueLab().getQueues().size());
    }

    @Test
    public void recreatedPlaylistScreenStillPlaysAll() throws IOException {
        PlaylistBean given = new Gson().fromJson(
                data("storage/music/discover/discover_us.json").getAsJsonObject().getAsJsonArray("genres").get(0),
                PlaylistBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopListActivity.class)
                .putExtra("ARG_HOME_PLAYLIST", given);
        org.robolectric.android.controller.ActivityController<TopListActivity> controller =
                Robolectric.buildActivity(TopListActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as on a configuration change, so play all
        // must still find the playlist's songs afterwards.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        QueueLab.getQueueLab().clearQueues();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_play_all));
        assertEquals(given.getMusicBeanList(), QueueLab.getQueueLab().getQueues());
    }

    @Test
    public void discoverRowShowsOnlyThePlaylistsItHas() throws IOException {
        // The adapter is built with null as its second argument; it reports zero items until
        // setHomePlaylists gives it two, and then exactly two.
        List<PlaylistBean> two = new ArrayList<>();
        JsonArray genres = data("storage/music/discover/discover_us.json").getAsJsonObject().getAsJsonArray("genres");
        for (int i = 0; i < 2; i++) two.add(new Gson().fromJson(genres.get(i), PlaylistBean.class));
        com.dalretro.freeyoutubemusic.musicplayer.adapter.FeaturedItemAdapter adapter =
                new com.dalretro.freeyoutubemusic.musicplayer.adapter.FeaturedItemAdapter(RuntimeEnvironment.getApplication(), null, R.layout.home_grid_item);
        assertEquals(0, adapter.getItemCount());
        adapter.setHomePlaylists(two);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void failedDiscoverDownloadStopsTheSpinnerAndSaysSo() {
        // The same unreachable host as in the Genres test but with no retry: the spinner must
        // reach GONE and a toast must show network_failed.
        String host = System.getProperty("music.host");
        System.setProperty("music.host", "http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("DISCOVER", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View progress = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeaturedFragment) progress = f.getView().findViewById(R.id.progress_bar);
        }
        // Copied into an effectively final local so the lambda can capture it.
        View spinner = progress;
        waitFor(() -> spinner.getVisibility() == View.GONE);
        System.setProperty("music.host", host);
        // The toast has a custom view, so its text is read from tv_message.
        TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_failed), message.getText().toString());
    }
}
