/*
 * Gives the start guide screen typed access to its four id'd views, built only through inflate or
 * bind. inflate produces the view tree from activity_start_guide and passes its root to bind. bind
 * looks the views up one by one and fails at the first absent id rather than returning a partial
 * binding.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Views of the start guide: the page banner with its indicator, the ad area and the button that
 * goes on.
 */
public final class ActivityStartGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Banner guidePager;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView newsAction;

  private ActivityStartGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Banner guidePager,
      @NonNull CircleIndicator indicator, @NonNull TextView newsAction) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guidePager = guidePager;
    this.indicator = indicator;
    this.newsAction = newsAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a check breaks out, the code after the block
    // turns the last id tried into its resource name. For example, the message ends in
    // ad_container when the ad area is absent.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      Banner guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.news_action;
      TextView newsAction = ViewBindings.findChildViewById(rootView, id);
      if (newsAction == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The root is cast rather than
      // looked up, so bind expects the LinearLayout at the top of this layout itself, not a parent
      // of it.
      return new ActivityStartGuideBinding((LinearLayout) rootView, adContainer, guidePager,
          indicator, newsAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
