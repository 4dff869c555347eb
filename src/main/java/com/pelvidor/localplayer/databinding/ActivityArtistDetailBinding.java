/*
 * Gives the artist detail screen typed access to its header, artwork, album, song and duration
 * counts, list and toolbar. inflate builds the layout and passes its root to bind. bind resolves
 * sixteen required children by id in a fixed order, and either constructs the binding or throws a
 * NullPointerException naming the first id that was not found. Fields are final and set once, so a
 * binding holds the same views for its whole life.
 */
package com.pelvidor.localplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;
import com.pelvidor.localplayer.views.AutoTruncateTextView;
import com.pelvidor.localplayer.views.TouchInterceptHorizontalScrollView;
import com.pelvidor.localplayer.views.WidthFitSquareLayout;

public final class ActivityArtistDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumCountIcon;

  @NonNull
  public final TextView albumCountText;

  @NonNull
  public final FrameLayout cabHolder;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerOverlay;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageBorderTheme;

  @NonNull
  public final WidthFitSquareLayout imageContainer;

  /**
   * This is an ObservableListView rather than a recycler view, so code working with list uses the
   * ListView adapter model on this screen.
   */
  @NonNull
  public final ObservableListView list;

  @NonNull
  public final ImageView songCountIcon;

  @NonNull
  public final TextView songCountText;

  @NonNull
  public final AutoTruncateTextView title;

  @NonNull
  public final TouchInterceptHorizontalScrollView titleScrollview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, reachable only from bind, which passes every view in the same order as these
   * parameters.
   */
  private ActivityArtistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumCountIcon, @NonNull TextView albumCountText,
      @NonNull FrameLayout cabHolder, @NonNull ImageView durationIcon,
      @NonNull TextView durationText, @NonNull LinearLayout header, @NonNull View headerOverlay,
      @NonNull ImageView image, @NonNull MaterialCardView imageBorderTheme,
      @NonNull WidthFitSquareLayout imageContainer, @NonNull ObservableListView list,
      @NonNull ImageView songCountIcon, @NonNull TextView songCountText,
      @NonNull AutoTruncateTextView title,
      @NonNull TouchInterceptHorizontalScrollView titleScrollview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.albumCountIcon = albumCountIcon;
    this.albumCountText = albumCountText;
    this.cabHolder = cabHolder;
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.header = header;
    this.headerOverlay = headerOverlay;
    this.image = image;
    this.imageBorderTheme = imageBorderTheme;
    this.imageContainer = imageContainer;
    this.list = list;
    this.songCountIcon = songCountIcon;
    this.songCountText = songCountText;
    this.title = title;
    this.titleScrollview = titleScrollview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A single inflate overload; callers without a parent pass null together with false for
   * attachToParent.
   */
  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root itself, and the optional parent is used
    // only to compute layout params. Attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labeled block can name whichever
    // view was missing.
    int id;
    // Every check below breaks to the same exit, so the first missing view, in this order, decides
    // the message. For example, a missing cab_holder is reported even if image is missing too.
    missingId: {
      id = R.id.album_count_icon;
      ImageView albumCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumCountIcon == null) {
        break missingId;
      }

      id = R.id.album_count_text;
      TextView albumCountText = ViewBindings.findChildViewById(rootView, id);
      if (albumCountText == null) {
        break missingId;
      }

      id = R.id.cab_holder;
      FrameLayout cabHolder = ViewBindings.findChildViewById(rootView, id);
      if (cabHolder == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_overlay;
      // Looked up as a plain View, so any widget type carrying this id satisfies the check.
      View headerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBorderTheme;
      MaterialCardView imageBorderTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageBorderTheme == null) {
        break missingId;
      }

      id = R.id.image_container;
      WidthFitSquareLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup returns whatever type the variable declares, so a view with this id that is not
      // an ObservableListView fails with ClassCastException here rather than with the missing-id
      // exception.
      ObservableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.song_count_icon;
      ImageView songCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (songCountIcon == null) {
        break missingId;
      }

      id = R.id.song_count_text;
      TextView songCountText = ViewBindings.findChildViewById(rootView, id);
      if (songCountText == null) {
        break missingId;
      }

      id = R.id.title;
      AutoTruncateTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_scrollview;
      TouchInterceptHorizontalScrollView titleScrollview = ViewBindings.findChildViewById(rootView, id);
      if (titleScrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root given to bind
      // to be a LinearLayout.
      return new ActivityArtistDetailBinding((LinearLayout) rootView, albumCountIcon,
          albumCountText, cabHolder, durationIcon, durationText, header, headerOverlay, image,
          imageBorderTheme, imageContainer, list, songCountIcon, songCountText, title,
          titleScrollview, toolbar);
    }
    // getResourceName turns the int id back into its package:id/name form, so the exception names
    // the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
