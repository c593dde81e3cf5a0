package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.ul.ui.components.adapter.MatchingResultsAdapter;

/**
 * The header row of the matching results.
 */
public class MatchingResultsHeaderViewHolder extends RecyclerView.ViewHolder {

    public final MatchingResultsAdapter adapter;

    public MatchingResultsHeaderViewHolder(MatchingResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
