package dealerlisteners;

import android.content.DialogInterface;

import com.lannovel.cars.newcars.dealer.LocateDealerCallDialog;

/**
 * A model picked in the dealer lead form's model list: it becomes the form's model.
 */
public class ModelChoiceListener implements DialogInterface.OnClickListener {

    public final LocateDealerCallDialog dealerDialog;
    public final String[] items;

    public ModelChoiceListener(LocateDealerCallDialog dealerDialog, String[] items) {
        this.dealerDialog = dealerDialog;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < items.length) {
            dealerDialog.selectedModel = items[which];
        }
        dialog.dismiss();
    }
}
