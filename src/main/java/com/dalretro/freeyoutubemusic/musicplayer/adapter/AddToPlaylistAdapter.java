/*
 * Lists folders in a RecyclerView so one can be chosen as a playlist, and reports the tapped
 * folder to a FolderListener. Each row shows the folder name and a cover chosen from the folder's
 * thumbnail field.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class AddToPlaylistAdapter extends RecyclerView.Adapter<AddToPlaylistAdapter.ListHolder> {

    /**
     * This is a raw list, and each element must be a Folder because bindData casts it.
     */
    List mFolders;
    FolderListener mFolderListener;
    Context mContext;

    public AddToPlaylistAdapter(List folders, Context context, FolderListener folderListener) {
        mFolders = folders;
        mContext = context;
        mFolderListener = folderListener;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.play_list_item, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mName;
        ImageView mCover;
        LinearLayout mLayout;

        public ListHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.ll_item);
            mCover = itemView.findViewById(R.id.iv_cover);
            mName = itemView.findViewById(R.id.tv_name);
            mLayout.setOnClickListener(this);
        }

        /**
         * This is set on each bind, so a tap on a recycled row reports the folder the row shows
         * now; it is null before the first bind.
         */
        Folder mFolder;

        public void bindData(int position) {
            mFolder = (Folder) mFolders.get(position);
            // Only a folder named exactly "Favorites ♥" gets the fixed drawable, set as the
            // background, and no thumbnail is loaded; a recycled row's image is cleared off it.
            if ("Favorites ♥".equals(mFolder.getFolder_name())) {
                Glide.with(mContext).clear(mCover);
                mCover.setBackgroundResource(R.drawable.menu_love);
            } else {
                String thumb = mFolder.getThumbnail();
                // No image is requested when the thumbnail is null.
                if (thumb != null) {
                    // A thumbnail containing "http" loads as a URL. Anything else is taken as a
                    // file name in Firebase Storage under music/utunes_image/ with .png swapped
                    // for .webp, e.g. "rock.png" becomes music/utunes_image/rock.webp.
                    if (thumb.contains("http")) {
                        ImageUtil.loadImage(mContext, thumb, mCover);
                    } else {
                        thumb = thumb.replace(".png", ".webp");
                        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
                        StorageReference imageRef = storageRef.child("music/utunes_image/" + thumb);
                        ImageUtil.loadImage(mContext, imageRef, mCover);
                    }
                }
            }
            mName.setText(mFolder.getFolder_name());
        }

        @Override
        public void onClick(View v) {
            // Reports whichever folder was last bound to this row.
            mFolderListener.onFolderClick(mFolder);
        }

    }

    /**
     * Callback for row taps; it receives the Folder bound to the tapped row.
     */
    public interface FolderListener {
        public void onFolderClick(Folder folder);
    }
}
