/*
 * Binds an AboutusActivity to its inflated layout. The constructor looks up the toolbar, the
 * version text and the progress container under the given root view and writes them into the
 * activity's fields. unbind later sets those fields back to null. The activity's fields can be
 * used only between construction and unbind.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  public AboutusActivity_ViewBinding(AboutusActivity target, View source) {
    this.target = target;

    target.mAboutToolbar = Utils.findRequiredViewAsType(source, R.id.about_toolbar, "field 'mAboutToolbar'", Toolbar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutusActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind find null and throw, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutToolbar = null;
    target.mVersion = null;
    target.mLlProgress = null;
  }
}
