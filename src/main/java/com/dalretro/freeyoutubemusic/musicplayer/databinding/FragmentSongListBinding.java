/*
 * Binds the fragment_song_list layout, a RelativeLayout root around a single RecyclerView, and
 * exposes that list as rvContent. inflate creates the layout and leaves the lookup to bind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class FragmentSongListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentSongListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only on request; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongListBinding bind(@NonNull View rootView) {
    int id;

    // With only one view to find, the missing case throws inline instead of using a labeled block.
    id = R.id.rv_content;
    RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
    if (rvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root.
    return new FragmentSongListBinding((RelativeLayout) rootView, rvContent);
  }
}
