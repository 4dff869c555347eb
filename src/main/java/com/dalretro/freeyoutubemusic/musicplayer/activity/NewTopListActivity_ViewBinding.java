package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Fills a NewTopListActivity's fields with its content list, toolbar, ad container, progress bar,
 * error layout and retry button. unbind sets all six fields back to null, and it throws on a
 * second call. This class attaches no click listener.
 */
public class NewTopListActivity_ViewBinding implements Unbinder {
  private NewTopListActivity target;

  public NewTopListActivity_ViewBinding(NewTopListActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The network_error_ll layout is stored under the field name mErrorView, so the field name and
    // the id differ here.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mErrorView'", LinearLayout.class);
    // Only the field is set. Any click handling on btn_retry has to be registered by the activity
    // itself.
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetry'", Button.class);
  }

  @Override
  public void unbind() {
    NewTopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
    target.mAdContainer = null;
    target.progressBar = null;
    target.mErrorView = null;
    target.mRetry = null;
  }
}
