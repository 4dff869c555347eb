/*
 * Holds typed references to the views of the lock layout: playback buttons, a seek bar, image
 * views, text views and the layouts that group them. A caller either inflates the layout through
 * one of the inflate methods or passes an already inflated tree to bind. Both routes end in bind,
 * which finds each child by ID, stops at the first one that is absent, and only then calls the
 * private constructor. All fields are final and set once, so a binding stays tied to the single
 * view tree it was built from.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.lock.LockTextView;

/**
 * The constructor is private, so an instance can only come from bind, and it is always backed by a
 * tree in which all 28 child IDs were found.
 */
public final class LockBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that the public rootLayout field holds.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final ImageView btnFavourite;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPlaymode;

    @NonNull
    public final ImageButton btnPrevious;

    @NonNull
    public final TextView charging;

    @NonNull
    public final TextView durationEnd;

    @NonNull
    public final TextView durationStart;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivLockMore;

    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final RelativeLayout llPlaying;

    @NonNull
    public final LinearLayout llSeek;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Declared as LockTextView, so the view under lock_text must be that class or a subclass, or
     * the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LockTextView lockText;

    @NonNull
    public final RelativeLayout rlChargeLayout;

    @NonNull
    public final RelativeLayout rlTimeLayout;

    /**
     * Not looked up by ID: bind fills it from the root view itself, so it and getRoot() are one
     * object.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final RelativeLayout timeLayout;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWeek;

    /**
     * Only stores references. All checking happens in bind before this runs, which is why every
     * argument can be non-null.
     */
    private LockBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer,
            @NonNull ImageView btnFavourite, @NonNull ImageButton btnNext,
            @NonNull ImageButton btnPlay, @NonNull ImageButton btnPlaymode,
            @NonNull ImageButton btnPrevious, @NonNull TextView charging,
            @NonNull TextView durationEnd, @NonNull TextView durationStart,
            @NonNull ImageView ivCharge, @NonNull ImageView ivCover, @NonNull ImageView ivLockMore,
            @NonNull LinearLayout llControl, @NonNull RelativeLayout llPlaying,
            @NonNull LinearLayout llSeek, @NonNull LinearLayout llTitle,
            @NonNull LockTextView lockText, @NonNull RelativeLayout rlChargeLayout,
            @NonNull RelativeLayout rlTimeLayout, @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatSeekBar seekBar, @NonNull RelativeLayout timeLayout,
            @NonNull RelativeLayout toolbar, @NonNull TextView tvAlbum, @NonNull TextView tvDate,
            @NonNull TextView tvPercent, @NonNull TextView tvSongName, @NonNull TextView tvTime,
            @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnFavourite = btnFavourite;
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.btnPlaymode = btnPlaymode;
        this.btnPrevious = btnPrevious;
        this.charging = charging;
        this.durationEnd = durationEnd;
        this.durationStart = durationStart;
        this.ivCharge = ivCharge;
        this.ivCover = ivCover;
        this.ivLockMore = ivLockMore;
        this.llControl = llControl;
        this.llPlaying = llPlaying;
        this.llSeek = llSeek;
        this.llTitle = llTitle;
        this.lockText = lockText;
        this.rlChargeLayout = rlChargeLayout;
        this.rlTimeLayout = rlTimeLayout;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.timeLayout = timeLayout;
        this.toolbar = toolbar;
        this.tvAlbum = tvAlbum;
        this.tvDate = tvDate;
        this.tvPercent = tvPercent;
        this.tvSongName = tvSongName;
        this.tvTime = tvTime;
        this.tvWeek = tvWeek;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout class
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from, so the root's
     * layout_ attributes in the XML are not applied.
     */
    @NonNull
    public static LockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires parent to be non-null whenever attachToParent is true, because parent.addView is
     * then called on it.
     */
    @NonNull
    public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated root and not the
        // parent. A given parent only supplies LayoutParams; the addView below does any attaching.
        View root = inflater.inflate(R.layout.lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an ID is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    /**
     * Accepts a tree inflated elsewhere. rootView must be a RelativeLayout, or the cast that sets
     * rootLayout throws a ClassCastException partway through the lookups.
     */
    @NonNull
    public static LockBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when the block is left early it still holds the ID that was
        // not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below; only a pass
        // in which every lookup succeeds reaches the return inside. Lookups follow the
        // alphabetical order of the ID names, so when several views are missing the error names
        // the first in that order. For example, if both btn_next and tv_week are absent, btn_next
        // is reported.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the ID. Its generic result is cast to the declared type on assignment, so a view
            // of the wrong class throws a ClassCastException before the null check is reached.
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_favourite;
            ImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavourite == null) {
                break missingId;
            }

            id = R.id.btn_next;
            ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_play;
            ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_playmode;
            ImageButton btnPlaymode = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaymode == null) {
                break missingId;
            }

            id = R.id.btn_previous;
            ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.charging;
            TextView charging = ViewBindings.findChildViewById(rootView, id);
            if (charging == null) {
                break missingId;
            }

            id = R.id.duration_end;
            TextView durationEnd = ViewBindings.findChildViewById(rootView, id);
            if (durationEnd == null) {
                break missingId;
            }

            id = R.id.duration_start;
            TextView durationStart = ViewBindings.findChildViewById(rootView, id);
            if (durationStart == null) {
                break missingId;
            }

            id = R.id.iv_charge;
            ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
            if (ivCharge == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_lock_more;
            ImageView ivLockMore = ViewBindings.findChildViewById(rootView, id);
            if (ivLockMore == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.ll_playing;
            RelativeLayout llPlaying = ViewBindings.findChildViewById(rootView, id);
            if (llPlaying == null) {
                break missingId;
            }

            id = R.id.ll_seek;
            LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
            if (llSeek == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.lock_text;
            LockTextView lockText = ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }

            id = R.id.rl_charge_layout;
            RelativeLayout rlChargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlChargeLayout == null) {
                break missingId;
            }

            id = R.id.rl_time_layout;
            RelativeLayout rlTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeLayout == null) {
                break missingId;
            }

            // rootLayout has no lookup and no null check. This cast throws a ClassCastException
            // when rootView is not a RelativeLayout, and it runs before seek_bar and the later IDs
            // are checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.seek_bar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.time_layout;
            RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_album;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // Reached only when all 28 child lookups returned views. The root cast here repeats
            // the earlier one, so it cannot fail at this point.
            return new LockBinding((RelativeLayout) rootView, adContainer, btnFavourite, btnNext,
                    btnPlay, btnPlaymode, btnPrevious, charging, durationEnd, durationStart,
                    ivCharge, ivCover, ivLockMore, llControl, llPlaying, llSeek, llTitle, lockText,
                    rlChargeLayout, rlTimeLayout, rootLayout, seekBar, timeLayout, toolbar, tvAlbum,
                    tvDate, tvPercent, tvSongName, tvTime, tvWeek);
        }
        // getResourceName turns the numeric ID into its full name in package:type/entry form, such
        // as one ending in id/tv_week, so the message shows the XML ID and not a number. It throws
        // Resources.NotFoundException if the ID is unknown to those resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at whoever called bind or inflate. Nothing is returned, and no
        // partly filled binding exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
