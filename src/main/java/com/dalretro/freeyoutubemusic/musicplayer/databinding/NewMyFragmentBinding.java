/*
 * Binds the new_my_fragment layout, whose root is a NestedScrollView, and nests a
 * MyFragmentBinding for the view with ID included. Only the three-argument inflate exists, so
 * callers always pass a parent argument (which may be null) and an attach flag; it inflates the
 * tree and delegates to bind. bind resolves twelve child IDs in alphabetical order and builds the
 * nested binding as soon as the included view is found. A failure at either level throws before
 * the private constructor runs.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public final class NewMyFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final TextView btnEdit;

    /**
     * A whole binding, not a view: its root is the included view and its own fields give the six
     * children inside it, reached as included.rlRecently and so on.
     */
    @NonNull
    public final MyFragmentBinding included;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDownloadArrow;

    @NonNull
    public final ImageView ivDownloadCover;

    @NonNull
    public final RelativeLayout rlCreateFolder;

    @NonNull
    public final RelativeLayout rlDownloadTask;

    @NonNull
    public final RecyclerView rvPlaylist;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvPlaylist;

    private NewMyFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout adContainer, @NonNull TextView btnEdit,
            @NonNull MyFragmentBinding included, @NonNull ImageView ivArrow,
            @NonNull ImageView ivCover, @NonNull ImageView ivDownloadArrow,
            @NonNull ImageView ivDownloadCover, @NonNull RelativeLayout rlCreateFolder,
            @NonNull RelativeLayout rlDownloadTask, @NonNull RecyclerView rvPlaylist,
            @NonNull TextView tvDownload, @NonNull TextView tvPlaylist) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnEdit = btnEdit;
        this.included = included;
        this.ivArrow = ivArrow;
        this.ivCover = ivCover;
        this.ivDownloadArrow = ivDownloadArrow;
        this.ivDownloadCover = ivDownloadCover;
        this.rlCreateFolder = rlCreateFolder;
        this.rlDownloadTask = rlDownloadTask;
        this.rvPlaylist = rvPlaylist;
        this.tvDownload = tvDownload;
        this.tvPlaylist = tvPlaylist;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * A non-null parent gives the root LayoutParams from that parent. attachToParent true also
     * adds the root to it, and a null parent then throws on the addView call.
     */
    @NonNull
    public static NewMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the inflated root and not the parent. The
        // explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.new_my_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing ID throws with the root already added to the
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView. That cast happens only at the return, after every
     * lookup and the nested bind succeed.
     */
    @NonNull
    public static NewMyFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_container;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.included;
            // Looked up as a plain View because it is only passed on as the root for
            // MyFragmentBinding.bind, which casts it to ConstraintLayout and checks its six
            // children.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // Runs before the remaining lookups. If a child inside the include is missing (lll,
            // say), MyFragmentBinding throws with that child's name, even when later IDs here such
            // as iv_arrow are also absent. This call does not touch id, because the nested bind
            // throws and does not return on failure.
            MyFragmentBinding includedBinding = MyFragmentBinding.bind(included);

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_download_arrow;
            ImageView ivDownloadArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadArrow == null) {
                break missingId;
            }

            id = R.id.iv_download_cover;
            ImageView ivDownloadCover = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadCover == null) {
                break missingId;
            }

            id = R.id.rl_create_folder;
            RelativeLayout rlCreateFolder = ViewBindings.findChildViewById(rootView, id);
            if (rlCreateFolder == null) {
                break missingId;
            }

            id = R.id.rl_download_task;
            RelativeLayout rlDownloadTask = ViewBindings.findChildViewById(rootView, id);
            if (rlDownloadTask == null) {
                break missingId;
            }

            id = R.id.rv_playlist;
            RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (rvPlaylist == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_playlist;
            TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaylist == null) {
                break missingId;
            }

            // Reached only when all twelve lookups and the nested bind succeeded; a different root
            // type fails here with a ClassCastException.
            return new NewMyFragmentBinding((NestedScrollView) rootView, adContainer, btnEdit,
                    includedBinding, ivArrow, ivCover, ivDownloadArrow, ivDownloadCover,
                    rlCreateFolder, rlDownloadTask, rvPlaylist, tvDownload, tvPlaylist);
        }
        // Reports only IDs checked at this level. Failures inside the included view are thrown
        // earlier by MyFragmentBinding.bind, with the same message form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
