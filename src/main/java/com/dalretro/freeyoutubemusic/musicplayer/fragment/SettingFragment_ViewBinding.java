/*
 * Binds the settings rows of a SettingFragment layout into the fragment's fields and sends clicks
 * on seven of them to the fragment's handlers. Rows that have handlers are found with
 * findRequiredView, kept in a private field and cast into the fragment's field. The lock switch,
 * lock row, country row and country icon are bound without listeners. unbind nulls the fragment's
 * fields and then detaches and drops the seven stored listeners.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * One reference for each row with a click handler, kept only so unbind can remove its
     * listener.
     */
    private View rateUsView;
    private View powerSavingView;
    private View shareAppView;
    private View selectSizeView;
    private View sleepView;
    private View downloadView;
    private View admobPrivacyView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names both the field and the method and appears in the exception when
        // rate_us is missing.
        view = Utils.findRequiredView(source, R.id.rate_us, "field 'mRateUs' and method 'onMRateUsClicked'");
        target.mRateUs = Utils.castView(view, R.id.rate_us, "field 'mRateUs'", RelativeLayout.class);
        rateUsView = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // double tap runs a handler once; every row below uses it the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRateUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.power_saving, "field 'mPowerSaving' and method 'onMPowerSavingClicked'");
        target.mPowerSaving = Utils.castView(view, R.id.power_saving, "field 'mPowerSaving'", RelativeLayout.class);
        powerSavingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMPowerSavingClicked();
            }
        });
        // The share row calls the fragment's handler named onViewClicked.
        view = Utils.findRequiredView(source, R.id.share_app, "field 'mShareApp' and method 'onViewClicked'");
        target.mShareApp = Utils.castView(view, R.id.share_app, "field 'mShareApp'", RelativeLayout.class);
        shareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These four views get no listener, so they have no stored view and unbind only nulls
        // their fields.
        target.mCbLock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'mCbLock'", SwitchCompat.class);
        target.mRlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'mRlLock'", RelativeLayout.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", RelativeLayout.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        // Each clickable row below follows the same steps: find the view, cast it into the field,
        // keep it, and attach a listener that calls one fragment method.
        view = Utils.findRequiredView(source, R.id.select_size, "field 'mSelectSize' and method 'onSelectSize'");
        target.mSelectSize = Utils.castView(view, R.id.select_size, "field 'mSelectSize'", RelativeLayout.class);
        selectSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep, "field 'mSleep' and method 'onSleep'");
        target.mSleep = Utils.castView(view, R.id.sleep, "field 'mSleep'", RelativeLayout.class);
        sleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleep();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onDownload'");
        target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });
        // The privacy row calls showAdmobPrivacy on the fragment.
        view = Utils.findRequiredView(source, R.id.admob_privacy, "field 'admobPrivacy' and method 'showAdmobPrivacy'");
        target.admobPrivacy = Utils.castView(view, R.id.admob_privacy, "field 'admobPrivacy'", RelativeLayout.class);
        admobPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdmobPrivacy();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw instead of touching
        // views already released.
        this.target = null;

        target.mRateUs = null;
        target.mPowerSaving = null;
        target.mShareApp = null;
        target.mCbLock = null;
        target.mRlLock = null;
        target.mCountry = null;
        target.mIvCountry = null;
        target.mSelectSize = null;
        target.mSleep = null;
        target.rlDownload = null;
        target.admobPrivacy = null;

        // Removing each listener stops clicks from reaching the fragment after unbind, and nulling
        // the reference releases the view.
        rateUsView.setOnClickListener(null);
        rateUsView = null;
        powerSavingView.setOnClickListener(null);
        powerSavingView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        selectSizeView.setOnClickListener(null);
        selectSizeView = null;
        sleepView.setOnClickListener(null);
        sleepView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        admobPrivacyView.setOnClickListener(null);
        admobPrivacyView = null;
    }
}
