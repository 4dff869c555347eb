/*
 * Binds the storage permission screen: the explanation text, the Allow and Start text buttons and
 * the ad FrameLayout. inflate builds the layout and passes its root to bind. bind resolves the
 * four ids in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the missing one. The root must be a LinearLayout.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Views of the storage permission screen: the explanation, the Allow and Start buttons and the ad
 * area.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout here, while the playlist and splash bindings type their ad_container as
   * LinearLayout; each binding follows its own layout, so the same id can hold different view
   * types.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvStart;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView tvAllow, @NonNull TextView tvPermission,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tvAllow = tvAllow;
    this.tvPermission = tvPermission;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view is added only once, by the step below.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor with id set to the id that was not found.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ActivityPermissionBinding((LinearLayout) rootView, adContainer, tvAllow,
          tvPermission, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
