/*
 * Binds the fragment_search_fragment2 layout, which has a LinearLayout root containing a
 * FrameLayout container, a back ImageView, a clear ImageButton and an AutoCompleteTextView.
 * inflate feeds bind, which looks up four children by id. bind also reuses the root itself as
 * searchLl, so searchLl and getRoot() return the same object.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class FragmentSearchFragment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton searchClean;

  @NonNull
  public final AutoCompleteTextView searchEdit;

  /**
   * Same instance as rootView; see how bind fills it.
   */
  @NonNull
  public final LinearLayout searchLl;

  private FragmentSearchFragment2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageButton searchClean, @NonNull AutoCompleteTextView searchEdit,
      @NonNull LinearLayout searchLl) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.searchClean = searchClean;
    this.searchEdit = searchEdit;
    this.searchLl = searchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created without attaching, and the parent receives it only if attachToParent
    // is set; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFragment2Binding bind(@NonNull View rootView) {
    // Tracks the id being searched so that, after a break, the error path reports the first absent
    // view, for example R.id.search_clean when the clear button is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_clean;
      ImageButton searchClean = ViewBindings.findChildViewById(rootView, id);
      if (searchClean == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is left unchanged and no missing-view
      // error can name it; a root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout searchLl = (LinearLayout) rootView;

      return new FragmentSearchFragment2Binding((LinearLayout) rootView, fragmentContainer, ivBack,
          searchClean, searchEdit, searchLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
