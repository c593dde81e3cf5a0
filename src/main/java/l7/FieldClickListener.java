package l7;

import android.view.View;

import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/**
 * The address field of the post-ad location dialog: read-only (0 when built, 2 after editing) a
 * tap searches the address among places; while it is being edited (1) the tap just types.
 */
public class FieldClickListener implements View.OnClickListener {

    public final LocationSelectDialog dialog;
    public final int type;

    public FieldClickListener(LocationSelectDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type != 1) {
            dialog.startPlaceSearch();
        }
    }
}
