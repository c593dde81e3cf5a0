package helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * Styles the "available only in" location dialog once it shows: the positive button (choose a
 * city) stands out in blue, the negative one is grey.
 */
public class ViewHandler implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final int kind;

    public ViewHandler(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface d) {
        if (!(dialog instanceof AlertDialog)) return;
        Button positive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positive != null) positive.setTextColor(Color.parseColor("#1565C0"));
        if (negative != null) negative.setTextColor(Color.parseColor("#757575"));
    }
}
