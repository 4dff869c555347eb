/*
 * Shows the time left on the sleep timer in a dialog and lets the user end or reset it. The label
 * is first filled from CountDownManager.millis when the view is built. After that, EventBus
 * countdown events keep it current while the dialog is started. A CountFinish event closes the
 * dialog. The end and reset callbacks run before the dialog dismisses itself.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog

import android.annotation.SuppressLint
import android.graphics.Point
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.databinding.DialogStopTimeRunningBinding
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.CountDownManager
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountFinish
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountdownEvent
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.base.BaseDialog
import com.dalretro.freeyoutubemusic.musicplayer.util.CommonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StopTimeRunningDialog(
    private val reset: () -> Unit = {},
    private val end: () -> Unit = {}
) :
    BaseDialog<DialogStopTimeRunningBinding>(DialogStopTimeRunningBinding::inflate) {

    @SuppressLint("SetTextI18n")
    override fun initView() {
        CountDownManager.millis?.let {
            // Milliseconds are divided by 1000 before formatting, so 90000 ms becomes 90 seconds.
            // If millis is null, the label keeps its layout text until the first countdown event.
            binding.tvStopTime.text = CommonUtils.formatDuration(it / 1000)
        }
        binding.btnEnd.setOnClickListener {
            end()
            dismiss()
        }
        binding.btnReset.setOnClickListener {
            reset()
            dismiss()
        }
        binding.imgClose.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the dialog
        // is started and its binding is set.
        EventBus.getDefault().register(this)
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The window width is 90% of the display width in pixels, so 1080 becomes 972. The height
        // wraps its content.
        val measuredWidth = size.x
        // Dialog takes 90% of the screen width
        val dialogWindowWidth = (measuredWidth * 0.9).toInt()
        dialog?.window?.let {
            it.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_dialog_stop_time
            )
        )
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownEvent(event: CountdownEvent) {
        // The MAIN thread mode delivers this on the UI thread, so the view can be updated
        // directly.
        binding.tvStopTime.text = CommonUtils.formatDuration(event.millisUntilFinished / 1000)
        Log.d("SongFragment", "time:  " + CommonUtils.formatDuration(event.millisUntilFinished / 1000))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountFinishEvent(event: CountFinish) {
        // The dialog closes once the countdown reports that it has finished.
        dismiss()
    }
}
