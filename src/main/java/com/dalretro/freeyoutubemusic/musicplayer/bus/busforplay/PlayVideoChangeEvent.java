/*
 * Carries one MusicBean, stored by reference and returned as-is by getVideo, so every holder sees
 * changes made to it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay;

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

public class PlayVideoChangeEvent {

    MusicBean mVideo;

    public PlayVideoChangeEvent(MusicBean video) {
        this.mVideo = video;
    }

    public MusicBean getVideo() {
        return mVideo;
    }
}
