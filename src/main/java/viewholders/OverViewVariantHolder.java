package viewholders;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one tile of the variant overview grid, kept in the tile's tag.
 */
public class OverViewVariantHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
}
