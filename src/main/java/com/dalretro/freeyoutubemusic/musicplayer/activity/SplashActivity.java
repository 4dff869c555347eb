/*
 * Shows the launch screen, checks for an active subscription through the Play Billing client, and,
 * unless the user is premium, loads a native splash ad into adContainer. A delayed handler message
 * is the fallback exit: enterMain runs after 6 s, or after 3 s for premium users, unless an ad
 * result comes first. A loaded ad cancels that timeout and keeps the splash up with a 3.5 s
 * countdown until the user taps through, while a failed ad leaves at once. enterMain then routes
 * to the first-launch guide, the storage permission screen or MainActivity, and each of those
 * exits clears pending handler messages so the timeout cannot fire afterwards.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeSplash;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeSplash;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivitySplashBinding;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.player.ScreenSize;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.start.PermissionActivity;
import com.dalretro.freeyoutubemusic.musicplayer.start.StartGuideActivity;
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils;

import java.util.List;

public class SplashActivity extends BaseVMActivity<ActivitySplashBinding> {

    AdmobNativeSplash mAdmobNative;
    /**
     * Created only after an ad has loaded and null otherwise, which is why the exit methods check
     * it before cancelling.
     */
    CountDownTimer mCountDownTimer;

    private long AD_START;
    /**
     * Length of the countdown shown over a loaded ad, in milliseconds; the label starts at 3
     * because seconds come from integer division (3500 / 1000 = 3).
     */
    private long INTERSTITIAL_SPLASH_DELAY = 3500;
    private String ONE_MUSIC_SPLASH = "OneMusicSplash";

    // Message 999: splash timeout, move on to the next screen
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timeout code is acted on; any other message is ignored.
            if(msg.what == 999){
                enterMain();
            }
        }
    };

    @NonNull
    @Override
    public ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

        // Started first, but the billing reply arrives asynchronously, so the premium checks below
        // read the flag as it stood before this query, and the result only affects later reads.
        checkSubscription();

        // Must run before the padding line below, which reads the status bar height this method
        // stores.
        loadScreenSizeInfo();

        binding.topLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);

        SuperAdSp adSp = SuperAdSp.INSTANCE;
        if(!adSp.isPremium()){
            loadAdS();
        }

        // Premium users get a shorter 3000 ms wait because no ad is loaded; otherwise the 6000 ms
        // timeout caps how long an ad may take to arrive.
        if(!adSp.isPremium()){
            mHandler.sendEmptyMessageDelayed(999, 6000);
        }else{
            mHandler.sendEmptyMessageDelayed(999, 3000);
        }

        // Lets the user leave early; after an ad has loaded this is the usual way out, since the
        // timeout has then been removed.
        binding.enterLayout.setOnClickListener(v -> {
            enterMain();
        });
    }


    private void checkSubscription() {

        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

        };

        // The purchase-update listener does nothing because this screen only queries subscriptions
        // already owned.
        BillingClient finalBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesUpdatedListener).build();
        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful connection queries subscriptions; on any other response code,
                // or on disconnect, the stored premium flag is left unchanged.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                    finalBillingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
                            if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                                // Any returned subscription purchase sets premium, whatever its
                                // state, and an empty list clears it; a failed query changes
                                // nothing.
                                if(!list.isEmpty()){
                                    Log.d("PremiumActivity","SUBS SuperSp.isPremium = true");
                                    SuperAdSp.INSTANCE.setPremium(true);
                                }else{
                                    Log.d("PremiumActivity","SUBS SuperSp.isPremium = false");
                                    SuperAdSp.INSTANCE.setPremium(false);
                                }
                            }
                        };
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Stamps the start time, then picks the ad source from the stored getIfRemove flag: true
     * selects MaxNativeSplash, false selects AdmobNativeSplash.
     */
    private void loadAdS() {
        AD_START = System.currentTimeMillis();
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            loadMaxNativeSplash();
        } else {
            loadAdmobNativeSplash();
        }
    }

    private void loadAdmobNativeSplash() {
        mAdmobNative = new AdmobNativeSplash();
        mAdmobNative.loadNativeAd(this, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), binding.adContainer, new AdmobListener() {
            @Override
            public void success() {
                // Ad callbacks can arrive after the activity has finished, so each one checks
                // isFinishing before touching views or starting another screen.
                if (!isFinishing()) {
                    loadAdSuccess();
                }
            }

            @Override
            public void failed() {
                if (!isFinishing()) {
                    loadAdFailed();
                }
            }

            @Override
            public void onAdClicked() {
                // A click on the AdMob ad moves on to the next screen; the MAX listener ignores
                // clicks.
                if (!isFinishing()) {
                    enterMain();
                }
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void loadMaxNativeSplash(){
        MaxNativeSplash splash = new MaxNativeSplash();
        splash.load(this, "YOUR_MAX_NATIVE_SPLASH_AD_UNIT_ID", binding.adContainer, new MaxListener() {
            @Override
            public void success() {
                if (!isFinishing()) {
                    loadAdSuccess();
                }
            }

            @Override
            public void failed() {
                if (!isFinishing()) {
                    loadAdFailed();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onHidden() {

            }
        });
    }

    private void loadAdSuccess() {
        // Removing the pending timeout keeps the splash on screen with the ad until the user taps
        // enterLayout or, for AdMob, clicks the ad.
        mHandler.removeCallbacksAndMessages(null);
        binding.appBackground.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.arrow.setVisibility(View.VISIBLE);
        binding.tvTimeCount.setVisibility(View.GONE);

        binding.adContainer.setVisibility(View.VISIBLE);
        // Reveals the ad container with the fade-and-slide from loadAnimation.
        loadAnimation(binding.adContainer);

        binding.arrow.setVisibility(View.GONE);
        binding.tvTimeCount.setVisibility(View.VISIBLE);

        // Counts 3500 ms in 1 s ticks; when it finishes, the countdown label is swapped for the
        // arrow, but nothing navigates on its own.
        mCountDownTimer = new CountDownTimer(INTERSTITIAL_SPLASH_DELAY, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    // Integer division turns the remaining time into whole seconds, for example
                    // 2600 ms shows 2.
                    binding.tvTimeCount.setText(millisUntilFinished / 1000 + "");
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    binding.arrow.setVisibility(View.VISIBLE);
                    binding.tvTimeCount.setVisibility(View.GONE);
                }
            }
        }.start();

    }

    private void loadAdFailed() {
        // Leaves at once instead of waiting for the timeout.
        mHandler.removeCallbacksAndMessages(null);
        enterMain();
    }

    private void enterMain() {
        // The first launch always goes to the guide, and the flag is cleared before leaving so
        // later launches skip it; the permission check applies only from the second launch on.
        if (SuperSp.isFirstLaunch()) {
            SuperSp.setFirstLaunch(false);
            enterGuideActivity();
        } else {
            // Without storage access to songs, the permission screen opens instead of
            // MainActivity.
            if (!PermissionUtils.INSTANCE.isStorageSongsPermission(this)) {
                mHandler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(this, PermissionActivity.class);
                startActivity(intent);
                finish();
            } else {
                enterMainActivity();
            }
        }
    }

    private void enterMainActivity() {
        // Stops the ad countdown so its callbacks do not keep running for the finishing activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void enterGuideActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, StartGuideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the pending timeout, so leaving the splash (e.g. with back) opens no next screen.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadAnimation(View view) {
        // Fades the view from transparent to opaque while it slides up from 1000 px below its
        // place, both over 1000 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 1000, 0).setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    private void loadScreenSizeInfo() {
        Resources resources = getResources();
        // Bar heights come from the framework dimension resources status_bar_height and
        // navigation_bar_height and are stored in static ScreenSize fields rather than returned.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(statusBarId);
        int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        ScreenSize.NAVIGATION_HEIGHT = resources.getDimensionPixelSize(navigationBarId);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        ScreenSize.SCREEN_WIDTH = point.x;
        ScreenSize.SCREEN_HEIGHT = point.y;
    }
}
