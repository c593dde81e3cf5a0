package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the get-quotes review: the question and the answer given.
 */
public class AttributeReviewViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public AttributeReviewViewHolder(View itemView) {
        super(itemView);
    }
}
