/*
 * Wraps a MaterialCardView that holds one TextView for device information and gives typed access
 * to both. bind finds the TextView by id inside the given root and throws NullPointerException
 * naming the id when it is absent. There is no inflate method, so callers supply a card that is
 * already inflated.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;

public final class BugReportCardDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView airTextDeviceInfo;

  private BugReportCardDeviceInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView airTextDeviceInfo) {
    this.rootView = rootView;
    this.airTextDeviceInfo = airTextDeviceInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BugReportCardDeviceInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.air_textDeviceInfo;
      TextView airTextDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (airTextDeviceInfo == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws ClassCastException.
      return new BugReportCardDeviceInfoBinding((MaterialCardView) rootView, airTextDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
