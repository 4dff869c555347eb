/*
 * Binds the content RecyclerView of a FolderListFragment layout into mRvContent and nulls it again
 * on unbind. The lookup fails at construction if the id is missing or holds another view class,
 * and a second unbind throws IllegalStateException.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class FolderListFragment_ViewBinding implements Unbinder {
  private FolderListFragment target;

  public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FolderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
