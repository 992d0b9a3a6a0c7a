/*
 * Adds fixed vertical gaps to a RecyclerView. The pixel size is read once at construction, and
 * getItemOffsets applies it per item. Nothing is drawn, so the list's background shows through the
 * gaps.
 */
package com.priraren.smartspa.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical gap of the given dimension between the items of a list, and optionally before the
 * first item and after the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean spaceBeforeFirst;
    private final boolean spaceAfterLast;

    public SpaceItemDecoration(Context context, @DimenRes int spaceRes, boolean spaceBeforeFirst, boolean spaceAfterLast) {
        // The dimension resource is converted to whole pixels for the current display density.
        this.space = context.getResources().getDimensionPixelSize(spaceRes);
        this.spaceBeforeFirst = spaceBeforeFirst;
        this.spaceAfterLast = spaceAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && spaceBeforeFirst) {
            outRect.top = space;
        }
        // With 4 items, positions 0 to 2 get the bottom gap; position 3 gets one only if
        // spaceAfterLast is set.
        if (position < state.getItemCount() - 1 || spaceAfterLast) {
            outRect.bottom = space;
        }
    }
}
