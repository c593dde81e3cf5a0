package com.lannovel.escrow.selltoquikr;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.GATracker;

/**
 * Step 2 of the page (state 3): the contact details for the inspection, in the order of the
 * inputs: name, mobile, address, email and pincode. The next label books the inspection; the
 * page then shows the booking (state 6).
 */
public class DetailSection implements BaseSection
{
    public SellToLannovelPromotionPage activity;
    public StateMachine machine;
    public View view;
    public AttributeSession session;
    public ProgressDialog progressDialog;
    public TextView actionLabel;
    public View nextView;
    public TextView nextLabel;
    public EditText firstInput;
    public EditText secondInput;
    public EditText thirdInput;
    public EditText fourthInput;
    public EditText fifthInput;

    /** Shows the picked inspection slot above the form. */
    public final void bind()
    {
        actionLabel.setText(activity.getString(R.string.stq_inspection_on, session.slotDay, session.slotTime));
    }

    /** Marks the first invalid input with an error; true when all are valid. */
    public final boolean validate()
    {
        String mobile = text(secondInput);
        String email = text(fourthInput);
        if (TextUtils.isEmpty(text(firstInput)))
        {
            firstInput.setError(activity.getString(R.string.stq_error_name));
            return false;
        }
        if (!mobile.matches("[6-9][0-9]{9}"))
        {
            secondInput.setError(activity.getString(R.string.stq_error_mobile));
            return false;
        }
        if (TextUtils.isEmpty(text(thirdInput)))
        {
            thirdInput.setError(activity.getString(R.string.stq_error_address));
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            fourthInput.setError(activity.getString(R.string.stq_error_email));
            return false;
        }
        if (!text(fifthInput).matches("[1-9][0-9]{5}"))
        {
            fifthInput.setError(activity.getString(R.string.stq_error_pincode));
            return false;
        }
        return true;
    }

    public static String text(EditText input)
    {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /** Books the inspection when the details are valid. */
    public final void submit()
    {
        if (!validate())
        {
            return;
        }
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_details_submit");
        progressDialog.show();
        session.bookInspection(text(firstInput), text(secondInput), text(thirdInput), text(fourthInput), text(fifthInput), new BookingCallback(this));
    }

    /** The answer of a booking (or of a reschedule from the booked step): the booked state shows it. */
    public static class BookingCallback implements Callback<JsonObject>
    {
        public final DetailSection section;

        public BookingCallback(DetailSection section)
        {
            this.section = section;
        }

        @Override
        public void onSuccess(Response<JsonObject> response)
        {
            if (section.progressDialog.isShowing())
            {
                section.progressDialog.dismiss();
            }
            JsonObject body = response.body;
            if (body != null && body.has("bookingId") && !body.get("bookingId").isJsonNull())
            {
                section.session.bookingId = body.get("bookingId").getAsString();
            }
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_booked");
            section.machine.setState(6);
        }

        @Override
        public void onError(NetworkException e)
        {
            if (section.progressDialog.isShowing())
            {
                section.progressDialog.dismiss();
            }
            Toast.makeText(section.activity, R.string.stq_booking_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
    }
}
