/*
 * Gateway handler built from a session, a payment method and an activity. The constructor
 * assembles a local profile JSON object from the stored user's name, email, mobile and city, with
 * fixed values for the remaining address fields. processPayment shows a progress message on the
 * activity and then branches on the payment method.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.LannovelApplication;
import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CitrusPGHandler implements PGHandler {

    public final PaymentMethodProvider.PaymentMethod paymentMethod;
    public final BaseActivity activity;

    public CitrusPGHandler(BasePaymentSession session, PaymentMethodProvider.PaymentMethod paymentMethod, BaseActivity activity) {
        this.paymentMethod = paymentMethod;
        this.activity = activity;
        JSONObject profileData = new JSONObject();
        float appLocation = LannovelApplication.density;
        String firstName = UserUtils.getUserName();
        String lastName = "Acme_Guest_LastName";
        String profileEMail = UserUtils.getUserEmail();
        String profilePhone = UserUtils.getUserMobile();
        String street1 = "Acme_Guest_Streetone";
        String street2 = "Acme_Guest_Streettwo";
        String city = UserUtils.getUserCity();
        String state = "Karnataka";
        String zip = "560037";
        String country = "India";


        // Android's JSONObject.put drops the key when the value is null, so a missing user field
        // leaves its key out. Any JSONException is only printed and construction carries on.
        try {
            profileData.put("firstName", firstName);
            profileData.put("lastName", lastName);
            profileData.put("email", profileEMail);
            profileData.put("mobileNo", profilePhone);
            profileData.put("street1", street1);
            profileData.put("street2", street2);
            profileData.put("city", city);
            profileData.put("state", state);
            profileData.put("zip", zip);
            profileData.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processPayment(InitializePaymentModel paymentModel, PaymentResultListener resultListener) {
        activity.showProgress("Processing Payment..");
        // Switching on a null paymentMethod throws NullPointerException after the progress message
        // is shown.
        switch (paymentMethod) {
            case NetBanking:
                break;
            case Cards:
                break;
            case Wallet:
                break;
        }
    }
}
