/*
 * Binds a search-result row that can hold a PlaylistBean, a HomeChannel or a HomePlaylist from the
 * shared list, choosing the texts and the cover by the entry's type. Cover images come either
 * straight from an http URL through Glide or, for PlaylistBean only, from a file name resolved
 * under music/utunes_image/ in Firebase Storage. Taps on the root and on the more icon send the
 * entry at the last bound position to ItemListener's item or more callback.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.NormalViewHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomeChannel;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

public class SearchPlaylistHolder<T> extends NormalViewHolder implements View.OnClickListener {
    private TextView channel_tv;
    private ImageView mCover;
    private TextView title_tv;
    private TextView tv_count;
    private ImageView mMore;
    private View mRoot;

    private List mDataList;
    private int mPosition;
    private Context mContext;
    private ItemListener mListener;
    /**
     * This is the default FirebaseStorage root, fetched once per holder and used only for
     * PlaylistBean thumbnails that are not URLs.
     */
    FirebaseStorage storage;
    StorageReference storageRef;

    public SearchPlaylistHolder(View itemView, List dataList, Context context, ItemListener listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        mCover = itemView.findViewById(R.id.iv_cover);
        title_tv = itemView.findViewById(R.id.title_tv);
        tv_count = itemView.findViewById(R.id.tv_count);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        this.mDataList = dataList;
        mContext = context;
        mListener = listener;
        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    /**
     * Only PlaylistBean fills tv_count. The cover and count of the item bound before are cleared
     * first, so a recycled row shows nothing of it.
     */
    public void bindData(int position) {
        mPosition = position;
        // An entry of any other type sets no text, so the title and channel keep what the row
        // showed before.
        Object dataItem = mDataList.get(mPosition);
        String thumbnail ;
        // Clearing through Glide also cancels a load still running for the previous item, so that
        // image cannot land on this row later.
        Glide.with(mContext).clear(mCover);
        tv_count.setText("");
        if (dataItem instanceof PlaylistBean) {
            PlaylistBean playlist = (PlaylistBean) dataItem;
            title_tv.setText(playlist.getTitle());
            channel_tv.setText(playlist.getDescription());
            tv_count.setText(playlist.getCount());
            thumbnail = playlist.getThumbnail();
            if (thumbnail != null) {
                    // The test is a substring check: any thumbnail containing http anywhere is
                    // parsed as a URI. Anything else is treated as a storage file name, so
                    // cover.png becomes music/utunes_image/cover.png.
                    if (thumbnail.contains("http")) {
                        Glide.with(mContext).load(Uri.parse(thumbnail)).into(mCover);
                    } else {
                        StorageReference imageRef = storageRef.child("music/utunes_image/" + thumbnail);
                        ImageUtil.loadImage(mContext, imageRef, mCover);
                    }
            }
        } else if (dataItem instanceof HomeChannel) {
            HomeChannel channel = (HomeChannel) dataItem;
            title_tv.setText(channel.getTitle());
            channel_tv.setText(channel.getChannelTitle());
            thumbnail =channel.getThumbnail();
            // Channel and home playlist thumbnails load only when they contain http; otherwise the
            // cover stays cleared.
            if (thumbnail != null&&thumbnail.contains("http"))
                Glide.with(mContext).load(Uri.parse(thumbnail)).into(mCover);

        } else if (dataItem instanceof HomePlaylist) {
            HomePlaylist homePlaylist = (HomePlaylist) dataItem;
            title_tv.setText(homePlaylist.getTitle());
            channel_tv.setText(homePlaylist.getChannelTitle());
            thumbnail = homePlaylist.getThumbnail();
            if (thumbnail != null && thumbnail.contains("http"))
                Glide.with(mContext).load(Uri.parse(thumbnail)).into(mCover);
        }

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
