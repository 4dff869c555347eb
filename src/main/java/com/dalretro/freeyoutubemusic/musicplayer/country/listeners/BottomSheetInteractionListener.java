package com.dalretro.freeyoutubemusic.musicplayer.country.listeners;

import android.view.View;

/**
 * <p>Listener which provides the BottomSheet Interaction with its Fragment.</p> <br>
 *
 */
public interface BottomSheetInteractionListener {

    /**
     * <p>Method for initializing Views for Bottom Sheet</p>
     * @param view Parent view of the sheets
     */
    void initiateUi(View view);

    /**
     * <p>Method for setting custom style to the views</p>
     * @param view Parent view of the sheets
     */
    void setCustomStyle(View view);

    /**
     * <p>Method for setting up RecyclerView</p>
     * @param view Parent view of the sheets
     */
    void setupRecyclerView(View view);

    /**
     * <p>Method for initializing search edit text</p>
     */
    void setSearchEditText();
}
