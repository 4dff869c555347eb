/*
 * Wraps the fragment_new_search_result layout: a RelativeLayout root holding an ad container, a
 * TabLayout, a search LinearLayout and a ViewPager. Both factory methods end in bind, which checks
 * the four views in order and builds the object only when all of them exist. The views are exposed
 * as final public fields.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class FragmentNewSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final LinearLayout searchview;

  @NonNull
  public final ViewPager vpChart;

  private FragmentNewSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull TabLayout mainTabLayout,
      @NonNull LinearLayout searchview, @NonNull ViewPager vpChart) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.mainTabLayout = mainTabLayout;
    this.searchview = searchview;
    this.vpChart = vpChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, then added to parent only
    // when attachToParent is true; that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_new_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing view; for example, a
    // missing tab layout leaves id equal to R.id.main_tab_layout for the message below.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.searchview;
      LinearLayout searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.vp_chart;
      ViewPager vpChart = ViewBindings.findChildViewById(rootView, id);
      if (vpChart == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other type.
      return new FragmentNewSearchResultBinding((RelativeLayout) rootView, adContainer,
          mainTabLayout, searchview, vpChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
