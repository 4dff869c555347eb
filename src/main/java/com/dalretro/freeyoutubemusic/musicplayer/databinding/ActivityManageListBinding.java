/*
 * Binds activity_manage_list: the toolbar, the playlist RecyclerView, the select-all group, the
 * delete group with its icon and label, and the empty notice. inflate creates the view tree and
 * passes its root to bind. bind resolves all eight ids in order and only then constructs the
 * binding. A missing view stops the lookup and throws a NullPointerException naming the first id
 * not found, so each of these ids must exist in the layout.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * View binding for activity_manage_list: the folder list, its toolbar, the select-all and delete bar and the empty notice.
 */
public final class ActivityManageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * llDelete holds the delete controls; ivDelete and tvDelete are bound on their own so the icon
   * and label can be changed separately.
   */
  @NonNull
  public final LinearLayout llDelete;

  /**
   * The empty notice; it is bound like every other view, so the layout must contain it even when
   * the list is never empty.
   */
  @NonNull
  public final LinearLayout llNothing;

  /**
   * Pairs with tvSelectAll, whose text can be changed while the group itself takes the click.
   */
  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  private ActivityManageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete,
      @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llNothing,
      @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView rvPlaylist,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvDelete,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.llNothing = llNothing;
    this.llSelectAll = llSelectAll;
    this.rvPlaylist = rvPlaylist;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the caller adds getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.activity_manage_list, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed, for example
    // R.id.ll_nothing if the notice is missing.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast needs a LinearLayout root.
      return new ActivityManageListBinding((LinearLayout) rootView, ivDelete, llDelete, llNothing, llSelectAll, rvPlaylist, toolbar, tvDelete, tvSelectAll);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
