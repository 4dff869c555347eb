/*
 * Binds the view pager, its tab layout and the ad container of a SearchResult layout into the
 * fragment's fields, and clears all three on unbind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SearchResult_ViewBinding implements Unbinder {
  private SearchResult target;

  public SearchResult_ViewBinding(SearchResult target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another type throws, naming the field in
    // quotes.
    target.mVpChart = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mVpChart'", ViewPager.class);
    target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", TabLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResult target = this.target;
    // target is cleared before the fields, so a repeated unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpChart = null;
    target.mMainTabLayout = null;
    target.mAdContainer = null;
  }
}
