/*
 * Adapts a list of PlaylistBean items into curated cards. Each card shows a cover, a title and a
 * description, and reports taps to an IHomeListener. Covers with an "http" URL are loaded
 * remotely, and others are loaded from bundled assets. Every row uses the same view type and
 * layout.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

public class NormalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private IHomeListener mHomeListener;
    /**
     * Kept untyped, and each element is cast to PlaylistBean at bind time.
     */
    private List dataList;
    Context mContext;

    public NormalItemAdapter(IHomeListener homeListener, List dataList, Context context) {
        this.mHomeListener = homeListener;
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.curated_view_item, parent, false);
        return new CuratedItemHolder(view, mHomeListener, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if (dataList != null && dataList.size() > 0) {
            ((CuratedItemHolder) holder).bindData((PlaylistBean) dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * The holder is an inner class, so bindData loads images with the adapter's mContext.
     */
    private class CuratedItemHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView mCover;
        TextView mTitle;
        TextView mDescription;
        IHomeListener listener;
        PlaylistBean mPlaylistBean;

        /**
         * The click listener is attached once here, not on every bind.
         */
        public CuratedItemHolder(@NonNull View itemView, IHomeListener listener, Context context) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            root = itemView.findViewById(R.id.cardView);
            this.listener = listener;
            // The listener reads mPlaylistBean at click time, so a recycled holder reports
            // whichever item was bound to it last.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlaylistItemClick(mPlaylistBean);
                }
            });
        }

        /**
         * Stores the bean first, so the click listener and the image lookup both see the newly
         * bound item.
         */
        public void bindData(PlaylistBean item) {
            mPlaylistBean = item;
            String title = item.getTitle();
            mTitle.setText(title);
            mDescription.setText(item.getDescription());
            String imageUrl = mPlaylistBean.getThumbnail();
            // Any URL containing "http" counts as remote. Other values are treated as asset paths,
            // so "cover.png" becomes "cover.webp" and is loaded from assets.
            if (imageUrl.contains("http")) {
                ImageUtil.loadImage(mContext, imageUrl, mCover);
            } else {
                // bundled assets are stored as webp
                imageUrl = imageUrl.replace(".png", ".webp");
                ImageUtil.loadImageFromAsset(mContext, imageUrl, mCover);
            }

        }
    }
}
