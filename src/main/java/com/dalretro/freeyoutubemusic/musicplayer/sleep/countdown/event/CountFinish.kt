/*
 * Declares an empty class, so only its type carries meaning.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event

class CountFinish
