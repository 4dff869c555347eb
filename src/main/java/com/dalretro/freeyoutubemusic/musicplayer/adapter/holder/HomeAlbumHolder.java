/*
 * Binds a home playlist tile. bindData sets the title and loads the cover from Firebase Storage,
 * and a click on the whole item view passes the entry at the last bound position to ItemListener.
 * Each holder takes the default FirebaseStorage root reference in its constructor and resolves
 * image names against it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

public class HomeAlbumHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView mIvCover;
    private TextView mTvTitle;

    private List mDataList;
    private Context mContext;
    private ItemListener mListener;
    int mPosition;
    private FirebaseStorage storage;
    private StorageReference storageRef;

    public HomeAlbumHolder(View itemView, List dataList, Context context, ItemListener listener) {
        super(itemView);
        mContext = context;
        mIvCover =  itemView.findViewById(R.id.iv_cover);
        mTvTitle =  itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
        mListener = listener;
        mDataList = dataList;
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    public void bindData(int position) {
        mPosition = position;
        Object dataItem = mDataList.get(mPosition);
        // Entries that are not HomePlaylist leave the title and cover as they were.
        if (dataItem instanceof HomePlaylist) {
            HomePlaylist homeAlbum = (HomePlaylist) dataItem;
            mTvTitle.setText(homeAlbum.getTitle());
            String image = homeAlbum.getThumbnail();
            // The thumbnail is used as a file name, not a URL: with the name a.jpg, the reference
            // points to music/utunes_image/a.jpg under the storage root.
            StorageReference imageRef = storageRef.child("music/utunes_image/" + image);
            ImageUtil.loadImage(mContext, imageRef, mIvCover);
        }

    }

    @Override
    public void onClick(View v) {
        mListener.onItemClick(mDataList.get(mPosition));
    }
}
