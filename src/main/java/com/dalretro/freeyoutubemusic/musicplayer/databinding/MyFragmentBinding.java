/*
 * Binds six child views (three image views and three frame containers) under a ConstraintLayout
 * root. NewMyFragmentBinding uses it for its included view. Only bind is offered, with no inflate,
 * so it needs a tree that already exists. It finds each child by ID, throws on the first one
 * absent, and then builds an immutable holder.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class MyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dddd;

    @NonNull
    public final ImageView lll;

    @NonNull
    public final FrameLayout rlLocalMusic;

    @NonNull
    public final FrameLayout rlMyFavorite;

    @NonNull
    public final FrameLayout rlRecently;

    @NonNull
    public final ImageView ssss;

    private MyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dddd,
            @NonNull ImageView lll, @NonNull FrameLayout rlLocalMusic,
            @NonNull FrameLayout rlMyFavorite, @NonNull FrameLayout rlRecently,
            @NonNull ImageView ssss) {
        this.rootView = rootView;
        this.dddd = dddd;
        this.lll = lll;
        this.rlLocalMusic = rlLocalMusic;
        this.rlMyFavorite = rlMyFavorite;
        this.rlRecently = rlRecently;
        this.ssss = ssss;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. That cast runs only in the return, after all six
     * lookups succeed, so a missing child is reported before a wrong root type is.
     */
    @NonNull
    public static MyFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the missing view's ID.
        missingId: {
            // Lookups go in alphabetical order of ID name, so if both lll and ssss are absent, the
            // message names lll.
            id = R.id.dddd;
            ImageView dddd = ViewBindings.findChildViewById(rootView, id);
            if (dddd == null) {
                break missingId;
            }

            id = R.id.lll;
            ImageView lll = ViewBindings.findChildViewById(rootView, id);
            if (lll == null) {
                break missingId;
            }

            id = R.id.rl_local_music;
            FrameLayout rlLocalMusic = ViewBindings.findChildViewById(rootView, id);
            if (rlLocalMusic == null) {
                break missingId;
            }

            id = R.id.rl_my_favorite;
            FrameLayout rlMyFavorite = ViewBindings.findChildViewById(rootView, id);
            if (rlMyFavorite == null) {
                break missingId;
            }

            id = R.id.rl_recently;
            FrameLayout rlRecently = ViewBindings.findChildViewById(rootView, id);
            if (rlRecently == null) {
                break missingId;
            }

            id = R.id.ssss;
            ImageView ssss = ViewBindings.findChildViewById(rootView, id);
            if (ssss == null) {
                break missingId;
            }

            // Reached only when every child was found. Each reference is stored once and never
            // replaced.
            return new MyFragmentBinding((ConstraintLayout) rootView, dddd, lll, rlLocalMusic,
                    rlMyFavorite, rlRecently, ssss);
        }
        // Turns the ID into its resource name, such as one ending in id/lll. When called from
        // NewMyFragmentBinding, the exception passes straight out of that class's bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
