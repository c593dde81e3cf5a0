package listeners;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.lannovel.cars.Utils;
import com.lannovel.cars.vapV2.vapsections.CarsCallSection;
import com.lannovel.old.utils.UserUtils;

/**
 * The call button of the call dialog of a car ad page: checks the name, e-mail and ten-digit
 * mobile; a mobile the user has verified sends the call lead at once, any other is verified first
 * (request 7111, which sends the lead when it succeeds).
 */
public class CallButtonClickListener implements View.OnClickListener {

    public final CarsCallSection section;
    public final Button button;

    public CallButtonClickListener(CarsCallSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        String name = section.nameInput.getText() == null ? "" : section.nameInput.getText().toString().trim();
        String email = section.emailInput.getText() == null ? "" : section.emailInput.getText().toString().trim();
        String mobile = section.phoneInput.getText() == null ? "" : section.phoneInput.getText().toString().trim();
        boolean valid = true;
        if (TextUtils.isEmpty(name)) {
            section.nameInput.setErrorEnabled(true);
            valid = false;
        }
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            section.emailInput.setErrorEnabled(true);
            valid = false;
        }
        if (mobile.length() != 10 || !TextUtils.isDigitsOnly(mobile)) {
            section.phoneInput.setErrorEnabled(true);
            valid = false;
        }
        if (!valid) {
            return;
        }
        section.mobileNumber = mobile;
        if (mobile.equals(UserUtils.getVerifiedMobile())) {
            section.isVerified = true;
            section.sendCallLead();
        } else {
            Utils.startMobileVerification(mobile, email, 7111, section.activity);
        }
    }
}
