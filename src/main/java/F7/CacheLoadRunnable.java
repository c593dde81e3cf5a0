package F7;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Closes the keyboard of a field that is no longer edited (13: the post-ad location address). */
public class CacheLoadRunnable implements Runnable {

    public final View view;
    public final int type;

    public CacheLoadRunnable(View view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
