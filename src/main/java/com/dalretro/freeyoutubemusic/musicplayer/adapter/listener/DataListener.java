/*
 * Callback interface that hands its implementer a raw, untyped List through success.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.listener;

import java.util.List;

public interface DataListener {
    void success(List data);
}
