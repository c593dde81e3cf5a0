package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.homes.ui.REHomePageFragment;

/**
 * Told when the user's real-estate id changes (com.lannovel.intent.action.RE_ID_CHANGED): the home
 * page looks up the user's customer type again.
 */
public class DialogHost extends BroadcastReceiver {

    public final REHomePageFragment fragment;

    public DialogHost(REHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.refreshCustomerType();
        }
    }
}
