/*
 * Binds the five row views of the bottom_playlist sheet, each of them a LinearLayout. inflate
 * creates the tree, and bind resolves the rows by id in this order: add to playlist, add to queue,
 * delete, play now, share. A binding is returned only when every row exists; the first absent row
 * aborts with an exception naming its id.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * View binding for bottom_playlist: the rows of a song's action sheet.
 */
public final class BottomPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddPlaylist;

  @NonNull
  public final LinearLayout llAddQueue;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPlayNow;

  @NonNull
  public final LinearLayout llShare;

  private BottomPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddPlaylist,
      @NonNull LinearLayout llAddQueue,
      @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llPlayNow,
      @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.llAddPlaylist = llAddPlaylist;
    this.llAddQueue = llAddQueue;
    this.llDelete = llDelete;
    this.llPlayNow = llPlayNow;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachment is requested it is a separate
    // addView, so the returned binding looks the same in both cases.
    View root = inflater.inflate(R.layout.bottom_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: any null result breaks to the throw below, with id
    // still holding the row that was missing.
    missingId: {
      id = R.id.ll_add_playlist;
      LinearLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlaylist == null) {
        break missingId;
      }

      id = R.id.ll_add_queue;
      LinearLayout llAddQueue = ViewBindings.findChildViewById(rootView, id);
      if (llAddQueue == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_play_now;
      LinearLayout llPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNow == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // Only this line leaves the block normally, so a returned binding never has a null row,
      // which is what the NonNull fields promise.
      return new BottomPlaylistBinding((LinearLayout) rootView, llAddPlaylist, llAddQueue, llDelete, llPlayNow, llShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
