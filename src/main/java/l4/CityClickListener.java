package l4;

import android.view.View;

import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/**
 * Taps, by case: 4 the city row of the post-ad location dialog opens the city list.
 */
public class CityClickListener implements View.OnClickListener {

    public final Object host;
    public final int type;

    public CityClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 4) {
            ((LocationSelectDialog) host).openCityPicker();
        }
    }
}
