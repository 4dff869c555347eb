/*
 * Gives the album detail screen typed access to its header, cover image, metadata rows, song list
 * and toolbar. inflate builds the layout and hands its root to bind. bind resolves nineteen
 * required children by id, one after another, and either builds the binding with all of them or
 * throws for the first id it cannot find. Each field is final and assigned once in the private
 * constructor, so a binding comes only from bind or inflate and never holds a null view.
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

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.pelvidor.localplayer.R;
import com.pelvidor.localplayer.views.AutoTruncateTextView;
import com.pelvidor.localplayer.views.TouchInterceptHorizontalScrollView;
import com.pelvidor.localplayer.views.WidthFitSquareLayout;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot returns it unchanged rather
   * than looking it up again.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumYearIcon;

  @NonNull
  public final TextView albumYearText;

  @NonNull
  public final ImageView artistIcon;

  @NonNull
  public final TouchInterceptHorizontalScrollView artistScrollview;

  @NonNull
  public final AutoTruncateTextView artistText;

  @NonNull
  public final FrameLayout cabHolder;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout header;

  /**
   * Typed only as View, because bind accepts any view with this id, so callers get no
   * widget-specific methods without their own cast.
   */
  @NonNull
  public final View headerOverlay;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageBorderTheme;

  @NonNull
  public final WidthFitSquareLayout imageContainer;

  /**
   * This is an ObservableRecyclerView from the observable scroll view library, while the artist
   * screen binds an ObservableListView under the same id name.
   */
  @NonNull
  public final ObservableRecyclerView list;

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
   * Private so that instances come only from bind, after every argument has been checked for null.
   * The parameter order must match the argument order of the call at the end of bind.
   */
  private ActivityAlbumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumYearIcon, @NonNull TextView albumYearText,
      @NonNull ImageView artistIcon, @NonNull TouchInterceptHorizontalScrollView artistScrollview,
      @NonNull AutoTruncateTextView artistText, @NonNull FrameLayout cabHolder,
      @NonNull ImageView durationIcon, @NonNull TextView durationText, @NonNull LinearLayout header,
      @NonNull View headerOverlay, @NonNull ImageView image,
      @NonNull MaterialCardView imageBorderTheme, @NonNull WidthFitSquareLayout imageContainer,
      @NonNull ObservableRecyclerView list, @NonNull ImageView songCountIcon,
      @NonNull TextView songCountText, @NonNull AutoTruncateTextView title,
      @NonNull TouchInterceptHorizontalScrollView titleScrollview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.albumYearIcon = albumYearIcon;
    this.albumYearText = albumYearText;
    this.artistIcon = artistIcon;
    this.artistScrollview = artistScrollview;
    this.artistText = artistText;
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
   * Only the three-argument form exists here, so each caller states a parent and whether to attach
   * to it.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root rather than the parent, which
    // bind needs; a non-null parent still provides layout params. If attachToParent is true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup assigns id first and breaks out on null, so the order decides which view is
    // named when several are missing. For example, if both artist_text and toolbar are absent,
    // only artist_text appears in the exception.
    missingId: {
      id = R.id.album_year_icon;
      ImageView albumYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumYearIcon == null) {
        break missingId;
      }

      id = R.id.album_year_text;
      TextView albumYearText = ViewBindings.findChildViewById(rootView, id);
      if (albumYearText == null) {
        break missingId;
      }

      id = R.id.artist_icon;
      ImageView artistIcon = ViewBindings.findChildViewById(rootView, id);
      if (artistIcon == null) {
        break missingId;
      }

      id = R.id.artist_scrollview;
      TouchInterceptHorizontalScrollView artistScrollview = ViewBindings.findChildViewById(rootView, id);
      if (artistScrollview == null) {
        break missingId;
      }

      id = R.id.artist_text;
      AutoTruncateTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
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
      View headerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbours, so the layout must declare it in
      // exactly that spelling for the lookup to succeed.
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
      ObservableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new ActivityAlbumDetailBinding((LinearLayout) rootView, albumYearIcon, albumYearText,
          artistIcon, artistScrollview, artistText, cabHolder, durationIcon, durationText, header,
          headerOverlay, image, imageBorderTheme, imageContainer, list, songCountIcon, songCountText,
          title, titleScrollview, toolbar);
    }
    // getResourceName maps the failing int id back to its full package:id/name form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
