/*
 * Shows playlists from the Firestore mood collection in a two-column grid, twenty at a time,
 * newest update_date first. loadData fetches a page, appends it to mPlaylistBeanList and builds a
 * startAfter cursor from the last document for the next call. initRecyclerView creates the adapter
 * and scroll listener on the first result and refreshes it afterwards. The adapter adds one footer
 * row after the playlists; scrolling it into view triggers the next page, and once a short page
 * sets the end token the footer's spinner is hidden. isLoading keeps scroll events from starting a
 * second fetch while one is running, and tapping a playlist opens TopListActivity.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivitySpotLightAllBinding;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpotlightOnViewAllActivity extends BaseVMActivity<ActivitySpotLightAllBinding> {

    DiscoverAdapter mDiscoverAdapter;
    /**
     * Rebuilt on every loadData call, but used only until nextGroup exists.
     */
    Query firstGroup;
    /**
     * Cursor query for the following page, with the same ordering and limit, starting after the
     * last document received so far.
     */
    Query nextGroup;
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();
    /**
     * Null while more pages may exist; set to PAGE_TOKEN_END once a short page arrives, after
     * which loadData returns immediately.
     */
    public String mCurrentPageToken;
    /**
     * True from the start of a fetch until its success is applied; the scroll listener does not
     * load while it is set.
     */
    private boolean isLoading = false;
    public String PAGE_TOKEN_END = "end";
    /**
     * Page size; a page with fewer documents than this marks the end.
     */
    public final int QUERY_MAX = 20;


    @NonNull
    @Override
    public ActivitySpotLightAllBinding getViewBinding() {
        return ActivitySpotLightAllBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle("Mood");

        // Two-column grid; GridLayoutManager extends LinearLayoutManager, which lets the scroll
        // listener cast the layout manager to LinearLayoutManager.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        loadData();

        // Retry hides the error view, shows the spinner and repeats the same fetch, since the
        // cursor only advances on success.
        binding.btnRetry.setOnClickListener(v -> {
            binding.networkErrorLl.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            loadData();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 網路異常處理
     */
    private void handleError() {
        binding.networkErrorLl.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * 分頁載入歌單
     */
    private void loadData() {
        // No more pages, so no request is made.
        if (mCurrentPageToken != null && mCurrentPageToken.equals(PAGE_TOKEN_END)) {
            return;
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        firstGroup = db.collection("music_db_201905").document("mood").collection("playlist_list")
                .limit(QUERY_MAX)
                .orderBy("update_date", Query.Direction.DESCENDING);

        Query query = firstGroup;
        if (nextGroup != null) {
            query = nextGroup;
        }

        isLoading = true;
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    List<DocumentSnapshot> documentSnapshots = task.getResult().getDocuments();
                    // The size check runs before this page is appended, so a short first page does
                    // not end paging: with 12 results the list is still empty here, the 12 are
                    // added, and the next fetch after the 12th returns 0, which sets the end
                    // token.
                    if (mPlaylistBeanList.size() != 0 && (documentSnapshots.size() == 0 || documentSnapshots.size() < QUERY_MAX)) {
                        mCurrentPageToken = PAGE_TOKEN_END;
                        if (!isFinishing()) {
                            if(mDiscoverAdapter != null){
                                mDiscoverAdapter.setAllDataLoad();
                            }
                        }
                    }
                    // An empty first page shows the error view with retry rather than an empty
                    // grid.
                    if (mPlaylistBeanList.size() == 0 && documentSnapshots.size() == 0) {
                        if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                            handleError();
                            return;
                        }
                    }
                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                        mPlaylistBeanList.add(documentSnapshot.toObject(PlaylistBean.class));
                    }
                    // Only a non-empty page moves the cursor; after an empty page, nextGroup still
                    // points after the last known document.
                    if (documentSnapshots.size() > 0) {
                        DocumentSnapshot lastVisible = documentSnapshots.get(documentSnapshots.size() - 1);
                        nextGroup = db.collection("music_db_201905").document("mood").collection("playlist_list")
                                .limit(QUERY_MAX)
                                .orderBy("update_date", Query.Direction.DESCENDING).startAfter(lastVisible);
                    }

                    // isLoading is cleared only while the activity is alive; the grid is built or
                    // refreshed after the new rows are in the list.
                    if (!isFinishing()) {
                        if (binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                        isLoading = false;
                        initRecyclerView();
                    }
                } else {
                    handleError();
                }
            }
        });
    }

    private void initRecyclerView() {
        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverAdapter();
            // The spacing decoration is added once, together with the adapter, so later pages do
            // not stack extra decorations.
            binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new), true));
            binding.recyclerView.setAdapter(mDiscoverAdapter);
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The footer's index equals the playlist count, so this fires when the footer
                    // row becomes visible.
                    if (linearLayoutManager.findLastVisibleItemPosition() == mPlaylistBeanList.size()) {
                        if (!isLoading) {
                            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                                loadData();
                            } else {
                                // Once the end is known, reaching the footer makes sure the
                                // adapter is marked done, updating it only if it is not marked
                                // yet.
                                if (!mDiscoverAdapter.getAllDataLoad()) {
                                    mDiscoverAdapter.setAllDataLoad();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // After the end is reached, setAllDataLoad already refreshes every row. Otherwise the
            // whole page just added is refreshed.
            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                mDiscoverAdapter.notifyDataSetChanged();
            }
        }
    }

    private class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * NORMAL_TYPE is used for playlist rows and LOADING_TYPE for the single footer.
         */
        private int NORMAL_TYPE = 1;
        private int LOADING_TYPE = 2;
        /**
         * Once true, the footer's spinner is hidden; nothing sets it back to false.
         */
        private boolean allDataLoad = false;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == NORMAL_TYPE) {
                View view = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(R.layout.spot_playlist_item2, parent, false);
                return new GenresHolder(view);
            } else {
                View view = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(R.layout.list_load_more, parent, false);
                return new LoadViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GenresHolder) {
                ((GenresHolder) holder).bindAlbumData(position);
            } else if (holder instanceof LoadViewHolder) {
                ((LoadViewHolder) holder).bindData(allDataLoad);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows at all, not even the footer, so the activity's own
            // progress bar is the only loading indicator until data arrives.
            if (mPlaylistBeanList.size() == 0) {
                return mPlaylistBeanList.size();
            }
            return mPlaylistBeanList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Index size() is the footer; every lower index maps to a playlist.
            if (position == mPlaylistBeanList.size()) {
                return LOADING_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        }

        public void setAllDataLoad() {
            allDataLoad = true;
            // The refresh is posted so it runs after the current scroll or layout pass, because
            // RecyclerView rejects change notifications during one, and this is called from
            // onScrolled.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        public boolean getAllDataLoad() {
            return allDataLoad;
        }
    }

    private class GenresHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView album;
        TextView tvTitle;
        View root;
        int position;

        GenresHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            album = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            root.setOnClickListener(this);
        }

        void bindAlbumData(int position) {
            // The bound position is kept so a click opens the playlist this holder currently
            // shows.
            this.position = position;
            String title = mPlaylistBeanList.get(position).getTitle();
            tvTitle.setText(title);
            // Glide is tied to the activity, so the cover load follows the activity's lifecycle.
            Glide.with(SpotlightOnViewAllActivity.this).load(mPlaylistBeanList.get(position).getThumbnail()).into(album);
        }

        @Override
        public void onClick(View view) {
            TopListActivity.actionStart(SpotlightOnViewAllActivity.this, mPlaylistBeanList.get(position));
        }
    }

    private class LoadViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public LoadViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }

        public void bindData(boolean allDataLoad) {
            if (allDataLoad) {
                // INVISIBLE hides the spinner but keeps its space in the footer layout.
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
