/*
 * Spaces a grid whose last row spans every column. The full-width row is recognised by its span
 * size and gets only side offsets; every other cell goes to setOffsets with the span index that
 * the GridLayoutManager assigned.
 */
package com.dalretro.freeyoutubemusic.musicplayer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a GridLayoutManager list whose trailing loading row spans the whole width:
 * grid cells are spaced by their column, the full-width row only keeps the side edges.
 */
public class LoadingGrid extends GridSpacingItemDecoration {

    public LoadingGrid(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The cast holds only when the RecyclerView uses a GridLayoutManager; layout params from
        // any other manager throw here.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == spanCount) {
            if (includeEdge) {
                outRect.left = spacing;
                outRect.right = spacing;
            }
            return;
        }
        // The span index is used rather than position % spanCount, so columns stay correct around
        // items that span more than one column.
        setOffsets(outRect, params.getSpanIndex(), parent.getChildAdapterPosition(view));
    }
}
