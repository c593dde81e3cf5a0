/*
 * Dialog that collects a GST number and address for the current payment. Opened with the "edit"
 * argument, it prefills the fields from the arguments; otherwise it posts the user id and a mobile
 * number to an address search service, and a FeedbackCallback handles the reply. Save requires a
 * non-empty address, copies both fields into the hosting PaymentActivity's paymentSession and
 * dismisses. On dismissal the host, which must implement GSTFormDismissListener, receives
 * hasEdited through setSummaryVisible. The edit button closes at once when both fields are empty
 * and otherwise asks before discarding the typed text.
 */
package com.lannovel.paymentrevamp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

import callbacks.FeedbackCallback;
import dialogs.DialogButtonListener;
import html.HtmlParser;
import views.ViewInflater;

public class GSTForm extends DialogFragment implements View.OnClickListener {

    public EditText gstNumberInput;
    public EditText gstAddressInput;
    public TextInputLayout addressLayout;
    /**
     * Set when a field is prefilled or the form is saved, and passed to setSummaryVisible on
     * dismiss; nothing in this class sets it back to false.
     */
    public boolean hasEdited;

    /**
     * Dismisses the given dialog first, then hides the keyboard using the root view's window
     * token, and finally dismisses this fragment. The keyboard step is skipped once the view is
     * gone.
     */
    public final void hideKeyboardAndDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) LannovelApplication.context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
        }

        dismiss();
    }

    @Override
    public void onClick(View view) {
        final int i = view.getId();
        switch (i) {
            case R.id.edit_button: {
                // With both fields empty there is nothing to discard, so the form closes without a
                // prompt.
                if(ViewInflater.isEmpty(gstNumberInput)
                        && ViewInflater.isEmpty(gstAddressInput)) {
                    hideKeyboardAndDismiss(null);
                } else {
                    AlertDialog.Builder unsavedDataPromptBuilder = new AlertDialog.Builder(getActivity());
                    unsavedDataPromptBuilder.setMessage(getString(R.string.msg_unsaved_changes));
                    // Both prompt buttons go to a DialogButtonListener for this form, and they
                    // differ only in the int argument.
                    unsavedDataPromptBuilder.setPositiveButton(getString(R.string.discard_button), new DialogButtonListener(this, 1));
                    unsavedDataPromptBuilder.setNegativeButton(getString(R.string.enter_again_button), new DialogButtonListener(this, 0));
                    unsavedDataPromptBuilder.show();
                }
            }
            break;
            case R.id.save_button: {
                GATracker.trackEvent("lannovel", "lannovel_gstdetails", "_submit");
                // Only the address is required; an empty GST number is still saved, as an empty
                // string.
                if(ViewInflater.isEmpty(gstAddressInput)) {
                    addressLayout.setErrorEnabled(true);
                    addressLayout.setError("Enter valid address");
                } else {
                    addressLayout.setError(null);
                    addressLayout.setErrorEnabled(false);
                    hasEdited = true;
                    // The cast requires the host to be a PaymentActivity; any other host throws
                    // ClassCastException.
                    BasePaymentSession session = ((PaymentActivity) getActivity()).paymentSession;
                    session.gstNumber = gstNumberInput.getText().toString();
                    session.gstAddress = gstAddressInput.getText().toString();

                    dismiss();
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);
        GATracker.trackScreen("gst_details");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_gst_form, null);
        view.findViewById(R.id.edit_button).setOnClickListener(this);
        view.findViewById(R.id.save_button).setOnClickListener(this);
        gstNumberInput = (EditText)view.findViewById(R.id.scd_text_input);
        gstAddressInput = (EditText)view.findViewById(R.id.scd_text_input_street2);
        Bundle args = getArguments();
        // getBoolean defaults to false, so arguments without "edit", like null arguments, take the
        // lookup branch.
        if(args != null && args.getBoolean("edit")) {
            String gstNumber = args.getString("gst_number");
            if(!TextUtils.isEmpty(gstNumber)) {
                // Prefilled values count as entered details, so closing without saving still
                // passes true to setSummaryVisible.
                hasEdited = true;
                gstNumberInput.setText(gstNumber);
            }

            String gstAddress = args.getString("gst_address");
            if(!TextUtils.isEmpty(gstAddress)) {
                hasEdited = true;
                gstAddressInput.setText(gstAddress);
            }
        } else {

            HashMap<String, String> params = new HashMap<>();
            // A user who is not logged in is sent with the id "0".
            params.put("babelUserId", AuthenticationManager.INSTANCE.isLoggedIn() ? UserUtils.getUserId() : "0");
            params.put("client", "Doorstep");

            // The mobile number comes from the "userMobile" argument when that is non-empty,
            // otherwise from the stored user; with neither, the key is left out of the request.
            if(args != null && !TextUtils.isEmpty(args.getString("userMobile"))) {
                params.put("mobile", args.getString("userMobile"));
            } else if(!TextUtils.isEmpty(UserUtils.getUserMobile())) {
                params.put("mobile", UserUtils.getUserMobile());
            }

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.setMethod(Method.POST);
            builder.setUrl("https://api.marketplace.example/doorstep/v1/address/search");
            builder.setRequestBody(params, new GsonRequestBodyConverter<HashMap>());
            builder.setContentType("application/json");
            builder.setAddDefaultHeaders(true);
            builder.setContext(getActivity());
            builder.setAddBasicHeaders(true);
            LannovelRequest request = new LannovelRequest(builder);

            // The response body is passed on as a plain string, unparsed.
            request.execute(new FeedbackCallback(this, 5), new ToStringResponseBodyConverter());
        }
        addressLayout = (TextInputLayout)view.findViewById(R.id.update_feed_input_layout_address);
        TextInputLayout gstNumberLayout = (TextInputLayout)view.findViewById(R.id.update_feed_input_layout);

        // The hint is the address label followed by a red asterisk written as HTML font markup. On
        // API 24 and above HtmlParser converts it; below that the older Html.fromHtml overload
        // does.
        String address = com.google.android.gms.measurement.internal.CommonHelpers.concat(getString(R.string.type_address), "<font color=#ff0000> *</font>");
        addressLayout.setHint(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlParser.fromHtml(address) : Html.fromHtml(address));


        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Keeps the soft keyboard hidden in the host window after the dialog closes. The following
        // cast fails unless the host implements GSTFormDismissListener.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((BasePaymentActivityViewManager.GSTFormDismissListener) getActivity()).setSummaryVisible(hasEdited);
    }
}
