package watchers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touches of a search box (8): a tap on its left icon while it holds text clears the text.
 */
public class FragmentClickListener implements View.OnTouchListener {

    public final EditText editText;
    public final int type;

    public FragmentClickListener(EditText editText, int type) {
        this.editText = editText;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (type != 8 || event.getActionMasked() != MotionEvent.ACTION_UP || editText.getText().length() == 0) {
            return false;
        }
        Drawable icon = editText.getCompoundDrawables()[0];
        if (icon != null && event.getX() <= editText.getPaddingLeft() + icon.getBounds().width()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
