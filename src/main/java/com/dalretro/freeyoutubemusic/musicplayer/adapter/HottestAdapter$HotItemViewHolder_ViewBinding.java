/*
 * Binds a HottestAdapter item holder to its row. The constructor fills the cover image and the
 * three song-title fields from the row's views, and it sends clicks on rl_hot_item to the holder's
 * onHotItemClick. unbind clears those fields, removes the click listener and releases the holder,
 * so the row keeps no link back to it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class HottestAdapter$HotItemViewHolder_ViewBinding implements Unbinder {
  private HottestAdapter.HotItemViewHolder target;

  private View rlHotItemView;

  public HottestAdapter$HotItemViewHolder_ViewBinding(final HottestAdapter.HotItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and the quoted text
    // names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageView'", ImageView.class);
    target.mTextViewOne = Utils.findRequiredViewAsType(source, R.id.tv_song_one, "field 'mTextViewOne'", TextView.class);
    target.mTextViewTwo = Utils.findRequiredViewAsType(source, R.id.tv_song_two, "field 'mTextViewTwo'", TextView.class);
    target.mTextViewThree = Utils.findRequiredViewAsType(source, R.id.tv_song_three, "field 'mTextViewThree'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_hot_item, "method 'onHotItemClick'");
    rlHotItemView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    HottestAdapter.HotItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextViewOne = null;
    target.mTextViewTwo = null;
    target.mTextViewThree = null;

    rlHotItemView.setOnClickListener(null);
    rlHotItemView = null;
  }
}
