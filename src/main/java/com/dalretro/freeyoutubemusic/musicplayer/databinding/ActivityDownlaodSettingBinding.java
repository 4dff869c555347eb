/*
 * Binds the download folder settings layout: three RelativeLayout rows for the video, audio and
 * caption folders, each paired with the TextView showing that folder's path, plus the toolbar.
 * inflate creates the view tree and hands its root to bind. bind resolves all seven ids in a fixed
 * order and either returns a binding holding every view or throws naming the first one it could
 * not find. The root must be a LinearLayout.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Holds the views of the download folder settings layout: a toolbar and one clickable row per folder
 * (video, audio, captions) showing its path.
 */
public final class ActivityDownlaodSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Rows and texts pair by name: rlAudioPath with tvAudioPath, rlCaptionPath with tvCaptionPath,
   * rlVideoPath with tvVideoPath.
   */
  @NonNull
  public final RelativeLayout rlAudioPath;

  @NonNull
  public final RelativeLayout rlCaptionPath;

  @NonNull
  public final RelativeLayout rlVideoPath;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAudioPath;

  @NonNull
  public final TextView tvCaptionPath;

  @NonNull
  public final TextView tvVideoPath;

  private ActivityDownlaodSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAudioPath, @NonNull RelativeLayout rlCaptionPath, @NonNull RelativeLayout rlVideoPath, @NonNull Toolbar toolBar, @NonNull TextView tvAudioPath, @NonNull TextView tvCaptionPath, @NonNull TextView tvVideoPath) {
    this.rootView = rootView;
    this.rlAudioPath = rlAudioPath;
    this.rlCaptionPath = rlCaptionPath;
    this.rlVideoPath = rlVideoPath;
    this.toolBar = toolBar;
    this.tvAudioPath = tvAudioPath;
    this.tvCaptionPath = tvCaptionPath;
    this.tvVideoPath = tvVideoPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownlaodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not resolved against any container; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownlaodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding below uses the parent only for layout params, so the root is
    // added exactly once; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_downlaod_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownlaodSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: the audio row
    // is checked first and the video path text last.
    missingId: {
      id = R.id.rl_audio_path;
      RelativeLayout rlAudioPath = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPath == null) {
        break missingId;
      }

      id = R.id.rl_caption_path;
      RelativeLayout rlCaptionPath = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptionPath == null) {
        break missingId;
      }

      id = R.id.rl_video_path;
      RelativeLayout rlVideoPath = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPath == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_path;
      TextView tvAudioPath = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPath == null) {
        break missingId;
      }

      id = R.id.tv_caption_path;
      TextView tvCaptionPath = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionPath == null) {
        break missingId;
      }

      id = R.id.tv_video_path;
      TextView tvVideoPath = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPath == null) {
        break missingId;
      }

      // Every view was found; the cast fails if the layout's root is not a LinearLayout.
      return new ActivityDownlaodSettingBinding((LinearLayout) rootView, rlAudioPath, rlCaptionPath, rlVideoPath, toolBar, tvAudioPath, tvCaptionPath, tvVideoPath);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
