/*
 * This is the library screen. It lists the folders kept in the local database and opens each one
 * according to its type. It also has entries for local music, recent history, favorites, list
 * editing, folder creation and the download tasks. The download row is visible only when downloads
 * are enabled and working, and this is checked again on each FBEvent delivered through EventBus
 * while the view exists. The folder list is rebuilt on every resume and after a folder is created.
 * The navigation buttons, except folder creation, may show an interstitial ad after they act.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.dalretro.freeyoutubemusic.musicplayer.activity.FolderActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.ManageListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.NewArtistListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.FolderAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.bus.FBEvent;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.NewMyFragmentBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.CreateFolderDialog;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.IDialogInterface;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadActivity;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {
    FolderAdapter mFolderAdapter;
    /**
     * Folders from DBHelper.getFoldersToManage. A fresh list replaces this on every loadAllData
     * call.
     */
    List mFolderList;
    NewMyFragmentBinding binding;

    public MyFragment() {
        // Required empty public constructor
    }


    public static MyFragment newInstance() {
        return new MyFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                NewMyFragmentBinding.inflate(inflater, container, false);
        // Registered here and unregistered in onDestroyView, so countryNotice runs only while
        // binding points to a live view.
        EventBus.getDefault().register(this);
        // The download task row is shown only when downloads are both enabled and working;
        // otherwise it is removed from the layout.
        if(SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(getActivity())) {
            binding.rlDownloadTask.setVisibility(View.VISIBLE);
        } else {
            binding.rlDownloadTask.setVisibility(View.GONE);
        }
        setClick();
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A failed unregister is caught and printed, so it cannot break the view teardown.
        try{
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在主线程中接收事件传递
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent event) {
        // This handler only ever makes the row visible; an event never hides it again.
        if(SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(getActivity())) {
            binding.rlDownloadTask.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up database changes made while another screen was in
        // front, such as a folder edited from ManageListActivity.
        loadAllData();
    }
    void  loadAllData() {
        mFolderList = DBHelper.getFoldersToManage();
        // Each call builds a new adapter and layout manager over the newly read list instead of
        // updating the previous adapter.
        mFolderAdapter = new FolderAdapter(getContext(), mFolderList, binding.rvPlaylist, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                // Artist entries open the artist page, built from the folder's name, unique id and
                // thumbnail. Other folders open FolderActivity when their folder type is
                // "FOLDER_TYPE_USER", and TopListActivity otherwise.
                if("artist".equals(folder.getDb_type())) {
                    ArtistBean bean = new ArtistBean();
                    bean.setTitle(folder.getFolder_name());
                    bean.setId(folder.getUnique_id());
                    bean.setThumbnail(folder.getThumbnail());
                    NewArtistListActivity.actionStart(bean,getContext());
                } else {
                    if("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
                        FolderActivity.actionStart(getContext(), folder);
                    } else {
                        TopListActivity.actionStart(getContext(), folder);
                    }
                }
            }
        });

        binding.rvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvPlaylist.setAdapter(mFolderAdapter);
    }

    public void setClick() {
        // Uses binding, so this must run after inflation, as it does in onCreateView.
        binding.included.rlLocalMusic.setOnClickListener(view -> onLocalMusic() );
        binding.btnEdit.setOnClickListener(view -> onViewClicked() );

        binding.included.rlRecently.setOnClickListener(v-> onRecently());
        binding.included.rlMyFavorite.setOnClickListener(v-> onMyFavorite());
        binding.rlDownloadTask.setOnClickListener(view -> onDownClicked() );
        binding.rlCreateFolder.setOnClickListener(view -> onCreateFolder() );


    }

    public void onLocalMusic() {
        DownloadUtil.startLocalMusic(getActivity());
        // The action runs first. An interstitial is then shown when AdUtil.getRandomBoolean(100)
        // returns true: MaxInterstitialSingleton when SuperAdSp.getIfRemove is true, and
        // AdmobInterstitialSingleton otherwise. The same pattern repeats in the handlers below.
        if(AdUtil.getRandomBoolean(100)) {
            if(SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }

    public void onViewClicked() {
        Log.e("permissionAsk"," onViewClicked ");
        startActivity(new Intent(getActivity(), ManageListActivity.class));
        if(AdUtil.getRandomBoolean(100)) {
            if(SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }
    void onRecently(){
        Log.e("permissionAsk"," OnRecently ");
        // Opens the history folder from DBHelper in FolderActivity, the same screen that user
        // folders use.
        FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());
        if(AdUtil.getRandomBoolean(100)) {
            if(SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }
    void onMyFavorite(){
        Log.e("permissionAsk"," OnMyFavorite ");
        // This works like onRecently but opens the favorite folder.
        FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());

        if(AdUtil.getRandomBoolean(100)) {
            if(SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }


    public void onDownClicked() {
        Log.e("permissionAsk"," onDownClicked ");
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        // Without storage permission, the request is made on the hosting activity, so the result
        // goes to that activity's permission callback with the code from getSTORAGE_REQUESTCODE.
        // The download screen is not opened and no ad is shown on that tap.
        if(!permissionUtils.hasStoragePermissions(requireActivity())) {
            ActivityCompat.requestPermissions(requireActivity(),
                    permissionUtils.getPermissionsToRequest(),
                    permissionUtils.getSTORAGE_REQUESTCODE());
        } else {
            startActivity(new Intent(getActivity(), DownloadActivity.class));
            if(AdUtil.getRandomBoolean(100)) {
                if(SuperAdSp.INSTANCE.getIfRemove()) {
                    MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                } else {
                    AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                }
            }
        }
    }
    void onCreateFolder() {
        Log.e("permissionAsk"," onCreateFolder ");
        // Only the positive button reloads the folder list so the new folder appears; the negative
        // button leaves the list unchanged.
        CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
            @Override
            public void OnPositiveClick() {
                loadAllData();
            }

            @Override
            public void OnNegativeClick() {

            }
        }).show();
    }
}
