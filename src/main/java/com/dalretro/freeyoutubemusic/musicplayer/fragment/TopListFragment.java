/*
 * Lists a playlist's songs and acts on them. onCreateView either copies the songs already in the
 * bean or, when it has none, calls loadData. loadData fetches and parses the page on an IO thread
 * and fills the list on the main thread. Both paths end in initRecyclerView, whose adapter shares
 * mDataList. The play and save methods read the same list, so they do nothing until it is filled,
 * and the pending request is disposed in onDestroyView.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.FolderListAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.IVideoItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.FragmentSongListBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.TopListService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The songs of the playlist TopListActivity shows: the bean's own songs when it carries any,
 * otherwise the playlist's page fetched for its id through TopListService. A tap queues the list
 * and plays the song; the activity's menu saves the list to My music or plays it all.
 */
public class TopListFragment extends Fragment {
    private static final String ARG_PLAYLIST = "ARG_PLAYLIST";

    PlaylistBean mPlaylistBean;
    /**
     * Shared with the adapter by reference and cleared and refilled in place, never replaced, so
     * the adapter and the play methods always see the same songs.
     */
    List<MusicBean> mDataList = new ArrayList<>();
    FolderListAdapter mFolderListAdapter;
    FragmentSongListBinding binding;
    /**
     * Null until loadData runs, which is why onDestroyView checks it.
     */
    Disposable mDisposable;

    public static TopListFragment newInstance(PlaylistBean playlistBean) {
        TopListFragment fragment = new TopListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLAYLIST, playlistBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean comes from the arguments that newInstance stored, which the framework keeps
        // when it re-creates the fragment.
        mPlaylistBean = getArguments().getParcelable(ARG_PLAYLIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSongListBinding.inflate(inflater, container, false);
        // A bean that has songs is shown at once without a request; only an empty song list
        // triggers the fetch.
        if (mPlaylistBean.getMusicBeanList().size() != 0) {
            mDataList.clear();
            mDataList.addAll(mPlaylistBean.getMusicBeanList());
            initRecyclerView();
        } else {
            loadData();
        }
        return binding.getRoot();
    }

    /**
     * Fetches the playlist page for the bean's id and lists its songs; a failure shows a toast.
     */
    private void loadData() {
        TopListService service = new Retrofit.Builder()
                .baseUrl(NetConfig.host("https://www.youtube.com") + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TopListService.class);
        // The request and the parsing both run on the io scheduler, and only the parsed list
        // crosses to the main thread. A JSONException thrown by parsePlaylist therefore ends in
        // the error toast too.
        mDisposable = service.getFirstPage(mPlaylistBean.getId(), 1)
                .subscribeOn(Schedulers.io())
                .map(TopListFragment::parsePlaylist)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mDataList.clear();
                    mDataList.addAll(list);
                    initRecyclerView();
                }, throwable -> ToastUtil.showMessage(getString(R.string.network_failed)));
    }

    /**
     * Reads the playlistVideoRenderer items of a playlist page into songs. Items without a
     * videoId are skipped.
     */
    static List<MusicBean> parsePlaylist(String data) throws JSONException {
        // Every step uses getJSONObject or getJSONArray, which throw JSONException when a key is
        // absent, so a page of another shape fails as a whole rather than giving a partial list.
        // Only the first tab, the first section and the first item section are read.
        JSONArray contents = new JSONObject(data)
                .getJSONObject("response")
                .getJSONObject("contents")
                .getJSONObject("twoColumnBrowseResultsRenderer")
                .getJSONArray("tabs").getJSONObject(0)
                .getJSONObject("tabRenderer")
                .getJSONObject("content")
                .getJSONObject("sectionListRenderer")
                .getJSONArray("contents").getJSONObject(0)
                .getJSONObject("itemSectionRenderer")
                .getJSONArray("contents").getJSONObject(0)
                .getJSONObject("playlistVideoListRenderer")
                .getJSONArray("contents");
        List<MusicBean> list = new ArrayList<>();
        for (int i = 0; i < contents.length(); i++) {
            JSONObject item = contents.getJSONObject(i).optJSONObject("playlistVideoRenderer");
            // Entries of other renderer types give null here and are skipped, along with entries
            // whose videoId is empty.
            if (item == null || item.optString("videoId").isEmpty()) continue;
            MusicBean bean = new MusicBean();
            bean.setVideoId(item.getString("videoId"));
            bean.setTitle(item.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"));
            JSONObject byline = item.optJSONObject("shortBylineText");
            if (byline != null) {
                // Byline and length are optional: a song without them keeps the bean's defaults
                // for channel and duration.
                bean.setChannelTitle(byline.getJSONArray("runs").getJSONObject(0).getString("text"));
            }
            JSONObject length = item.optJSONObject("lengthText");
            if (length != null) {
                bean.setDuration(length.getString("simpleText"));
            }
            JSONArray thumbnails = item.getJSONObject("thumbnail").getJSONArray("thumbnails");
            // The last thumbnail in the array is used; an empty array would make the index -1 and
            // throw.
            bean.setThumbnails(thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"));
            list.add(bean);
        }
        return list;
    }

    public void initRecyclerView() {
        // Each call builds a new layout manager and adapter over mDataList itself, so calling it
        // again after a refill replaces the previous adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);
        mFolderListAdapter = new FolderListAdapter(getContext(), mDataList, binding.rvContent, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean bean) {
                // The whole list is handed to the queue along with the tapped song, and the
                // service is then started with that song.
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, bean);
                YTService.start(getActivity(), bean);
            }

            @Override
            public void onMoreItemClick(MusicBean bean) {
                BottomMoreDialog.newInstance(bean, false).show(getChildFragmentManager(), "dialog");
            }

            @Override
            public void onLovedClick(boolean isLoved, MusicBean bean) {
                // When downloading is both enabled and working, the heart starts a download
                // instead of changing favourites. Otherwise isLoved decides between saving the
                // song to favourites and deleting it.
                if (SuperSp.isDownloadEnable(getActivity()) && SuperSp.isDownloadWork(getActivity())) {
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

    /**
     * Saves the listed songs into the playlist's folder: a database folder, or a YouTube one for
     * a "search" playlist, found again by DBHelper.createUserFolder after the activity made it.
     */
    public void saveToMyMusic() {
        // An empty list creates no folder at all.
        if (mDataList.size() == 0) return;
        Folder folder = new Folder();
        folder.setFolder_type("search".equals(mPlaylistBean.getType()) ? "FOLDER_TYPE_YOUTUBE" : "FOLDER_TYPE_DATABASE");
        // The playlist's id, title, thumbnail and dates are copied over, so the stored folder
        // carries the same identity as the playlist.
        folder.setFolder_name(mPlaylistBean.getTitle());
        folder.setDb_type(mPlaylistBean.getType());
        folder.setUnique_id(mPlaylistBean.getId());
        folder.setThumbnail(mPlaylistBean.getThumbnail());
        folder.setCreate_time(mPlaylistBean.getCreate_date());
        folder.setUpdate_time(mPlaylistBean.getUpdate_date());
        // The returned folder replaces the local one, so the songs are saved against the folder as
        // it was stored.
        folder = DBHelper.createUserFolder(folder);
        for (MusicBean bean : mDataList) {
            DBHelper.saveToFolder(bean, folder);
        }
    }

    public void playAllMusicOrder() {
        if (mDataList.size() == 0) return;
        // Clearing first makes the queue hold only this list, starting from its first song.
        QueueLab.getQueueLab().clearQueues();
        QueueLab.getQueueLab().addMusicListToQueue(mDataList, mDataList.get(0));
        YTService.start(getActivity(), mDataList.get(0));
    }

    public void playAllMusicShuffle() {
        if (mDataList.size() == 0) return;
        // Shuffles a copy, so the displayed order in mDataList stays as it was; the queue and the
        // first song played both come from the copy.
        List<MusicBean> list = new ArrayList<>(mDataList);
        Collections.shuffle(list);
        QueueLab.getQueueLab().clearQueues();
        QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
        YTService.start(getActivity(), list.get(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            // Disposing stops a pending fetch from refilling the list or touching a binding whose
            // view is gone.
            mDisposable.dispose();
        }
    }
}
