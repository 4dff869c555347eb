/*
 * Shows playlist cards under one header row in a RecyclerView. Position 0 is the header and shows
 * the title passed to the constructor. Every later position maps to mDataList at index position
 * minus one. Item rows load a cover from Firebase Storage and a title from each HomePlaylist, and
 * a tap hands the matching list element to the IHotItemListener given at construction.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YService;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mDataList;
    private String mHeadTitle;
    private Context mContext;
    FirebaseStorage mFirebaseStorage;
    /**
     * Root of the default Firebase Storage bucket; covers are looked up as children of it.
     */
    StorageReference mStorageReference;
    private IHotItemListener mIHomeListener;

    Retrofit retrofit;
    YService mYService;

    /**
     * The list is held by reference, not copied, so changes to it appear only after the adapter is
     * told to refresh.
     */
    public GlobalAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String title, IHotItemListener listener) {
        mContext = context;
        mDataList = dataList;
        mHeadTitle = title;
        mIHomeListener = listener;

        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // 22 marks the header row; any other view type, including the 33 used for items, builds an
        // item holder.
        if (viewType == 22) {
            view = LayoutInflater.from(mContext).inflate(R.layout.head_title, parent, false);
            viewHolder = new HotHeadViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.hot_global_item, parent, false);
            viewHolder = new HotItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding because their text is set when they are built.
        if (holder instanceof HotItemViewHolder) {
            // position 0 is the header, so data items are shifted by one
            ((HotItemViewHolder) holder).bindData(mDataList.get(position - 1), position - 1);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header: five playlists give six rows, and an empty list still
        // shows the header alone.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; position 3, for example, is an item and binds
        // mDataList.get(2).
        if (position == 0) {
            return 22;
        } else {
            return 33;
        }
    }

    public class HotItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTextTitle;
        /**
         * Index into mDataList, already shifted past the header, so onItemClick can use it
         * directly.
         */
        int position;

        public HotItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(T data, int position) {
            this.position = position;
            // Only HomePlaylist data is drawn; any other element type leaves the views as they
            // were.
            if (data instanceof HomePlaylist) {
                HomePlaylist playlist = (HomePlaylist) data;
                // The cover file is found by appending the playlist's thumbnail name to the
                // music/utunes_image folder.
                StorageReference storageReference = mStorageReference.child("music/utunes_image/" + playlist.getThumbnail());
                ImageUtil.loadImage(mContext, storageReference, mImageView);

                mTextTitle.setText(playlist.getTitle());
            }
        }

        @OnClick(R.id.global_item)
        void onItemClick() {
            // Passes the element at the stored index, which is the data this holder was last bound
            // to.
            mIHomeListener.onItemClick(mDataList.get(position));
        }

    }

    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView mTextView;

        public HotHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The text is set once, at construction, so every header shows the title passed to the
            // adapter.
            mTextView.setText(mHeadTitle);
        }


    }

}
