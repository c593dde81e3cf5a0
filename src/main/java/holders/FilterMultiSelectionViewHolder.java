package holders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An option row with a check box, where several options may be chosen.
 */
public class FilterMultiSelectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CompoundButton checkBox;

    public FilterMultiSelectionViewHolder(View itemView) {
        super(itemView);
    }
}
