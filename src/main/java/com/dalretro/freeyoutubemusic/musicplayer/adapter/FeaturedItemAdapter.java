/*
 * Fills one home row's grid with playlist cells, all inflated from the single layout id given at
 * construction. FeaturedAdapter sets the cap first and then the list. Each cell shows a title and
 * a cover and reports taps to the listener. A cover comes from a full URL when the thumbnail
 * contains "http", and otherwise from a Firebase Storage path built from the file name.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.home.IHomeListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * Grid of playlist cells for one home row. The number of cells comes from setItemSize, capped at
 * the list length.
 */
public class FeaturedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private List dataList;
    private IHomeListener mHomeListener;
    /**
     * The layout used for every cell; it must hold views with the ids iv_cover, tv_title and root,
     * which ItemHolder looks up.
     */
    private int mItemResId;
    private FirebaseStorage storage;
    /**
     * Root of the default Firebase Storage bucket; every cover path without "http" is resolved
     * under it, shared by all cells.
     */
    private StorageReference storageRef;

    /**
     * At most four cells are shown until setItemSize is called.
     */
    private int mItemSize = 4;

    public FeaturedItemAdapter(Context context, IHomeListener listener, int itemResId) {
        this.mHomeListener = listener;
        this.mContext = context;
        this.mItemResId = itemResId;
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();

    }

    /**
     * Takes effect at the next notify, which setHomePlaylists triggers, so call this first.
     */
    public void setItemSize(int itemSize) {
        this.mItemSize = itemSize;
    }

    /**
     * Keeps the caller's list itself. A null list shows no cells, a short one only its playlists.
     */
    public void setHomePlaylists(List playlists) {
        this.dataList = playlists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so each cell uses mItemResId.
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemResId, parent, false);
        return new ItemHolder(view,mHomeListener,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount keeps every cell within the list.
        if(dataList != null && dataList.size() > 0 && position < dataList.size()) {
            PlaylistBean playlistBean =  (PlaylistBean) dataList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bindData(playlistBean);
        }
    }

    /**
     * The row's size, or fewer when the list holds fewer playlists.
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : Math.min(mItemSize, dataList.size());
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView mIvCover;
        TextView mTvTitle;
        View root;
        PlaylistBean mHomePlaylist;
        IHomeListener mListener;
        Context mContext;

        public ItemHolder(View itemView, IHomeListener listener, Context context) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            root = itemView.findViewById(R.id.root);
            this.mContext = context;
            this.mListener = listener;
            // Reads mHomePlaylist at tap time, so a recycled cell reports the playlist it was
            // bound to last.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     listener.onPlaylistItemClick(mHomePlaylist);
                }
            });
        }

        public void bindData(PlaylistBean playlist) {
            mHomePlaylist = playlist;
            String titleString = playlist.getTitle();
            // For top_country playlists the title is a country code; the title is shown as it is
            // when the lookup finds no name.
            if(playlist.getType().equals("top_country")) {
                String countryName = CountryUtil.getCountryNameByCode(titleString);
                if(TextUtils.isEmpty(countryName)) {
                    countryName = playlist.getTitle();
                }
                mTvTitle.setText(countryName);
            }
            else {
                mTvTitle.setText(titleString);
            }

            String thumbnailImage = mHomePlaylist.getThumbnail();
            if(thumbnailImage.contains("http")) {
                ImageUtil.loadImage(mContext,thumbnailImage,mIvCover);
            }
            else {
                // A bare file name maps into the storage folder with a .webp extension, so
                // "pop.png" becomes "music/utunes_image/pop.webp". replace swaps every ".png" in
                // the name.
                thumbnailImage = thumbnailImage.replace(".png",".webp");
                String thumbnailPath = "music/utunes_image/"+thumbnailImage;

                StorageReference imageRef = storageRef.child(thumbnailPath);
                ImageUtil.loadImage(mContext,imageRef,mIvCover);
            }

        }
    }
}
