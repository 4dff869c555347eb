/*
 * Assigns the toolbar, list and progress bar of a RadioListActivity's layout to its fields. A
 * missing ID or a mismatched type throws, and unbind clears the fields, throwing if they were
 * already cleared.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class RadioListActivity_ViewBinding implements Unbinder {
  private RadioListActivity target;

  public RadioListActivity_ViewBinding(RadioListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RadioListActivity target = this.target;
    // `target` acts as the already-unbound flag, so this check makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycleView = null;
    target.progressBar = null;
  }
}
