package holders;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of a headless grid cell, kept as the cell view's tag: a filled cell shows the
 * content layout, a cell past the end of the items the empty layout.
 */
public class HeadlessGridViewHolder {
    public TextView title;
    public TextView subtitle;
    public LannovelImageView image;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
}
