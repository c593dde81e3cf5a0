/*
 * Collects a name field and an email in a cancelable dialog and hands both to an OTPLauncher on
 * submit. The constructor inflates the layout and applies an optional title. For a logged-in user
 * it prefills the name field with the stored phone and locks it, and prefills the email field with
 * the stored email. onClick dismisses on the close button. On submit it checks both fields and
 * flags each invalid one, and only when both pass does it report the two strings to otpLauncher,
 * if one is set, and dismiss.
 */
package com.lannovel.selravo.vapv2.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.booknow.widget.ServicesInputLayout;

public class DetailsProviderDialog extends Dialog implements View.OnClickListener {

    public final ServicesInputLayout nameInputLayout, emailInputLayout;
    /**
     * Assigned by the caller after construction; if it stays null, a valid submit still dismisses
     * but reports nothing.
     */
    public OTPLauncher otpLauncher;

    public DetailsProviderDialog(FragmentActivity activity,  String title) {
        super(activity, R.style.Dialog);

        setContentView(R.layout.dialog_details_services);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        ImageView btnClose = (ImageView) findViewById(R.id.btn_close);

        // An empty or null title leaves the text that the layout defines.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        nameInputLayout = (ServicesInputLayout) findViewById(R.id.il_name);
        emailInputLayout = (ServicesInputLayout) findViewById(R.id.il_email);

        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            float density = LannovelApplication.density;
            String phone = UserUtils.getUserPhone();
            String email = UserUtils.getUserEmail();

            // The name field receives the phone number, not a name, and becomes read-only so the
            // submitted value stays the account phone.
            if (!TextUtils.isEmpty(phone)) {
                nameInputLayout.setText(phone);
                nameInputLayout.setEditable(false);
            }

            if (!TextUtils.isEmpty(email))
                emailInputLayout.setText(email);
        }

        btnSubmit.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            this.dismiss();
        } else if (id == R.id.btn_submit) {
            // Both checks run before the decision, so every invalid field shows its error at once
            // instead of stopping at the first one.
            boolean valid = true;
            if (TextUtils.isEmpty(nameInputLayout.getText())) {
                valid = false;
                nameInputLayout.setErrorEnabled(true);
            }

            // Email passes only when it is non-empty and isValidEmail accepts it; an empty field
            // fails without calling the validator.
            if (!(!TextUtils.isEmpty(emailInputLayout.getText()) && FieldManager.isValidEmail(emailInputLayout.getText().toString()))) {
                valid = false;
                emailInputLayout.setErrorEnabled(true);
            }

            if (valid) {
                if (otpLauncher != null)
                    otpLauncher.onDetailsSubmitted(nameInputLayout.getText().toString(), emailInputLayout.getText().toString());
                this.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizing the window for the soft keyboard keeps the inputs and submit button reachable
        // while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public interface OTPLauncher{
        void onDetailsSubmitted(String name, String email);
    }
}
