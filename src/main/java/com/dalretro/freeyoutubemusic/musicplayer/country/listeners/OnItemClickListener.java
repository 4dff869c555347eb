package com.dalretro.freeyoutubemusic.musicplayer.country.listeners;

import com.dalretro.freeyoutubemusic.musicplayer.country.Country;

/**
 * <p>Click Listener for {@link RecyclerView}</p>
 */
public interface OnItemClickListener
{

    /**
     * <p>Method to initiate Item Click Event.</p>
     *
     * @param country {@link Country} that is selected.
     */
    void onItemClicked(Country country);
}
