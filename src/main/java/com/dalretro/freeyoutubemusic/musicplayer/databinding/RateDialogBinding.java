/*
 * Gives typed access to the rate dialog layout's thirteen child views: two buttons, five star
 * buttons, the hand image and its container, two tip texts, the tip container and the star row.
 * inflate builds the tree, attaches it to the parent only on request, and passes the root to bind.
 * bind resolves all thirteen children in a fixed order and returns an immutable holder. If any
 * child is absent, binding stops with an exception naming that ID, so a layout edit that drops or
 * renames one of these views fails on the first inflation rather than later.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class RateDialogBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's top element must be of that type
   * or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final ImageView rateHand;

  @NonNull
  public final LinearLayout rateHandLayout;

  @NonNull
  public final TextView rateResultTip;

  /**
   * The five star buttons are separate fields numbered one to five rather than a collection, so
   * code that handles a rating must address each one by name.
   */
  @NonNull
  public final ImageButton rateStar1;

  @NonNull
  public final ImageButton rateStar2;

  @NonNull
  public final ImageButton rateStar3;

  @NonNull
  public final ImageButton rateStar4;

  @NonNull
  public final ImageButton rateStar5;

  @NonNull
  public final TextView rateTip;

  @NonNull
  public final RelativeLayout rateTipLayout;

  @NonNull
  public final LinearLayout starLayout;

  private RateDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRate, @NonNull ImageView rateHand,
      @NonNull LinearLayout rateHandLayout, @NonNull TextView rateResultTip,
      @NonNull ImageButton rateStar1, @NonNull ImageButton rateStar2, @NonNull ImageButton rateStar3,
      @NonNull ImageButton rateStar4, @NonNull ImageButton rateStar5, @NonNull TextView rateTip,
      @NonNull RelativeLayout rateTipLayout, @NonNull LinearLayout starLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRate = btnRate;
    this.rateHand = rateHand;
    this.rateHandLayout = rateHandLayout;
    this.rateResultTip = rateResultTip;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateTip = rateTip;
    this.rateTipLayout = rateTipLayout;
    this.starLayout = starLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView only when attachToParent is true gives the view the
    // parent's layout params in both cases.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id holding that view's ID.
    // Only a complete set of thirteen reaches the constructor call.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.rate_hand;
      ImageView rateHand = ViewBindings.findChildViewById(rootView, id);
      if (rateHand == null) {
        break missingId;
      }

      id = R.id.rate_hand_layout;
      LinearLayout rateHandLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateHandLayout == null) {
        break missingId;
      }

      id = R.id.rate_result_tip;
      TextView rateResultTip = ViewBindings.findChildViewById(rootView, id);
      if (rateResultTip == null) {
        break missingId;
      }

      id = R.id.rate_star_1;
      ImageButton rateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star_2;
      ImageButton rateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star_3;
      ImageButton rateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star_4;
      ImageButton rateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star_5;
      ImageButton rateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar5 == null) {
        break missingId;
      }

      id = R.id.rate_tip;
      TextView rateTip = ViewBindings.findChildViewById(rootView, id);
      if (rateTip == null) {
        break missingId;
      }

      id = R.id.rate_tip_layout;
      RelativeLayout rateTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateTipLayout == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      return new RateDialogBinding((RelativeLayout) rootView, btnCancel, btnRate, rateHand,
          rateHandLayout, rateResultTip, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5,
          rateTip, rateTipLayout, starLayout);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the exception
    // text. For example, a missing star button is reported by its resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
