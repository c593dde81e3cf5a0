package dialoghandlers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.homes.vapv2.REVapCTASectionNew;

import java.util.regex.Pattern;

/**
 * The submit button of the real-estate contact form: checks the email and the mobile, keeps them as
 * the user's contact, closes the form and goes on with what the user asked for (a call, or a
 * WhatsApp chat with the seller).
 */
public class OfferViewHolder implements View.OnClickListener {

    public static final Pattern EMAIL = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    public static final String MOBILE = "^[6789]\\d{9}$";

    public final REVapCTASectionNew section;
    public final Button submitButton;
    public final TextViewCustom chatTopButton;
    public final TextViewCustom callTopButton;

    public OfferViewHolder(REVapCTASectionNew section, Button submitButton, TextViewCustom chatTopButton, TextViewCustom callTopButton) {
        this.section = section;
        this.submitButton = submitButton;
        this.chatTopButton = chatTopButton;
        this.callTopButton = callTopButton;
    }

    @Override
    public void onClick(View v) {
        String email = section.emailInput.getText().toString().trim();
        String phone = section.phoneInput.getText().toString().trim();
        if (!EMAIL.matcher(email).matches()) {
            section.emailInput.setError("Please enter a valid email Id");
            section.emailInput.requestFocus();
            return;
        }
        if (!phone.matches(MOBILE)) {
            section.phoneInput.setError("Please enter a valid 10 digit mobile number");
            section.phoneInput.requestFocus();
            return;
        }
        section.userEmail = email;
        section.userPhone = phone;
        KeyValue.insertKeyValue(LannovelApplication.context, "re_user_email", email);
        KeyValue.insertKeyValue(LannovelApplication.context, "re_user_phone", phone);
        section.dialog.dismiss();
        section.phone = section.sellerMobile;
        if ("whatsapp".equals(section.preferredMode)) {
            if (!TextUtils.isEmpty(section.sellerMobile) && section.getActivity() != null) {
                section.trackAnalytics("whatsapp");
                String number = section.sellerMobile.length() > 10
                        ? section.sellerMobile.substring(section.sellerMobile.length() - 10) : section.sellerMobile;
                section.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91" + number)));
            }
        } else {
            section.onCall();
        }
    }
}
