/*
 * Stores the toolbar with id genres_toolbar in a FolderActivity's mGenresToolbar, and sets it back
 * to null in unbind. A second unbind throws because target is already null.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    target.mGenresToolbar = Utils.findRequiredViewAsType(source, R.id.genres_toolbar, "field 'mGenresToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenresToolbar = null;
  }
}
