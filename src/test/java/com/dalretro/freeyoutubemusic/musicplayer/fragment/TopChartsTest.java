package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import static com.dalretro.freeyoutubemusic.musicplayer.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.NewArtistListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.NewTopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.data.DataModule;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Issue 7: the Top tab, chart lists, the artist page and recommendations, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopChartsTest {
    /**
     * Set in setUp from the Robolectric application; used for strings and preferences.
     */
    private Context context;

    @Before
    public void setUp() {
        // Started before any activity is built, so requests made during activity setup can be
        // answered.
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs all main-looper tasks due now without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Top tab's list (MainActivity's first page). */
    private static RecyclerView topList(MainActivity main) {
        // The Top tab is whichever attached fragment is a NewTopFragment; its list is that
        // fragment's rv_content view.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewTopFragment) return f.getView().findViewById(R.id.rv_content);
        }
        // Fails the test if MainActivity has no such fragment attached.
        throw new AssertionError("no Top tab");
    }

    /**
     * Scrolls the item to the top and lets a frame run so its holder exists;
     * findViewHolderForAdapterPosition returns null for an item not laid out, and the next line
     * would then throw.
     */
    private static View row(RecyclerView list, int position) {
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Lets a layout pass (a frame) run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Started activities queue up in the shadow. This drains the queue until it finds an intent
     * for the given class, and the intents before it are dropped, so a later call sees only later
     * starts.
     */
    private static Intent nextStarted(Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        // Reached when the queue empties without a match.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Marks the user as from Facebook with the country chosen, then opens the Top tab with its charts. */
    private MainActivity chartsFor(String country) {
        // With these three preferences set, MainActivity loads country charts and shows six items
        // instead of the five fixed ones.
        SuperSp.setAppFromFb(context, true);
        SuperSp.saveCountryCode(country);
        SuperSp.setCountrySuccess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the list is visible and has an adapter, because the charts arrive
        // asynchronously.
        waitFor("charts", () -> topList(main).getVisibility() == View.VISIBLE && topList(main).getAdapter() != null);
        // Clears services started during setup, so later checks with getNextStartedService see
        // only the test's own starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the shortcut bar's
        return main;
    }

    /**
     * An unmarked user gets five items: chart cards with the top-songs title in row 0 and the
     * top-artist title in row 3, and in row 4 a curated grid of 14 entries. Both a card and a grid
     * entry start TopListActivity.
     */
    @Test
    public void everyUserGetsTheFourCardsAndTheCuratedGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = topList(main);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.top_songs), text(row(list, 0), R.id.tv_title));
        assertEquals(context.getString(R.string.top_artist), text(row(list, 3), R.id.tv_title));
        RecyclerView curated = row(list, 4).findViewById(R.id.rv_content);
        assertEquals(14, curated.getAdapter().getItemCount());

        row(list, 1).performClick();
        assertNotNull(nextStarted(main, TopListActivity.class));
        // The grid entry is clicked on its cardView child rather than on the item root.
        curated.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        assertNotNull(nextStarted(main, TopListActivity.class));
    }

    /**
     * A marked user with no stored country is asked to pick one; choosing Germany must store "de"
     * and load six items for it.
     */
    @Test
    public void markedUserPicksACountryAndGetsItsCharts() {
        SuperSp.setAppFromFb(context, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The first dialog shown is the prompt, recognised by its select_country text before it is
        // confirmed.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(hasText(ask.getWindow().getDecorView(), context.getString(R.string.select_country)));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView countries = findList(picker.getWindow().getDecorView());
        int germany = -1;
        // Finds Germany's position by scanning the list items; if it is absent, germany stays -1
        // and no valid row is clicked.
        for (int i = 0; i < countries.getCount(); i++) if ("Germany".equals(countries.getItemAtPosition(i))) germany = i;
        countries.performItemClick(null, germany, germany);
        // Waits for both the cache code and a visible list, since that country's charts are
        // fetched after the click.
        waitFor("charts for de", () -> "de".equals(SuperSp.getCacheCode()) && topList(main).getVisibility() == View.VISIBLE);
        assertEquals("de", SuperSp.getCountryCode());
        // Six items, as in the chart test below: the four cards, the recommendation row and the
        // curated row.
        assertEquals(6, topList(main).getAdapter().getItemCount());
    }

    /**
     * After charts for "us" exist, a second MainActivity is paused and resumed with "gb" saved and
     * the change flag set; resuming must refetch for gb and clear the flag.
     */
    @Test
    public void countryChangedInSettingsReloadsOnResume() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller;
        chartsFor("us");
        // The controller is kept so this same instance can be paused and resumed below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        SuperSp.saveCountryCode("gb");
        SuperSp.setUserCountryChange(true);
        controller.pause().resume();
        waitFor("reload for gb", () -> "gb".equals(SuperSp.getCacheCode()));
        assertFalse(SuperSp.isUserCountryChange());
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Loading "us" must show the first parsed top song in row 0 and save the cache under "us".
     * Editing the cached JSON then proves a second "us" load reads the cache, and a "gb" load
     * proves another country is fetched.
     */
    @Test
    public void chartsAreParsedCachedAndReusedForTheSameCountryOnly() {
        MainActivity main = chartsFor("us");
        RecyclerView list = topList(main);
        // Four chart cards, the recommendation row and the curated row.
        assertEquals(6, list.getAdapter().getItemCount());
        // DataModule holds the parsed charts; row 0's description must be its first top song's
        // title.
        String first = DataModule.getTopCountry().getTop_songs_list().get(0).getTitle();
        assertEquals(first, text(row(list, 0), R.id.tv_description));
        assertNotNull(SuperSp.getTopCache());
        assertEquals("us", SuperSp.getCacheCode());

        // The same country is served from the cache (marked here), with no new request.
        SuperSp.saveTopCache(SuperSp.getTopCache().replace(first, "From the cache"));
        // The edited title can only appear if this load read the cache rather than the server.
        RecyclerView again = topList(chartsFor("us"));
        assertEquals("From the cache", text(row(again, 0), R.id.tv_description));

        // Another country is fetched again.
        RecyclerView other = topList(chartsFor("gb"));
        // The cache code now names gb, and row 0 must no longer show the edited title.
        assertEquals("gb", SuperSp.getCacheCode());
        assertNotEquals("From the cache", text(row(other, 0), R.id.tv_description));
    }

    /**
     * Row 0 opens the top-songs list, where clicking a song queues the list and starts YTService.
     * An artist list opened by key then starts the artist page for the first chart artist.
     */
    @Test
    public void chartListPlaysASongAndOpensAnArtist() {
        MainActivity main = chartsFor("us");
        row(topList(main), 0).performClick();
        Intent songs = nextStarted(main, NewTopListActivity.class);
        NewTopListActivity songList = Robolectric.buildActivity(NewTopListActivity.class, songs).setup().get();
        RecyclerView list = songList.findViewById(R.id.rv_content);
        // One row per parsed top song, and the first row's rank reads "1".
        int count = DataModule.getTopCountry().getTop_songs_list().size();
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals("1", text(row(list, 0), R.id.tv_rank));
        row(list, 0).performClick();
        // Clicking one song must put every song of the list in the queue, not only the one
        // clicked.
        assertEquals(count, QueueLab.getQueueLab().getQueues().size());
        assertEquals(YTService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // actionStart with the "artist_list" key starts another NewTopListActivity, which is read
        // from songList's queue of started activities.
        NewTopListActivity.actionStart("artist_list", songList);
        NewTopListActivity artists = Robolectric.buildActivity(NewTopListActivity.class, nextStarted(songList, NewTopListActivity.class)).setup().get();
        RecyclerView artistRows = artists.findViewById(R.id.rv_content);
        row(artistRows, 0).performClick();
        Intent artist = nextStarted(artists, NewArtistListActivity.class);
        // The artist page must receive the first chart artist as the "artist" parcelable extra;
        // the two are compared by id.
        assertEquals(DataModule.getTopCountry().getArtist_list().get(0).getId(),
                ((ArtistBean) artist.getParcelableExtra("artist")).getId());
    }

    /** The intent that opening Aurel Vance's artist page starts. */
    private Intent aurelVancePage() {
        // An artist with only an id and a title; the tests that follow expect six tracks for this
        // id.
        ArtistBean artist = new ArtistBean();
        artist.setId("/m/0stub01");
        artist.setTitle("Aurel Vance");
        NewArtistListActivity.actionStart(artist, context);
        // actionStart is given the application context, so the started intent is read from the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The first load requests the artist's tracks and caches them under the id. A second page
     * built from the same intent must show six tracks at once, queue all six when one is played,
     * and search by the artist's title.
     */
    @Test
    public void artistPageLoadsFromTheRequestThenFromTheCache() {
        Intent intent = aurelVancePage();
        NewArtistListActivity page = Robolectric.buildActivity(NewArtistListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_content);
        // The adapter is set only once the request has finished.
        waitFor("artist tracks", () -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertNotNull(SuperSp.getArtistCache("/m/0stub01"));

        // The same intent carries the same id, so this page reads the cache saved above.
        NewArtistListActivity cached = Robolectric.buildActivity(NewArtistListActivity.class, intent).setup().get();
        RecyclerView cachedList = cached.findViewById(R.id.rv_content);
        // From the cache the list is there at once, without waiting for a request.
        assertEquals(6, cachedList.getAdapter().getItemCount());
        row(cachedList, 0).performClick();
        assertEquals(6, QueueLab.getQueueLab().getQueues().size());

        // The search menu item must start SearchActivity with the artist's title as search_key.
        shadowOf(cached).clickMenuItem(R.id.menu_search);
        Intent search = nextStarted(cached, SearchActivity.class);
        assertEquals("Aurel Vance", search.getStringExtra("search_key"));
    }

    /**
     * With one history entry, the first load fills the recommendation cache and a second load
     * shows the row, with the played song's channel first. A refresh against a failing host must
     * then hide the refresh control while it works and show it again, with the progress hidden,
     * once it fails.
     */
    @Test
    public void recommendationsComeFromHistoryAndShowTheChannel() {
        MusicBean played = new MusicBean();
        played.setVideoId("LbsjDcMpgP1");
        played.setTitle("Aurel Vance - Love Drive");
        played.setChannelTitle("Aurel Vance");
        // Saved before the charts load, so the recommendation request has a history entry to use.
        DBHelper.saveToHistory(played);
        chartsFor("us");
        // The first load fills the recommendation cache in the background; this waits for it
        // before loading again.
        waitFor("recommendation cache", () -> !SuperSp.getRecommendCache(context).isEmpty());

        RecyclerView list = topList(chartsFor("us"));
        // Row 4 is the recommendation row in the six-item list.
        View row = row(list, 4);
        assertEquals(View.VISIBLE, row.findViewById(R.id.recommend_container).getVisibility());
        RecyclerView recommend = row.findViewById(R.id.rv_recommend);
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        // The stand-in puts the same artist's songs first.
        assertEquals("Aurel Vance", text(recommend.findViewHolderForAdapterPosition(0).itemView, R.id.channel_tv));

        // A failed refresh hands the row back (its views are changed on the main thread).
        com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig.HOST = "http://127.0.0.1:1";
        // tv_refresh is hidden on click and shown again when the request fails.
        View refresh = row.findViewById(R.id.tv_refresh);
        refresh.performClick();
        // Checked at once, before the request has had time to fail.
        assertEquals(View.GONE, refresh.getVisibility());
        waitFor("refresh failed", () -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.progress_recommend).getVisibility());
    }

    /**
     * With no history, the recommendation container must stay hidden and the recommendation cache
     * must stay empty.
     */
    @Test
    public void noRecommendationsWithoutHistory() {
        RecyclerView list = topList(chartsFor("us"));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.recommend_container).getVisibility());
        assertTrue(SuperSp.getRecommendCache(context).isEmpty());
    }

    /**
     * With requests failing and no country stored, the Top tab must fall back to the five fixed
     * items and leave the chart cache null.
     */
    @Test
    public void failedChartsRequestFallsBackToTheCards() {
        com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig.HOST = "http://127.0.0.1:1";
        SuperSp.setAppFromFb(context, true);
        SuperSp.setCountrySuccess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("fallback", () -> topList(main).getVisibility() == View.VISIBLE);
        assertEquals(5, topList(main).getAdapter().getItemCount());
        // Asserts that getTopCache() returns null.
        assertFalse(SuperSp.getTopCache() != null);
    }

    /**
     * A cached artist entry whose musicList is empty must be fetched again, showing six tracks.
     * The swipe listener is then called directly: first against a failing host, which must show
     * the error and stop the spinner, then against the restored host, which must show the list and
     * hide the error.
     */
    @Test
    public void artistPageRefetchesAnEmptyCacheAndRecoversFromAFailedRefresh() throws Exception {
        // A cached entry without songs is fetched again.
        SuperSp.saveArtistCache("/m/0stub01", "{\"musicList\":[]}");
        Intent intent = aurelVancePage();
        NewArtistListActivity page = Robolectric.buildActivity(NewArtistListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_content);
        waitFor("artist tracks", () -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());

        // A failed pull-to-refresh ends the spinner; a later good one hides the error.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        // Reads the listener the page registered from SwipeRefreshLayout's private mListener
        // field, so onRefresh can be called without a swipe gesture.
        java.lang.reflect.Field field = swipe.getClass().getDeclaredField("mListener");
        field.setAccessible(true);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refresh =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        // The last request is taken to be over 30 minutes old, so each pull is allowed.
        java.lang.reflect.Field last = NewArtistListActivity.class.getDeclaredField("mLastRefreshTime");
        last.setAccessible(true);
        // Keeps the working host so it can be put back for the second pull.
        String host = com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig.HOST;
        com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig.HOST = "http://127.0.0.1:1";
        // Zero makes the last refresh time lie far in the past, so this pull is not held back.
        last.setLong(page, 0);
        swipe.setRefreshing(true);
        // setRefreshing(true) first stands for the spinner a gesture would start, so the test can
        // see the failure turn it off.
        refresh.onRefresh();
        View error = page.findViewById(R.id.error);
        waitFor("refresh failed", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());

        // Puts back the host saved above, so the second pull can succeed.
        com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig.HOST = host;
        last.setLong(page, 0);
        swipe.setRefreshing(true);
        refresh.onRefresh();
        waitFor("refreshed", () -> list.getVisibility() == View.VISIBLE);
        // A successful refresh must hide the error left by the failed one.
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Binds an entry with no duration and then one with a duration and view count into the same
     * holder, as a recycled holder would be; the second entry's fields must be shown. An artist
     * whose thumbnail has no size suffix is bound too.
     */
    @Test
    public void recycledChartRowsShowWhatTheirEntryHas() {
        MusicBean bare = new MusicBean();
        bare.setVideoId("bare");
        bare.setTitle("No length");
        MusicBean timed = new MusicBean();
        timed.setVideoId("timed");
        timed.setTitle("Timed");
        timed.setDuration("3:30");
        timed.setViewCount("12");
        // PermissionActivity only gives the adapter a real activity context.
        Activity host = Robolectric.setupActivity(com.dalretro.freeyoutubemusic.musicplayer.start.PermissionActivity.class);
        com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter<Object> adapter =
                new com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter<>(host, java.util.Arrays.asList(bare, timed), 0, null);
        // The FrameLayout serves only as the parent for inflation; the adapter is driven directly,
        // with no RecyclerView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding position 1 after position 0 reuses the holder, so the duration and view count
        // must show after a bind of the entry that had neither.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_duration).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_view_count).getVisibility());

        // An artist thumbnail without a size suffix binds too.
        ArtistBean artist = new ArtistBean();
        artist.setTitle("Aurel Vance");
        // A protocol-relative URL with no size suffix; the test checks only that binding still
        // sets the title.
        artist.setThumbnail("//127.0.0.1:1/artist.jpg");
        com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter<Object> artists =
                new com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter<>(host, java.util.Arrays.asList(artist), 0, null);
        RecyclerView.ViewHolder row = artists.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        artists.onBindViewHolder(row, 0);
        assertEquals("Aurel Vance", text(row.itemView, R.id.tv_title));
    }

    /**
     * A cached chart whose top_songs_list is empty must be ignored and fetched again, giving the
     * full six items.
     */
    @Test
    public void cachedChartsWithoutTopSongsAreFetchedAgain() {
        chartsFor("us");
        // Replaces the cache saved by the first load, while the cache code stays "us".
        SuperSp.saveTopCache("{\"top_songs_list\":[]}");
        RecyclerView list = topList(chartsFor("us"));
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
