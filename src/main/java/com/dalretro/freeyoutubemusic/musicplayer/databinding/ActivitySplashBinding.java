/*
 * Binds the splash layout: the background, the top area, the ad container, the countdown text, the
 * arrow image and the enter layout. inflate builds the view tree and hands its root to bind. bind
 * resolves the six ids in order and returns a binding only when every one is found; otherwise it
 * throws a NullPointerException naming the first one missing. Unlike the other bindings, this root
 * is a FrameLayout, so getRoot returns that type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Views of the splash layout: the app background, the ad area with its countdown and arrow, and
 * the enter button.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * A FrameLayout here, where the other screens' roots are LinearLayouts; code that casts
   * getRoot() must use this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout appBackground;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTimeCount;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull RelativeLayout appBackground, @NonNull ImageView arrow,
      @NonNull LinearLayout enterLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBackground = appBackground;
    this.arrow = arrow;
    this.enterLayout = enterLayout;
    this.topLayout = topLayout;
    this.tvTimeCount = tvTimeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params while the view is added only once,
    // below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it set to the id that failed, for
    // example R.id.tv_time_count if the countdown text is missing.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.app_background;
      RelativeLayout appBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBackground == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.enter_layout;
      LinearLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      // All six views were found; the cast needs a FrameLayout root, and would fail if the
      // layout's root type changed.
      return new ActivitySplashBinding((FrameLayout) rootView, adContainer, appBackground, arrow,
          enterLayout, topLayout, tvTimeCount);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
