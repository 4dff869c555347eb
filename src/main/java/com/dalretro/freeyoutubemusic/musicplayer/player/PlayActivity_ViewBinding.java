/*
 * Binds the views of the player screen's layout to fields of a PlayActivity and routes clicks on
 * eight of them to that activity's handler methods. The constructor looks up each view by ID in
 * `source`, checks its type and stores it on the target. It also keeps each clickable view in a
 * field of its own so unbind can remove the listeners later. unbind may be called only once; it
 * clears every bound field on the activity and then detaches those listeners.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private PlayActivity target;

  /**
   * Each clickable view is stored here as well as on the target, so unbind can still reach it
   * after the target's fields are nulled.
   */
  private View view2131362022;

  private View view2131361898;

  private View view2131362021;

  private View view2131361893;

  private View view2131361902;

  private View view2131361891;

  private View view2131361874;

  private View view2131361878;

  /**
   * `target` is final so the anonymous click listeners can capture it. Any missing ID or wrong
   * view type makes the lookup throw IllegalStateException naming the field in the description
   * string, so the layout must already be in `source`.
   */
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable lookup, holding the view before it is cast.
    View view;
    target.mRootParent = Utils.findRequiredViewAsType(source, R.id.root_parent, "field 'mRootParent'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    // The lookup and the cast are separate steps so the uncast View can be kept and given a
    // listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.player_cover, "field 'mPlayerCover' and method 'onViewClicked'");
    target.mPlayerCover = Utils.castView(view, R.id.player_cover, "field 'mPlayerCover'", LinearLayout.class);
    view2131362022 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The download button gets the same lookup, cast, keep and listen pattern as the cover.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'mBtnDown' and method 'onDownloadClick'");
    target.mBtnDown = Utils.castView(view, R.id.btn_down, "field 'mBtnDown'", ImageButton.class);
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_options, "field 'mBtnOptions' and method 'onMBtnOptionsClicked'");
    target.mBtnOptions = Utils.castView(view, R.id.btn_options, "field 'mBtnOptions'", ImageButton.class);
    view2131362021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnOptionsClicked();
      }
    });
    target.mDurationStart = Utils.findRequiredViewAsType(source, R.id.duration_start, "field 'mDurationStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mDurationEnd = Utils.findRequiredViewAsType(source, R.id.duration_end, "field 'mDurationEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_playmode, "field 'mBtnPlaymode' and method 'onMBtnPlaymodeClicked'");
    target.mBtnPlaymode = Utils.castView(view, R.id.btn_playmode, "field 'mBtnPlaymode'", ImageButton.class);
    view2131361893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // None of these handlers receive the clicked view, so each button needs its own listener.
        target.onMBtnPlaymodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onMBtnPreviousClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", ImageButton.class);
    view2131361902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onMBtnPlayClicked'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onMBtnNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ImageButton.class);
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'mBtnFavourite' and method 'onMBtnFavouriteClicked'");
    // Unlike the other clickable controls this one is cast to ImageView, so the layout may use any
    // ImageView subclass here.
    target.mBtnFavourite = Utils.castView(view, R.id.btn_favourite, "field 'mBtnFavourite'", ImageView.class);
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnFavouriteClicked();
      }
    });
    // Views without handlers only need the one-step typed lookup.
    target.mRvSongList = Utils.findRequiredViewAsType(source, R.id.song_list, "field 'mRvSongList'", RecyclerView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  /**
   * Calling this a second time throws because `target` is already null.
   */
  @Override
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is nulled before any field is cleared, so a repeated call fails at the check
    // instead of clearing the fields again.
    this.target = null;

    // Dropping these references stops the activity from holding on to views of a layout that is
    // going away.
    target.mRootParent = null;
    target.mToolBar = null;
    target.mPlayerContainer = null;
    target.mPlayerCover = null;
    target.mBtnDown = null;
    target.mTvSongName = null;
    target.mTvAlbum = null;
    target.mBtnOptions = null;
    target.mDurationStart = null;
    target.mSeekBar = null;
    target.mDurationEnd = null;
    target.mBtnPlaymode = null;
    target.mBtnPrevious = null;
    target.mBtnPlay = null;
    target.mBtnNext = null;
    target.mBtnFavourite = null;
    target.mRvSongList = null;
    target.mAdContainer = null;

    // The listeners capture `target`, so removing them stops the views from keeping the activity
    // reachable. This runs after the target fields are cleared and uses the kept view fields for
    // that reason.
    view2131362022.setOnClickListener(null);
    view2131362022 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131361893.setOnClickListener(null);
    view2131361893 = null;
    view2131361902.setOnClickListener(null);
    view2131361902 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}
