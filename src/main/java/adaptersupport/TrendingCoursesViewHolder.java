package adaptersupport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One trending course card of the study abroad home: institute logo, course name and city.
 */
public class TrendingCoursesViewHolder extends RecyclerView.ViewHolder {

    public LannovelImageView logoView;
    public TextView courseNameView;
    public TextView cityView;

    public TrendingCoursesViewHolder(View itemView) {
        super(itemView);
    }
}
