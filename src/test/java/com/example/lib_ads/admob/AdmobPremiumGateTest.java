/*
 * Loads the splash native banner and the permission native ad, and asks the interstitial singleton
 * to show, under both premium states, with a listener that counts failures. With premium, neither
 * placement makes a request, so the count stays 0 and the banner stays empty. Unpaid, both
 * placements request, each load ends in a posted no-fill answer, and the count reaches 2 once the
 * main looper is idled. The interstitial is never ready in either state, so showing reports false.
 */
package com.example.lib_ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.example.lib_ads.SuperAdSp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Premium switches every AdMob ad off; unpaid users' ads are asked for and come back "no fill". */
@RunWith(RobolectricTestRunner.class)
public class AdmobPremiumGateTest {

    /**
     * Counts only failed() calls. Every other callback keeps EmptyAdmobListener's behaviour.
     */
    private static class Counting extends EmptyAdmobListener {
        int failed;

        @Override
        public void failed() {
            failed++;
        }
    }

    /**
     * JUnit creates a new test instance per method, so each test gets a fresh activity, fresh
     * containers and a count starting at 0.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout banner = new FrameLayout(activity);
    private final FrameLayout permission = new FrameLayout(activity);
    private final Counting listener = new Counting();

    private void loadNativeAds() {
        new AdmobNativeBanner().loadNativeAd(activity, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), banner, listener);
        AdmobNativePermision.Companion.loadAd(activity, permission, listener);
        // The no-fill answers are posted to the main looper. Without this idle, failed would still
        // be 0 even for an unpaid user.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        SuperAdSp.INSTANCE.setPremium(false);
    }

    @Test
    public void premiumAsksForNoAd() {
        SuperAdSp.INSTANCE.setPremium(true);
        loadNativeAds();
        assertEquals(0, listener.failed);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void unpaidAsksAndGetsNoFill() {
        SuperAdSp.INSTANCE.setPremium(false);
        loadNativeAds();
        assertEquals(2, listener.failed);
        assertEquals(0, banner.getChildCount());
        // After its load fails, the permission placement hides its container.
        assertEquals(View.GONE, permission.getVisibility());
    }

    @Test
    public void interstitialWithoutAnAdIsReportedNotShown() {
        for (boolean premium : new boolean[]{true, false}) {
            SuperAdSp.INSTANCE.setPremium(premium);
            // The same instance may come back both times. It reports false because no interstitial
            // is ever loaded, premium or not.
            assertFalse(AdmobInterstitialSingleton.Companion.getInstance(activity, listener).showInterstitialNow());
        }
    }
}
