/*
 * Adds fixed spacing around RecyclerView items. Each item gets right spacing unless it is in the
 * last column of a grid row, and it gets bottom spacing unless that is turned off. The column
 * comes from the adapter position for a GridLayoutManager and from the span index for a
 * StaggeredGridLayoutManager.
 */
package com.jk.imageSlected;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean isBottom = true;
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space,boolean isBottom) {
        this.space = space;
        this.isBottom = isBottom;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // This stays 0 for any other layout manager, such as a linear one, so those items get no
        // right spacing.
        int spanCount = 0;
        int column = parent.getChildAdapterPosition(view);
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            spanCount = gridLayoutManager.getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            spanCount = staggeredGridLayoutManager.getSpanCount();
            // In a staggered grid the position does not tell the column; the span index does
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Items in the last column of a row get no right spacing
        if (spanCount > 0 && (column + 1) % spanCount != 0) {
            // With 3 spans, position 5 gives (5 + 1) % 3 == 0 and gets no right spacing, while
            // position 4 gives 5 % 3 == 2 and gets it.
            rect.right = space;
        }
        if(isBottom){
            rect.bottom = space;
        }

    }
}
