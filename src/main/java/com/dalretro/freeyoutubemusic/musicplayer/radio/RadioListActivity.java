/*
 * Lists the radio stations of one category, fetched page by page as JSON files from Firebase
 * Storage, with an extra footer row that shows loading, failure or end of results. onCreate sets
 * up the toolbar from the "name" extra and requests page 1. Each success appends to musicList,
 * which on page 1 also becomes the PlayerQueueManager's list, and then redraws. Scrolling the
 * footer into view requests the next page while it shows loading, a failed page ends paging or
 * offers a retry, and tapping a station starts RadioPlaying with it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioListActivity extends AppCompatActivity {
    Toolbar toolBar;
    /**
     * Number of the last page requested: 0 before any request, reset to 0 after a failed first
     * page, and set to 999 once a later page fails.
     */
    int page = 0;
    Context mContext;
    RecyclerView recycleView;
    RecycleViewAdapter recycleViewAdapter;
    ProgressBar progressBar;
    /**
     * Shared with the adapter and, after page 1 loads, with PlayerQueueManager, so all three see
     * the same items.
     */
    List musicList = new ArrayList();
    String titleName;
    private FirebaseStorage storage;
    private StorageReference mJsonRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        toolBar = findViewById(R.id.toolbar);
        recycleView = findViewById(R.id.recycle_view);
        progressBar = findViewById(R.id.progress_bar);
        mContext = this;
        initView();
        loadData();
    }

    public void initView() {
        Intent intent = getIntent();
        // The "name" extra is required. It is lowercased here and used both as the toolbar title
        // and in the storage path.
        titleName = intent.getStringExtra("name").toLowerCase();
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(titleName);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * True from the start of loadData until either listener runs. The scroll listener checks it so
     * that one page is not requested twice.
     */
    private boolean isLoading = false;

    public void loadData() {
        isLoading = true;
        storage = FirebaseStorage.getInstance();
        // The page number is advanced before the fetch, so the listeners see the number of the
        // page just requested.
        page++;

        // 创建储存引用
        String path = "radiodb/" + titleName + "/" + titleName + "_" + page + ".json";
        // With name "Jazz" and page 2, the path is radiodb/jazz/jazz_2.json.
        mJsonRef = storage.getReference().child(path);

        // Long.MAX_VALUE lets getBytes accept a file of any size into memory. Both listeners run
        // on the main thread, so they may touch views directly.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    isLoading = false;
                    String jsonString = new String(bytes, "UTF-8");
                    JSONObject rootObj = new JSONObject(jsonString);
                    JSONObject dataObject = rootObj.getJSONObject("data");
                    JSONArray radioList = dataObject.getJSONArray("radiolist");

                    for (int i = 0; i < radioList.length(); i++) {
                        JSONObject radio = radioList.getJSONObject(i);
                        // Only the first stream URL of each station is kept, and it is stored as
                        // the bean's video id.
                        JSONArray streams = radio.getJSONArray("stream");
                        String streamUrl = streams.getString(0);

                        String thumbnail = radio.getString("logo300x300");
                        String radioName = radio.getString("radio_name");
                        String genres = radio.getString("genres");

                        MusicBean musicBean = new MusicBean();
                        musicBean.setVideoId(streamUrl);
                        musicBean.setTitle(radioName);
                        musicBean.setThumbnails(thumbnail);
                        musicBean.setChannelTitle(genres);

                        musicList.add(musicBean);

                        // On page 1 the queue's old list is cleared, once per entry, before it is
                        // replaced below. On later pages each bean is offered to the queue, which
                        // skips it when it is already contained.
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().clearMusicBeanList();
                        } else {
                            PlayerQueueManager.getPlayerQueueManager().updateMusicBeanList(musicBean);
                        }

                    }
                    // After page 1 the queue already holds this same list object, so later pages
                    // need only a redraw.
                    if (musicList != null) {
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                        }
                        // The footer stays in the loading state after a success, so it triggers
                        // the next page when it is scrolled into view again.
                        setRecycleView();
                    }


                } catch (Exception e) {
                    // A malformed entry stops the rest of the page. Entries added before it stay
                    // in musicList and are shown.
                    e.printStackTrace();
                    // As on success, a partial first page still becomes the queue's list.
                    if (page == 1) {
                        PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                    }
                    setRecycleView();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Hiding the progress bar matters on page 1, where no list has been shown yet.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (page == 1) {
                    // A failed first page shows the footer's retry row, which asks for page 1
                    // again.
                    page = 0;
                    setRecycleView();
                    recycleViewAdapter.setLoadingSate(LoadState.FAILED);
                } else if (recycleViewAdapter != null) {
                    // Any failure of a later page is treated as the end of the list: 999 marks it,
                    // and the NO_RESULT footer stops the scroll listener from loading again.
                    page = 999;
                    recycleViewAdapter.setLoadingSate(LoadState.NO_RESULT);
                }
            }
        });
    }

    public void setRecycleView() {
        progressBar.setVisibility(View.GONE);
        // The first call builds the adapter and the scroll listener. Later calls only refresh,
        // since musicList is the same object the adapter holds.
        if (recycleViewAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recycleView.setLayoutManager(layoutManager);
            recycleViewAdapter = new RecycleViewAdapter(musicList);
            recycleView.setAdapter(recycleViewAdapter);
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Loading starts only when the footer row is visible and shows loading (not the
                    // end or a failure waiting for a tap), and no load is already running.
                    if (recycleView.findViewHolderForAdapterPosition(lastVisibleItem) instanceof LoadingHolder) {
                        if (!isLoading && recycleViewAdapter.getLoadingSate() == LoadState.LOADING) {
                            loadData();
                        }
                    }
                }
            });
        } else {
            recycleViewAdapter.updateData(musicList);
        }
    }


    public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List mData;
        /**
         * Starts in LOADING, so the footer shows loading until a failure or the end changes it.
         */
        private LoadState mLoadState = LoadState.LOADING;
        /**
         * View type numbers: 0 for station rows, 1 for the footer row.
         */
        int item = 0;
        int load = 1;

        public RecycleViewAdapter(List list) {
            mData = list;
        }

        public void setLoadingSate(LoadState loadingSate) {
            // The notify is posted to the RecyclerView's queue, so it runs after the current
            // callback, such as a click handler, has returned.
            mLoadState = loadingSate;
            if (recycleView != null)
                recycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The footer is always at the last position, getItemCount() - 1; with 20
                        // stations that is position 20.
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
        }

        public LoadState getLoadingSate() {
            return mLoadState;
        }

        public void updateData(List data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
                return new ItemHolder(view);
            } else {
                // Inflated with the activity context rather than the parent's. Of the listener's
                // methods, only onLoadingClick has a body.
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
                return new LoadingHolder(view, new ItemListener<MusicBean>() {
                    @Override
                    public void onMoreItemClick(MusicBean item) {
                    }

                    @Override
                    public void onItemClick(MusicBean item) {
                    }

                    @Override
                    public void onLoadingClick(LoadState state) {
                        // Only the failed row is clickable: it asks again for the page that failed.
                        setLoadingSate(LoadState.LOADING);
                        loadData();
                    }

                    @Override
                    public void onFavoriteClick(boolean isFavorite, MusicBean item) {
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).bindData((MusicBean) mData.get(position));
            } else {
                ((LoadingHolder) holder).setLoadState(mLoadState);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A position equal to the data size is the footer: with 20 stations, positions 0..19
            // are rows and 20 is the footer.
            if (position == mData.size()) {
                return load;
            }
            return item;
        }

        @Override
        public int getItemCount() {
            // One more than the data size, for the footer, so even an empty list shows one row.
            return mData.size() + 1;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tv_description;
            ImageView ivLogo;
            MusicBean musicBean;

            public ItemHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tv_title);
                tv_description = view.findViewById(R.id.tv_description);
                ivLogo = view.findViewById(R.id.iv_logo);

                // The click uses whichever bean was last bound, because a holder is reused for
                // different positions.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The application context is passed to RadioPlaying.actionStart. The ad
                        // then follows the same rule as in RadioFragment.
                        RadioPlaying.actionStart(getApplicationContext(), musicBean);
                        if (AdUtil.getRandomBoolean(100)) {
                            if(SuperAdSp.INSTANCE.getIfRemove()){
                                MaxInterstitialSingleton.Companion.getInstance(RadioListActivity.this,new EmptyMaxListener()).showInterstitialNow();
                            }else{
                                AdmobInterstitialSingleton.Companion.getInstance(RadioListActivity.this,new EmptyAdmobListener()).showInterstitialNow();
                            }
                        }
                    }
                });
            }


            private void bindData(MusicBean bean) {
                ImageUtil.loadImage(getApplicationContext(), bean.getThumbnails(), ivLogo);
                // The genres line is shown as the main title and the station name as the
                // description.
                tvTitle.setText(bean.getChannelTitle());
                tv_description.setText(bean.getTitle());
                musicBean = bean;

            }
        }
    }
}
