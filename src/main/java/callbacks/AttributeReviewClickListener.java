package callbacks;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.LocalityListingActivity;
import com.lannovel.android.selravo.ul.ui.components.widget.SmeDetailsWidget;

/**
 * 12: a city chip of a provider's service (the view's tag is its localities) lists the
 * localities served there.
 */
public class AttributeReviewClickListener implements View.OnClickListener {

    public final Object host;
    public final int action;

    public AttributeReviewClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 12 && host instanceof SmeDetailsWidget && v.getTag() instanceof Parcelable) {
            Intent intent = new Intent(v.getContext(), LocalityListingActivity.class);
            intent.putExtra("locality_data", (Parcelable) v.getTag());
            v.getContext().startActivity(intent);
        }
    }
}
