/*
 * Robolectric tests of SearchActivity and its SearchFragment2 against the stub server.
 * SearchFragment2's child fragment manager switches between a start page listing search history
 * and a SearchResult page whose ViewPager holds a music tab (SearchVideo) and a playlist tab
 * (SearchPlaylist); the helpers reach each layer and wait for a tab's first page. Paging tests
 * scroll to the LoadingAdapter's footer and watch its item count and LoadState; error tests point
 * NetConfig.HOST at a path the stub answers with 404 and then restore it. The start() in each
 * setUp resets the host for the next test.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import static com.dalretro.freeyoutubemusic.musicplayer.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.SearchRecord;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue 6: search from MainActivity's search entry against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** MainActivity's search entry opens SearchActivity; that screen hosts SearchFragment2. */
    private SearchActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_entry).performClick();
        // The shadow records the intent instead of launching it; SearchActivity is then built from
        // that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Runs the fragment transactions posted during setup so the pages exist before the helpers
        // look them up.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SearchFragment2 searchFragment(SearchActivity activity) {
        return (SearchFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Fragment page(SearchActivity activity) {
        return searchFragment(activity).getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The RecyclerView of result tab {@code tab} (0 Music, 1 Playlist), once its first page is in. */
    private static RecyclerView results(SearchActivity activity, int tab) {
        SearchResult result = (SearchResult) page(activity);
        ((ViewPager) result.getView().findViewById(R.id.vp_chart)).setCurrentItem(tab);
        idle();
        Class<?> type = tab == 0 ? SearchVideo.class : SearchPlaylist.class;
        // A one-element array lets the lambda keep the fragment it found, since captured locals
        // must be effectively final.
        Fragment[] holder = new Fragment[1];
        waitFor("results tab " + tab, () -> {
            for (Fragment f : result.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) holder[0] = f;
            }
            // A tab counts as loaded only when it exists and its list has an adapter, i.e. its
            // first page has arrived.
            return holder[0] != null && ((RecyclerView) holder[0].getView().findViewById(R.id.rv_content)).getAdapter() != null;
        });
        return holder[0].getView().findViewById(R.id.rv_content);
    }

    private static AutoCompleteTextView searchBox(SearchActivity activity) {
        return activity.findViewById(R.id.search_edit);
    }

    private static List<String> historyTexts() {
        List<String> texts = new ArrayList<>();
        for (SearchRecord record : DBHelper.getAllSearchRecords()) texts.add(record.getRecord());
        return texts;
    }

    @Test
    public void typingShowsUpToTenSuggestionsForThePrefix() {
        SearchActivity activity = openFromMain();
        AutoCompleteTextView box = searchBox(activity);
        box.setText("a");
        // Suggestions arrive asynchronously; each one must then start with the prefix or have a
        // later word that starts with it.
        waitFor("suggestions", () -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        assertTrue(box.getAdapter().getCount() <= 10);
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            String term = box.getAdapter().getItem(i).toString();
            // The term is passed as the failure message, so a failing run shows the suggestion
            // that broke the rule.
            assertTrue(term, term.startsWith("a") || term.contains(" a"));
        }
    }

    @Test
    public void searchActionSavesHistoryAndListsMusicResults() {
        SearchActivity activity = openFromMain();
        AutoCompleteTextView box = searchBox(activity);
        box.setText("aurel");
        // onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Exactly one record shows the query was saved once.
        assertEquals(List.of("aurel"), historyTexts());
        RecyclerView list = results(activity, 0);
        // Aurel Vance has six songs: one page, plus the footer row.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void pagingAppendsEachPageOnceAndStopsAfterTheLast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "video");
        SearchActivity activity = open(intent);
        RecyclerView list = results(activity, 0);
        LoadingAdapter adapter = (LoadingAdapter) list.getAdapter();
        // Twelve songs match: a page of ten, then the last page of two without a token.
        for (int i = 0; i < 5 && adapter.getLoadingSate() != LoadState.NO_RESULT; i++) {
            // Scrolling to the last position, the footer, requests the next page; five rounds are
            // more than the one further page twelve songs need.
            list.scrollToPosition(adapter.getItemCount() - 1);
            int before = adapter.getItemCount();
            waitFor("next page or end", () -> adapter.getItemCount() > before || adapter.getLoadingSate() == LoadState.NO_RESULT);
        }
        // One more scroll after the end must load nothing: twelve rows plus the footer give 13.
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(LoadState.NO_RESULT, adapter.getLoadingSate());
        assertEquals(13, adapter.getItemCount());
        Set<String> ids = new HashSet<>();
        // Twelve distinct ids in the queue show no page was appended twice.
        for (Object bean : queueOf(list)) ids.add(((MusicBean) bean).getVideoId());
        assertEquals(12, ids.size());
    }

    /** Plays the first row and returns the queue, which the tap fills with the whole result list. */
    private static List<?> queueOf(RecyclerView list) {
        // Emptied first so the queue holds only what this tap adds.
        QueueLab.getQueueLab().clearQueues();
        // Scrolling back to the top makes sure position 0 has a bound view holder after paging
        // moved the list.
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        return QueueLab.getQueueLab().getQueues();
    }

    @Test
    public void musicResultTapQueuesTheResultsAndStartsThePlayer() {
        SearchActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "mira"));
        RecyclerView list = results(activity, 0);
        List<?> queue = queueOf(list);
        // Every item except the footer row goes into the queue.
        assertEquals(list.getAdapter().getItemCount() - 1, queue.size());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YTService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void playlistResultTapOpensTopListActivity() {
        SearchActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "love"));
        RecyclerView list = results(activity, 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        Intent next;
        // Started activities are consumed until TopListActivity turns up; an intent without a
        // component is skipped, and running out leaves next null so the assertion fails.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !TopListActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        assertNotNull("TopListActivity started", next);
    }

    @Test
    public void historyIsListedNewestFirstAndCanBeDeletedAndCleared() {
        DBHelper.saveSearchRecord("first");
        DBHelper.saveSearchRecord("second");
        DBHelper.saveSearchRecord("third");
        SearchActivity activity = openFromMain();
        RecyclerView history = page(activity).getView().findViewById(R.id.rv_content);
        // Row 0 is the header.
        RecyclerView.ViewHolder newest = history.findViewHolderForAdapterPosition(1);
        assertEquals("third", ((android.widget.TextView) newest.itemView.findViewById(R.id.tv_title)).getText().toString());
        newest.itemView.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(List.of("first", "second"), historyTexts());
        // Two records plus the header give 3 items.
        assertEquals(3, history.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_clear).performClick();
        idle();
        assertTrue(historyTexts().isEmpty());
        // After clearing, the header row stays, but its history part is hidden.
        assertEquals(View.GONE, history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_rl).getVisibility());
    }

    @Test
    public void historyTapSearchesIt() {
        DBHelper.saveSearchRecord("copper");
        SearchActivity activity = openFromMain();
        RecyclerView history = page(activity).getView().findViewById(R.id.rv_content);
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title).performClick();
        idle();
        assertEquals("copper", searchBox(activity).getText().toString());
        // Seven items: a single page of results plus the footer row.
        assertEquals(7, results(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void backClearsTheTextFirstThenCloses() {
        SearchActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "aurel"));
        // The first back only clears the text and returns to SearchMain; the second finishes the
        // activity.
        activity.onBackPressed();
        idle();
        assertEquals("", searchBox(activity).getText().toString());
        assertTrue(page(activity) instanceof SearchMain);
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Issue 25: OldSearchFragment under MainActivity binds its search box and clear button. */
    @Test
    public void oldSearchFragmentUnderMainActivityClearsTheBox() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OldSearchFragment fragment = new OldSearchFragment();
        // Added with commitNow into android.R.id.content of a live MainActivity, so its view is
        // bound before the lookups below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AutoCompleteTextView box = fragment.getView().findViewById(R.id.search_edit);
        View clean = fragment.getView().findViewById(R.id.search_clean);
        box.setText("aurel");
        // The clear button appears once the box has text.
        assertEquals(View.VISIBLE, clean.getVisibility());
        clean.performClick();
        assertEquals("", box.getText().toString());
    }

    private static SearchActivity search(String query) {
        return open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", query));
    }

    /** Issue 26: an error status on the first page stops both tabs' spinners. */
    @Test
    public void firstPageErrorStatusStopsTheSpinner() {
        // The stand-in answers 404 to every path under /down.
        NetConfig.HOST = StubServer.start() + "/down";
        SearchResult result = (SearchResult) page(search("aurel"));
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) result.getView().findViewById(R.id.vp_chart)).setCurrentItem(tab);
            idle();
            // Tab fragments are taken by index from the result page's child list after each one
            // has been selected.
            Fragment tabPage = result.getChildFragmentManager().getFragments().get(tab);
            ProgressBar spinner = tabPage.getView().findViewById(R.id.progress_bar);
            // The spinner must become GONE even though the first page failed.
            waitFor("spinner of tab " + tab + " hidden", () -> spinner.getVisibility() == View.GONE);
        }
    }

    /**
     * Issue 26: a next page that fails with an error status shows the failed footer; its tap (music)
     * or the next scroll (playlists) loads that page once, and playlist paging ends at the last page.
     */
    @Test
    public void failedNextPageIsLoadedOnceOnRetry() {
        String host = StubServer.start();
        RecyclerView music = results(search("video"), 0);
        // failNextPage leaves the footer FAILED; clicking its rl_failed view retries page two.
        failNextPage(host, music);
        music.findViewHolderForAdapterPosition(music.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.rl_failed).performClick();
        // 13 = ten songs + two songs + footer, so page two was added exactly once.
        waitFor("music page 2", () -> music.getAdapter().getItemCount() == 13);
        Set<String> ids = new HashSet<>();
        for (Object bean : queueOf(music)) ids.add(((MusicBean) bean).getVideoId());
        assertEquals(12, ids.size());

        // 30 playlists match "s": pages of ten.
        RecyclerView lists = results(search("s"), 1);
        failNextPage(host, lists);
        // For playlists there is no tap: scrolling away and back to the footer triggers the retry.
        lists.scrollToPosition(0);
        idle();
        lists.scrollToPosition(lists.getAdapter().getItemCount() - 1);
        // 21 = two pages of ten + footer, so the retried page was added once.
        waitFor("playlist page 2", () -> lists.getAdapter().getItemCount() == 21);
        // The third page is the last: it has no token, so paging stops there.
        LoadingAdapter adapter = (LoadingAdapter) lists.getAdapter();
        for (int i = 0; i < 3 && adapter.getLoadingSate() != LoadState.NO_RESULT; i++) {
            int before = adapter.getItemCount();
            lists.scrollToPosition(before - 1);
            waitFor("next page or end", () -> adapter.getItemCount() > before || adapter.getLoadingSate() == LoadState.NO_RESULT);
        }
        // 31 = thirty playlists + footer, with no further request after the page without a token.
        assertEquals(31, adapter.getItemCount());
    }

    /** Scrolls to the footer while the stand-in answers 404, until the footer shows FAILED. */
    private static void failNextPage(String host, RecyclerView list) {
        LoadingAdapter adapter = (LoadingAdapter) list.getAdapter();
        // Precondition: exactly one page of ten plus the footer, so this scroll asks for page two.
        assertEquals(11, adapter.getItemCount());
        NetConfig.HOST = host + "/down";
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("failed footer", () -> adapter.getLoadingSate() == LoadState.FAILED);
        // The host is restored right away so the retry succeeds, while the adapter keeps its
        // FAILED state.
        NetConfig.HOST = host;
    }

    /** Issue 26: when the results page gets a new view (detached and attached again), both tabs list their results again. */
    @Test
    public void resultTabsListAgainWhenTheirViewIsRecreated() {
        SearchActivity activity = search("aurel");
        assertEquals(7, results(activity, 0).getAdapter().getItemCount());
        int playlists = results(activity, 1).getAdapter().getItemCount();
        FragmentManager fm = searchFragment(activity).getChildFragmentManager();
        Fragment result = page(activity);
        // Detach and attach rebuild the SearchResult view; results() then finds the tabs on the
        // new view and waits for their adapters again.
        fm.beginTransaction().detach(result).commitNow();
        fm.beginTransaction().attach(result).commitNow();
        idle();
        assertEquals(7, results(activity, 0).getAdapter().getItemCount());
        assertEquals(playlists, results(activity, 1).getAdapter().getItemCount());
    }

    /** Issue 26: the query is sent whole: cut at "&" it would list Aurel Vance's six songs; no song has "&". */
    @Test
    public void queryWithAnAmpersandIsSentWhole() {
        RecyclerView list = results(search("Aurel & Love"), 0);
        waitFor("end of results", () -> ((LoadingAdapter) list.getAdapter()).getLoadingSate() == LoadState.NO_RESULT);
        // Only the footer row remains: the whole query matched no song.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
