package vapcta;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;

/**
 * A tap on the name field of the contact dialog clears the error it shows.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final CarsVAPCTASection section;

    public DetailsClickListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.nameInput != null) {
            section.nameInput.setErrorEnabled(false);
        }
    }
}
