package checkout;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** "Done" of the email dialog: a given email becomes the order's email and joins the session. */
public class EmailDialogListener implements DialogInterface.OnClickListener {
    private final LannovelXPaymentDetailsActivity activity;
    private final EditText emailEditText;
    private final AlertDialog.Builder dialog;

    public EmailDialogListener(LannovelXPaymentDetailsActivity activity, EditText emailEditText, AlertDialog.Builder dialog) {
        this.activity = activity;
        this.emailEditText = emailEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String email = emailEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(email)) {
            KeyValue.insertKeyValue(activity, "quikrx_email_id", email);
            activity.emailInput.setText(email);
            activity.sendEmailToSession();
        }
        dialogInterface.dismiss();
    }
}
