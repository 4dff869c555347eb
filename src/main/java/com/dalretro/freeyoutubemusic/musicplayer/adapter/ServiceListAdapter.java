/*
 * Lists songs in a RecyclerView, numbering rows by position and highlighting one selected row. The
 * constructor copies the given list into its own ArrayList, and every ListViewHolder shares that
 * copy by reference. So removeItem changes what holders read on their next bind and click. The
 * adapter keeps the selected index; setSelectedItemPosition and removeItem keep it in step, and
 * bindData compares each position with it. Row and overflow taps pass the song at the holder's
 * last bound position to the IVideoItemListener.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList mObjectList;
    private Context mContext;
    private IVideoItemListener mListener;
    private RecyclerView mRecyclerView;
    /**
     * Starts at 0, so the first row is highlighted until another selection is set.
     */
    private int mSelectedItemPosition = 0;

    public ServiceListAdapter(Context context, List list, RecyclerView recyclerView, IVideoItemListener iVideoItemListener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = iVideoItemListener;
        // Because the list is copied, later changes to the caller's list do not reach the adapter.
        mObjectList = new ArrayList();
        mObjectList.addAll(list);
    }


    public void removeItem(MusicBean mediaObject) {
        // Removes the first element equal to the argument. If there is none, the list is unchanged
        // but a full refresh still runs. A removal before the selected row keeps the highlight on
        // the same song.
        int index = mObjectList.indexOf(mediaObject);
        mObjectList.remove(mediaObject);
        // Removing the selected row itself leaves the index unchanged, so the highlight passes to
        // the song that shifts into that slot. With selected 2, removing index 2 highlights the
        // song that was at index 3.
        if (index >= 0 && index < mSelectedItemPosition) {
            mSelectedItemPosition--;
        }
        notifyDataSetChanged();
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        // Negative values are ignored. The old row is notified before the index changes and the
        // new one after, so both rebind: one loses the highlight and the other gains it.
        if (selectedItemPosition >= 0) {
            notifyItemChanged(mSelectedItemPosition);
            mSelectedItemPosition = selectedItemPosition;
            notifyItemChanged(mSelectedItemPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_black, parent, false);
        return new ListViewHolder(view, mObjectList, mContext, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mObjectList.size();
    }

    public class ListViewHolder extends NormalViewHolder implements View.OnClickListener {
        int mPosition;
        Context mContext;
        ImageView mMore;
        ImageView ic_cover;
        View mRoot;
        IVideoItemListener mListener;
        List mDataList;
        TextView mTvTitle;
        TextView tv_rank;
        TextView mTvChannel;

        ListViewHolder(View view, List list, Context context, IVideoItemListener iVideoItemListener) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            tv_rank = view.findViewById(R.id.tv_rank);
            mTvChannel = view.findViewById(R.id.tv_channel);
            mMore = view.findViewById(R.id.more_iv);
            ic_cover = view.findViewById(R.id.ic_cover);
            mRoot = view.findViewById(R.id.ll_root);
            mDataList = list;
            mContext = context;
            mListener = iVideoItemListener;
            mMore.setOnClickListener(this);
            mRoot.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(int position) {
            // The rank is the 1-based position, so position 0 shows "1".
            tv_rank.setText("" + (position + 1));
            // Stored so that onClick looks up the song in the shared list as of the last bind.
            mPosition = position;
            // setSelected drives the views' selected state, which their styling can use to mark
            // the current song.
            mTvTitle.setSelected(mSelectedItemPosition == position);
            mTvChannel.setSelected(mSelectedItemPosition == position);
            MusicBean musicBean = (MusicBean) mDataList.get(mPosition);
            mTvTitle.setText(musicBean.getTitle());
            mTvChannel.setText(musicBean.getChannelTitle());
            ImageUtil.loadImage(mContext, musicBean.getThumbnails(), ic_cover);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Taps are told apart by view id. The row root plays the item, the more button opens
            // its menu, and other ids are ignored.
            if (id != R.id.ll_root) {
                if (id == R.id.more_iv) {
                    mListener.onMoreItemClick((MusicBean) mDataList.get(mPosition));
                }
            } else {
                mListener.onItemClick((MusicBean) mDataList.get(mPosition));
            }
        }
    }
}
