/*
 * Shows songs in simple_song_list_item rows through SimpleSongHolder, and can remove one row or
 * all rows. The adapter works on its own copy of the caller's list, filled at construction.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private ArrayList mObjectList;
    private RecyclerView mRecyclerView;
    private IVideoItemListener mListener;


    public FolderListAdapter(Context context, List objectList, RecyclerView recyclerView, IVideoItemListener listener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
        mObjectList = new ArrayList();
        // Copying the list lets removals change these rows without touching the caller's list.
        mObjectList.addAll(objectList);
    }

    public void removeItem(int position) {
        // Later items shift down by one, and a position outside the list throws
        // IndexOutOfBoundsException. notifyDataSetChanged rebinds every row, so their positions
        // match again.
        mObjectList.remove(position);
        notifyDataSetChanged();
    }

    public void removeAllItem() {
        mObjectList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.simple_song_list_item, parent, false);
        // Each holder gets the adapter's list itself, so it sees removals when it is rebound.
        return new SimpleSongHolder(view, mObjectList,mContext,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleSongHolder) {
            ((SimpleSongHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mObjectList.size(); //返回数据总个数
    }



}
