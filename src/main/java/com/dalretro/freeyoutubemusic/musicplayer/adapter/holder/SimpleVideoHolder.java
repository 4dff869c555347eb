/*
 * Binds a text-only ranked video row, filling in the rank, title and channel from the MusicBean at
 * a position in the shared list; no image is loaded. The rank counts only non-ad entries up to the
 * row. Taps on the root or on the more icon send the entry at the last bound position to
 * ItemListener.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.AdObject;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import java.util.ArrayList;

public class SimpleVideoHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView channel_tv;
    private TextView rank_tv;
    private TextView title_tv;
    private ImageView mMore;
    private View mRoot;

    ArrayList mDataList;
    private int mPosition;
    private Context mContext;
    ItemListener mListener;

    public SimpleVideoHolder(View itemView, ArrayList dataList, Context context, ItemListener listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        title_tv = itemView.findViewById(R.id.title_tv);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        this.mDataList = dataList;
        mContext = context;
        mListener = listener;
        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);

    }

    public void bindData(int position) {
        mPosition = position;
        // Example: for [ad, video, ad, video] at position 3, rank starts at 3, the two ads bring
        // it to 1, and the row shows 2. The loop reads every entry from 0, so each bind takes time
        // proportional to the position.
        int rank = position;
        // the rank skips ad entries up to this position
        for (int i = 0; i <= position; i++) {
            Object dataItem = mDataList.get(i);
            if (dataItem instanceof AdObject)
                rank = rank - 1;

        }

        MusicBean videoItem = (MusicBean) mDataList.get(mPosition);

        rank_tv.setText(rank + 1 + "");

        // Unlike the other video holders, this one sets the title and channel without null checks.
        title_tv.setText(videoItem.getTitle());

        channel_tv.setText(videoItem.getChannelTitle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                mListener.onItemClick(mDataList.get(mPosition));
                break;
            case R.id.more_iv:
                mListener.onMoreItemClick(mDataList.get(mPosition));
                break;
        }
    }
}
