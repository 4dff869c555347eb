/*
 * Gives typed access to the about screen's toolbar and version text. inflate builds the layout and
 * passes its root to bind. bind looks up each required view by id and builds the binding only if
 * all are found; if one is missing, it throws a NullPointerException naming that id.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Holds the views of the about screen layout: its toolbar and the version text.
 */
public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView version;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull Toolbar aboutToolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent for layout params but leaves adding
    // to the next step, so the view is added once.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor; id always holds the last id
    // tried, so the message names the first view not found.
    missingId: {
      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a LinearLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, aboutToolbar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
