/*
 * Connects a DownloadSetting screen to its inflated layout. The constructor looks up the toolbar,
 * three path text views and three path rows by id and writes them into the target's fields. It
 * then points each row's clicks at the target's matching handler. The three clickable rows are
 * also kept in this object's own fields so that unbind can still reach them after the target's
 * fields are nulled. unbind may run only once, and afterwards the target holds no view references.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class DownloadSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private DownloadSetting target;

  private View view7f090380;

  private View view7f090393;

  private View view7f09037f;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * class under it, fails here instead of on first use.
   */
  public DownloadSetting_ViewBinding(final DownloadSetting target, View source) {
    this.target = target;

    View view;
    target.tvCaptionPath = Utils.findRequiredViewAsType(source, R.id.tv_caption_path, "field 'tvCaptionPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_caption_path, "field 'rlCaptionPath' and method 'onRlCaptionPathClicked'");
    target.rlCaptionPath = Utils.castView(view, R.id.rl_caption_path, "field 'rlCaptionPath'", RelativeLayout.class);
    view7f090380 = view;
    // Debounced listener: a rapid burst of taps on the row runs onRlCaptionPathClicked once, not
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCaptionPathClicked();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvVideoPath = Utils.findRequiredViewAsType(source, R.id.tv_video_path, "field 'tvVideoPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_path, "field 'rlVideoPath' and method 'onRlVideoPathClicked'");
    target.rlVideoPath = Utils.castView(view, R.id.rl_video_path, "field 'rlVideoPath'", RelativeLayout.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlVideoPathClicked();
      }
    });
    target.tvAudioPath = Utils.findRequiredViewAsType(source, R.id.tv_audio_path, "field 'tvAudioPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_audio_path, "field 'rlAudioPath' and method 'onRlAudioPathClicked'");
    target.rlAudioPath = Utils.castView(view, R.id.rl_audio_path, "field 'rlAudioPath'", RelativeLayout.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAudioPathClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaptionPath = null;
    target.rlCaptionPath = null;
    target.toolBar = null;
    target.tvVideoPath = null;
    target.rlVideoPath = null;
    target.tvAudioPath = null;
    target.rlAudioPath = null;

    // Each anonymous listener holds the final target, so removing them keeps a view that outlives
    // the screen from keeping the screen reachable.
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
  }
}
