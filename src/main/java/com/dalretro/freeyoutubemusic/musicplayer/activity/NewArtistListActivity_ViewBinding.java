package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Fills a NewArtistListActivity's fields from its layout. The fields cover a progress bar, the
 * content RecyclerView, the toolbar, a SwipeRefreshLayout, an ad container and an error text. No
 * listeners are attached, so unbind only sets the six fields back to null and marks the binding as
 * released. Any view used by the activity after unbind will be null.
 */
public class NewArtistListActivity_ViewBinding implements Unbinder {
  private NewArtistListActivity target;

  public NewArtistListActivity_ViewBinding(NewArtistListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing progressbar or any later id makes the
    // constructor throw. The fields assigned before that point stay set on the activity.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    // The field is named plain error, without the m prefix, and its view id is also error. Both
    // names must match the activity's declaration.
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    NewArtistListActivity target = this.target;
    // Only one unbind is allowed, because a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mRvContent = null;
    target.mToolbar = null;
    target.mSwipeLayout = null;
    target.mAdContainer = null;
    target.error = null;
  }
}
