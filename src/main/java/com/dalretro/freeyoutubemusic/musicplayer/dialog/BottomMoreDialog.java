/*
 * Bottom sheet of actions for one track: play now, add to queue, add to a playlist and delete from
 * a playlist. newInstance stores the track, a delete flag and, optionally, the folder in the
 * arguments, and onCreate reads them back. onAttach looks for a Listener in the parent fragment or
 * the host context, and initView wires each row. The delete row is shown only when the flag is
 * set, and its handler uses both the folder and the Listener.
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
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.BottomPlaylistBinding;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;

public class BottomMoreDialog extends BottomSheetDialogFragment {

    private MusicBean mMusicBean;
    private boolean mContainsDelete;
    private Listener mListener;
    /**
     * Stays null when the two-argument newInstance was used, because no "playlist_name" entry is
     * stored in that case.
     */
    private Folder mFolder;
    BottomPlaylistBinding binding;

    public static BottomMoreDialog newInstance(MusicBean video, boolean containDelete) {
        BottomMoreDialog dialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        args.putBoolean("contains_delete", containDelete);
        dialog.setArguments(args);
        return dialog;
    }

    public static BottomMoreDialog newInstance(MusicBean video, boolean containDelete, Folder folder) {
        BottomMoreDialog dialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        args.putBoolean("contains_delete", containDelete);
        args.putParcelable("playlist_name", folder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check covers a dialog built without newInstance. In that case the fields keep
        // their defaults: no track, delete hidden and no folder.
        if (getArguments() != null) {
            mMusicBean = getArguments().getParcelable("video");
            mContainsDelete = getArguments().getBoolean("contains_delete");
            mFolder = getArguments().getParcelable("playlist_name");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence. If one exists, the context is never checked, even
        // when that parent does not implement Listener.
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof Listener)
                mListener = (Listener) parent;
        } else if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomPlaylistBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Play now adds the track to the queue before starting YTService with it, whereas the
        // add-queue row below only adds it to the queue.
        binding.llPlayNow.setOnClickListener(v -> {
            QueueLab.getQueueLab().addMusicToQueue(mMusicBean);
            YTService.start(getContext(), mMusicBean);
            dismiss();
        });

        binding.llAddQueue.setOnClickListener(v -> {
            QueueLab.getQueueLab().addMusicToQueue(mMusicBean);
            dismiss();
        });

        // Shown through the activity's framework fragment manager because AddToPlaylistDialog
        // extends android.app.DialogFragment. Any exception is printed, and this sheet is
        // dismissed either way.
        binding.llAddPlaylist.setOnClickListener(v -> {
            try {
                AddToPlaylistDialog.newInstance(mMusicBean).show(getActivity().getFragmentManager(), "add");
            } catch (Exception e) {
                e.printStackTrace();
            }

            dismiss();
        });

        binding.llDelete.setOnClickListener(v -> {
            // Delete removes the track from mFolder, then notifies the listener so the host can
            // refresh, then closes.
            DBHelper.deleteVideoFromFolder(mMusicBean, mFolder);
            mListener.onDeleteSuccess();
            dismiss();
        });

        binding.llShare.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already set. The delete row's visibility follows
        // the flag read in onCreate.
        if (mContainsDelete) {
            binding.llDelete.setVisibility(View.VISIBLE);
        } else
            binding.llDelete.setVisibility(View.GONE);
    }

    public interface Listener {
        void onDeleteSuccess();
    }
}
