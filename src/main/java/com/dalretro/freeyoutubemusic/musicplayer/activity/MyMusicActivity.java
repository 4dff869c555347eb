/*
 * Supplies SingleActivity with a MyFragment instance as the screen's content and the tap_my_music
 * string as its toolbar title.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import androidx.fragment.app.Fragment;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.MyFragment;

public class MyMusicActivity extends SingleActivity{

    @Override
    public Fragment createFragment() {
        return MyFragment.newInstance();
    }

    @Override
    public String createToolbarTitle() {
        return getResources().getString(R.string.tap_my_music);
    }
}
