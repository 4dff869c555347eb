package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.module.AdObject;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Song row whose shown rank skips AdObject entries in the shared list. The list may mix ads and
 * songs.
 */
public class SimpleSongHolder extends NormalViewHolder implements View.OnClickListener {
    int mPosition;
    Context mContext;
    ImageView mMore;
    ImageView iv_down;
    ImageView ic_cover;

    View mRoot;

    IVideoItemListener mListener;
    List mDataList;
    TextView title_tv;
    TextView rank_tv;
    TextView channel_tv;

    SimpleSongHolder(View view, List list, Context context, IVideoItemListener iVideoItemListener) {
        super(view);
        channel_tv = view.findViewById(R.id.channel_tv);
        rank_tv = view.findViewById(R.id.rank_tv);
        title_tv = view.findViewById(R.id.title_tv);
        mMore = view.findViewById(R.id.more_iv);
        ic_cover = view.findViewById(R.id.ic_cover);
        iv_down = view.findViewById(R.id.iv_down);
        mRoot = view.findViewById(R.id.ll_root);
        mDataList = list;
        mContext = context;
        mListener = iVideoItemListener;
        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        // Download icon visibility is fixed when the holder is created.
        if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext)) {
            iv_down.setVisibility(View.VISIBLE);
        } else {
            iv_down.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(int position) {
        mPosition = position;
        // The displayed rank does not count ad entries placed before this item
        int realPosition = position;
        // For [song, ad, song] and position = 2, the ad at j = 1 gives realPosition 1, so the row
        // shows "2". The scan repeats on every bind.
        for (int j = 0; j <= position; j++) {
            if (mDataList.get(j) instanceof AdObject) realPosition--;
        }
        // The entry at position must be a MusicBean; ad positions need another holder.
        MusicBean musicBean = (MusicBean) mDataList.get(mPosition);
        rank_tv.setText("" + (realPosition + 1));
        title_tv.setText(musicBean.getTitle());
        channel_tv.setText(musicBean.getChannelTitle());
        String thumbnails = musicBean.getThumbnails();
        // The cover is only loaded when the value contains "http". Otherwise the image view is
        // cleared, so a recycled row shows no earlier song's cover.
        if (thumbnails != null && thumbnails.contains("http")) {
            ImageUtil.loadImage(mContext, thumbnails, ic_cover);
        } else {
            Glide.with(mContext).clear(ic_cover);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_down) {
            if (id != R.id.ll_root) {
                if (id == R.id.more_iv) {
                    mListener.onMoreItemClick((MusicBean) mDataList.get(mPosition));
                }
            } else {
                mListener.onItemClick((MusicBean) mDataList.get(mPosition));
            }
        } else {
            // The download icon reports through onLovedClick, always passing true.
            mListener.onLovedClick(true, (MusicBean) mDataList.get(mPosition));
        }
    }
}
