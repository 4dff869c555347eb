/*
 * Wires a MyFragment layout to its fragment. The constructor finds eight views by id and stores
 * them in the fragment's fields. Six of them get debounced click listeners, and each listener
 * calls one no-argument handler on the fragment. Those six clickable views are also kept in this
 * object's own fields, because unbind needs them after the fragment's fields have been nulled.
 * unbind clears all eight fragment fields, then removes each listener, and may run only once.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View view7f09038f;

  private View view7f09038c;

  private View view7f09038a;

  private View view7f090383;

  private View view7f0900e7;

  private View view7f090385;

  /**
   * target is final so the anonymous listeners below can call its handlers, which means each
   * listener keeps the fragment reachable until unbind removes it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // mRlRecently takes the found view without a type check, so any view class under this id is
    // accepted. The typed fields further down go through castView, which fails when the found view
    // has another class.
    view = Utils.findRequiredView(source, R.id.rl_recently, "field 'mRlRecently' and method 'onRecently'");
    target.mRlRecently = view;
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecently();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_favorite, "field 'mRlMyFavorite' and method 'onMyFavorite'");
    target.mRlMyFavorite = view;
    view7f09038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_local_music, "field 'mLocalMusic' and method 'onLocalMusic'");
    target.mLocalMusic = view;
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalMusic();
      }
    });
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_folder, "field 'mRlCreateFolder' and method 'onCreateFolder'");
    target.mRlCreateFolder = Utils.castView(view, R.id.rl_create_folder, "field 'mRlCreateFolder'", RelativeLayout.class);
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlSignin = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mLlSignin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_download_task, "field 'rlDownloadTask' and method 'onDownClicked'");
    target.rlDownloadTask = Utils.castView(view, R.id.rl_download_task, "field 'rlDownloadTask'", RelativeLayout.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A cleared target marks a binding already undone, so a second call throws here before it
    // reaches the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRecently = null;
    target.mRlMyFavorite = null;
    target.mLocalMusic = null;
    target.mRvPlaylist = null;
    target.mRlCreateFolder = null;
    target.mBtnEdit = null;
    target.mLlSignin = null;
    target.rlDownloadTask = null;

    // Listeners are detached through the views saved in this object, since the fragment's own
    // fields were just set to null.
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
    view7f09038c.setOnClickListener(null);
    view7f09038c = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
