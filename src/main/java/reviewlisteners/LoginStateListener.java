package reviewlisteners;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.LoginListener;
import com.lannovel.ui.postadv3.rules.ReviewScreenEmailRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenMobileRule;

/**
 * After a login or a logout the review-screen row of the email (0) or mobile (1) is updated:
 * whether it may still be edited depends on the user's addresses or numbers.
 */
public class LoginStateListener extends LoginListener.Adapter {

    public final Object rule;
    public final View row;
    public final JsonObject attribute;
    public final int type;

    public LoginStateListener(Object rule, View row, JsonObject attribute, int type) {
        this.rule = rule;
        this.row = row;
        this.attribute = attribute;
        this.type = type;
    }

    private void update() {
        if (type == 0) {
            ((ReviewScreenEmailRule) rule).updateEditState(row, attribute);
        } else if (type == 1) {
            ((ReviewScreenMobileRule) rule).updateEditState(row, attribute);
        }
    }

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        update();
    }

    @Override
    public void onLogout() {
        update();
    }
}
