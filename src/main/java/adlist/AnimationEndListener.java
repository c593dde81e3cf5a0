package adlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homes.adapters.REAdListAdapter;

/**
 * A tap on a real-estate ad row: the listing screen's click listener opens the ad at the row's
 * position.
 */
public class AnimationEndListener implements View.OnClickListener {

    public final EmptyButtonListener holder;
    public final REAdListAdapter adapter;

    public AnimationEndListener(EmptyButtonListener holder, REAdListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.clickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
