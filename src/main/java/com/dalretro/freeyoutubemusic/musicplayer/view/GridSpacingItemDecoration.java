/*
 * Spaces RecyclerView grid cells so that every gap has the same width. getItemOffsets finds the
 * cell's column from its adapter position, and setOffsets shares the spacing out by column;
 * LoadingGrid reuses setOffsets with a span index of its own. spanCount must be above zero,
 * because it divides.
 */
package com.dalretro.freeyoutubemusic.musicplayer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid, optionally also along its outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    protected final int spanCount;
    protected final int spacing;
    protected final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so its offsets
        // are left as they are.
        if (position < 0) {
            return;
        }
        // Taking the column from position % spanCount assumes every item takes exactly one span.
        setOffsets(outRect, position % spanCount, position);
    }

    /** The offsets of the cell at the given column and adapter position. */
    protected void setOffsets(Rect outRect, int column, int position) {
        if (includeEdge) {
            // Edge cells get the full spacing outside, and each gap is split by column. With
            // spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10,
            // 20/20 and 10/30, so each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides get 0: the same numbers give 0/20, 10/10 and 20/0,
            // still 30 between cells, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
