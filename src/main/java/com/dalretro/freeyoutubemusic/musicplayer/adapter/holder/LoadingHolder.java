/*
 * Shows a list footer in one of three states (loading, failed or no result) by making exactly one
 * of three panels visible. setLoadState records the state and switches the panels. Only the failed
 * panel is clickable, and its click reports the recorded state to ItemListener.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;

public class LoadingHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RelativeLayout mLoading, mFailed, mNoResult;

    private ItemListener mListener;
    /**
     * The state starts as LOADING, but the panels keep their layout visibility until setLoadState
     * is first called.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingHolder(View itemView, ItemListener listener) {
        super(itemView);
        mListener = listener;
        mLoading = itemView.findViewById(R.id.rl_loading);
        mFailed = itemView.findViewById(R.id.rl_failed);
        mNoResult = itemView.findViewById(R.id.rl_no_result);
        // Only mFailed gets this holder as its listener, so clicks on the loading and no-result
        // panels are not reported.
        mFailed.setOnClickListener(this);
    }

    public void setLoadState(LoadState loadState) {
        mLoadState = loadState;
        switch (loadState) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.GONE);
                break;
            case FAILED:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.VISIBLE);
                mNoResult.setVisibility(View.GONE);
                break;
            case NO_RESULT:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // With a null listener, the failed-panel click does nothing.
        if (mListener != null) {
            mListener.onLoadingClick(mLoadState);
        }
    }
}
