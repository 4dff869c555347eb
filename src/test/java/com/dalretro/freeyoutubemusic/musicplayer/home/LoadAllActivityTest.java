/*
 * Checks that LoadAllActivity, started with a PLAY_LIST of HomePlaylist parcelables and a
 * BAR_TITLE, shows that title in its action bar and each playlist's title in the given order.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** Issue 14: LoadAllActivity started as its extras say shows the playlists it is given. */
@RunWith(RobolectricTestRunner.class)
public class LoadAllActivityTest {

    @Test
    public void showsThePlaylistsItIsGiven() {
        StubServer.start();
        ArrayList<HomePlaylist> given = new ArrayList<>();
        for (String title : new String[]{"Morning Coffee", "Late Night Jazz"}) {
            HomePlaylist playlist = new HomePlaylist();
            playlist.setTitle(title);
            // The thumbnail name is derived from the title, e.g. Morning Coffee becomes
            // morning_coffee.webp.
            playlist.setThumbnail(title.toLowerCase().replace(' ', '_') + ".webp");
            // Rank is the list size before adding plus one, so the two playlists get 1 and 2.
            playlist.setRank(given.size() + 1);
            given.add(playlist);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadAllActivity.class)
                .putParcelableArrayListExtra("PLAY_LIST", given)
                .putExtra("BAR_TITLE", "Moods");
        LoadAllActivity activity = Robolectric.buildActivity(LoadAllActivity.class, intent).setup().get();
        // Idling 100 ms lets posted layout and adapter work finish before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("Moods", activity.getSupportActionBar().getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < given.size(); i++) {
            // Rows are found by adapter position, so the check follows adapter order rather than
            // child order.
            TextView title = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            assertEquals(given.get(i).getTitle(), title.getText().toString());
        }
    }
}
