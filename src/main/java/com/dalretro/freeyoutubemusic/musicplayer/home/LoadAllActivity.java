/*
 * Shows a titled two-column grid of HomePlaylist items. The grid starts from a parcelable list in
 * the launching intent and grows by pages of up to ten Firestore documents whenever the trailing
 * loading cell scrolls into view. isLoading keeps requests from overlapping. hasResult turns false
 * once a page returns fewer than ten documents, and the adapter is then switched to NO_RESULT.
 * Item, favorite, more and loading-cell clicks do nothing.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.view.LoadingGrid;

import java.util.ArrayList;

public class LoadAllActivity extends BaseActivity {
    /**
     * Set at the start of loadData and cleared in its completion callback for both success and
     * failure.
     */
    boolean isLoading = false;
    boolean hasResult = true;
    Toolbar mToolBar;
    RecyclerView mRecyclerView;
    LoadingAdapter mLoadingAdapter;
    /**
     * The adapter, the span lookup and loadData all use this same list. Pages are appended to it
     * in place, and the span lookup reads its current size.
     */
    private ArrayList mDataList = new ArrayList();
    String mTitle;

    /**
     * Intent extra key for the initial playlist list. PARAM_TITLE is the key for the toolbar
     * title.
     */
    private static String PARAM_PLAYLIST_LIST = "PLAY_LIST";
    private static String PARAM_TITLE = "BAR_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_all_playlist);
        mToolBar = findViewById(R.id.tool_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        Intent intent = getIntent();
        mDataList = intent.getParcelableArrayListExtra(PARAM_PLAYLIST_LIST);
        mTitle = intent.getStringExtra(PARAM_TITLE);
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolBar.setNavigationIcon(R.drawable.g1);
        // The title also picks the item layout and serves as the Firestore document id in
        // loadData.
        getSupportActionBar().setTitle(mTitle);

        int layoutId;
        // Titles containing "Activities" use the alternate grid item layout, and every other title
        // uses the standard one.
        if (mTitle.contains("Activities")) {
            layoutId = R.layout.home_grid_new_item;
        } else {
            layoutId = R.layout.home_grid_item;
        }
        mLoadingAdapter = new LoadingAdapter<>(this, mRecyclerView, new ItemListener<HomePlaylist>() {
            @Override
            public void onMoreItemClick(HomePlaylist bean) {

            }

            @Override
            public void onFavoriteClick(boolean states, HomePlaylist bean) {

            }

            @Override
            public void onLoadingClick(LoadState state) {

            }

            @Override
            public void onItemClick(HomePlaylist bean) {
            }

        });
        mLoadingAdapter.setItemLayoutId(layoutId);
        mLoadingAdapter.setDataList(mDataList);

        // Two columns. The trailing loading cell spans both through the lookup below, so with six
        // items, position 6 takes a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the trailing loading item spans the full row
                return position == mDataList.size() ? 2 : 1;
            }
        });
        mRecyclerView.setAdapter(mLoadingAdapter);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new LoadingGrid(2, getResources().getDimensionPixelOffset(R.dimen.home_item_margin), true));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                // A page is requested only when the last visible holder is the loading cell, that
                // is, when the user has reached the end of the grid.
                if (holder instanceof LoadingHolder) {
                    if (!isLoading) {
                        if (hasResult) {
                            loadData();
                        } else {
                            // Once the last page is known, reaching the loading cell again only
                            // switches it to NO_RESULT, and only if it is not already in that
                            // state.
                            if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                                mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                            }
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        // isLoading is set before the instance check, so returning early here would leave it true
        // and block later loads.
        isLoading = true;
        FirebaseFirestore database = FirebaseFirestore.getInstance();
        if (database == null) {
            return;
        }
        Integer lastRank = 1;
        // The rank of the last item is the paging cursor. For example, with ranks 1 to 10 loaded,
        // lastRank is 10 and the query returns up to ten documents ordered by rank that come after
        // 10, such as 11 to 20. With an empty list the cursor defaults to 1.
        if (mDataList != null && mDataList.size() != 0) {
            lastRank = ((HomePlaylist) mDataList.get(mDataList.size() - 1)).getRank();
        }
        database.collection("null").document(mTitle).collection("null")
                .limit(10).orderBy("rank").startAfter(lastRank)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // A short page marks the end of the data, but its documents are still
                            // appended below.
                            if (task.getResult().getDocuments().size() < 10) {
                                hasResult = false;
                                if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }

                            for (DocumentSnapshot document : task.getResult()) {
                                // Each document is mapped onto HomePlaylist by field name, and the
                                // result is added to the shared list.
                                HomePlaylist item = document.toObject(HomePlaylist.class);
                                mDataList.add(item);
                            }
                            mLoadingAdapter.setDataList(mDataList);
                            // The whole list is redrawn, not only the newly added range.
                            mLoadingAdapter.notifyDataSetChanged();
                        } else {
                            Log.d("LoadAllActivity", "Error getting documents: " + task.getException());
                        }
                        isLoading = false;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
