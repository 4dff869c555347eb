/*
 * Fills a ChannelActivity's toolbar and fragment-container fields from the given root view, and
 * clears both fields in unbind. The view ids are setting_toolbar and fragment_container.
 * SingleActivity_ViewBinding reads the same two ids.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the library throws, and the quoted
    // description names the field in the message.
    target.mSettingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'mSettingToolbar'", Toolbar.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // The null check makes repeated unbind calls fail fast instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingToolbar = null;
    target.mFragmentContainer = null;
  }
}
