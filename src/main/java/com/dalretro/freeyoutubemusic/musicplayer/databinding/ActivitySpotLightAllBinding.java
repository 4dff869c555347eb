/*
 * Binds the views of the activity_spot_light_all layout to typed fields, so the screen does not
 * have to look them up itself. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id and either returns a binding that holds them all or throws, naming the
 * first id it could not find. Every field is final and is set once in the private constructor, so
 * a binding always holds the full set of views.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Views of activity_spot_light_all: toolbar, mood grid, spinner and the error panel holding the
 * retry button.
 */
public final class ActivitySpotLightAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout networkErrorLl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  private ActivitySpotLightAllBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout networkErrorLl, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.networkErrorLl = networkErrorLl;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotLightAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotLightAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when a parent is given, so the parent
    // still supplies the layout params. The root is then added by hand only when asked, and in
    // either case the same root reaches bind.
    View root = inflater.inflate(R.layout.activity_spot_light_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotLightAllBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // naming the view that was absent. The checks run in field order, so if several views are
    // missing the error names btn_retry before tool_bar.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.network_error_ll;
      LinearLayout networkErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySpotLightAllBinding((LinearLayout) rootView, btnRetry, networkErrorLl, progressBar,
          recyclerView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
