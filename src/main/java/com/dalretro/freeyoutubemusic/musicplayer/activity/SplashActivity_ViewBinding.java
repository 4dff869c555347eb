package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Binds a SplashActivity's background, top area, ad container, countdown text and arrow image from
 * its layout. Taps on the enter_layout container go to target.onViewClicked. That container is the
 * only clicked view, and it is also kept privately, so unbind can detach its listener after
 * nulling the six activity fields. Construct once per layout and unbind once.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held separately because unbind nulls target.mEnterLayout and still needs the view to remove
   * its listener.
   */
  private View enterLayoutView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBackground = Utils.findRequiredViewAsType(source, R.id.app_background, "field 'mAppBackground'", RelativeLayout.class);
    // The raw view is fetched once and then cast to LinearLayout for the field. castView throws if
    // enter_layout is some other view type.
    view = Utils.findRequiredView(source, R.id.enter_layout, "field 'mEnterLayout' and method 'onViewClicked'");
    target.mEnterLayout = Utils.castView(view, R.id.enter_layout, "field 'mEnterLayout'", LinearLayout.class);
    enterLayoutView = view;
    // Debouncing means a fast double tap on the enter area doesn't call onViewClicked twice while
    // the first click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBackground = null;
    target.mEnterLayout = null;
    target.mTopLayout = null;
    target.mAdContainer = null;
    target.mTvTimeCount = null;
    target.mArrow = null;

    // Detaching the listener releases the captured activity, so a later tap on the view no longer
    // reaches an unbound SplashActivity.
    enterLayoutView.setOnClickListener(null);
    enterLayoutView = null;
  }
}
