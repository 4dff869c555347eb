/*
 * Holds typed references to the three card sections inside the about screen's content layout, each
 * wrapped in its own card binding. bind looks up the about-app, contributors and
 * support-development cards in that order and binds each card as soon as it is found. A failure
 * inside an earlier card's bind therefore surfaces before a later card is checked. When a lookup
 * returns null, control leaves the labeled block and the id of that card is reported in a
 * NullPointerException.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvidor.localplayer.R;

public final class ActivityAboutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardAboutAppBinding cardAboutApp;

  @NonNull
  public final CardContributorsBinding cardContributors;

  @NonNull
  public final CardSupportDevelopmentBinding cardSupportDevelopment;

  private ActivityAboutContentBinding(@NonNull LinearLayout rootView,
      @NonNull CardAboutAppBinding cardAboutApp,
      @NonNull CardContributorsBinding cardContributors,
      @NonNull CardSupportDevelopmentBinding cardSupportDevelopment) {
    this.rootView = rootView;
    this.cardAboutApp = cardAboutApp;
    this.cardContributors = cardContributors;
    this.cardSupportDevelopment = cardSupportDevelopment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so this binding is obtained from a view already inflated
   * elsewhere, as ActivityAboutBinding does with its content child.
   */
  @NonNull
  public static ActivityAboutContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_about_app;
      View cardAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (cardAboutApp == null) {
        break missingId;
      }
      CardAboutAppBinding binding_cardAboutApp = CardAboutAppBinding.bind(cardAboutApp);

      id = R.id.card_contributors;
      View cardContributors = ViewBindings.findChildViewById(rootView, id);
      if (cardContributors == null) {
        break missingId;
      }
      CardContributorsBinding binding_cardContributors = CardContributorsBinding.bind(cardContributors);

      id = R.id.card_support_development;
      View cardSupportDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (cardSupportDevelopment == null) {
        break missingId;
      }
      CardSupportDevelopmentBinding binding_cardSupportDevelopment = CardSupportDevelopmentBinding.bind(cardSupportDevelopment);

      return new ActivityAboutContentBinding((LinearLayout) rootView, binding_cardAboutApp,
          binding_cardContributors, binding_cardSupportDevelopment);
    }
    // id still holds the last id tried, so the message names exactly the missing card. For
    // example, if the first lookup succeeds and the second fails, the contributors card is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
