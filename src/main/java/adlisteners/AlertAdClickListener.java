package adlisteners;

import android.view.View;

import com.lannovel.monetize.externalads.CarsExternalAlertAdapter;
import com.lannovel.ui.snbv2.InContentAlertHelper;

/**
 * A tap on the in-content alert row opens the alert: the login prompt when the user is not logged
 * in, else the alert form.
 */
public class AlertAdClickListener implements View.OnClickListener {
    public final CarsExternalAlertAdapter adapter;

    public AlertAdClickListener(CarsExternalAlertAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        InContentAlertHelper helper = adapter.alertHelper;
        if (helper.loggedIn) {
            helper.showContent();
        } else {
            helper.showLoginAlert();
        }
    }
}
