/*
 * Loads a list of playlists from Firestore and shows them as a grid or list that opens each
 * playlist in TopListActivity. The "type_name" intent extra drives every choice: the Firestore
 * collection, the layout manager, the item layout and how titles are shown. initView calls
 * loadData, which fills mPlaylistBeanList and only then builds the RecyclerView. An empty result
 * or a failed query goes to handleError, whose retry button shows the progress bar again and calls
 * loadData once more. Tapping an item opens the playlist and may also show an interstitial ad.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityGenresBinding;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.dalretro.freeyoutubemusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GenresAllActivity extends BaseVMActivity<ActivityGenresBinding> {
    private FirebaseStorage storage;
    /**
     * Root of Firebase Storage, used by bindData to build paths for thumbnails that are not full
     * URLs.
     */
    private StorageReference storageRef;
    String type_name;
    /**
     * Filled only by a successful loadData and read by the adapter. Both error paths add nothing,
     * so the list is still empty when retry runs and it is not doubled.
     */
    private List mPlaylistBeanList = new ArrayList();


    @Override
    public ActivityGenresBinding getViewBinding() {
        return ActivityGenresBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The action bar title is "Genres" for "Genres" and "Top Charts" for any other type_name.
        String name;
        this.type_name = getIntent().getStringExtra("type_name");
        if (this.type_name.equals("Genres")) {
            name = "Genres";
        } else {
            name = "Top Charts";
        }
        setSupportActionBar(this.binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.binding.toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(name);
        this.storage = FirebaseStorage.getInstance();
        this.storageRef = this.storage.getReference();
        loadData();
        // Retry puts the screen back into its loading state, hiding the error view, before
        // querying again.
        this.binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GenresAllActivity.this.binding.progressBar.setVisibility(View.VISIBLE);
                GenresAllActivity.this.binding.networkError.setVisibility(View.GONE);
                GenresAllActivity.this.loadData();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon comes back as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        CollectionReference collection;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        if (this.type_name.equals("Genres")) {
            collection = firestore.collection("music_db_201905").document("genres").collection("playlist_list");
        } else if (this.type_name.equals("Top World")) {
            collection = firestore.collection("music_db_201905").document("country_topvideo").collection("playlist_list");
        } else {
            collection = null;
        }
        // Asks for at most 100 documents ordered by their "title" field. The query runs
        // asynchronously and, by default, Firebase delivers both listeners on the main thread,
        // which is why they can touch views directly.
        collection.limit(100L).orderBy("title").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot querySnapshot) {
                // An empty collection is shown as the same network-error state as a failed query.
                if (querySnapshot.getDocuments().size() == 0) {
                    GenresAllActivity.this.handleError();
                    return;
                }
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                    // toObject maps each document's fields onto a PlaylistBean by property name.
                    GenresAllActivity.this.mPlaylistBeanList.add(documentSnapshot.toObject(PlaylistBean.class));
                }
                GenresAllActivity.this.binding.progressBar.setVisibility(View.GONE);
                // The adapter and layout manager are attached only after the data arrives, once
                // per successful load.
                GenresAllActivity.this.initRecyclerView();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                GenresAllActivity.this.handleError();
            }
        });
    }

    /**
     * "Genres" uses a 3-column grid and "Top World" a 2-column grid, each spaced with a decoration
     * of the same column count. Anything else is a vertical list.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager;
        if (this.type_name.equals("Genres")) {
            layoutManager = new GridLayoutManager(this, 3);
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        } else if (this.type_name.equals("Top World")) {
            layoutManager = new GridLayoutManager(this, 2);
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        } else {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        }
        this.binding.recyclerView.setAdapter(new GenresItemAdapter());
        this.binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Reads mPlaylistBeanList directly, so its item count and contents follow that list. All rows
     * share one view type, and the layout is chosen by type_name.
     */
    private class GenresItemAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Each of the three layouts must contain views with the ids root, iv_cover and
            // tv_title, because GenresItemHolder looks all three up.
            if (GenresAllActivity.this.type_name.equals("Genres")) {
                itemView = LayoutInflater.from(GenresAllActivity.this).inflate(R.layout.home_grid_item, parent, false);
            } else if (GenresAllActivity.this.type_name.equals("Top World")) {
                itemView = LayoutInflater.from(GenresAllActivity.this).inflate(R.layout.country_item_playlist, parent, false);
            } else {
                itemView = LayoutInflater.from(GenresAllActivity.this).inflate(R.layout.artist_item_simple, parent, false);
            }
            return new GenresItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns GenresItemHolder, so this check always passes.
            if (holder instanceof GenresItemHolder) {
                ((GenresItemHolder) holder).bindData((PlaylistBean) GenresAllActivity.this.mPlaylistBeanList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return GenresAllActivity.this.mPlaylistBeanList.size();
        }

        private class GenresItemHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            /**
             * Set on every bind, so a recycled row's click opens the playlist it currently shows.
             */
            PlaylistBean mPlaylistBean;
            View root;
            TextView tvTitle;

            public GenresItemHolder(View view) {
                super(view);
                this.root = view.findViewById(R.id.root);
                this.cover = view.findViewById(R.id.iv_cover);
                this.tvTitle = view.findViewById(R.id.tv_title);
                this.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The playlist screen is opened first. AdUtil.getRandomBoolean(100) then
                        // decides whether an interstitial is shown too. SuperAdSp.getIfRemove
                        // selects the AppLovin MAX singleton when true and AdMob otherwise, each
                        // with an empty listener, so no ad result is handled.
                        TopListActivity.actionStart(GenresAllActivity.this, GenresItemHolder.this.mPlaylistBean);
                        if (AdUtil.getRandomBoolean(100)) {
                            if (SuperAdSp.INSTANCE.getIfRemove()) {
                                MaxInterstitialSingleton.Companion.getInstance(GenresAllActivity.this, new EmptyMaxListener()).showInterstitialNow();
                            } else {
                                AdmobInterstitialSingleton.Companion.getInstance(GenresAllActivity.this,new EmptyAdmobListener()).showInterstitialNow();
                            }
                        }
                    }
                });
            }

            public void bindData(PlaylistBean playlistBean) {
                this.mPlaylistBean = playlistBean;
                String thumbnail = playlistBean.getThumbnail();
                // A thumbnail containing "http" is loaded as a URL. Any other value is treated as
                // a file name in Firebase Storage under music/utunes_image/, with ".png" swapped
                // for ".webp"; for example, "rock.png" loads music/utunes_image/rock.webp.
                if (thumbnail.contains("http")) {
                    ImageUtil.loadImage(GenresAllActivity.this.getApplicationContext(), thumbnail, this.cover);
                } else {
                    ImageUtil.loadImage(GenresAllActivity.this.getApplicationContext(), GenresAllActivity.this.storageRef.child("music/utunes_image/" + thumbnail.replace(".png", ".webp")), this.cover);
                }
                String title = playlistBean.getTitle();
                // For "Top World" the stored title is a country code shown as a country name. If
                // the lookup gives an empty name, the raw title is kept, and a title of "GLOBAL"
                // is then shown as "Global".
                if (GenresAllActivity.this.type_name.equals("Top World")) {
                    title = CountryUtil.getCountryNameByCode(title);
                    if (TextUtils.isEmpty(title)) {
                        title = playlistBean.getTitle();
                    }
                    if (title.equals("GLOBAL")) {
                        title = "Global";
                    }
                }
                this.tvTitle.setText(title);
            }
        }
    }

    /**
     * Used both for an empty result and for a failed query; the error view it shows holds the
     * retry button.
     */
    private void handleError() {
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.networkError.setVisibility(View.VISIBLE);
    }
}
