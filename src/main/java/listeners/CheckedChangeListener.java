package listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.lannovel.R;
import com.lannovel.authentication.Fragments.LoginPage;

/**
 * The "login with password" checkbox of the login page: checked, the page takes the password with
 * the id and its button logs in; unchecked, it is back to the mobile OTP login.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final LoginPage page;

    public CheckedChangeListener(LoginPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page.mobileSection.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // the button's tag tells onClick which login it starts: true password, false OTP
        page.sendOtpButton.setTag(isChecked);
        page.sendOtpButton.setText(isChecked ? R.string.Login : R.string.send_otp);
    }
}
