/*
 * Builds image cells in code for a RecyclerView. Each ViewHolder wraps one LannovelImageView, and
 * binding sizes that view and sets a star drawable on it.
 */
package com.lannovel.selravo.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

public class ToolBarImageRecyclerAdapter extends RecyclerView.Adapter<ToolBarImageRecyclerAdapter.ViewHolder> {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Created with a null attribute set, so no XML attributes apply to the view.
        LannovelImageView iv = new LannovelImageView(parent.getContext(), null);
        iv.setAdjustViewBounds(true);
        // The placeholder and the error drawable are the same star, so a loading cell and a failed
        // cell look alike.
        iv.defaultDrawable = parent.getContext().getResources().getDrawable(R.drawable.rate_star_small_off);
        iv.errorDrawable = parent.getContext().getResources().getDrawable(R.drawable.rate_star_small_off);

        ViewHolder holder = new ViewHolder(iv);
        holder.image = iv;
        // The holder is also stored as the view's tag, so code holding only the view can reach it.
        iv.setTag(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every cell except the last gets a -1 right margin, which overlaps it with its neighbour
        // by one pixel; the last cell keeps no margin.
        if (position < this.getItemCount() - 1) {
            params.setMargins(0, 0, -1, 0);
        }
        holder.image.setLayoutParams(params);
        holder.image.setImageResource(R.drawable.rate_star_small_off);
        // The adapter holds no image data, so binding cannot complete.
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LannovelImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }
}
