package dealerlisteners;

import android.content.DialogInterface;

import com.lannovel.cars.newcars.dealer.LocateDealerCallDialog;

/**
 * A city picked in the dealer lead form's city list: it becomes the form's city.
 */
public class CityChoiceListener implements DialogInterface.OnClickListener {

    public final LocateDealerCallDialog dealerDialog;
    public final String[] items;

    public CityChoiceListener(LocateDealerCallDialog dealerDialog, String[] items) {
        this.dealerDialog = dealerDialog;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < items.length) {
            dealerDialog.selectedCity = items[which];
        }
        dialog.dismiss();
    }
}
