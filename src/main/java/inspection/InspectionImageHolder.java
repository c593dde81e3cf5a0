package inspection;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The view of a cell of the inspection photo grid.
 */
public class InspectionImageHolder {
    public LannovelImageView image;
}
