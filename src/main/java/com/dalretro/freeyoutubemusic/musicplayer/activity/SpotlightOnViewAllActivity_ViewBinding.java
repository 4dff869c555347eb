package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Binds a SpotlightOnViewAllActivity's progress bar, toolbar, RecyclerView, retry button and
 * network-error layout. A retry click is routed through a debouncing listener to
 * target.onViewClicked. The retry view is kept privately so unbind can clear that listener after
 * it nulls the five fields. A second unbind throws because target is already null.
 */
public class SpotlightOnViewAllActivity_ViewBinding implements Unbinder {
  private SpotlightOnViewAllActivity target;

  /**
   * Holds the retry button as a plain View only for listener removal. It stays non-null until
   * unbind.
   */
  private View btnRetryView;

  public SpotlightOnViewAllActivity_ViewBinding(final SpotlightOnViewAllActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // If btn_retry is missing, the exception text mentions both the field and onViewClicked,
    // because this one view serves both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mNetworkErrorLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpotlightOnViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mBtnRetry = null;
    target.mNetworkErrorLl = null;

    // Runs after this.target was cleared, so the handler can't fire into the released activity
    // once the listener is gone.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
