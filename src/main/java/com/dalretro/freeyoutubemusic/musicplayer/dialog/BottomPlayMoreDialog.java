/*
 * Bottom sheet for one track with three actions: play it now, ask the host to delete it, or open
 * AddToPlaylistDialog. The track arrives through the "video" argument. The listener is resolved in
 * onAttach, from the parent fragment when one exists and otherwise from the context.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.PlayerBottomSheetBinding;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;

public class BottomPlayMoreDialog extends BottomSheetDialogFragment {

    PlayerBottomSheetBinding binding;
    private MusicBean mMusicBean;
    private Listener mListener;

    public static BottomPlayMoreDialog newInstance(MusicBean video) {
        BottomPlayMoreDialog dialog = new BottomPlayMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so instances must come from newInstance.
        mMusicBean = getArguments().getParcelable("video");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // If a parent fragment exists but does not implement Listener, the context is not
        // consulted and mListener stays unset.
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof Listener) {
                mListener = (Listener) parent;
            }
        } else if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlayerBottomSheetBinding.inflate(inflater, container, false);

        binding.llPlayNow.setOnClickListener(view -> onPlayNowClicked());

        binding.llDelete.setOnClickListener(view -> onDeleteClicked());

        binding.llAddPlaylist.setOnClickListener(view -> onAddPlaylistClicked());

        return binding.getRoot();
    }

    public void onPlayNowClicked() {
        // Unlike the play-now row in BottomMoreDialog, this starts YTService without first adding
        // the track to QueueLab.
        YTService.start(getContext(), mMusicBean);
        dismiss();
    }

    public void onDeleteClicked() {
        // This sheet leaves the deletion itself to the Listener; it only passes on the track and
        // closes.
        mListener.onDeleteClick(mMusicBean);
        dismiss();
    }

    public void onAddPlaylistClicked() {
        try {
            // Uses the activity's framework fragment manager to match AddToPlaylistDialog's
            // android.app base class. Failures are only printed, and the sheet closes regardless.
            AddToPlaylistDialog.newInstance(mMusicBean).show(getActivity().getFragmentManager(), "add");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    public interface Listener {
        void onDeleteClick(MusicBean bean);
    }
}
