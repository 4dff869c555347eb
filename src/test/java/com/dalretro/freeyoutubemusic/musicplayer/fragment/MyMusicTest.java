/*
 * Robolectric tests of the My music tab and FolderActivity, working against the local DBHelper
 * database and the QueueLab queue. Helpers build MainActivity and switch its pager to the tab,
 * create user folders through DBHelper, open a folder in FolderActivity, force a layout so rows
 * exist as child views, and click through a row's "more" sheet. Tests then check database
 * contents, the queue, and the service intents the application shadow records. A provider
 * registered under the MediaStore authority gives LocalMusicActivity one device song.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.FolderActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.ManageListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.pelvidor.localplayer.LocalMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The My music tab: folders, a folder's songs, the song sheets, favourites and history. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared beans: a, b and c differ only in the id that every field is built from.
     */
    private final MusicBean a = song("a"), b = song("b"), c = song("c");

    @Before
    public void setUp() {
        StubServer.start();
        // Overlay permission is granted in every test, so code that checks
        // Settings.canDrawOverlays takes the allowed branch.
        ShadowSettings.setCanDrawOverlays(true);
        // QueueLab is a singleton that outlives each test, so its queue is emptied first to keep
        // queue assertions independent.
        QueueLab.getQueueLab().clearQueues();
    }

    /**
     * Every field is built from the id, e.g. "b" gives the title "Song b" that the title checks
     * compare against.
     */
    private static MusicBean song(String id) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle("Song " + id);
        bean.setChannelTitle("Channel " + id);
        bean.setThumbnails("thumb-" + id);
        return bean;
    }

    private static void idle() {
        // Runs only main-looper tasks that are already due; delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity showing its My music tab. */
    private MyFragment myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        idle();
        // The tab is found by type among the activity's fragments, since the pager does not expose
        // it directly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no My music tab");
    }

    private static Folder userFolder(String name, MusicBean... songs) {
        Folder folder = new Folder();
        folder.setFolder_name(name);
        folder.setFolder_type("FOLDER_TYPE_USER");
        // The stored folder returned by createUserFolder replaces the local one, so saveToFolder
        // receives the stored instance.
        folder = DBHelper.createUserFolder(folder);
        for (MusicBean s : songs) DBHelper.saveToFolder(s, folder);
        return folder;
    }

    private static FolderActivity open(Folder folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderActivity.class);
        intent.putExtra("FOLDER_NAME", folder);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView songs(FolderActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        // A RecyclerView creates no child views until it is measured and laid out; 3000 px of
        // height holds every row of these short lists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    private static String title(RecyclerView rv, int row) {
        // The child index equals the adapter position only while the list is unscrolled, which
        // holds for every caller here.
        return ((android.widget.TextView) rv.getChildAt(row).findViewById(R.id.title_tv)).getText().toString();
    }

    /** Opens the row's "more" sheet and clicks one of its rows. */
    private static void more(FolderActivity activity, int row, int action) {
        songs(activity).getChildAt(row).findViewById(R.id.more_iv).performClick();
        idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The sheet is shown on the list fragment's child manager under the tag "dialog"; action
        // is the view id of one of its rows.
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(action).performClick();
        idle();
    }

    private static List<String> ids(List<?> beans) {
        List<String> ids = new ArrayList<>();
        // Every element is cast to MusicBean, so a list holding anything else throws
        // ClassCastException.
        for (Object o : beans) ids.add(((MusicBean) o).getVideoId());
        return ids;
    }

    /** The device's audio as MediaStore gives it: one song. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "Night Song", "Local Artist", 180000L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localMusicAsksForAccessThenListsAndPlaysDeviceAudio() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registered under MediaStore.AUTHORITY so the queries LocalMusicActivity sends through
        // the content resolver reach this provider.
        Robolectric.buildContentProvider(Media.class).create(info);
        Uri song = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7);
        // ShadowMediaPlayer only prepares data sources it has info for: 180000 ms matches the
        // cursor's duration, and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(180000, 0));

        MyFragment tab = myTab();
        tab.getView().findViewById(R.id.rl_local_music).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class, intent).setup().get();
        ListView list = local.findViewById(R.id.lv_songs);
        // Nothing is listed before access is granted.
        assertEquals(0, list.getCount());
        ShadowActivity.PermissionsRequest request = shadowOf(local).getLastRequestedPermission();
        // The grant is made on the application shadow and then delivered by calling
        // onRequestPermissionsResult by hand, since the test drives the permission callback
        // itself.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The row text joins title and artist with " - ".
        assertEquals("Night Song - Local Artist", list.getItemAtPosition(0));

        shadowOf(list).performItemClick(0);
        // The player is private, so it is read by reflection from the field mPlayer.
        Field field = LocalMusicActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        assertTrue(((MediaPlayer) field.get(local)).isPlaying());
    }

    @Test
    public void foldersAreCreatedListedOpenedAndDeleted() {
        MyFragment tab = myTab();
        View root = tab.getView();
        // The second, empty name checks that a blank name creates no folder; the item count of 1
        // below proves it.
        for (String name : new String[]{"Road", ""}) {
            root.findViewById(R.id.rl_create_folder).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
            dialog.findViewById(R.id.create).performClick();
            idle();
        }
        RecyclerView rv = root.findViewById(R.id.rv_playlist);
        assertEquals("an empty name creates nothing", 1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // Tapping the only row, "Road", must start FolderActivity with that folder as its
        // FOLDER_NAME extra.
        rv.getChildAt(0).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Road", ((Folder) opened.getParcelableExtra("FOLDER_NAME")).getFolder_name());

        // The edit button starts ManageListActivity; selecting the row and pressing delete removes
        // the folder, finishes the screen and leaves nothing to manage.
        root.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(tab.getActivity()).getNextStartedActivity();
        ManageListActivity manage = Robolectric.buildActivity(ManageListActivity.class, edit).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_playlist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        manage.findViewById(R.id.ll_delete).performClick();
        assertTrue(manage.isFinishing());
        assertTrue(DBHelper.getFoldersToManage().isEmpty());
    }

    @Test
    public void heartFavouritesAndTheFavouritesSheetUnfavourites() {
        Folder road = userFolder("Road", a);
        FolderActivity activity = open(road);
        // The iv_down button of the first row marks song a as a favourite.
        songs(activity).getChildAt(0).findViewById(R.id.iv_down).performClick();
        assertTrue(DBHelper.isFavoriteVideo(a));

        MyFragment tab = myTab();
        tab.getView().findViewById(R.id.rl_my_favorite).performClick();
        // The favourites folder is taken from the FOLDER_NAME extra of the intent the tab starts.
        Folder favourites = shadowOf(tab.getActivity()).getNextStartedActivity().getParcelableExtra("FOLDER_NAME");
        FolderActivity favActivity = open(favourites);
        // In the favourites folder, the delete row of the sheet unfavourites the song and also
        // removes its row.
        more(favActivity, 0, R.id.ll_delete);
        assertFalse(DBHelper.isFavoriteVideo(a));
        assertEquals(0, songs(favActivity).getAdapter().getItemCount());
    }

    @Test
    public void tappedSongPlaysFromItsFolderAndJoinsHistory() {
        FolderActivity activity = open(userFolder("Road", a, b));
        // Tapping the second row queues the whole folder in its order, [a, b], and starts the
        // service for b.
        songs(activity).getChildAt(1).findViewById(R.id.ll_root).performClick();
        assertEquals(Arrays.asList("a", "b"), ids(QueueLab.getQueueLab().getQueues()));
        Intent play = shadowOf(app).getNextStartedService();
        // create, startCommand and destroy run the service's life cycle synchronously, which is
        // what records b in the history folder.
        Robolectric.buildService(YTService.class, play).create().startCommand(0, 1).destroy();
        assertEquals(Arrays.asList("b"), ids(DBHelper.getVideoByFolder(DBHelper.getHistoryFolder())));
    }

    @Test
    public void songIsAddedToAnotherPlaylistAndDeletedFromItsFolder() {
        Folder road = userFolder("Road", a, b);
        Folder gym = userFolder("Gym");
        FolderActivity activity = open(road);
        more(activity, 0, R.id.ll_add_playlist);
        // The add dialog is a platform android.app.DialogFragment on the activity's framework
        // fragment manager, not a support fragment like the sheet.
        android.app.DialogFragment add = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("add");
        RecyclerView targets = add.getView().findViewById(R.id.rv_playlist);
        targets.measure(0, 0);
        targets.layout(0, 0, 1000, 1000);
        // Targets are matched by their shown name, so the test does not depend on the order in
        // which folders are listed.
        for (int i = 0; i < targets.getChildCount(); i++) {
            android.widget.TextView name = targets.getChildAt(i).findViewById(R.id.tv_name);
            if ("Gym".contentEquals(name.getText())) targets.getChildAt(i).findViewById(R.id.ll_item).performClick();
        }
        assertEquals(Arrays.asList("a"), ids(DBHelper.getVideoByFolder(gym)));

        more(activity, 0, R.id.ll_delete);
        assertEquals(Arrays.asList("b"), ids(DBHelper.getVideoByFolder(road)));
        // The list is refreshed after the delete, so row 0 is now song b.
        assertEquals("Song b", title(songs(activity), 0));
    }

    @Test
    public void shuffleKeepsTheShownOrderSoDeleteRemovesTheTappedRow() {
        FolderActivity activity = open(userFolder("Road", a, b, c));
        List<String> shuffled;
        String first;
        // Shuffle is repeated until a is not first, so a queue order that differs from the shown
        // order is assured; each try has a one-in-three chance of repeating.
        do {
            shadowOf(activity).clickMenuItem(R.id.menu_shuffle);
            shuffled = ids(QueueLab.getQueueLab().getQueues());
            // getNextStartedService consumes one intent, so each round reads the intent its own
            // shuffle started.
            first = ((MusicBean) shadowOf(app).getNextStartedService().getParcelableExtra("video")).getVideoId();
        } while (shuffled.get(0).equals("a"));
        assertTrue(shuffled.containsAll(Arrays.asList("a", "b", "c")));
        // The song sent to the player must be the head of the shuffled queue.
        assertEquals(shuffled.get(0), first);

        // Deleting shown row 0 must remove a, not the song first in the shuffled queue, leaving
        // rows b then c.
        more(activity, 0, R.id.ll_delete);
        RecyclerView rv = songs(activity);
        assertEquals(Arrays.asList("Song b", "Song c"), Arrays.asList(title(rv, 0), title(rv, 1)));
        shadowOf(activity).clickMenuItem(R.id.menu_play_all);
        assertEquals(Arrays.asList("b", "c"), ids(QueueLab.getQueueLab().getQueues()));
    }

    @Test
    public void cleanEmptiesTheFolderAndPlayAllThenPlaysNothing() {
        Folder road = userFolder("Road", a, b);
        FolderActivity activity = open(road);
        shadowOf(activity).clickMenuItem(R.id.menu_clean);
        assertEquals(0, songs(activity).getAdapter().getItemCount());
        assertTrue(DBHelper.getVideoByFolder(road).isEmpty());
        // Drains the service intents recorded so far, so the null check below sees only what
        // play-all starts.
        while (shadowOf(app).getNextStartedService() != null) { }
        shadowOf(activity).clickMenuItem(R.id.menu_play_all);
        // Play-all on an empty folder queues nothing and starts no service.
        assertEquals(0, QueueLab.getQueueLab().getSize());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void recreatedFolderScreenStillPlaysAll() {
        Intent intent = new Intent(app, FolderActivity.class).putExtra("FOLDER_NAME", userFolder("Road", a, b));
        org.robolectric.android.controller.ActivityController<FolderActivity> controller =
                Robolectric.buildActivity(FolderActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity with the same intent; play-all must still
        // find the folder's songs afterwards.
        controller.recreate();
        idle();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_play_all);
        assertEquals(Arrays.asList("a", "b"), ids(QueueLab.getQueueLab().getQueues()));
    }
}
