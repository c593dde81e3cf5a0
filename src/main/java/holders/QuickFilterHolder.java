package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A chip of the quick filter bar of the ads-near-you listing. */
public class QuickFilterHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public QuickFilterHolder(View itemView) {
        super(itemView);
    }
}
