package com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event

/**
 * Posted on each sleep-timer tick with the milliseconds left.
 */
class CountdownEvent(val millisUntilFinished: Long)
