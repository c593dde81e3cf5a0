package collegesnb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One college row of the study abroad college list: name, location, logo, detail rows, up to
 * four images with the count of the others, and the two form buttons.
 */
public class CollegeViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView locationView;
    public LannovelImageView logoView;
    public ViewGroup detailsContainer;
    public View imageContainer;
    public View primaryButton;
    public View secondaryButton;
    public LannovelImageView imageOne;
    public LannovelImageView imageTwo;
    public LannovelImageView imageThree;
    public LannovelImageView imageFour;
    public View divider;
    public TextView imageCountView;

    public CollegeViewHolder(View itemView) {
        super(itemView);
    }
}
