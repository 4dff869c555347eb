/*
 * Shows a dialog with hour, minute and second pickers plus preset buttons, and passes the chosen
 * duration in milliseconds to the start callback before dismissing itself. initView fills the
 * picker labels and wires the listeners; onStart sizes the window to 90% of the display width and
 * sets its background. Every value change while scrolling triggers a vibration.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog

import android.graphics.Point
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.databinding.DialogStopTimeBinding
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.base.BaseDialog
import com.dalretro.freeyoutubemusic.musicplayer.util.VibratorUtil
import com.dalretro.freeyoutubemusic.musicplayer.view.NumberPickerView

/**
 * start receives milliseconds; the no-argument constructor supplies a no-op callback, so a dialog
 * built that way just dismisses when a duration is chosen.
 */
class StopTimeDialog(private val start: (time: Long) -> Unit) :
    BaseDialog<DialogStopTimeBinding>(DialogStopTimeBinding::inflate) {
    constructor() : this({})

    /**
     * Index i holds the zero-padded label for picker value i, e.g. hourData[7] is "07".
     */
    private var hourData = arrayOfNulls<String>(24)
    private var minuteData = arrayOfNulls<String>(60)
    private var secondData = arrayOfNulls<String>(60)
    /**
     * One listener is shared by all three pickers; it ignores the values and only vibrates.
     */
    private val onValueChangeListener =
        NumberPickerView.OnValueChangeListenerInScrolling { picker, oldVal, newVal -> VibratorUtil.vibrate() }

    override fun initView() {


        initPickerData()
    }

    override fun onStart() {
        super.onStart()


        val display = requireActivity().windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // For a display 1080 px wide this gives 972 px.
        val width = (point.x * 0.9).toInt()
        // The layout is only set when both the dialog and its window exist; the height wraps the
        // content.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_dialog_stop_time
            )
        )
    }

    private fun initPickerData() {
        for (i in 0..23) {
            hourData[i] = "" + i
            if (i < 10) { //为了显示两位数，header添加一个“0”
                hourData[i] = "0$i"
            }
        }
        for (i in 0..59) {
            minuteData[i] = "" + i
            if (i < 10) { //为了显示两位数，header添加一个“0”
                minuteData[i] = "0$i"
            }
        }
        for (i in 0..59) {
            secondData[i] = "" + i
            if (i < 10) { //为了显示两位数，header添加一个“0”
                secondData[i] = "0$i"
            }
        }

        // Listeners and labels are set before the ranges and values below.
        binding.dialogTimepickHour.setOnValueChangeListenerInScrolling(onValueChangeListener)
        binding.dialogTimepickMinute.setOnValueChangeListenerInScrolling(onValueChangeListener)
        binding.dialogTimepickSecond.setOnValueChangeListenerInScrolling(onValueChangeListener)

        binding.dialogTimepickHour.refreshByNewDisplayedValues(hourData)
        binding.dialogTimepickMinute.refreshByNewDisplayedValues(minuteData)
        binding.dialogTimepickSecond.refreshByNewDisplayedValues(secondData)

        // Defaults to 00:30:00, a 30-minute timer.
        setData(binding.dialogTimepickHour, 0, 23, 0)
        setData(binding.dialogTimepickMinute, 0, 59, 30)
        setData(binding.dialogTimepickSecond, 0, 59, 0)

        binding.btn15m.setOnClickListener {
            startCount(15 * 60)
        }

        binding.btn30m.setOnClickListener {
            startCount(30 * 60)
        }

        binding.btn45m.setOnClickListener {
            startCount(45 * 60)
        }

        binding.btn60m.setOnClickListener {
            startCount(60 * 60)
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnStart.setOnClickListener {
            // e.g. 1 h 5 m 10 s gives 3600 + 300 + 10 = 3710 seconds; an all-zero selection passes
            // 0.
            startCount((binding.dialogTimepickHour.value * 3600 + binding.dialogTimepickMinute.value * 60 + binding.dialogTimepickSecond.value).toLong())
        }
    }

    /**
     * e.g. the 15-minute button gives 900 s, which becomes 900000 ms for the callback; the dialog
     * closes after the callback returns.
     */
    private fun startCount(seconds: Long) {
        start(seconds * 1000)
        dismiss()
    }

    /**
     * The range is set before the value, so current is assigned against the new min..max.
     */
    private fun setData(view: NumberPickerView, min: Int, max: Int, current: Int) {
        view.minValue = min
        view.maxValue = max
        view.value = current
    }
}
