package inspection;

import android.widget.TextView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of a cell of the inspection report grid: the check's name and its photo.
 */
public class InspectionItemHolder {
    public LannovelImageView image;
    public TextView label;
}
