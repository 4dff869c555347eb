/*
 * Lists the playlist folders vertically. When one is tapped, the track passed to newInstance is
 * saved into that folder and the dialog closes. The track travels in the fragment arguments under
 * "video", and the folder list is read again from DBHelper each time the view is created.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.AddToPlaylistAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import java.util.List;

public class AddToPlaylistDialog extends DialogFragment {

    RecyclerView mRvPlaylist;
    List mFolders;
    MusicBean mMusicBean;

    public static AddToPlaylistDialog newInstance(MusicBean video) {
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        AddToPlaylistDialog fragment = new AddToPlaylistDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_to_playlist, container, false);
        mRvPlaylist = root.findViewById(R.id.rv_playlist);
        // getArguments is dereferenced without a check, so the dialog must be created through
        // newInstance, which always sets the bundle.
        mMusicBean = getArguments().getParcelable("video");
        mFolders = DBHelper.getFoldersToAddMusic();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPlaylist.setLayoutManager(layoutManager);
        // This is the framework DialogFragment, so callers show it through the activity's
        // getFragmentManager rather than a support fragment manager.
        mRvPlaylist.setAdapter(new AddToPlaylistAdapter(mFolders, getActivity(), new AddToPlaylistAdapter.FolderListener() {
            @Override
            public void onFolderClick(Folder folder) {
                // Each tap saves the track to exactly the tapped folder and then closes the
                // dialog, so adding it to another folder means reopening the dialog.
                DBHelper.saveToFolder(mMusicBean, folder);
                getDialog().dismiss();
            }
        }));
        return root;
    }
}
