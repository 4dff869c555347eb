/*
 * Robolectric tests that build a HomeChannel from a hand-written Parcel, launch ChannelActivity
 * with it under the "HomeChannel" extra, and wait for the stub server's reply to give the content
 * list an adapter. The second test detaches and reattaches the hosting fragment and checks that
 * the new view loads the same first page.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomeChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 14: ChannelActivity, started as its extra says, lists the channel's playlists. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    /**
     * The server is started before the activity so its first request already goes to the stub.
     */
    private static ChannelActivity open() {
        StubServer.start();
        // The four strings must follow the field order HomeChannel.CREATOR reads, including the
        // null second field.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Aurel Vance");
        parcel.writeString(null);
        parcel.writeString("UCDUgf6PyZQKbZ1-7Dt42P");
        parcel.writeString("Aurel Vance");
        // Rewinds the parcel so CREATOR reads from the first string written rather than past the
        // end.
        parcel.setDataPosition(0);
        HomeChannel channel = HomeChannel.CREATOR.createFromParcel(parcel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("HomeChannel", channel);
        return Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheChannelsPlaylistsFromTheStandIn() throws Exception {
        ChannelActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The adapter is only set once the reply has arrived, so its presence marks a loaded page.
        StubServer.waitFor("the channel's playlists", () -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // Position 0 has a bound view holder only because setup laid the list out and the list is
        // unscrolled.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The rows render the HomePlaylist entries (they stayed blank before).
        assertTrue(((TextView) row.itemView.findViewById(R.id.title_tv)).getText().length() > 0);
        // The channel label of every row must match the title written into the parcel.
        assertEquals("Aurel Vance", ((TextView) row.itemView.findViewById(R.id.channel_tv)).getText().toString());
    }

    /** Issue 25: a recreated view lists the first page again, with a new adapter. */
    @Test
    public void recreatedViewListsTheFirstPageAgain() {
        ChannelActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        StubServer.waitFor("the channel's playlists", () -> list.getAdapter() != null);
        // Count of the first load, compared with the count after the view is rebuilt.
        int count = list.getAdapter().getItemCount();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // Detach then attach, each with commitNow, destroys and recreates the fragment's view
        // synchronously while keeping the same fragment instance.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        // The old list reference now belongs to the destroyed view, so the new RecyclerView is
        // fetched from fragment.getView().
        RecyclerView again = fragment.getView().findViewById(R.id.rv_content);
        StubServer.waitFor("the playlists again", () -> again.getAdapter() != null);
        // An equal count shows the rebuilt view fetched the first page again instead of keeping or
        // adding to the old list.
        assertEquals(count, again.getAdapter().getItemCount());
    }
}
