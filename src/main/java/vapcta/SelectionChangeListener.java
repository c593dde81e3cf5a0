package vapcta;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.cars.Utils;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;

/**
 * The "show number" button of the contact dialog: checks the name, e-mail and ten-digit mobile;
 * with valid details the mobile is verified (request 711, which sends the call lead when it
 * succeeds).
 */
public class SelectionChangeListener implements View.OnClickListener {

    public final CarsVAPCTASection section;
    public final Button button;

    public SelectionChangeListener(CarsVAPCTASection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        String name = section.nameInput.getText() == null ? "" : section.nameInput.getText().toString().trim();
        String email = section.emailInput.getText() == null ? "" : section.emailInput.getText().toString().trim();
        String mobile = section.mobileInput.getText() == null ? "" : section.mobileInput.getText().toString().trim();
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
            section.mobileInput.setErrorEnabled(true);
            valid = false;
        }
        if (!valid || !(section.getActivity() instanceof AppCompatActivity)) {
            return;
        }
        Utils.startMobileVerification(mobile, email, 711, (AppCompatActivity) section.getActivity());
    }
}
