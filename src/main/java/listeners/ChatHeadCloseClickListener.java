package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.homepage.personalizedhp.components.ReferAndEarnWidgetComponent;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.activity.ReferActivity;

/**
 * 0: a tap on the refer-and-earn card of the home page opens the referral screen.
 */
public class ChatHeadCloseClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ChatHeadCloseClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0 && host instanceof ReferAndEarnWidgetComponent) {
            GATracker.trackEvent("lannovel", "lannovel_hp", "_refer_earn_click");
            Intent intent = new Intent(v.getContext(), ReferActivity.class);
            intent.putExtra("from", "homepage");
            v.getContext().startActivity(intent);
        }
    }
}
