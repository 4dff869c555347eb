/*
 * Binds the back button, search field and clear button of a SearchFragment2 layout, wiring the two
 * buttons to the fragment's click handlers. The views are kept so unbind can detach their
 * listeners and clear the fragment's fields.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class SearchFragment2_ViewBinding implements Unbinder {
    private SearchFragment2 target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View ivBackView;
    private View searchCleanView;

    public SearchFragment2_ViewBinding(final SearchFragment2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.search_clean, "field 'mBtnTextClean' and method 'onClick'");
        target.mBtnTextClean = Utils.castView(view, R.id.search_clean, "field 'mBtnTextClean'", ImageButton.class);
        searchCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the back button, the clear button passes the clicked view to its handler.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mSearchEdit = null;
        target.mBtnTextClean = null;

        // The listeners are removed after the fields are cleared, so the views no longer call into
        // the fragment once unbound.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        searchCleanView.setOnClickListener(null);
        searchCleanView = null;
    }
}
