/*
 * Hosts the window-permission bottom sheet in an activity of its own: startActivity launches it
 * with a slide-up animation, initView shows the dialog, and either dialog callback finishes the
 * activity, which plays the closing slide animation.
 */
package com.dalretro.freeyoutubemusic.musicplayer.permission

import android.app.Activity
import android.content.Intent
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseVMActivity
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityTransparentDialogBinding

class TransparentDialogActivity : BaseVMActivity<ActivityTransparentDialogBinding>() {
    override fun getViewBinding(): ActivityTransparentDialogBinding {
        return ActivityTransparentDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        WindowPermissionDialog({ finish() }, { finish() }).show(
            supportFragmentManager,
            "window permission"
        )
    }

    companion object {
        /**
         * Takes an Activity because overridePendingTransition needs one, and that call must follow
         * startActivity to apply to this launch.
         */
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, TransparentDialogActivity::class.java))
            context.overridePendingTransition(
                R.anim.open_slide_bottom_in,
                R.anim.open_slide_bottom_out
            )
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.close_slide_bottom_in,
            R.anim.close_slide_bottom_out
        )
    }
}
