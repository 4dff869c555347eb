/*
 * Reports the result of a recommendation load: a parsed list, or a failure.
 */
package com.dalretro.freeyoutubemusic.musicplayer.recommend

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean

interface RecommendCallback {
    fun loadSuccess(list: List<MusicBean>)
    fun loadFail()
}
