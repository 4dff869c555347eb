/*
 * Binds a MaterialCardView that holds one WebView for contributors. bind finds the WebView by id
 * and returns the binding, or throws NullPointerException naming the id when the WebView is
 * missing.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;

public final class CardContributorsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final WebView viewContributors;

  private CardContributorsBinding(@NonNull MaterialCardView rootView,
      @NonNull WebView viewContributors) {
    this.rootView = rootView;
    this.viewContributors = viewContributors;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContributorsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.view_contributors;
      WebView viewContributors = ViewBindings.findChildViewById(rootView, id);
      if (viewContributors == null) {
        break missingId;
      }

      // Reached only when the WebView was found; the root must be a MaterialCardView or the cast
      // throws ClassCastException.
      return new CardContributorsBinding((MaterialCardView) rootView, viewContributors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
