package auth;

import android.app.Activity;
import android.view.View;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;

/**
 * type 1: the escrow security footer under the goods sub-categories; a tap explains how the
 * buyer's payment is protected.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final Activity activity;
    public final int type;

    public AuthCallbackHandler(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 1 && activity != null && !activity.isFinishing()) {
            EscrowHelper.showInfoDialog(activity, activity.getString(R.string.escrow_security_info));
        }
    }
}
