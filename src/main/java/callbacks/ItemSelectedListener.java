package callbacks;

import com.lannovel.old.SpinnerCustom;
import com.lannovel.ui.postadv2.views.UnitSelectionDialog;

/** The unit picked in the unit dialog's spinner becomes the chosen unit. */
public class ItemSelectedListener implements SpinnerCustom.SpinnerCustomItemSelected {

    public final UnitSelectionDialog dialog;

    public ItemSelectedListener(UnitSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id) {
        dialog.selectionState.areaUnit = item;
    }
}
