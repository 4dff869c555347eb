/*
 * Lists the folders returned by DBHelper.getFoldersToManage with a checkbox on each row, and
 * deletes the checked ones through DBHelper.deleteFolder before closing the screen. Selection
 * state lives in mBooleanArray, keyed by list position. The row checkbox, a tap on the row and the
 * select-all toggle all write to that array. After each single-row change, notifyLayout recounts
 * the checked entries so the select-all label and the delete button's look stay in step. Each
 * row's title and cover image depend on the folder's type string.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityManageListBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageListActivity extends BaseVMActivity<ActivityManageListBinding> {

    StorageReference mStorageReference;
    FirebaseStorage mFirebaseStorage;

    /**
     * Holds Folder objects and is cast on each read; its indices are the keys used in
     * mBooleanArray.
     */
    List mList;
    ListAdapter mListAdapter;

    boolean mSelectAll = false;
    /**
     * Maps list position to checked state; a true value marks that folder for deletion.
     */
    SparseBooleanArray mBooleanArray = new SparseBooleanArray();

    @Override
    public ActivityManageListBinding getViewBinding() {
        return ActivityManageListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();
        binding.toolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every position from 0 to size-1 is seeded with false, so the array's size equals the
        // folder count; the delete loop and notifyLayout's all-checked test both rely on that.
        mList = DBHelper.getFoldersToManage();
        for (int i = 0; i < mList.size(); i++) {
            mBooleanArray.put(i, false);
        }

        // With no folders no adapter is created, and the select-all and delete controls are set to
        // GONE, so their listeners cannot fire while mListAdapter is still null.
        if (mList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvPlaylist.setLayoutManager(linearLayoutManager);
            mListAdapter = new ListAdapter();
            binding.rvPlaylist.setAdapter(mListAdapter);
        } else {
            binding.llSelectAll.setVisibility(View.GONE);
            binding.llDelete.setVisibility(View.GONE);
            binding.llNothing.setVisibility(View.VISIBLE);
        }

        // Walks every position and deletes each checked Folder. For example, with positions 1 and
        // 3 of four checked, mList[1] and mList[3] are removed. The screen then closes instead of
        // refreshing the list.
        binding.llDelete.setOnClickListener(v -> {
            List deleteItems = new ArrayList();
            for (int i = 0; i < mBooleanArray.size(); i++) {
                if (mBooleanArray.get(i)) {
                    DBHelper.deleteFolder((Folder) mList.get(i));
                    deleteItems.add(((Folder) mList.get(i)).getFolder_name());
                }
            }

            finish();
        });

        // Flips the flag, writes the new value into every position, and rebinds all rows so each
        // checkbox reflects it.
        binding.llSelectAll.setOnClickListener(v -> {
            mSelectAll = !mSelectAll;
            if (mSelectAll) {
                binding.tvSelectAll.setText(R.string.un_select_all);
                binding.tvDelete.setTextColor(getResources().getColor(R.color.colorAccent));
                binding.ivDelete.setBackground(getResources().getDrawable(R.drawable.bottom_color));
            } else {
                binding.tvSelectAll.setText(R.string.select_all);
                binding.tvDelete.setTextColor(getResources().getColor(R.color.white_alpha_66));
                binding.ivDelete.setBackground(getResources().getDrawable(R.drawable.bottom_delect_null));
            }
            for (int i = 0; i < mBooleanArray.size(); i++) {
                mBooleanArray.put(i, mSelectAll);
            }
            mListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Counts the checked positions. If all are checked, the label switches to un-select and
     * mSelectAll becomes true, so the next select-all tap clears everything. With 3 of 3 checked
     * mSelectAll is true; with 2 of 3 it is false. Any nonzero count gives the delete button its
     * active colours.
     */
    private void notifyLayout() {
        int num = 0;
        for (int i = 0; i < mBooleanArray.size(); i++) {
            if (mBooleanArray.get(i)) {
                num++;
            }
        }
        if (num == mBooleanArray.size()) {
            binding.tvSelectAll.setText(R.string.un_select_all);
            mSelectAll = true;
        } else {
            binding.tvSelectAll.setText(R.string.select_all);
            mSelectAll = false;
        }
        if (num > 0) {
            binding.tvDelete.setTextColor(getResources().getColor(R.color.colorAccent));
            binding.ivDelete.setBackground(getResources().getDrawable(R.drawable.manage_drawable));
        } else {
            binding.tvDelete.setTextColor(getResources().getColor(R.color.white_alpha_66));
            binding.ivDelete.setBackground(getResources().getDrawable(R.drawable.bottom_delect_null));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ListAdapter extends RecyclerView.Adapter<ListHolder> {

        @Override
        public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = getLayoutInflater().inflate(R.layout.play_list_item_manage, parent, false);
            return new ListHolder(convertView);
        }


        @Override
        public void onBindViewHolder(ListHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private class ListHolder extends RecyclerView.ViewHolder {
        LinearLayout mItem;
        ImageView mCover;
        TextView mName;
        /**
         * Position from the latest bindData call; the click listeners read it because a holder is
         * reused for different rows.
         */
        int pos;
        AppCompatCheckBox mCheckBox;
        Folder mFolder;

        public ListHolder(View convertView) {
            super(convertView);
            mItem = convertView.findViewById(R.id.ll_item);
            mCover = convertView.findViewById(R.id.iv_cover);
            mName = convertView.findViewById(R.id.tv_name);
            mCheckBox = convertView.findViewById(R.id.cb_select);
            // The checkbox has already toggled itself when this runs, so its current state is
            // copied into the array.
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().mBooleanArray.put(pos, mCheckBox.isChecked());
                    notifyLayout();
                }
            });
            // A tap elsewhere on the row flips the stored value and pushes the result to the
            // checkbox, keeping the two in step.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().mBooleanArray.put(pos, !mBooleanArray.get(pos));
                    mCheckBox.setChecked(getActivity().mBooleanArray.get(pos));
                    notifyLayout();
                }
            });
        }

        /**
         * Restores this row's checked state from the array, since a recycled holder may still show
         * another row's state.
         */
        public void bindData(int pos) {
            this.pos = pos;
            mFolder = (Folder) mList.get(pos);
            mCheckBox.setChecked(mBooleanArray.get(this.pos));
            // A user folder's cover comes from its own thumbnail first: a value containing "http"
            // is loaded as a URL, anything else as a Firebase Storage path. Without a thumbnail,
            // the thumbnails of the folder's last music entry are used. If that is missing too,
            // the default album drawable is shown.
            if ("FOLDER_TYPE_USER".equals(mFolder.getFolder_type())) {
                mName.setText(mFolder.getFolder_name());
                MusicBean musicBean = DBHelper.getLastMusicFromFolder(mFolder);
                String url = mFolder.getThumbnail();

                if (url != null && !url.equals("")) {
                    if (url.contains("http")) {
                        ImageUtil.loadImage(getApplicationContext(), url, mCover);
                    } else {
                        // Storage paths name .webp files, so "a.png" resolves to
                        // music/utunes_image/a.webp.
                        String imagePath = url.replace(".png", ".webp");
                        StorageReference imageRef = FirebaseStorage.getInstance().getReference().child("music/utunes_image/" + imagePath);
                        ImageUtil.loadImage(getApplicationContext(), imageRef, mCover);
                    }
                } else if (musicBean != null) {
                    ImageUtil.loadImage(getApplicationContext(), musicBean.getThumbnails(), mCover);
                } else {
                    mCover.setImageResource(R.drawable.ic_small_album_cover);
                }
            } else if ("FOLDER_TYPE_DATABASE".equals(mFolder.getFolder_type())) {
                String thumbnail;
                String name = mFolder.getFolder_name();

                // For this db type the folder name holds a country code, which is turned into a
                // display name before it is shown.
                if (mFolder.getDb_type().equals("country_topvideo")) {
                    name = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
                }

                mName.setText(name);
                thumbnail = mFolder.getThumbnail();
                // An empty thumbnail leaves the cover untouched, since no image is loaded in that
                // case.
                if (!TextUtils.isEmpty(thumbnail)) {
                    if (thumbnail.contains("http")) {
                        ImageUtil.loadImage(getApplicationContext(), thumbnail, mCover);
                    } else {
                        String imagePath = thumbnail.replace(".png", ".webp");
                        StorageReference imageRef = mStorageReference.child("music/utunes_image/" + imagePath);
                        ImageUtil.loadImage(ManageListActivity.this, imageRef, mCover);
                    }
                }
            } else if ("FOLDER_TYPE_YOUTUBE".equals(mFolder.getFolder_type())) {
                mName.setText(mFolder.getFolder_name());
                ImageUtil.loadImage(getApplicationContext(), mFolder.getThumbnail(), mCover);
            } else {
                ToastUtil.showMessage("Application Error");
                finish();
            }
        }

        /**
         * Gives the inner listeners explicit access to the enclosing activity's selection array.
         */
        ManageListActivity getActivity() {
            return ManageListActivity.this;
        }

    }
}
