/*
 * Collects the views of the new_activity_artist layout under a RelativeLayout root: an AppCompat
 * toolbar, a StatusBarView, a SwipeRefreshLayout, a RecyclerView, a progress bar, an error text
 * view and a LinearLayout. The inflate methods create the tree and hand it to bind. bind resolves
 * seven child IDs in alphabetical order and throws on the first one missing; the private
 * constructor then stores them in final fields.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.view.StatusBarView;

public final class NewActivityArtistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final TextView error;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final StatusBarView status;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * This is the AppCompat Toolbar, so the view with ID toolbar must be that class. A platform
     * android.widget.Toolbar would fail the cast in bind. The same ID is a RelativeLayout in
     * LockBinding, which works because each binding searches only its own tree.
     */
    @NonNull
    public final Toolbar toolbar;

    private NewActivityArtistBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adContainer, @NonNull TextView error,
            @NonNull ProgressBar progressbar, @NonNull RecyclerView rvContent,
            @NonNull StatusBarView status, @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.error = error;
        this.progressbar = progressbar;
        this.rvContent = rvContent;
        this.status = status;
        this.swipeLayout = swipeLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container.
     */
    @NonNull
    public static NewActivityArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActivityArtistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated root and not the
        // parent. Any attaching is done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.new_activity_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing ID throws with the root already attached.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout. That cast is done only in the return, after all seven
     * lookups pass.
     */
    @NonNull
    public static NewActivityArtistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so a failed one leaves it naming the view to
            // report.
            id = R.id.ad_container;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.rv_content;
            // findChildViewById searches every descendant, so rvContent is found at any depth
            // under the root.
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.status;
            StatusBarView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views of the declared types.
            return new NewActivityArtistBinding((RelativeLayout) rootView, adContainer, error,
                    progressbar, rvContent, status, swipeLayout, toolbar);
        }
        // For example, a layout lacking swipe_layout gives a message ending in id/swipe_layout,
        // because ad_container, error, progressbar, rv_content and status were checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
