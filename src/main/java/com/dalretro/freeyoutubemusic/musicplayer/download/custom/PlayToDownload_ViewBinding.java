/*
 * Binds the single progress bar of a PlayToDownload layout into the target's loadingView field and
 * nulls it on unbind. Construction fails if the id is absent or is not a ProgressBar, and a second
 * unbind throws IllegalStateException.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class PlayToDownload_ViewBinding implements Unbinder {
  private PlayToDownload target;

  public PlayToDownload_ViewBinding(PlayToDownload target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlayToDownload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
