/*
 * Pads every item equally; the pixel size is read once in the constructor and reused on every
 * layout pass.
 */
package com.welrovan.win10.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same gap, read from a dimension resource, on every side of each grid item.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public GridSpacingDecoration(Context context, int dimenId) {
        // getDimensionPixelSize rounds to whole pixels, so a 4dp gap on a 2.5x screen becomes
        // 10px.
        this.offset = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Since each item pads all four sides, two neighbours end up twice the offset apart, while
        // the outer edges get it once.
        outRect.set(this.offset, this.offset, this.offset, this.offset);
    }
}
