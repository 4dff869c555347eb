/*
 * Asks for storage access before the main screen opens. The Start button begins disabled and is
 * enabled when PermissionUtils invokes the request callback. On click it opens MainActivity and
 * finishes this screen only if the storage permission check passes. A native ad is loaded into
 * adContainer during setup.
 */
package com.dalretro.freeyoutubemusic.musicplayer.start

import android.content.Intent
import com.example.lib_ads.admob.AdmobNativePermision
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseVMActivity
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityPermissionBinding
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils

class PermissionActivity : BaseVMActivity<ActivityPermissionBinding>() {

    override fun getViewBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvPermission.text = getString(
            R.string.allow_app_name_access_storage,
            getString(R.string.app_name)
        )

        // Start stays disabled until the permission request callback runs.
        binding.tvStart.isEnabled = false

        binding.tvAllow.setOnClickListener {
            PermissionUtils.requestPermissions(this) {
                binding.tvStart.isEnabled = true
            }
        }

        binding.tvStart.setOnClickListener {
            // Permission is checked again because the enabled button alone does not prove access.
            // If the check fails, the tap does nothing.
            if (PermissionUtils.isStorageSongsPermission(this)){
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

        loadAds()
    }

    private fun loadAds(){
        // A native ad is loaded into the ad container view.
        AdmobNativePermision.loadAd(this, binding.adContainer)

    }
}
