/*
 * Gives typed access to the three clickable rows of the player bottom-sheet layout. inflate
 * creates the view tree without attaching it, adds it to the parent only on request, and always
 * hands the root to bind. bind finds each required row by ID and either builds the holder or
 * throws, naming the first ID it could not find. BottomPlayMoreDialog inflates this binding and
 * wires the play-now, delete and add-to-playlist rows to its handlers.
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

public final class PlayerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddPlaylist;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPlayNow;

  private PlayerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddPlaylist, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llPlayNow) {
    this.rootView = rootView;
    this.llAddPlaylist = llAddPlaylist;
    this.llDelete = llDelete;
    this.llPlayNow = llPlayNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here inflates the view with the parent's layout params but leaves attaching it
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.player_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, so the message built after the block names that view.
    missingId: {
      id = R.id.ll_add_playlist;
      LinearLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlaylist == null) {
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

      return new PlayerBottomSheetBinding((LinearLayout) rootView, llAddPlaylist, llDelete,
          llPlayNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
