/*
 * Gives typed access to two rows of a support card and their icons: two LinearLayouts and two
 * IconImageViews inside a MaterialCardView. bind looks the four views up by id one after another.
 * It returns the binding once every one is found, and otherwise throws NullPointerException with
 * the resource name of the first id that had no match. Instances come only from bind, because the
 * constructor is private.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;
import com.pelvidor.localplayer.views.IconImageView;

public final class CardSupportDevelopmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final IconImageView iconBugReport;

  @NonNull
  public final IconImageView iconRate;

  @NonNull
  public final LinearLayout rateOnGooglePlay;

  @NonNull
  public final LinearLayout reportBugs;

  private CardSupportDevelopmentBinding(@NonNull MaterialCardView rootView,
      @NonNull IconImageView iconBugReport, @NonNull IconImageView iconRate,
      @NonNull LinearLayout rateOnGooglePlay, @NonNull LinearLayout reportBugs) {
    this.rootView = rootView;
    this.iconBugReport = iconBugReport;
    this.iconRate = iconRate;
    this.rateOnGooglePlay = rateOnGooglePlay;
    this.reportBugs = reportBugs;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSupportDevelopmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // Lookups stop at the first failure, so if both icons are missing the error reports
    // icon_bug_report and never reaches icon_rate.
    missingId: {
      id = R.id.icon_bug_report;
      IconImageView iconBugReport = ViewBindings.findChildViewById(rootView, id);
      if (iconBugReport == null) {
        break missingId;
      }

      id = R.id.icon_rate;
      IconImageView iconRate = ViewBindings.findChildViewById(rootView, id);
      if (iconRate == null) {
        break missingId;
      }

      id = R.id.rate_on_google_play;
      LinearLayout rateOnGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (rateOnGooglePlay == null) {
        break missingId;
      }

      id = R.id.report_bugs;
      LinearLayout reportBugs = ViewBindings.findChildViewById(rootView, id);
      if (reportBugs == null) {
        break missingId;
      }

      // The cast requires the root of the bound hierarchy to be a MaterialCardView, or it throws
      // ClassCastException.
      return new CardSupportDevelopmentBinding((MaterialCardView) rootView, iconBugReport, iconRate,
          rateOnGooglePlay, reportBugs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
