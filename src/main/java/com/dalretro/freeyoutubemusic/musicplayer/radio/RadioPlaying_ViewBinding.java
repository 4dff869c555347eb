/*
 * Binds the radio playback screen's views to a RadioPlaying and sends clicks on the next and
 * previous icons to its onViewClicked. Both views are kept in fields of this class so unbind can
 * remove their listeners after clearing the target's fields. Each lookup throws
 * IllegalStateException if the view is missing or of another type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.view.StatusBarView;

public class RadioPlaying_ViewBinding implements Unbinder {
  private RadioPlaying target;

  /**
   * These hold the two clickable views apart from the target so their listeners can be removed in
   * unbind.
   */
  private View view2131363350;

  private View view2131363351;

  /**
   * `target` is final because both anonymous listeners capture it.
   */
  public RadioPlaying_ViewBinding(final RadioPlaying target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    // The cast is checked against StatusBarView, so the layout's view with this ID must be that
    // class or a subclass of it.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", StatusBarView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The next and previous icons share the handler method, so the clicked view is passed on for
    // it to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131363350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `p0` is the view that was clicked, here the one bound to ivNext.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view2131363351 = view;
    // This debounced listener is separate from the one on ivNext, so a quick tap on one icon does
    // not block a tap on the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets `this.target` be nulled first, marking the bindings as cleared before
    // the fields are reset.
    RadioPlaying target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPlayPause = null;
    target.progressbar = null;
    target.mAdContainer = null;
    target.status = null;
    target.imageView2 = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.ivPrevious = null;
    target.llBg = null;

    // Removing both listeners drops the captured `target` from the views once the fields above are
    // cleared.
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131363351.setOnClickListener(null);
    view2131363351 = null;
  }
}
