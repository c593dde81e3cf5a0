package carcompare;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one attribute row of the car comparison (title, then each car's value as text or
 * as a yes/no icon), kept in the row's tag.
 */
public class CardFormWatcher {
    public TextView titleText;
    public TextView firstValueText;
    public TextView secondValueText;
    public ImageView firstIcon;
    public ImageView secondIcon;
}
