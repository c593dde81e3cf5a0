package com.lannovel.education.util;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.ColorItemDecoration;

/**
 * Divider lines of a vertical list: spacing pixels below each row, drawn from edgeSpacing
 * pixels in from the left edge of the row to its right edge.
 */
public class ItemOffsetProvider implements ColorItemDecoration.OffsetProvider {

    public int spacing;
    public int edgeSpacing;

    @Override
    public void buildPath(Path outPath, View view, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        float top = view.getBottom() + params.bottomMargin;
        outPath.addRect(view.getLeft() + edgeSpacing, top, view.getRight(), top + spacing, Path.Direction.CW);
    }

    @Override
    public void applyOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, spacing);
    }
}
