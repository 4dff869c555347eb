/*
 * Shows a first-run guide: a two-page banner of images and titles with a page indicator, a native
 * ad, and a button that leads onward. Tapping the button tries to show an interstitial ad. The app
 * continues through enterMain when the ad closes, or at once if it is not shown. enterMain sends
 * the user to PermissionActivity when storage permission is missing, otherwise to MainActivity,
 * and finishes this activity either way.
 */
package com.dalretro.freeyoutubemusic.musicplayer.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.lib_ads.admob.AdmobInterstitialSingleton
import com.example.lib_ads.admob.AdmobListener
import com.example.lib_ads.admob.AdmobNativeGuide
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityStartGuideBinding
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils
import com.dalretro.freeyoutubemusic.musicplayer.util.VersionUtils

class StartGuideActivity : AppCompatActivity() {
    lateinit var binding: ActivityStartGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartGuideBinding.inflate(layoutInflater)
        // The status bar is styled before the content view is set.
        setStatusBarColor()
        setContentView(binding.root)
        initView()
    }

    private fun setStatusBarColor() {
        // On Marshmallow and later the status bar is also put in light mode. Below that, only the
        // color is set.
        if (VersionUtils.hasMarshmallow()) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimaryPurpleSecond));
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimaryPurpleSecond));
        }
    }

    private fun initView() {
        // The non-null assertion on getInstance throws if it returns null. showInterstitialNow
        // returning false means no ad was shown, so the activity moves on immediately; otherwise
        // onAdClosed calls enterMain.
        binding.newsAction.setOnClickListener { view: View? ->
            AdmobInterstitialSingleton.getInstance(
                this, object : AdmobListener{
                    override fun success() {}

                    override fun failed() {}

                    override fun onAdClosed() {
                        enterMain()
                    }

                    override fun onAdClicked() {}
                }
            )!!.showInterstitialNow().let {
                // Ad not shown: go on without it
                if (!it) enterMain()
            }
        }

        loadBannerAd()

        // There are two guide pages, each pairing a drawable with its title string.
        val datas = arrayOf(
            GuidePageAdapter.GuidePageData(R.drawable.guide1, getString(R.string.guide_title_1)),
            GuidePageAdapter.GuidePageData(R.drawable.guide2, getString(R.string.guide_title_2))
        ).toList()
        val adapter = GuidePageAdapter(datas)
        binding.guidePager.run {
            // Auto-looping is turned off, so the pages advance only when the user swipes.
            isAutoLoop(false)
            setAdapter(adapter, false)
            setIndicator(binding.indicator, false)
        }
        binding.guidePager.setIndicatorNormalColor(resources.getColor(R.color.white))
        binding.guidePager.setIndicatorSelectedColor(resources.getColor(R.color.colorAccent))
    }

    private fun loadBannerAd() {
        AdmobNativeGuide.loadAd(this, binding.adContainer)
    }

    /**
     * Both branches finish this activity, so the guide is not left on the back stack.
     */
    fun enterMain(){
        if(!PermissionUtils.isStorageSongsPermission(this)){
            startActivity(Intent(this, PermissionActivity::class.java))
            this.finish()
        }else{
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        }
    }

}
