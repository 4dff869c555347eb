/*
 * Holds one shared Google UMP consent object. The first getInstance call builds it and starts a
 * refresh of the consent info; later callers read the privacy-options requirement or open the
 * privacy-options form through it.
 */
package com.example.lib_ads.admob

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad consent (Google UMP): asks the consent service for the current state when made,
 * tells whether a privacy-options entry point is required, and shows that form.
 */
class AdmobAdsConsentManager private constructor(activity: Activity) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)

    init {
        // The success and failure callbacks are both empty, so nothing waits for the refresh; its
        // result shows only in the status read below.
        consentInformation.requestConsentInfoUpdate(
            activity, ConsentRequestParameters.Builder().build(), {}, {})
    }

    /**
     * Read afresh on each access from whatever status the refresh has stored so far.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        private var instance: AdmobAdsConsentManager? = null

        /**
         * Only the first activity builds the instance; activities passed in later calls are
         * ignored.
         */
        fun getInstance(activity: Activity): AdmobAdsConsentManager =
            instance ?: AdmobAdsConsentManager(activity).also { instance = it }
    }
}
