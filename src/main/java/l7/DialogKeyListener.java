package l7;

import android.view.KeyEvent;
import android.view.View;

import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/** Back in the post-ad location dialog: leaves the address editing, else closes the dialog. */
public class DialogKeyListener implements View.OnKeyListener {

    public final LocationSelectDialog dialog;

    public DialogKeyListener(LocationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (dialog.canDismiss) {
                dialog.dismiss();
            } else {
                dialog.disableEditMode();
            }
        }
        return true;
    }
}
