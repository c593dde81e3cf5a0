package support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One college card of the education college list: name, location, logo, detail rows, up to four
 * images and the apply and brochure buttons.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView locationText;
    public LannovelImageView logoImage;
    public LinearLayout infoContainer;
    public LinearLayout imageLayout;
    public TextView applyButton;
    public TextView brochureButton;
    public LannovelImageView firstImage;
    public LannovelImageView secondImage;
    public LannovelImageView thirdImage;
    public LannovelImageView fourthImage;
    public View divider;
    public TextView moreImagesText;

    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
