/*
 * Single-method callback that passes the clicked ArtistBean to its implementer.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.listener;

import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;

public interface ListItemListener {
    void onClick(ArtistBean artistBean);
}
