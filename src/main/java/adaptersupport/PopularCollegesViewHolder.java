package adaptersupport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One popular college card of the study abroad home: its image and name.
 */
public class PopularCollegesViewHolder extends RecyclerView.ViewHolder {

    public View rowView;
    public LannovelImageView imageView;
    public TextView nameView;

    public PopularCollegesViewHolder(View itemView) {
        super(itemView);
    }
}
