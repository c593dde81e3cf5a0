/*
 * Runs the coupon section of a payment screen: a checkbox shows or hides the code input, an apply
 * click builds a JSON validation request from the session's orders and user data and posts it, and
 * the network callbacks either show the applied code and discount or put an error on the input
 * layout. The state lives in couponApplied, appliedCouponCode and hasInputError, and is mirrored
 * into paymentSession.displayName and discountJson. Each successful apply and each removal posts a
 * CouponEvent on the default EventBus. The public view, session and activity fields must be
 * assigned by the owner before any listener or callback fires.
 */
package com.lannovel.paymentrevamp.coupons;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.paymentrevamp.BasePaymentSession;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.model.AttributeResponse;

import org.greenrobot.eventbus.EventBus;

public class CouponManager implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, Callback<String>, TextWatcher {


    public BasePaymentSession paymentSession;
    /**
     * Set to true only by a successful response with a body; removal, errors and unchecking the
     * box clear it.
     */
    public boolean couponApplied;
    /**
     * Filled from the trimmed input when apply is tapped, before the request is sent. It is kept
     * on success and nulled on failure or removal.
     */
    public String appliedCouponCode;
    public TextInputLayout couponInputLayout;
    public EditText couponEditText;
    public TextView appliedMessage;
    public ViewGroup rootView;
    public TextView discountText;
    /**
     * Records that an error is showing on couponInputLayout, so the next keystroke clears it once
     * instead of on every change.
     */
    public boolean hasInputError = false;
    public ImageView removeIcon;
    public TextView clearText;
    public PaymentActivity activity;
    public AppCompatCheckBox couponCheckBox;


    @Override
    public final void afterTextChanged(Editable s) {

        // The clear control is visible only while the field holds text.
        if(!TextUtils.isEmpty(s))
            clearText.setVisibility(View.VISIBLE);
        else
            clearText.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Resetting error everytime someone type something

        if (hasInputError) {
            hasInputError = false;
            couponInputLayout.setError(null);
            couponInputLayout.setErrorEnabled(false);
        }

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // With a coupon applied, any toggle hides the applied views and the input, and shows the
        // view whose click checks the box again.
        if (couponApplied) {
            appliedCouponCode = null;
            appliedMessage.setVisibility(View.GONE);
            removeIcon.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            couponInputLayout.setVisibility(View.GONE);
            rootView.findViewById(2131297618).setVisibility(View.VISIBLE);
        } else {
            InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Checking opens the keyboard on the field and focuses it so the user can type
            // straight away.
            if (isChecked) {
                in.showSoftInput(couponEditText, 0);
                couponEditText.requestFocus();
            } else {
                if (hasInputError) {
                    hasInputError = false;
                    couponInputLayout.setError(null);
                    couponInputLayout.setErrorEnabled(false);
                }
                // Unchecking clears any error and the text, drops focus and hides the keyboard, so
                // a later check starts from an empty field.
                couponEditText.setText("");
                couponEditText.clearFocus();
                in.hideSoftInputFromWindow(couponEditText.getWindowToken(), 0);
            }

            // The input and the view that re-checks the box swap visibility, so only one of them
            // shows at a time.
            rootView.findViewById(2131297618).setVisibility((isChecked ? View.GONE : View.VISIBLE));
            couponInputLayout.setVisibility((isChecked ? View.VISIBLE : View.GONE));
            // Writing the text back to itself fires the TextWatcher again, so afterTextChanged
            // brings clearText visibility in line with the field.
            couponEditText.setText(couponEditText.getText());
        }

        // The session discount is cleared and a not-applied event is posted only when the box is
        // unchecked while a coupon is applied. The earlier branch has already hidden the views.
        if (couponApplied && !isChecked) {
            paymentSession.displayName = null;
            paymentSession.discountJson = null;
            CouponEvent couponEvent = new CouponEvent();
            couponEvent.applied = false;
            EventBus.getDefault().post(couponEvent);
            couponApplied = false;
        }

        if (isChecked) {
            GATracker.trackEvent("lannovel", "lannovel_payment", "_couponcheck");
        }

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case 2131297618:
                // Checking the box programmatically sends this path through onCheckedChanged like
                // a user tap would.
                couponCheckBox.setChecked(true);

                break;
            // Both ids remove the applied coupon and put its code back into the input for editing.
            case  2131297621:
            case 2131297613:
                // The old code is restored into the field before appliedCouponCode is nulled
                // below. The cursor is then placed at the end of the text.
                couponEditText.setText(appliedCouponCode);
                couponEditText.setSelection(couponEditText.length());
                couponInputLayout.setVisibility(View.VISIBLE);
                appliedMessage.setVisibility(View.GONE);
                removeIcon.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                appliedCouponCode = null;
                couponApplied = false;
                paymentSession.displayName = null;
                paymentSession.discountJson = null;
                CouponEvent couponEvent = new CouponEvent();
                couponEvent.applied = false;
                EventBus.getDefault().post(couponEvent);
                break;

            case 2131297614:
                GATracker.trackEvent("lannovel", "lannovel_payment", "_couponapply");
                // The input is trimmed, and an empty result shows a toast and sends no request.
                appliedCouponCode = (couponEditText.getText() != null) ? CommonHelpers.trimmedText(couponEditText) : "";
                if (TextUtils.isEmpty(appliedCouponCode)) {
                    Toast.makeText(activity, LannovelApplication.context.getString(2131756208),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("couponCode", appliedCouponCode);

                JsonArray orders = paymentSession.getOrders();

                JsonArray productPrices = new JsonArray();
                int i = 0;
                // Each order contributes one entry that maps productContext to "context", and
                // copies amount and cityId, all as strings. For example, two orders give a
                // productPrices array of two objects. An order without one of these keys makes get
                // return null, and the chained getAsString then throws.
                while (i < orders.size()) {
                    JsonObject order = new JsonObject();
                    order.addProperty("context", orders.get(i).getAsJsonObject().get("productContext").getAsString());
                    order.addProperty("amount", orders.get(i).getAsJsonObject().get("amount").getAsString());
                    order.addProperty("cityId", orders.get(i).getAsJsonObject().get("cityId").getAsString());
                    productPrices.add(order);
                    i++;
                }
                jsonObject.add("productPrices", productPrices);
                AttributeResponse attributeResponse = paymentSession.attributeResponse;

                JsonObject filters = new JsonObject();

                String email = attributeResponse.extraData.userData.userEmail;
                // Only non-empty email, mobile and userId values are added, so filters can be an
                // empty object.
                if (!TextUtils.isEmpty(email)) {
                    filters.addProperty("email", email);
                }

                String mobile = attributeResponse.extraData.userData.userMobile;
                if (!TextUtils.isEmpty(mobile)) {
                    filters.addProperty("mobile", mobile);
                }

                String userId = attributeResponse.userId;
                if (!TextUtils.isEmpty(userId)) {
                    filters.addProperty("userId", userId);
                }

                jsonObject.add("filters", filters);

                // The progress indicator is shown before the asynchronous call. Both callbacks
                // start by calling notifyLanguageChanged on the activity.
                activity.showProgress(LannovelApplication.context.getString(2131755235));

                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = builder.requestBuilder;
                requestBuilder.method = Method.POST;
                requestBuilder.url = "https://api.classifieds.example/monetization" + "/couponcode/v1/validate";
                // The body is the JSON text encoded with the platform default charset, which is
                // UTF-8 on Android.
                requestBuilder.body = jsonObject.toString().getBytes();
                requestBuilder.contentType = "application/json";
                builder.appendBasicHeaders = true;
                builder.appendBasicParams = true;
                builder.context = activity;
                // The response body is turned into a String and handed back to onSuccess or
                // onError on this object.
                new LannovelRequest(builder).execute(this, new ToStringResponseBodyConverter());
            break;

        }
    }


    @Override
    public final void onError(NetworkException exception) {

        activity.notifyLanguageChanged();

        // A network failure resets the applied state and marks the input with the error message.
        couponApplied = false;
        appliedCouponCode = null;
        hasInputError = true;
        couponInputLayout.setErrorEnabled(true);
        couponInputLayout.setError(LannovelApplication.context.getString(2131755966));
    }

    @Override
    public final void onSuccess(Response < String > response) {

        activity.notifyLanguageChanged();

        // Any non-null body counts as a valid coupon, and its contents are not checked before
        // discountValue is read.
        if (response != null && response.body != null) {
            couponApplied = true;
            couponInputLayout.setVisibility(View.GONE);
            clearText.setVisibility(View.GONE);
            appliedMessage.setVisibility(View.VISIBLE);
            appliedMessage.setText(LannovelApplication.context.getString(2131755964, appliedCouponCode));
            removeIcon.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);

            // The body must be a JSON object with a discountValue field. That value is shown in
            // discountText and carried in the event.
            JsonObject discount = new Gson().fromJson(response.body, JsonObject.class);
            discountText.setText(LannovelApplication.context.getString(2131755965, discount.get("discountValue").getAsString()));

            // The session keeps the code as the display name and the raw response JSON as the
            // discount.
            paymentSession.displayName = appliedCouponCode;
            paymentSession.discountJson = response.body;
            CouponEvent event = new CouponEvent();
            event.applied = true;
            event.discountValue = discount.get("discountValue").getAsString();
            discount.get("context").getAsString();
            EventBus.getDefault().post(event);
        } else {
            // A null response or body is treated the same way as a network error.
            couponApplied = false;
            appliedCouponCode = null;
            hasInputError = true;
            couponInputLayout.setErrorEnabled(true);
            couponInputLayout.setError(LannovelApplication.context.getString(2131755966));
        }
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Event for updated discount
     */
    public static class CouponEvent {
        public boolean applied;
        /**
         * Filled only when applied is true; the removal and unchecking paths leave it null.
         */
        public String discountValue;
    }

}
