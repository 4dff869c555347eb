/*
 * Connects an OldSearchFragment layout to the fragment. The back and clear buttons are found,
 * stored and given debounced listeners that call onViewClicked and onClick. The search box is
 * stored without a listener. unbind, allowed once, nulls the three fragment fields and detaches
 * both listeners through the views saved here.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class OldSearchFragment_ViewBinding implements Unbinder {
  private OldSearchFragment target;

  private View view7f090202;

  private View view7f0903ae;

  public OldSearchFragment_ViewBinding(final OldSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clean, "field 'mBtnTextClean' and method 'onClick'");
    target.mBtnTextClean = Utils.castView(view, R.id.search_clean, "field 'mBtnTextClean'", ImageView.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onClick checks its id before emptying the box.
        target.onClick(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    OldSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBtnTextClean = null;
    target.mSearchEdit = null;

    // Detaching matters because each listener holds the fragment through the final target.
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
  }
}
