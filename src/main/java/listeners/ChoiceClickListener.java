package listeners;

import android.content.DialogInterface;

import com.lannovel.homes.requirement.PostRequirementDialog;

/**
 * A row picked in one of the requirement form's option dialogs: the picked label goes into its
 * field and its position is kept (callingType 0 category, 1 bedroom, 2 min price, 3 max price).
 * The max list starts after the chosen min, so its position is kept in the full max list.
 */
public class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final PostRequirementDialog dialog;
    public final int callingType;
    public final CharSequence[] options;
    public final int kind;

    public ChoiceClickListener(PostRequirementDialog dialog, int callingType, CharSequence[] options, int kind) {
        this.dialog = dialog;
        this.callingType = callingType;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        switch (callingType) {
            case 0:
                dialog.categoryIndex = which;
                dialog.categoryInput.setText(options[which]);
                break;
            case 1:
                dialog.bedroomIndex = which;
                dialog.bedroomInput.setText(options[which]);
                break;
            case 2:
                dialog.minPriceIndex = which;
                dialog.minPriceInput.setText(options[which]);
                break;
            case 3:
                dialog.maxPriceIndex = dialog.minPriceIndex > 9 ? which + (dialog.minPriceIndex - 9) : which;
                dialog.maxPriceInput.setText(options[which]);
                break;
        }
        d.dismiss();
    }
}
