/*
 * Draws divider lines for a vertical RecyclerView. getItemOffsets reserves a gap of the divider's
 * intrinsic height, and onDraw paints the divider into that same gap. Both use the same position
 * rules, so each drawn line falls exactly in space that was reserved for it.
 */
package com.priraren.smartspa.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line between the items of a vertical list, and optionally above the first item and
 * below the last. A null divider means the theme's list divider.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean dividerBeforeFirst;
    private final boolean dividerAfterLast;

    public ListItemDecoration(Context context, Drawable divider, boolean dividerBeforeFirst, boolean dividerAfterLast) {
        // If the theme defines no listDivider, divider stays null, and both methods then add no
        // space and draw nothing.
        if (divider == null) {
            TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = attributes.getDrawable(0);
            // TypedArray must be recycled once the drawable is read.
            attributes.recycle();
        }
        this.divider = divider;
        this.dividerBeforeFirst = dividerBeforeFirst;
        this.dividerAfterLast = dividerAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION marks a view with no adapter position, such as one being removed; it gets no
        // offset.
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && dividerBeforeFirst) {
            outRect.top = divider.getIntrinsicHeight();
        }
        // With 3 items, positions 0 and 1 always get a bottom gap; position 2 gets one only when
        // dividerAfterLast is set.
        if (position < state.getItemCount() - 1 || dividerAfterLast) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Lines span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && dividerBeforeFirst) {
                // Fills the top offset that getItemOffsets reserved above the first item, ending
                // at the child's top edge.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(canvas);
            }
            if (position < state.getItemCount() - 1 || dividerAfterLast) {
                // Drawn just below each qualifying child, inside its bottom offset.
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
