package escrowhomepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A carousel card that binds nothing: any view type of the escrow carousel but its image card.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
