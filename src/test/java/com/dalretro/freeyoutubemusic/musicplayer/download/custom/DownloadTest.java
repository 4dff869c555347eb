/*
 * Download tests: setUp points the audio download-path preference at a fresh temporary folder, and
 * download() starts PlayToDownload through the intent its actionStart sends from a blank host
 * activity, then waits until it finishes. The tests inspect the folder and the latest toast
 * afterwards. The last test writes two files with chosen modification times and checks the order
 * in DownloadActivity's list.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Downloads behind the gate: PlayToDownload saves a song's audio, DownloadActivity lists the files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A new folder for each test, removed afterwards, so the empty-folder check sees only that
     * test's output.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File folder;
    private Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        folder = tmp.newFolder("Music");
        // The folder is stored as a file: URI string, and commit() writes synchronously, so the
        // activity can read it when it is created.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.download_path_audio_key), folder.toURI().toString()).commit();
    }

    private ActivityController<PlayToDownload> download(String videoId, String title) throws InterruptedException {
        MusicBean song = new MusicBean();
        song.setVideoId(videoId);
        song.setTitle(title);
        // actionStart needs a context to start from; the shadow records the intent instead of
        // launching it, and that intent builds the real PlayToDownload.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlayToDownload.actionStart(host, song);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<PlayToDownload> c = Robolectric.buildActivity(PlayToDownload.class, started).setup();
        // The loading view must already be visible right after setup, before the download
        // completes.
        assertEquals(View.VISIBLE, c.get().loadingView.getVisibility());
        // Finishing ends both the success and the failure path, so the wait covers both tests.
        StubServer.waitFor("the download", () -> c.get().isFinishing());
        return c;
    }

    @Test
    public void songsAudioStreamIsSavedInTheChosenFolder() throws Exception {
        download("LbsjDcMpgP1", "Love Drive");

        // The bean has no channel title set, so the part before " - " comes from the server's
        // answer for this video id, and ".wav" follows the title.
        File saved = new File(folder, "Aurel Vance - Love Drive.wav");
        assertTrue(saved.isFile());
        byte[] head = new byte[4];
        // Only the first four bytes are compared: a WAV file starts with the "RIFF" header.
        System.arraycopy(Files.readAllBytes(saved.toPath()), 0, head, 0, 4);
        assertArrayEquals("RIFF".getBytes(), head);
        assertEquals("Saved Aurel Vance - Love Drive.wav", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songWithoutAudioStreamFailsVisibly() throws Exception {
        // This video id has no audio stream on the stub, so the failure path runs.
        download("4MT5KZNOAYO", "City Fire");

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        // A failed download leaves no file, not even a partial one, in the folder.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void downloadActivityListsSavedFilesNewestFirst() throws Exception {
        File older = new File(folder, "older.wav");
        File newer = new File(folder, "newer.wav");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{1});
        // The files are written older first, and the explicit times decide the order instead of
        // the write order: the larger value must be listed first.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.download_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("newer.wav", list.getAdapter().getItem(0));
        assertEquals("older.wav", list.getAdapter().getItem(1));
    }
}
