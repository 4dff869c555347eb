/*
 * Binds the single list view of a SearchMain layout into the fragment's field and clears it on
 * unbind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SearchMain_ViewBinding implements Unbinder {
  private SearchMain target;

  public SearchMain_ViewBinding(SearchMain target, View source) {
    this.target = target;

    // Fails with the quoted field name if rv_content is missing or is not a RecyclerView.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchMain target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
