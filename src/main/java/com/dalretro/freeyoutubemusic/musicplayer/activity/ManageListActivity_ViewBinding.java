package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Binds a ManageListActivity's playlist list, delete and select-all controls, toolbar and
 * empty-state layout. Clicks on the two row layouts ll_delete and ll_select_all go to
 * onMLlDeleteClicked and onMLlSelectAllClicked. Both clickable views are also kept in private
 * fields, so unbind can remove their listeners after it clears the activity's fields. The icon and
 * text views inside those rows are bound only as fields, and the click handlers hang on the
 * enclosing layouts.
 */
public class ManageListActivity_ViewBinding implements Unbinder {
  private ManageListActivity target;

  /**
   * Holds the ll_delete view for listener removal in unbind. The typed copy in target.mLlDelete
   * gets cleared first, so it can't be used for this.
   */
  private View mDeleteView;

  private View mSelectAllView;

  public ManageListActivity_ViewBinding(final ManageListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    // The click goes on the LinearLayout rather than on mIvDelete or mTvDelete, so a tap anywhere
    // in the row triggers the delete handler.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onMLlDeleteClicked'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlDeleteClicked();
      }
    });
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll' and method 'onMLlSelectAllClicked'");
    target.mLlSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLlSelectAll'", LinearLayout.class);
    mSelectAllView = view;
    // Each row gets its own anonymous listener, so each one captures the same final target and
    // calls a different handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlSelectAllClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlaylist = null;
    target.mIvDelete = null;
    target.mTvDelete = null;
    target.mLlDelete = null;
    target.mTvSelectAll = null;
    target.mLlSelectAll = null;
    target.mToolbar = null;
    target.mLlNothing = null;

    // Both listeners are removed, so neither row keeps a reference to the activity after unbind.
    // Adding a new clickable view needs a matching field and removal here.
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mSelectAllView.setOnClickListener(null);
    mSelectAllView = null;
  }
}
