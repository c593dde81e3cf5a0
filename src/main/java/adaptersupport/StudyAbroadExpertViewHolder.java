package adaptersupport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One study abroad expert card: image, title, text and action button.
 */
public class StudyAbroadExpertViewHolder extends RecyclerView.ViewHolder {

    public View rowView;
    public LannovelImageView imageView;
    public TextView titleView;
    public TextView contentView;
    public View actionButton;

    public StudyAbroadExpertViewHolder(View itemView) {
        super(itemView);
    }
}
