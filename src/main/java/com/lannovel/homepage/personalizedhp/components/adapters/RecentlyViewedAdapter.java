package com.lannovel.homepage.personalizedhp.components.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The recently viewed ads, newest first, read from the recent ads cursor. Rows read once are kept
 * in cachedItems until the cursor changes. A tap opens the ad; source names the page for tracking.
 */
public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedAdapter.Holder> {
    public static String source;

    public Cursor cursor;
    public SparseArray<String[]> cachedItems;

    /** The cursor was replaced: the rows read before are dropped. */
    public void onCursorChanged() {
        if (cachedItems != null) {
            cachedItems.clear();
        }
    }

    /** Id, title, price and image of a row. */
    public String[] itemAt(int position) {
        String[] item = cachedItems != null ? cachedItems.get(position) : null;
        if (item == null && cursor != null && cursor.moveToPosition(position)) {
            item = new String[]{column("_id"), column("title"), column("price"), column("image_url")};
            if (cachedItems != null) {
                cachedItems.put(position, item);
            }
        }
        return item;
    }

    private String column(String name) {
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? cursor.getString(index) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recently_viewed, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String[] item = itemAt(position);
        if (item == null) {
            return;
        }
        holder.title.setText(item[1]);
        holder.price.setText(item[2]);
        if (item[3] != null) {
            holder.image.loadImage(item[3]);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), VAPActivity.class);
            intent.putExtra("adId", item[0]);
            intent.putExtra("from", source);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final LannovelImageView image;
        public final TextView title;
        public final TextView price;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recent_image);
            title = itemView.findViewById(R.id.recent_title);
            price = itemView.findViewById(R.id.recent_price);
        }
    }
}
