package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Fills a TopListActivity's toolbar and ad container fields from the given root view and sets them
 * back to null in unbind. It uses the genres_toolbar id, the same one as
 * FolderActivity_ViewBinding. It attaches no listeners.
 */
public class TopListActivity_ViewBinding implements Unbinder {
  private TopListActivity target;

  public TopListActivity_ViewBinding(TopListActivity target, View source) {
    this.target = target;

    target.mGenresToolbar = Utils.findRequiredViewAsType(source, R.id.genres_toolbar, "field 'mGenresToolbar'", Toolbar.class);
    // A layout without ad_container makes construction throw after mGenresToolbar has already been
    // assigned.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenresToolbar = null;
    target.mAdContainer = null;
  }
}
