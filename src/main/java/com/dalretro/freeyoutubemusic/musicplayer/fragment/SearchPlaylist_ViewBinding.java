/*
 * Binds the progress bar and list view of a SearchPlaylist layout into the fragment's fields;
 * unbind nulls them and forbids a second unbind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SearchPlaylist_ViewBinding implements Unbinder {
  private SearchPlaylist target;

  public SearchPlaylist_ViewBinding(SearchPlaylist target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or of another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchPlaylist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRvContent = null;
  }
}
