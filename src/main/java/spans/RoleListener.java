package spans;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_needHelpSection;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The customer care number in the "need help" line of a car ad page: a tap opens the dialer with
 * it.
 */
public class RoleListener extends ClickableSpan {

    public final CarsVAPsection_needHelpSection section;

    public RoleListener(CarsVAPsection_needHelpSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View widget) {
        String number = SharedPreferenceManager.getString(widget.getContext(), "escrow_c2c_ccnumber", "");
        if (!number.isEmpty()) {
            widget.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }
}
