/*
 * Wraps the root FrameLayout of activity_transparent_dialog, so callers inflate it and reach it
 * through the same ViewBinding methods as the other layouts.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Holds the root of the transparent dialog host screen, which has no id'd views.
 */
public final class ActivityTransparentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTransparentDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentDialogBinding bind(@NonNull View rootView) {
    // With no child views to find, bind cannot fail on a missing id. It only casts, so a root of
    // any other type fails with a ClassCastException instead.
    return new ActivityTransparentDialogBinding((FrameLayout) rootView);
  }
}
