/*
 * Gives typed access to the seven child views of the permission window layout, which has a
 * ConstraintLayout root: two images, a Material divider, a Material switch and three text views.
 * It follows the same steps as the other binding classes here. inflate builds the tree without
 * attaching it and adds it to the parent only on request. bind then looks up each child by ID and
 * throws, naming the first one that is missing.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class WindowsPermissionLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final MaterialDivider materialDivider3;

  @NonNull
  public final ImageView permissionClose;

  /**
   * This field is typed as SwitchMaterial, so the layout must declare that widget class at this
   * ID. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchMaterial sSwitch;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private WindowsPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull MaterialDivider materialDivider3,
      @NonNull ImageView permissionClose, @NonNull SwitchMaterial sSwitch,
      @NonNull TextView textView7, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.materialDivider3 = materialDivider3;
    this.permissionClose = permissionClose;
    this.sSwitch = sSwitch;
    this.textView7 = textView7;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowsPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.windows_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowsPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order. The first missing view breaks out of the block with id
    // still set to its ID, and construction is skipped.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.materialDivider3;
      MaterialDivider materialDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider3 == null) {
        break missingId;
      }

      id = R.id.permission_close;
      ImageView permissionClose = ViewBindings.findChildViewById(rootView, id);
      if (permissionClose == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchMaterial sSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new WindowsPermissionLayoutBinding((ConstraintLayout) rootView, imageView5,
          materialDivider3, permissionClose, sSwitch, textView7, tvTitle, tvTitle2);
    }
    // This line is reached only through a break, so id is the view that was not found. The
    // NullPointerException carries that view's resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
