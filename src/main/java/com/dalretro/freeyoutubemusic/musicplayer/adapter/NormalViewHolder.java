/*
 * Abstract base for the song list row holders; it adds nothing to RecyclerView.ViewHolder.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalViewHolder extends RecyclerView.ViewHolder {
    public NormalViewHolder(View view) {
        super(view);
    }
}
