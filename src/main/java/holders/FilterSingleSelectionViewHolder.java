package holders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An option row with a radio button, where one option may be chosen.
 */
public class FilterSingleSelectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CompoundButton checkBox;

    public FilterSingleSelectionViewHolder(View itemView) {
        super(itemView);
    }
}
