package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of a project row of a builder's project list, kept as the row's tag.
 */
public class AdListItemViewHolder {

    public LannovelImageView image;
    public TextView title;
    public TextView subtitle1;
    public TextView subtitle2;
    public TextView subtitle3;
    public TextView imageCount;
    public TextView price;
    public TextView historyInfo;
    public CircularNetworkImageView userImage;
    public TextView userType;
    public TextView userName;
    public View premiumBadge;
    public ImageView icon;
}
