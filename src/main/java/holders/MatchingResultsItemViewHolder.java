package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A provider row of the matching results.
 */
public class MatchingResultsItemViewHolder extends RecyclerView.ViewHolder {

    public MatchingResultsItemViewHolder(View itemView) {
        super(itemView);
    }
}
