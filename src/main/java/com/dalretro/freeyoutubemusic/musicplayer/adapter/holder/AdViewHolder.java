/*
 * Holds an ad row's view for a RecyclerView; showAd has an empty body.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public void showAd() {
    }
}
