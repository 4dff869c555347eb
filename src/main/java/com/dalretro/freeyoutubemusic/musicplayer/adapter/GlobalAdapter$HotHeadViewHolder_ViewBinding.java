/*
 * Connects a GlobalAdapter header holder to its row: the constructor finds the tv_head view in the
 * inflated row and stores it in the holder's mTextView, and unbind clears that field and this
 * binding's target.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class GlobalAdapter$HotHeadViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.HotHeadViewHolder target;

  public GlobalAdapter$HotHeadViewHolder_ViewBinding(GlobalAdapter.HotHeadViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GlobalAdapter.HotHeadViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
