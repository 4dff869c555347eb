/*
 * Binds the dialog_stop_time_running layout, whose ConstraintLayout root holds end and reset
 * buttons, a close image and two TextViews, into one object with a field per view. inflate creates
 * the layout, attaches it if asked, and then delegates to bind. bind resolves the five children in
 * a fixed order and throws if any of them is absent.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class DialogStopTimeRunningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvSimpleDialogTitle;

  @NonNull
  public final TextView tvStopTime;

  private DialogStopTimeRunningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnd,
      @NonNull Button btnReset, @NonNull ImageView imgClose,
      @NonNull TextView tvSimpleDialogTitle, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnReset = btnReset;
    this.imgClose = imgClose;
    this.tvSimpleDialogTitle = tvSimpleDialogTitle;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopTimeRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the layout's root. The manual
    // addView then attaches it only on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_stop_time_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopTimeRunningBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_simple_dialog_title;
      TextView tvSimpleDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the passed view to
      // be a ConstraintLayout.
      return new DialogStopTimeRunningBinding((ConstraintLayout) rootView, btnEnd, btnReset,
          imgClose, tvSimpleDialogTitle, tvStopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the resource name; for example, a missing
    // close image produces a message naming R.id.img_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
