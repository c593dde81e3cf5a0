package dialoghelpers;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 4: the back key does not close the quote flow's loading dialog while the request runs.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return kind == 4 && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
