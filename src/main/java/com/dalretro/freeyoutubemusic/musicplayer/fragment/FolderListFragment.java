/*
 * Shows the songs of one folder, passed in through the fragment arguments, in a vertical
 * RecyclerView. Tapping a song queues the whole list through QueueLab and starts YTService on that
 * song. The more button opens BottomMoreDialog and remembers the row. When the dialog reports a
 * delete, onDeleteSuccess removes that row from mDataList and from the adapter. The play-all
 * methods clear the queue and replace it with the list, either in order or shuffled.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.adapter.FolderListAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.IVideoItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.FragmentSongListBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderListFragment extends Fragment implements BottomMoreDialog.Listener{
    /**
     * Songs read from the "param1" argument. This stays null when no arguments were set, and the
     * play methods then return early.
     */
    List mDataList;
    /**
     * Index in mDataList of the song whose more menu was opened last. onDeleteSuccess reads it.
     */
    int mDeletePosition;
    FolderListAdapter mFolderListAdapter;
    Folder mFolder;
    FragmentSongListBinding binding;
    public FolderListFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the songs under "param1" and the folder under "param2". onCreate reads back the same
     * keys, so the two methods must change together.
     */
    public static FolderListFragment newInstance(ArrayList data, Folder folder) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("param1", data);
        args.putParcelable("param2", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDataList = getArguments().getParcelableArrayList("param1");
            mFolder = getArguments().getParcelable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                FragmentSongListBinding.inflate(inflater, container, false);
        initRecyclerView();
        return binding.getRoot();
    }


    public void initRecyclerView() {
        // With no songs, neither a layout manager nor an adapter is set. mFolderListAdapter then
        // stays null, and onDeleteSuccess and cleanAllItem leave mDataList untouched.
        if (mDataList == null || mDataList.size() == 0) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);   //设置RecyclerView 布局
        binding.rvContent.setLayoutManager(layoutManager);
        mFolderListAdapter = new FolderListAdapter(getContext(), mDataList, binding.rvContent, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean bean) {
                // The whole folder list is queued with the tapped song as the current entry, and
                // then the player service is started on that song.
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, bean);
                YTService.start(getActivity(), bean);
            }

            @Override
            public void onMoreItemClick(MusicBean bean) {
                BottomMoreDialog.newInstance(bean, true, mFolder).show(getChildFragmentManager(), "dialog");
                // This is recorded after the dialog is shown; the dialog's delete callback later
                // uses it in onDeleteSuccess.
                mDeletePosition = mDataList.indexOf(bean);
            }
            @Override
            public void onLovedClick(boolean isLoved, MusicBean bean) {
                // When downloads are both enabled and working, the heart button starts a download
                // and isLoved is ignored. Otherwise it adds the song to favorites or removes it,
                // depending on isLoved.
                if(SuperSp.isDownloadEnable(getActivity()) && SuperSp.isDownloadWork(getActivity())) {
                    DownloadUtil.startDownload(getActivity(), bean);
                } else {
                    if (isLoved) {
                        DBHelper.saveToFavorite(bean);
                    } else {
                        DBHelper.deleteFromFavorite(bean);
                    }
                }
            }

        });

        binding.rvContent.setAdapter(mFolderListAdapter);
    }

    @Override
    public void onDeleteSuccess() {
        if(mFolderListAdapter != null) {
                // The same position is removed from the backing list and from the adapter, so rows
                // and data stay aligned.
                mDataList.remove(mDeletePosition);
                mFolderListAdapter.removeItem(mDeletePosition);

        }
    }

    public void playAllMusicOrder() {
        if (mDataList == null || mDataList.size() == 0) return;
        QueueLab.getQueueLab().clearQueues();
        // subList over the full range is a view of mDataList in display order. For example, with
        // songs A, B, C, the queue holds A, B, C and A starts playing.
        List list = mDataList.subList(0, mDataList.size());
        QueueLab.getQueueLab().addMusicListToQueue(list, (MusicBean) list.get(0));
        YTService.start(getActivity(), (MusicBean) list.get(0));
    }

    public void cleanAllItem(){
        // The folder's videos are deleted from the database even when no adapter was built. The
        // in-memory list and the rows are cleared only when the adapter exists.
        DBHelper.deleteAllVideo(mFolder);
        if(mFolderListAdapter != null) {
            mDataList.clear();
            mFolderListAdapter.removeAllItem();
        }
    }

    public void playAllMusicShuffle() {
        if (mDataList == null || mDataList.size() == 0) return;
        QueueLab.getQueueLab().clearQueues();
        // A shuffled copy: mDataList keeps the shown order, so later delete positions still match the rows.
        List list = new ArrayList(mDataList);
        Collections.shuffle(list);
        QueueLab.getQueueLab().addMusicListToQueue(list, (MusicBean) list.get(0));
        YTService.start(getActivity(), (MusicBean) list.get(0));
    }




}
