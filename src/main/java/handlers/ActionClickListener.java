package handlers;

import android.content.Intent;
import android.view.View;

import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;
import com.lannovel.homepage.personalizedhp.components.CreateAlertComponent;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.controls.QCitySpinner;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * Clicks of the personalized home page. 26: the location header opens the city choice. 29: the
 * create-alert widget opens the alert form.
 */
public class ActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int action;

    public ActionClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 26:
                if (host instanceof PersonalizedHomePageFragment && ((PersonalizedHomePageFragment) host).getActivity() != null) {
                    GATracker.trackEvent("lannovel", "lannovel_hp", "_location_click");
                    QCitySpinner citySpinner = new QCitySpinner(((PersonalizedHomePageFragment) host).getActivity());
                    citySpinner.loadCity(citySpinner.getContext());
                    citySpinner.onClick(v);
                }
                break;
            case 29:
                if (host instanceof CreateAlertComponent) {
                    GATracker.trackEvent("lannovel", "lannovel_hp", "_create_alert_click");
                    Intent intent = new Intent(v.getContext(), GenericFormActivity.class);
                    intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
                    intent.putExtra("from", "hp_create_alert");
                    v.getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
