/*
 * Shows an AdMob native ad in a caller's container, with a shimmering skeleton placeholder while
 * the request runs. The companion's loadAd puts the skeleton in the container and starts its
 * shimmer. It then hands off to the per-container instance stored in the container's tag, whose
 * loadNativeAd builds and fires an AdLoader. On success the loader's native-ad callback swaps the
 * skeleton for the bound ad layout; on failure either that callback's catch or the AdListener
 * hides the container. The shimmer reference lives in the companion, so each loadAd call repoints
 * it to the newest skeleton for every instance.
 */
package com.example.lib_ads.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.lib_ads.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeGuide  {

    companion object {
        private val TAG: String = AdmobNativeGuide::class.java.name
        var shimmerFrameLayout: ShimmerFrameLayout? = null
        private var skeletonView: View? = null
        fun loadAd(context: Context, adContainer: ViewGroup, listener: AdmobListener? = null) {


            skeletonView = LayoutInflater.from(context).inflate(R.layout.skeleton_native_guide, null)

            shimmerFrameLayout = skeletonView?.findViewById(R.id.shimmer_guide)

            // Clearing first leaves the skeleton as the container's only child, whatever a
            // previous load left there.
            adContainer.removeAllViews()
            adContainer.addView(skeletonView)
            shimmerFrameLayout?.startShimmer()
            // One instance per container, kept in its tag, so destroy() below releases the ad
            // shown there before.
            (adContainer.tag as? AdmobNativeGuide ?: AdmobNativeGuide().also { adContainer.tag = it }).loadNativeAd(context,AdmobConfig.AD_NATIVE_SPLASH, adContainer, listener)
        }
    }

    private var nativeAd: NativeAd? = null


    fun loadNativeAd(
        context: Context,
        adUnitId: String?,
        adContainer: ViewGroup,
        listener: AdmobListener?
    ) {
        // With this flag off no request is made and no listener callback fires, so the container
        // keeps showing the skeleton.
        if (AdmobConfig.AD_OPEN) {

            val builder = AdLoader.Builder(context, adUnitId!!).forNativeAd {


                // Runs once per delivered ad; the ad this instance held from a previous load is
                // destroyed before the new one takes its place.
                nativeAd?.destroy()
                nativeAd = it
                it?.setOnPaidEventListener { adValue ->
                    adValue.valueMicros
                    adValue.currencyCode
                }
                try {

                   val adView = LayoutInflater.from(context)
                        .inflate(R.layout.admob_native_guide, null)
                    // A layout whose root is not a NativeAdView, or a view ID absent from the
                    // layout, throws here and is handled by the catch, so the caller gets failed()
                    // instead of a crash.
                    initLayout(adView as NativeAdView, it)
                    adContainer.visibility = View.VISIBLE
                    // Removing the skeleton before adding the ad view leaves the ad as the
                    // container's only child.
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    shimmerFrameLayout?.stopShimmer()
                    listener?.success()
                } catch (e: Exception) {
                    Log.e("AdmobTest", " Exception ； $e")
                    e.printStackTrace()
                    shimmerFrameLayout?.stopShimmer()
                    adContainer.visibility = View.GONE
                    listener?.failed()
                }

            }
            // Video ads start with sound on.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(false)
                .build()

            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    listener?.onAdClosed()
                }

                // A load error takes the same path as a binding exception: the shimmer stops, the
                // container is hidden and failed() is reported.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.e("AdmobTest", " loadAdError ； $error")

                    shimmerFrameLayout?.stopShimmer()
                    adContainer.visibility = View.GONE
                    listener?.failed()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                // Only logs; showing the ad and calling success() happen in the forNativeAd
                // callback above.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("AdmobTest", " onAdLoaded ； ")

                }

                // Clicks and closes are forwarded to the listener; open and impression events are
                // not.
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())


        }

    }


    private fun initLayout(adView: NativeAdView, nativeAd: NativeAd) {
        // Each asset is both filled and registered on the NativeAdView so the SDK can tie that
        // view to the ad.
        val headlineView = adView.findViewById<TextView>(R.id.native_title)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView
        val bodyView = adView.findViewById<TextView>(R.id.native_text)
        bodyView.text = nativeAd.body
        adView.bodyView = bodyView

        val icon = adView.findViewById<ImageView>(R.id.native_icon_image)
        // With no icon, the image view keeps whatever the layout gives it and is not registered as
        // the icon asset.
        if (nativeAd.icon != null) {
            icon.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView = icon
        }

        val callToAction = adView.findViewById<TextView>(R.id.native_cta)
        callToAction.text = nativeAd.callToAction
        adView.callToActionView = callToAction

        // Called after all asset views are registered, so the ad is attached with its views known.
        adView.setNativeAd(nativeAd)

    }
}
