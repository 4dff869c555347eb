/*
 * Binds activity_playlist's toolbar and ad container. inflate builds the layout and passes its
 * root to bind, which resolves both ids. If either view is missing, bind throws a
 * NullPointerException naming that id, so the layout must keep both.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Views of activity_playlist: the toolbar and the ad container. The layout also holds the
 * fragment_container that the playlist fragment is added to.
 */
public final class ActivityPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout here although the permission layout's view with the same id is a
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final Toolbar genresToolbar;

  private ActivityPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull Toolbar genresToolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.genresToolbar = genresToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the step below is the only place the view is added.
    View root = inflater.inflate(R.layout.activity_playlist, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The ad container is checked first, so if both views are missing the error names
    // ad_container.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.genres_toolbar;
      Toolbar genresToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genresToolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ActivityPlaylistBinding((LinearLayout) rootView, adContainer, genresToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
