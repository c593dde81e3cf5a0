package clicks;

import android.view.View;

import com.lannovel.ui.postadv3.escrow.DoorStepDeliveryExtra;

/**
 * 12: the info icon of the door-step delivery extra of a post-ad step shows or hides its hint row.
 */
public class CityClickListener implements View.OnClickListener {

    public final DoorStepDeliveryExtra extra;
    public final int type;

    public CityClickListener(DoorStepDeliveryExtra extra, int type) {
        this.extra = extra;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 12 && extra.hintView != null) {
            extra.hintView.setVisibility(extra.hintView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
