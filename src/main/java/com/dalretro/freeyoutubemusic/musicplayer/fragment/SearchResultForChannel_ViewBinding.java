/*
 * Binds the progress bar and list view of a SearchResultForChannel layout into the fragment's
 * fields, and clears them on unbind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SearchResultForChannel_ViewBinding implements Unbinder {
  private SearchResultForChannel target;

  public SearchResultForChannel_ViewBinding(SearchResultForChannel target, View source) {
    this.target = target;

    // A missing id or a view of another type makes these lookups throw with the quoted field name.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultForChannel target = this.target;
    // Nulling target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRvContent = null;
  }
}
