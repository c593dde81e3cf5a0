/*
 * Shows a dialog asking for an email address or mobile number before payment. With the checkbox
 * unchecked the input is written into the fragment arguments and PaymentHelper.initiatePayment
 * runs at once; with it checked LoginActivity opens, and once login succeeds payment runs with the
 * user id instead. The arguments bundle must be non-null: it supplies the prefill value and the
 * request code, and it doubles as the payment parameters. The host activity, when it implements
 * GuestPaymentDialogDismissListener, is told of every dismissal, with autoRetry true only when
 * payment was started.
 */
package com.lannovel.paymentrevamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.login.LoginActivity;

public class PaymentGuestUserDialogFragment extends DialogFragment implements View.OnClickListener
{
    /**
     * Clicking it dismisses the dialog without starting payment.
     */
    public ImageView closeButton;

    /**
     * Accepts either an email address or a mobile number; onClick validates both forms.
     */
    public EditText emailField;

    /**
     * When checked, the action button opens login instead of paying straight away; its label
     * follows this state.
     */
    public CheckBox guestCheckBox;

    public Button actionButton;

    /**
     * Fragment passed on when the payment is started.
     */
    public Fragment targetFragment;

    /**
     * Request code passed on when the payment is started, read from the arguments.
     */
    public int requestCode = -1;

    /**
     * Activities that do not implement GuestPaymentDialogDismissListener are silently skipped.
     */
    public final void notifyDismissListener(boolean autoRetry)
    {
        if (getActivity() instanceof GuestPaymentDialogDismissListener)
        {
            ((GuestPaymentDialogDismissListener) getActivity()).onGuestDialogDismissed(autoRetry);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code onClick uses when it opens LoginActivity.
        if (requestCode == 666)
        {
            // Payment continues only after a successful login; otherwise the dialog stays open.
            if (AuthenticationManager.INSTANCE.isLoggedIn())
            {
                Bundle bundle = getArguments();
                bundle.putString("userId", UserUtils.getUserId());
                // this.requestCode is the payment request code read from the arguments, not the
                // 666 login code received here.
                PaymentHelper.initiatePayment((AppCompatActivity) getActivity(), targetFragment, bundle, this.requestCode);
                dismiss();
                notifyDismissListener(true);
            }
        }
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.action_button:
            {
                String userEmail = emailField.getText().toString();
                // Input passes if it matches Android's email pattern or
                // FieldManager.isValidMobile; empty or other input only shows a toast.
                if (!TextUtils.isEmpty(userEmail) && (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches() || FieldManager.isValidMobile(userEmail)))
                {
                    // A null checkbox counts as unchecked, so paying without login is the default
                    // path.
                    if (guestCheckBox == null || !guestCheckBox.isChecked())
                    {
                        // getArguments returns the fragment's own bundle, so the input is written
                        // into the arguments themselves before they are passed on.
                        Bundle bundle = getArguments();
                        bundle.putString("userEmail", emailField.getText().toString());
                        PaymentHelper.initiatePayment((AppCompatActivity) getActivity(), targetFragment, bundle, requestCode);
                        dismiss();
                        // Notified with autoRetry true because payment has been started.
                        notifyDismissListener(true);
                    }
                    else
                    {
                        // Login opens as non-skippable with the input as prefill; its result
                        // returns to onActivityResult under request code 666.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSkippable", false);
                        bundle.putString("from", "paymentHelper");
                        if (!TextUtils.isEmpty(userEmail) && (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches() || FieldManager.isValidMobile(userEmail)))
                        {
                            bundle.putString("prefill_extra", userEmail);
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 666);
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Please enter valid credentials", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.guestCheckBox:
            {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked)
                {
                    // Checked shows the account-login label, unchecked the OTP-login label.
                    actionButton.setText(getActivity().getResources().getString(R.string.my_account_login));
                }
                else
                {
                    actionButton.setText(getActivity().getResources().getString(R.string.login_via_otp));
                }
            }
            break;

            case R.id.cancel_action:
            {
                dismiss();
                // autoRetry is false because no payment was started.
                notifyDismissListener(false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoFrameCustomStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.payment_for_guest_user_layout, parentView, false);
        closeButton = (ImageView) view.findViewById(R.id.cancel_action);
        emailField = (EditText) view.findViewById(R.id.user_email_field);
        guestCheckBox = (CheckBox) view.findViewById(R.id.guestCheckBox);
        actionButton = (Button) view.findViewById(R.id.action_button);
        // All three controls share this fragment as click listener; onClick tells them apart by
        // view id.
        closeButton.setOnClickListener(this);
        guestCheckBox.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        // A non-empty "prefill_id" argument pre-fills the input field.
        String prefill_id = arguments.getString("prefill_id");
        if (!TextUtils.isEmpty(prefill_id))
        {
            emailField.setText(prefill_id);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Keeps the default of -1 when "extra_req_code" is absent; this runs right after
            // onCreateView, so the value is set before any click.
            requestCode = arguments.getInt("extra_req_code", requestCode);
        }
    }
}
