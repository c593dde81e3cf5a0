package listeners;

import android.widget.EditText;

import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.LoginListener;
import com.lannovel.ui.postadv3.rules.MobileRule;

/**
 * The login state of the post-ad form's mobile field (2): after a login or a logout the field is
 * prefilled again from the (new) user's data.
 */
public class LoginStateListener extends LoginListener.Adapter {

    public final MobileRule rule;
    public final EditText field;
    public final int type;

    public LoginStateListener(MobileRule rule, EditText field, int type) {
        this.rule = rule;
        this.field = field;
        this.type = type;
    }

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        rule.prefillMobile(field);
    }

    @Override
    public void onLogout() {
        rule.prefillMobile(field);
    }
}
