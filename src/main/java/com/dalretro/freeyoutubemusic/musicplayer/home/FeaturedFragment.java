/*
 * Builds the featured home list from a JSON file that is downloaded from Firebase Storage each
 * time the fragment's view is created. The file is parsed with Gson into a DiscoverModule, and
 * that module fills a vertical RecyclerView through FeaturedAdapter. The adapter reports taps
 * through an IHomeListener. View-all taps are routed by section name to other activities, and
 * playlist taps open TopListActivity. After a tap, an interstitial may be shown from one of two ad
 * libraries. The network callbacks check isAdded before they touch the views, because a download
 * can finish after the fragment has been detached.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.GenresAllActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SpotlightOnViewAllActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.FeaturedAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.BaseFragment;
import com.dalretro.freeyoutubemusic.musicplayer.module.DiscoverModule;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;

import java.lang.reflect.Type;

public class FeaturedFragment extends BaseFragment {

    /**
     * Set only by a successful parse in loadData, and read by initView when it builds the adapter.
     */
    private DiscoverModule mDiscoverModule;
    RecyclerView mRvContent;
    ProgressBar mProgressBar;
    FeaturedAdapter featuredAdapter;
    private FirebaseStorage storage;
    private StorageReference mJsonRef;

    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both views are looked up before loadData starts, because its callbacks use mProgressBar
        // and mRvContent.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mRvContent = view.findViewById(R.id.rv_content);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // The download is started on every view creation. The view is returned at once and the
        // list fills in later from the success callback.
        loadData();
        return view;
    }

    private void loadData() {
        storage = FirebaseStorage.getInstance();
        mJsonRef = storage.getReference().child("music/discover/discover_us.json");
        // Passing Long.MAX_VALUE puts no size cap on the download, so the whole file is held in
        // memory as one byte array.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                String jsonString;
                try {
                    jsonString = new String(bytes, "UTF-8");
                    Gson gson = new Gson();
                    Type type = new TypeToken<DiscoverModule>() {
                    }.getType();
                    mDiscoverModule = gson.fromJson(jsonString, type);
                    // Without this check, initView would call getContext and requireActivity on a
                    // fragment that is no longer attached.
                    if (isAdded()) {
                        initView();
                    }
                } catch (Exception e) {
                    // A decode or parse failure is only printed. The progress bar stays visible
                    // and no toast is shown.
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            // A failed download stops the progress bar and says so; the next view creation tries
            // again.
            @Override
            public void onFailure(@NonNull Exception e) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    ToastUtil.showMessage(getString(R.string.network_failed));
                }
            }
        });
    }

    /**
     * Hides the progress bar, then wires the parsed module and the click listener into a new
     * FeaturedAdapter.
     */
    private void initView() {
        mProgressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        featuredAdapter = new FeaturedAdapter(getContext(), mDiscoverModule, new IHomeListener() {
            @Override
            public void onViewAllClick(String type) {
                // Sections are matched by exact, case-sensitive names. GenresAllActivity receives
                // the same name under "type_name", so "Top World" and "Genres" open one screen in
                // two modes.
                if (type.equals("Top World")) {
                    Intent intent = new Intent(getContext(), GenresAllActivity.class);
                    intent.putExtra("type_name","Top World");
                    startActivity(intent);
                    if (AdUtil.getRandomBoolean(100)) {

                        // When getIfRemove returns true the AppLovin MAX interstitial is used, and
                        // otherwise the AdMob one. Each singleton is obtained with the current
                        // activity and a listener that ignores callbacks.
                        if (SuperAdSp.INSTANCE.getIfRemove()) {
                            MaxInterstitialSingleton.Companion
                                    .getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                        } else {
                            AdmobInterstitialSingleton.Companion
                                    .getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }

                    }
                } else if (type.equals("Mood")) {
                    Intent intent = new Intent(getContext(), SpotlightOnViewAllActivity.class);
                    startActivity(intent);
                    if (AdUtil.getRandomBoolean(100)) {

                        if (SuperAdSp.INSTANCE.getIfRemove()) {
                            MaxInterstitialSingleton.Companion
                                    .getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                        } else {
                            AdmobInterstitialSingleton.Companion
                                    .getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }

                    }
                } else if (type.equals("Top Charts")) {
                    // no screen is opened for this section
                } else if (type.equals("Genres")) {
                    Intent intent = new Intent(getContext(), GenresAllActivity.class);
                    intent.putExtra("type_name","Genres");
                    startActivity(intent);
                }
                // This check runs after whichever branch ran, including "Top Charts" and any
                // section name that matched none of the branches.
                if (AdUtil.getRandomBoolean(100)) {

                    if (SuperAdSp.INSTANCE.getIfRemove()) {
                        MaxInterstitialSingleton.Companion
                                .getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                    } else {
                        AdmobInterstitialSingleton.Companion
                                .getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                    }

                }

            }

            @Override
            public void onPlaylistItemClick(PlaylistBean playList) {
                // Playlist taps always go to the AdMob interstitial and do not check getIfRemove,
                // unlike view-all taps.
                TopListActivity.actionStart(getContext(), playList);
                if (AdUtil.getRandomBoolean(100)) {
                    AdmobInterstitialSingleton.Companion
                            .getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                }
            }
        });
        mRvContent.setAdapter(featuredAdapter);
        mRvContent.setLayoutManager(layoutManager);
    }


}
