package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A filter category row of the left pane, with the marker of a category that has a selection.
 */
public class FilterLeftPaneViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View indicatorView;

    public FilterLeftPaneViewHolder(View itemView) {
        super(itemView);
    }
}
