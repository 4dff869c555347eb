/*
 * Shows a growing list followed by one status row that displays a LoadState. A row before the
 * status row is an ad when its item is an AdObject. Otherwise it is an item whose holder class is
 * chosen by the layout id from setItemLayoutId, which must be called before the first item row is
 * created. setDataList appends only the part beyond what the adapter already holds. Both
 * setDataList and setLoadingSate post their notifications to the RecyclerView, and holders get the
 * adapter's list and read their item by position.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.AdViewHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.CardVideoHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.HomeAlbumHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.RadioHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.SearchPlaylistHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.SimpleVideoHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.AdObject;

import java.util.ArrayList;
import java.util.List;

public class LoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Only ever grows; nothing here removes items.
     */
    private ArrayList mDataList = new ArrayList();
    private final int AD_TYPE = 222;
    private final int VIDEO_TYPE = 333;
    private final int LOADING_TYPE = 444;
    private ItemListener mListener;

    private int mItemResId = 0;
    private int mAdResId = 0;
    private boolean mShowAd = false;
    /**
     * The state the status row shows, starting as LOADING.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingAdapter(Context context, RecyclerView recyclerView, ItemListener listener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
    }

    public void setItemLayoutId(int resId) {
        mItemResId = resId;
    }

    public void setEnableAd(boolean isShow, int resId) {
        this.mShowAd = false;
        // resId is the layout inflated for AdObject rows.
        this.mAdResId = resId;
    }

    public void setLoadingSate(LoadState loadState) {
        this.mLoadState = loadState;
        if (mRecyclerView != null) {
            // Posting moves the notify out of any layout or scroll pass in progress, where
            // RecyclerView rejects adapter changes; only the last row, the status row, is redrawn.
            // Without a RecyclerView the state is stored and shown at the next bind.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(getItemCount() - 1);
                }
            });

        }

    }

    public LoadState getLoadingSate() {
        return this.mLoadState;
    }

    public void setDataList(List listData) {
        // Expects the whole accumulated list each time: holding 20 items and given 30, it appends
        // items 20 to 29. A list shorter than the one already held makes subList throw.
        int start = mDataList.size();
        mDataList.addAll(listData.subList(start, listData.size()));
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mAdResId, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == VIDEO_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            // home_grid_item and home_grid_new_item share HomeAlbumHolder, and both playlist
            // layouts share SearchPlaylistHolder. The default case also catches a layout id that
            // was never set, which is 0.
            switch (mItemResId) {
                case R.layout.simple_song_list_item:
                    return new SimpleVideoHolder<T>(view, mDataList, mContext, mListener);
                case R.layout.card_song_list_item:
                    return new CardVideoHolder<T>(view, mDataList, mContext, mListener);
                case R.layout.home_grid_item:
                case R.layout.home_grid_new_item:
                    return new HomeAlbumHolder<T>(view, mDataList, mContext, mListener);
                case R.layout.playlist_item_channel:
                case R.layout.playlist_item_playlist:
                    return new SearchPlaylistHolder<T>(view, mDataList, mContext, mListener);
                case R.layout.radio_item:
                    return new RadioHolder<T>(view, mDataList, mContext, mListener);
                default:
                    throw new RuntimeException("you should define item res layout id");
            }

        } else if (viewType == LOADING_TYPE) {
            View loadingView = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
            return new LoadingHolder<T>(loadingView, mListener);
        } else {
            // getItemViewType returns only the three types above.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder not matched above is taken to be an AdViewHolder.
        if (holder instanceof SimpleVideoHolder) {
            ((SimpleVideoHolder) holder).bindData(position);
        } else if (holder instanceof CardVideoHolder) {
            ((CardVideoHolder) holder).bindData(position);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setLoadState(mLoadState);
        } else if (holder instanceof SearchPlaylistHolder) {
            ((SearchPlaylistHolder) holder).bindData(position);
        } else if (holder instanceof HomeAlbumHolder) {
            ((HomeAlbumHolder) holder).bindData(position);
        } else if (holder instanceof RadioHolder) {
            ((RadioHolder) holder).bindData(position);
        } else {
            ((AdViewHolder) holder).showAd();
        }
    }


    @Override
    public int getItemCount() {
        // 加载状态布局
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The status row is checked first because its position equals the list size, one past the
        // list's last index. For example, three items give four rows: position 3 is the status
        // row, and positions 0 to 2 are read from the list.
        if (position == getItemCount() - 1) {
            return LOADING_TYPE;
        }
        if (mDataList.get(position) instanceof AdObject) {
            return AD_TYPE;
        }
        return VIDEO_TYPE;
    }


}
