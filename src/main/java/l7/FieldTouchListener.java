package l7;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/**
 * A tap on the clear cross at the end of the address (0) or project (1) field of the post-ad
 * location dialog: the address is emptied, or the chosen project is dropped.
 */
public class FieldTouchListener implements View.OnTouchListener {

    public final LocationSelectDialog dialog;
    public final int type;

    public FieldTouchListener(LocationSelectDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !(v instanceof TextView)) {
            return false;
        }
        TextView field = (TextView) v;
        Drawable end = field.getCompoundDrawables()[2];
        if (end == null || field.getText().length() == 0
                || event.getX() < field.getWidth() - field.getPaddingRight() - end.getBounds().width()) {
            return false;
        }
        if (type == 0) {
            dialog.locationDetail.address = "";
            dialog.setAddressText("");
        } else {
            dialog.resetProjectSelection();
        }
        return true;
    }
}
