/*
 * Runs a single app-wide sleep countdown on Android's CountDownTimer and broadcasts its progress
 * on the default EventBus. startCountDown replaces any countdown already running. The timer and
 * millis fields are set and cleared together on start, cancel and finish, so isRunning and a
 * non-null millis go hand in hand.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown

import android.os.CountDownTimer
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountFinish
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountdownEvent
import org.greenrobot.eventbus.EventBus

/**
 * The sleep timer. [millis] is the time left in milliseconds, null while no countdown runs.
 * Each tick posts [CountdownEvent]; the end posts [CountFinish].
 */
object CountDownManager {
    private var timer: CountDownTimer? = null

    var millis: Long? = null
        private set

    fun isRunning(): Boolean = timer != null

    fun startCountDown(ms: Long, interval: Long) {
        // Cancelling first stops the old timer's callbacks, so a restart never leaves two timers
        // posting events.
        cancelCountDown()
        // Readers see the full time before the first tick arrives.
        millis = ms
        val countDown = object : CountDownTimer(ms, interval) {
            override fun onTick(millisUntilFinished: Long) {
                millis = millisUntilFinished
                EventBus.getDefault().post(CountdownEvent(millisUntilFinished))
            }

            override fun onFinish() {
                timer = null
                millis = null
                EventBus.getDefault().post(CountFinish())
            }
        }
        // Set before start: a zero time finishes inside start().
        timer = countDown
        countDown.start()
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
        millis = null
    }
}
