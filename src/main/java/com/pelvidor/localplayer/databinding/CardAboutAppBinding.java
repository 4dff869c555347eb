/*
 * Gives typed access to the views of an about card: a version TextView, four LinearLayout rows and
 * five IconImageView icons. bind finds these ten children of the given MaterialCardView by id, one
 * after another. It builds the binding only when all ten are found; otherwise it throws
 * NullPointerException carrying the resource name of the first missing id. The constructor is
 * private, so bind is the only way to get an instance. Every field is final, so it refers to the
 * same view for the life of the binding.
 */
package com.pelvidor.localplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;
import com.pelvidor.localplayer.views.IconImageView;

public final class CardAboutAppBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout changelog;

  @NonNull
  public final LinearLayout forkOnGithub;

  @NonNull
  public final IconImageView iconChangelog;

  @NonNull
  public final IconImageView iconGithub;

  @NonNull
  public final IconImageView iconInfo;

  @NonNull
  public final IconImageView iconIntro;

  @NonNull
  public final IconImageView iconLicenses;

  @NonNull
  public final LinearLayout intro;

  @NonNull
  public final LinearLayout licenses;

  /**
   * Parameters come in the same order in which bind looks the views up, which keeps the call at
   * the end of bind lined up with this signature.
   */
  private CardAboutAppBinding(@NonNull MaterialCardView rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout changelog, @NonNull LinearLayout forkOnGithub,
      @NonNull IconImageView iconChangelog, @NonNull IconImageView iconGithub,
      @NonNull IconImageView iconInfo, @NonNull IconImageView iconIntro,
      @NonNull IconImageView iconLicenses, @NonNull LinearLayout intro,
      @NonNull LinearLayout licenses) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.changelog = changelog;
    this.forkOnGithub = forkOnGithub;
    this.iconChangelog = iconChangelog;
    this.iconGithub = iconGithub;
    this.iconInfo = iconInfo;
    this.iconIntro = iconIntro;
    this.iconLicenses = iconLicenses;
    this.intro = intro;
    this.licenses = licenses;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAboutAppBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // Lookups run in alphabetical order of resource name and stop at the first failure. For
    // example, if both changelog and licenses are absent, the error names changelog.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.changelog;
      LinearLayout changelog = ViewBindings.findChildViewById(rootView, id);
      if (changelog == null) {
        break missingId;
      }

      id = R.id.fork_on_github;
      LinearLayout forkOnGithub = ViewBindings.findChildViewById(rootView, id);
      if (forkOnGithub == null) {
        break missingId;
      }

      id = R.id.icon_changelog;
      IconImageView iconChangelog = ViewBindings.findChildViewById(rootView, id);
      if (iconChangelog == null) {
        break missingId;
      }

      id = R.id.icon_github;
      IconImageView iconGithub = ViewBindings.findChildViewById(rootView, id);
      if (iconGithub == null) {
        break missingId;
      }

      id = R.id.icon_info;
      IconImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.icon_intro;
      IconImageView iconIntro = ViewBindings.findChildViewById(rootView, id);
      if (iconIntro == null) {
        break missingId;
      }

      id = R.id.icon_licenses;
      IconImageView iconLicenses = ViewBindings.findChildViewById(rootView, id);
      if (iconLicenses == null) {
        break missingId;
      }

      id = R.id.intro;
      LinearLayout intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.licenses;
      LinearLayout licenses = ViewBindings.findChildViewById(rootView, id);
      if (licenses == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a MaterialCardView or the
      // cast throws ClassCastException.
      return new CardAboutAppBinding((MaterialCardView) rootView, appVersion, changelog,
          forkOnGithub, iconChangelog, iconGithub, iconInfo, iconIntro, iconLicenses, intro,
          licenses);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
