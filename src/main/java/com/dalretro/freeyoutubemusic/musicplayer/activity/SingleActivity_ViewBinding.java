package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

/**
 * Gives a SingleActivity its toolbar and fragment container from the given root view and nulls
 * them in unbind. It reads the same two ids as ChannelActivity_ViewBinding, so both activities'
 * layouts must define setting_toolbar and fragment_container.
 */
public class SingleActivity_ViewBinding implements Unbinder {
  private SingleActivity target;

  public SingleActivity_ViewBinding(SingleActivity target, View source) {
    this.target = target;

    target.mSettingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'mSettingToolbar'", Toolbar.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SingleActivity target = this.target;
    // A null target means unbind already ran, and the exception reports that instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingToolbar = null;
    target.mFragmentContainer = null;
  }
}
