package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Binds a GenresAllActivity's list, loading and error views from its layout, and sends
 * retry-button clicks to target.onViewClicked. The constructor keeps the retry view in
 * btnRetryView so that unbind can remove that listener after nulling the activity's fields. unbind
 * must run at most once.
 */
public class GenresAllActivity_ViewBinding implements Unbinder {
  private GenresAllActivity target;

  /**
   * Kept only so unbind can detach the click listener that was set on this view.
   */
  private View btnRetryView;

  public GenresAllActivity_ViewBinding(final GenresAllActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", ImageView.class);
    target.mTextError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mTextError'", TextView.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the raw view is
    // needed both for the typed field and for the listener. The description names both uses for
    // the library's error message.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    btnRetryView = view;
    // The debouncing listener lets the library drop a repeat click that arrives while a click is
    // already being handled. The anonymous class captures target, so this view holds a reference
    // to the activity until unbind clears it.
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
    GenresAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mNetworkError = null;
    target.mTextError = null;
    target.mBtnRetry = null;
    target.mNetworkErrorLl = null;

    // Removing the listener drops the view's reference to the captured activity. Without this
    // step, the button would still call onViewClicked on an unbound activity.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
