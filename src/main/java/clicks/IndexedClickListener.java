package clicks;

import android.view.View;

/**
 * 5: the "view all" text of a matching result opens the result's row (the view's parent), as a
 * tap on the row does.
 */
public class IndexedClickListener implements View.OnClickListener {

    public final int action;

    public IndexedClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 5 && v.getParent() instanceof View) {
            ((View) v.getParent()).performClick();
        }
    }
}
