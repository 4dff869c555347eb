/*
 * Holds typed references to the views of the fragment_flat_player layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and passes its root to
 * bind. bind finds each child by id, wraps the current_song child in its own ItemListBinding, and
 * hands everything to the private constructor. The views bind checks for null are required and
 * raise an exception when absent; the others are stored as null when not found. getRoot returns
 * the top LinearLayout.
 */
package com.pelvidor.localplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvidor.localplayer.R;
import com.pelvidor.localplayer.views.HeightFitSquareLayout;
import com.pelvidor.localplayer.views.StatusBarView;
import com.pelvidor.localplayer.views.WidthFitSquareLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentFlatPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to LinearLayout, so any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields marked Nullable hold null when bind found no view with their id, so callers must check
   * them before use.
   */
  @Nullable
  public final WidthFitSquareLayout albumCoverContainer;

  @Nullable
  public final HeightFitSquareLayout coverContainer;

  /**
   * Nested binding over the current_song child, built by ItemListBinding.bind only when that child
   * exists.
   */
  @Nullable
  public final ItemListBinding currentSong;

  @NonNull
  public final View draggableArea;

  @Nullable
  public final FrameLayout playerContent;

  @NonNull
  public final View playerPanel;

  @NonNull
  public final LinearLayout playerPanelContent;

  @NonNull
  public final TextView playerQueueSubHeader;

  @NonNull
  public final RecyclerView playerRecyclerView;

  @Nullable
  public final SlidingUpPanelLayout playerSlidingLayout;

  @NonNull
  public final StatusBarView playerStatusBar;

  @NonNull
  public final Toolbar playerToolbar;

  @Nullable
  public final FrameLayout toolbarContainer;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentFlatPlayerBinding(@NonNull LinearLayout rootView,
      @Nullable WidthFitSquareLayout albumCoverContainer,
      @Nullable HeightFitSquareLayout coverContainer, @Nullable ItemListBinding currentSong,
      @NonNull View draggableArea, @Nullable FrameLayout playerContent, @NonNull View playerPanel,
      @NonNull LinearLayout playerPanelContent, @NonNull TextView playerQueueSubHeader,
      @NonNull RecyclerView playerRecyclerView,
      @Nullable SlidingUpPanelLayout playerSlidingLayout, @NonNull StatusBarView playerStatusBar,
      @NonNull Toolbar playerToolbar, @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.albumCoverContainer = albumCoverContainer;
    this.coverContainer = coverContainer;
    this.currentSong = currentSong;
    this.draggableArea = draggableArea;
    this.playerContent = playerContent;
    this.playerPanel = playerPanel;
    this.playerPanelContent = playerPanelContent;
    this.playerQueueSubHeader = playerQueueSubHeader;
    this.playerRecyclerView = playerRecyclerView;
    this.playerSlidingLayout = playerSlidingLayout;
    this.playerStatusBar = playerStatusBar;
    this.playerToolbar = playerToolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added afterwards, so bind always receives the inflated
   * root itself rather than the parent.
   */
  @NonNull
  public static FragmentFlatPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater use the parent's layout parameters without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_flat_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing required view throws even though the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated root, such as a fragment's view, and resolves all children against
   * it.
   */
  @NonNull
  public static FragmentFlatPlayerBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view throws with its resource name.
    int id;
    // Each required lookup that returns null leaves this block early, skipping the return and
    // reaching the throw below.
    missingId: {
      // id always holds the last id tried, which lets the code after the block name the view that
      // was missing.
      id = R.id.album_cover_container;
      WidthFitSquareLayout albumCoverContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover_container;
      HeightFitSquareLayout coverContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.current_song;
      // Looked up as a plain View because the binding field has the nested binding's type, not a
      // view type.
      View currentSong = ViewBindings.findChildViewById(rootView, id);
      ItemListBinding binding_currentSong;
      if (currentSong != null) {
        binding_currentSong = ItemListBinding.bind(currentSong);
      }
      else {
        binding_currentSong = null;
      }

      id = R.id.draggable_area;
      View draggableArea = ViewBindings.findChildViewById(rootView, id);
      // draggable_area is the first required view; a null here stops binding before any later view
      // is looked up.
      if (draggableArea == null) {
        break missingId;
      }

      id = R.id.player_content;
      FrameLayout playerContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_panel;
      View playerPanel = ViewBindings.findChildViewById(rootView, id);
      if (playerPanel == null) {
        break missingId;
      }

      id = R.id.player_panel_content;
      LinearLayout playerPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (playerPanelContent == null) {
        break missingId;
      }

      id = R.id.player_queue_sub_header;
      TextView playerQueueSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerQueueSubHeader == null) {
        break missingId;
      }

      id = R.id.player_recycler_view;
      RecyclerView playerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerRecyclerView == null) {
        break missingId;
      }

      id = R.id.player_sliding_layout;
      // No null check, so a layout without player_sliding_layout still binds and the field stays
      // null.
      SlidingUpPanelLayout playerSlidingLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_status_bar;
      StatusBarView playerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusBar == null) {
        break missingId;
      }

      id = R.id.player_toolbar;
      Toolbar playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all seven required views were found, matching the constructor's NonNull
      // parameters.
      return new FragmentFlatPlayerBinding((LinearLayout) rootView, albumCoverContainer,
          coverContainer, binding_currentSong, draggableArea, playerContent, playerPanel,
          playerPanelContent, playerQueueSubHeader, playerRecyclerView, playerSlidingLayout,
          playerStatusBar, playerToolbar, toolbarContainer);
    }
    // Turns the numeric id into its resource name, for example a name ending in player_toolbar
    // when that view was absent, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
