/*
 * Wraps a MaterialCardView with no child views bound by id, so the binding only gives typed access
 * to the card itself through getRoot.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class BugReportCardReportBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BugReportCardReportBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BugReportCardReportBinding bind(@NonNull View rootView) {
    // Checks rootView directly because no child lookup runs that could fail first; a null argument
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BugReportCardReportBinding((MaterialCardView) rootView);
  }
}
