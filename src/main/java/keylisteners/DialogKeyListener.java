package keylisteners;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The wait dialog of the book-now flow (case 2): Back does not close it while a request runs;
 * the flow closes it when the answer arrives.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int type;

    public DialogKeyListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
