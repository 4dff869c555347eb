package com.dalretro.freeyoutubemusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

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

    @Test
    public void listsTheChannelsPlaylistsFromTheStandIn() throws Exception {
        StubServer.start();
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Aurel Vance");
        parcel.writeString(null);
        parcel.writeString("UCDUgf6PyZQKbZ1-7Dt42P");
        parcel.writeString("Aurel Vance");
        parcel.setDataPosition(0);
        HomeChannel channel = HomeChannel.CREATOR.createFromParcel(parcel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("HomeChannel", channel);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        StubServer.waitFor("the channel's playlists", () -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The rows render the HomePlaylist entries (they stayed blank before).
        assertTrue(((TextView) row.itemView.findViewById(R.id.title_tv)).getText().length() > 0);
        assertEquals("Aurel Vance", ((TextView) row.itemView.findViewById(R.id.channel_tv)).getText().toString());
    }
}
