/*
 * Binds one radio row. bindData reads the MusicBean at a position in the shared list, loads its
 * thumbnail and fills in the title, view count and channel. A tap on the root view sends that
 * entry to ItemListener. onClick uses the position stored by bindData, so a click reports the item
 * last bound.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;

public class RadioHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView channel_tv;
    private ImageView img_ablum;
    private TextView title_tv;
    private TextView views_tv;
    private View mRoot;
    ArrayList mDataList;
    int mPosition;
    private Context mContext;
    ItemListener mListener;

    public RadioHolder(View itemView, ArrayList dataList, Context context, ItemListener listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        mRoot = itemView.findViewById(R.id.ll_root);
        this.mDataList = dataList;
        mContext = context;
        mListener = listener;
        mRoot.setOnClickListener(this);
    }

    public void bindData(int position) {
        mPosition = position;
        MusicBean videoItem = (MusicBean) mDataList.get(mPosition);
        // The image load uses the application context from AppContext, not the context passed to
        // the constructor.
        ImageUtil.loadImage(AppContext.getAppContext(), videoItem.getThumbnails(), img_ablum);
        if (videoItem.getTitle() != null)
            title_tv.setText(videoItem.getTitle());
        // The view count gets the suffix ' Views' and the channel gets the prefix 'Living: ', so a
        // count of 1200 shows as 1200 Views. A null field leaves its TextView unchanged.
        if (videoItem.getViewCount() != null)
            views_tv.setText(videoItem.getViewCount() + " Views");
        if (videoItem.getChannelTitle() != null)
            channel_tv.setText("Living: " + videoItem.getChannelTitle());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                mListener.onItemClick(mDataList.get(mPosition));
                break;
        }
    }
}
