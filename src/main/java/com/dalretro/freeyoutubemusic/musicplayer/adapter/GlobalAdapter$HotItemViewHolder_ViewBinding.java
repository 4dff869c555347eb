/*
 * Binds a GlobalAdapter item holder to its row. The constructor fills the cover and title fields
 * from the row's views and routes clicks on the global_item view to the holder's onItemClick, and
 * unbind undoes both. The clicked view is kept in a field so that unbind can remove its listener
 * later.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class GlobalAdapter$HotItemViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.HotItemViewHolder target;

  private View globalItemView;

  public GlobalAdapter$HotItemViewHolder_ViewBinding(final GlobalAdapter.HotItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted text
    // names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageView'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.global_item, "method 'onItemClick'");
    globalItemView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlobalAdapter.HotItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextTitle = null;

    globalItemView.setOnClickListener(null);
    globalItemView = null;
  }
}
