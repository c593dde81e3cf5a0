package adaptersupport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One popular destination card of the study abroad home: the country's image and name.
 */
public class PopularDestinationsViewHolder extends RecyclerView.ViewHolder {

    public LannovelImageView imageView;
    public TextView nameView;

    public PopularDestinationsViewHolder(View itemView) {
        super(itemView);
    }
}
