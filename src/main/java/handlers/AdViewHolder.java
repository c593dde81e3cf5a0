package handlers;

import android.os.Bundle;
import android.view.View;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.ViewProfileSection;

/**
 * The view-profile button of the ad page: reports the tap on the poster's profile.
 */
public class AdViewHolder implements View.OnClickListener {

    public final ViewProfileSection section;
    public final BaseVapSession session;

    public AdViewHolder(ViewProfileSection section, BaseVapSession session) {
        this.section = section;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        if (session.getAnalyticsHelper() == null || section.getActivity() == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putSerializable("ga_event_code", GATracker.CODE.USER_PROFILE_CLICK);
        session.getAnalyticsHelper().trackEvent(section.getActivity(), params, null);
    }
}
