package components;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.assured.AssuredHelper;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.GridItem;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * The cells of the assured page's grid (GridComponent): an image and a title, the cell's content
 * aligned by imageAlign (a Gravity value); a click tracks the cell's GA event, when it has one,
 * and opens its deep link.
 */
public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.GridViewHolder> {

    public final List<GridItem> items;
    public final int imageAlign;
    public final ClickListener<GridItem> listener;

    public GridViewAdapter(List<GridItem> items, int imageAlign, ClickListener<GridItem> listener) {
        this.items = items;
        this.imageAlign = imageAlign;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.assured_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final GridItem item = items.get(position);
        ((LinearLayout) holder.itemView).setGravity(imageAlign | Gravity.CENTER_VERTICAL);
        holder.title.setText(item.getTitle());
        holder.image.defaultResId = R.drawable.placeholder_new;
        holder.image.loadImage(item.getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getGaInfo() != null) {
                    GATracker.trackEventGA(item.getGaInfo().category, item.getGaInfo().action, item.getGaInfo().label);
                }
                AssuredHelper.openDeeplink(view.getContext(), item.getCtaUrl());
            }
        });
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public final LannovelImageView image;
        public final TextView title;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_item_image);
            title = itemView.findViewById(R.id.grid_item_title);
        }
    }
}
