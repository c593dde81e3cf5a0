package listeners;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsCallSection;

/**
 * A tap on the mobile field of a car ad page's call dialog clears the error it shows.
 */
public class PhoneInputClickListener implements View.OnClickListener {

    public final CarsCallSection section;

    public PhoneInputClickListener(CarsCallSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.phoneInput.setErrorEnabled(false);
    }
}
