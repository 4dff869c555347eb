/*
 * Loads an AdMob native ad with video media into a caller's container, showing a shimmering
 * skeleton until the ad arrives. The companion's loadAd installs the skeleton and starts the
 * shimmer, then calls loadNativeAd on the instance kept in the container's tag. That builds an
 * AdLoader whose native-ad callback binds the ad, including its media view, and replaces the
 * skeleton. Binding exceptions and load errors both stop the shimmer, hide the container and call
 * failed(). The shimmer reference sits in the companion and is shared, so a newer loadAd call
 * changes which skeleton every instance stops.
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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativePermision  {

    companion object {
        private val TAG: String = AdmobNativePermision::class.java.name
        var shimmerFrameLayout: ShimmerFrameLayout? = null
        private var skeletonView: View? = null
        fun loadAd(context: Context, adContainer: ViewGroup, listener: AdmobListener? = null) {

            skeletonView = LayoutInflater.from(context).inflate(R.layout.skeleton_native_permision, null)
            shimmerFrameLayout = skeletonView?.findViewById(R.id.shimmer_permision)
            // Clears anything a previous load left, so the skeleton is the container's only child.
            adContainer.removeAllViews()
            adContainer.addView(skeletonView)
            shimmerFrameLayout?.startShimmer()
            // One instance per container, kept in its tag, so destroy() below releases the ad
            // shown there before.
            (adContainer.tag as? AdmobNativePermision ?: AdmobNativePermision().also { adContainer.tag = it }).loadNativeAd(context,AdmobConfig.AD_NATIVE_SPLASH, adContainer, listener)



        }

    }

    private var nativeAd: NativeAd? = null


    fun loadNativeAd(
        context: Context,
        adUnitId: String?,
        adContainer: ViewGroup,
        listener: AdmobListener?
    ) {
        // With the flag off nothing is requested and no callback fires, so the skeleton stays in
        // the container.
        if (AdmobConfig.AD_OPEN) {

            val builder = AdLoader.Builder(context, adUnitId!!).forNativeAd {


                // Each delivered ad destroys the one this instance held before, so only the latest
                // stays alive.
                nativeAd?.destroy()
                nativeAd = it
                it?.setOnPaidEventListener { adValue ->
                    adValue.valueMicros
                    adValue.currencyCode
                }
                try {

                    val adView = LayoutInflater.from(context)
                        .inflate(R.layout.admob_native_permision, null)
                    // A wrong root type, a view ID absent from the layout, or an ad without media
                    // content throws here and lands in the catch, which hides the container and
                    // reports failed().
                    initLayout(adView as NativeAdView, it)
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    shimmerFrameLayout?.stopShimmer()
                    // The container is made visible only after the ad view has replaced the
                    // skeleton.
                    adContainer.visibility = View.VISIBLE
                    listener?.success()
                } catch (e: Exception) {
                    Log.e("AdmobTest", " Exception ； $e")
                    e.printStackTrace()
                    shimmerFrameLayout?.stopShimmer()
                    adContainer.visibility = View.GONE
                    listener?.failed()
                }

            }

            // Video plays with sound from the start.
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

                // Same outcome as the catch above: the shimmer stops, the container is hidden and
                // failed() is called.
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

                // Logging only; display and success() come from the forNativeAd callback.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("AdmobTest", " onAdLoaded ； ")

                }

                // Clicks and closes reach the listener; open and impression events are not
                // forwarded.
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
        // Every asset is filled and registered on the NativeAdView so the SDK can match each view
        // to the ad.
        val headlineView = adView.findViewById<TextView>(R.id.native_title)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView
        val bodyView = adView.findViewById<TextView>(R.id.native_text)
        bodyView.text = nativeAd.body
        adView.bodyView = bodyView

        val icon = adView.findViewById<ImageView>(R.id.native_icon_image)
        // Without an icon the image view keeps its layout content and is not registered as the
        // icon asset.
        if (nativeAd.icon != null) {
            icon.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView = icon
        }

        val callToAction = adView.findViewById<TextView>(R.id.native_cta)
        callToAction.text = nativeAd.callToAction
        adView.callToActionView = callToAction


        // The layout must hold a MediaView under this ID; any other view type fails the cast and
        // goes to the caller's catch.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)

        // Runs last, after every asset view including the media view has been registered.
        adView.setNativeAd(nativeAd)

    }
}
