/*
 * RecyclerView item decoration that hooks into item offsets and drawing, reading the list's
 * padding, width and child count and the first child's bottom edge and margin.
 */
package com.lannovel.education.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorator extends RecyclerView.ItemDecoration
{
   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
   {
      super.getItemOffsets(outRect, view, parent, state);
      // The first adapter position keeps the offsets from super.
      if (parent.getChildAdapterPosition(view) != 0)
         throw null;
   }

   @Override
   public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
   {
      parent.getPaddingLeft();
      parent.getWidth();
      parent.getPaddingRight();
      // One less than the child count, so 3 children give 2, and with zero or one child onDraw
      // returns without drawing.
      int childCount = parent.getChildCount() - 1;
      if (childCount <= 0) {
         return;
      }
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getChildAt(0).getLayoutParams();
      parent.getChildAt(0).getBottom();
      int i = layoutParams.bottomMargin;
      throw null;
   }
}
