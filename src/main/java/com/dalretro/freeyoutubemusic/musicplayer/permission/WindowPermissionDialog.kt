/*
 * Bottom sheet that shows a title naming the app in colour and a demo switch flipped on a
 * main-thread timer. The close button runs the close callback, and the view's destruction runs
 * dismiss.
 */
package com.dalretro.freeyoutubemusic.musicplayer.permission

import android.os.Handler
import android.os.Looper
import android.text.SpannedString
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.databinding.WindowsPermissionLayoutBinding
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BaseBottomDialog
import com.dalretro.freeyoutubemusic.musicplayer.extensions.addColor
import com.dalretro.freeyoutubemusic.musicplayer.extensions.htmlFormat

/**
 * The defaults give the no-argument constructor that the fragment manager uses to restore the
 * dialog; a restored dialog has no callbacks.
 */
class WindowPermissionDialog(
    private val close: () -> Unit = {},
    private val dismiss: () -> Unit = {}
) :
    BaseBottomDialog<WindowsPermissionLayoutBinding>(WindowsPermissionLayoutBinding::inflate) {
    // Tied to the main looper, so the runnable may touch views.
    val handler = Handler(Looper.getMainLooper())

    // Flips the demo switch every second to show the user what to toggle
    private val switchToggleRunnable: Runnable = object : Runnable {
        private var isOn = false
        override fun run() {
            isOn = !isOn

            // The runnable reschedules itself until onDestroy removes it, so it can run while the
            // dialog is not added; isAdded keeps binding from being read then.
            if (isAdded) {
                binding.sSwitch.isChecked = isOn
            }
            handler.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        binding.permissionClose.setOnClickListener {
            close.invoke()
        }

        // The app name is coloured first and then placed into the find_s format string, and
        // htmlFormat turns the result into styled text.
        val descString = resources.getString(R.string.find_s).format(
            resources.getString(R.string.app_name).addColor(requireActivity())
        )
        binding.tvTitle.text = SpannedString.valueOf(descString.htmlFormat())
        handler.postDelayed(switchToggleRunnable, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(switchToggleRunnable)
    }

    override fun onDestroyView() {
        dismiss.invoke()
        super.onDestroyView()
    }
}
