/*
 * Binds one ranked video row of a RecyclerView. The constructor finds the views, wires the clicks
 * and picks the checkbox icon, and bindData fills the views from the MusicBean at a position in
 * the shared list. The rank shown skips AdObject entries before the row. Clicks on the row, the
 * checkbox and the more icon go to ItemListener with the item at the last bound position, so
 * bindData must run before any click is handled.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.module.AdObject;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;

public class CardVideoHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView duration_tv;
    private TextView channel_tv;
    private TextView rank_tv;
    private ImageView img_ablum;
    private TextView title_tv;
    private TextView views_tv;
    private CheckBox love_cb;
    private ImageView mMore;
    private View mRoot;

    /**
     * Shared with the adapter, this list holds MusicBean and AdObject entries, and the rank loop
     * reads every entry from 0 to the bound position.
     */
    ArrayList mDataList;
    int mPosition;
    private Context mContext;
    ItemListener mListener;

    public CardVideoHolder(View itemView, ArrayList dataList, Context context, ItemListener listener) {
        super(itemView);
        duration_tv = itemView.findViewById(R.id.duration_tv);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        love_cb = itemView.findViewById(R.id.love_cb);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        this.mDataList = dataList;
        mContext = context;
        mListener = listener;
        mMore.setOnClickListener(this);
        love_cb.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        // The checkbox icon is chosen once per holder from the two SuperSp flags, so a later
        // change to them only shows on holders created afterwards.
        if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext))
            love_cb.setButtonDrawable(R.drawable.ic_paly_down2);
        else
            love_cb.setButtonDrawable(R.drawable.cb_fav_top_selector);
    }

    public void bindData(int position) {
        mPosition = position;
        // Example: for [video, ad, video] at position 2, rank starts at 2, the loop finds one ad
        // and leaves 1, and the row shows 2.
        int rank = position;
        // the rank skips ad entries up to this position
        for (int i = 0; i <= position; i++) {
            Object dataItem = mDataList.get(i);
            if (dataItem instanceof AdObject)
                rank = rank - 1;

        }

        // The cast throws ClassCastException if the entry at this position is not a MusicBean.
        MusicBean videoItem = (MusicBean) mDataList.get(mPosition);

        rank_tv.setText(rank + 1 + "");
        ImageUtil.loadImage(mContext, videoItem.getThumbnails(), img_ablum);
        if (DBHelper.isFavoriteVideo(videoItem)) {
            love_cb.setChecked(true);
        } else
            love_cb.setChecked(false);

        // A null field leaves that TextView as it was, which includes text from an earlier item
        // when the row is recycled.
        if (videoItem.getTitle() != null)
            title_tv.setText(videoItem.getTitle());
        if (videoItem.getViewCount() != null)
            views_tv.setText(videoItem.getViewCount() );
        if (videoItem.getDuration() != null)
            duration_tv.setText(videoItem.getDuration());
        if (videoItem.getChannelTitle() != null)
            channel_tv.setText(videoItem.getChannelTitle());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                mListener.onItemClick(mDataList.get(mPosition));
                break;
            case R.id.love_cb:
                // A CheckBox toggles before its click listener runs, so isChecked gives the state
                // the user just chose.
                mListener.onFavoriteClick(love_cb.isChecked(), mDataList.get(mPosition));
                break;
            case R.id.more_iv:
                mListener.onMoreItemClick(mDataList.get(mPosition));
                break;
        }
    }
}
