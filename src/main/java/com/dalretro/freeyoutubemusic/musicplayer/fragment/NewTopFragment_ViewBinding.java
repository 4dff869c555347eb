/*
 * Binds a NewTopFragment layout's loading view, content RecyclerView and SwipeRefreshLayout into
 * the fragment's fields, with no click handling, and nulls all three on unbind. Construction fails
 * if any id is missing or if the last two hold the wrong class.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class NewTopFragment_ViewBinding implements Unbinder {
  private NewTopFragment target;

  public NewTopFragment_ViewBinding(NewTopFragment target, View source) {
    this.target = target;

    // The loading view is stored as a plain View, so any view class under this id is accepted.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRvContent = null;
    target.mSwipeLayout = null;
  }
}
