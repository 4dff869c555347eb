/*
 * Binds the album cover layout, whose root FrameLayout also serves as the art frame, together with
 * the ImageView inside it. inflate builds the layout and passes the root to bind. bind looks up
 * only the image by id and throws NullPointerException naming that id when it is absent. getRoot
 * and playerAlbumArtFrame refer to the same object.
 */
package com.pelvidor.localplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvidor.localplayer.R;

public final class FragmentAlbumCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerAlbumArtFrame;

  @NonNull
  public final ImageView playerImage;

  private FragmentAlbumCoverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerAlbumArtFrame, @NonNull ImageView playerImage) {
    this.rootView = rootView;
    this.playerAlbumArtFrame = playerAlbumArtFrame;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCoverBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // Needs no lookup or null check because the frame is the root itself, so both fields get the
      // same FrameLayout. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout playerAlbumArtFrame = (FrameLayout) rootView;

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      return new FragmentAlbumCoverBinding((FrameLayout) rootView, playerAlbumArtFrame,
          playerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
