/*
 * Finds the list, pull-to-refresh layout, progress bar and container in a RadioFragment's inflated
 * view and assigns them to the fragment's fields, with no click handlers. Each lookup throws if
 * the ID is missing or the view has a different type. unbind nulls them again and may run only
 * once.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    // A second unbind throws here because the first one nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its references to views from a destroyed view
    // hierarchy.
    target.rcv = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.fragmentContainer = null;
  }
}
