package common;

import android.widget.TextView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The views of a featured project row, kept as the row's tag.
 */
public class InternalStorageTask {

    public TextView name;
    public TextView legalStatus;
    public TextView locality;
    public TextView price;
    public LannovelImageView image;
}
