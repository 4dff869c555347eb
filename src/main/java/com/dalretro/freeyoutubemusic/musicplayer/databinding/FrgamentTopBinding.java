/*
 * Binds the frgament_top layout: a RelativeLayout root with a retry button, an error image, its
 * LinearLayout wrapper, a ProgressBar, an error TextView and a RecyclerView. inflate builds the
 * view tree and calls bind. bind resolves six children by id in order, takes rootLayout from the
 * root itself, and throws naming the first view it cannot find.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class FrgamentTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView networkError;

  @NonNull
  public final LinearLayout networkErrorLl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private rootView, so getRoot() and rootLayout refer to the same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textError;

  @NonNull
  public final RecyclerView topRecyclerView;

  private FrgamentTopBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView networkError, @NonNull LinearLayout networkErrorLl,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textError, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.networkError = networkError;
    this.networkErrorLl = networkErrorLl;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.textError = textError;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgamentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's top view; the manual addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frgament_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgamentTopBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.network_error;
      ImageView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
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

      // Cast rather than looked up, and done between lookups without touching id; if text_error is
      // missing next, id has already moved on to R.id.text_error, so the message names the right
      // view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.top_recycler_view;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; both casts assume a RelativeLayout root.
      return new FrgamentTopBinding((RelativeLayout) rootView, btnRetry, networkError,
          networkErrorLl, progressBar, rootLayout, textError, topRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
