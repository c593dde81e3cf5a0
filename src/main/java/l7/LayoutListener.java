package l7;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/** Once the post-ad location dialog is laid out, its window takes the whole screen width and height. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LocationSelectDialog dialog;
    public final View view;

    public LayoutListener(LocationSelectDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Window window = dialog.getDialog() != null ? dialog.getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
