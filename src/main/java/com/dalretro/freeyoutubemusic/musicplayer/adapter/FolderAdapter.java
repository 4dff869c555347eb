/*
 * Lists folders as rows with a name and a cover, and reports the tapped row's Folder to an
 * IFolderListener. Each holder keeps the position it was bound at, so a tap looks the folder up
 * again in the list. Covers load either from a URL or from a Firebase Storage path built from the
 * thumbnail file name.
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

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Holds the caller's list itself and casts each entry to Folder on every read. getItemCount
     * reads its size, so a caller that changes the list must notify this adapter.
     */
    private List mFolders;
    private IFolderListener mListener;

    FirebaseStorage mFirebaseStorage;
    StorageReference mStorageReference;


    public FolderAdapter(Context context, List folderList, RecyclerView recyclerView, IFolderListener listener) {
        this.mContext = context;
        mFirebaseStorage =  FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
        mFolders = folderList;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_my_muisc_item, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The position from the last bind, used by onClick.
         */
        int mPosition;
        ImageView mCover;
        TextView mName;
        TextView mCount;
        Folder mFolder;

        public FolderHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mName = itemView.findViewById(R.id.tv_name);
            mCount = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(this);
        }

        public void bindData(int position) {
            mPosition = position;
            mFolder = (Folder) mFolders.get(mPosition);
            // The count view is hidden on every row.
            mCount.setVisibility(View.GONE);
            // For country_topvideo folders, the folder name is a country code that is turned into
            // a country name.
            String name = "country_topvideo".equals(mFolder.getDb_type()) ?
                    CountryUtil.getCountryNameByCode(mFolder.getFolder_name()) : mFolder.getFolder_name();
            mName.setText(name);
            String thumbnailImage = mFolder.getThumbnail();
            // A null thumbnail skips loading and clears the cover, so a recycled row's image does
            // not stay.
            if(thumbnailImage != null) {
                if(thumbnailImage.contains("http")) {
                    ImageUtil.loadImage(mContext,thumbnailImage,mCover);
                }
                else {
                    // For example, "rock.png" becomes the storage path
                    // "music/utunes_image/rock.webp", resolved against the root of the default
                    // bucket.
                    thumbnailImage = thumbnailImage.replace(".png",".webp");

                    String referImage = "music/utunes_image/"+thumbnailImage;
                    StorageReference storageReference = mStorageReference.child(referImage);
                    ImageUtil.loadImage(mContext,storageReference,mCover);
                }
            }
            else {
                Glide.with(mContext).clear(mCover);
            }

        }

        @Override
        public void onClick(View v) {
            // Re-reads the list at tap time using the bound position.
            mListener.onFolderItemClick((Folder) mFolders.get(mPosition));
        }
    }

    /**
     * Callback for a tap on a folder row, given the Folder at that row.
     */
    public interface IFolderListener {
        void onFolderItemClick(Folder folder);
    }
}
