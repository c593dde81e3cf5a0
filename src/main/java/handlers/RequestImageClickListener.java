package handlers;

import android.view.View;

import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.vapsections.UserCarsImageSection;

import java.util.HashMap;

/**
 * "Request images" on a car ad without pictures: the seller is asked for them (a lead of type
 * REQUEST_IMAGE); the answer goes to the section's cnbClickListener.
 */
public class RequestImageClickListener implements View.OnClickListener {

    public final UserCarsImageSection section;

    public RequestImageClickListener(UserCarsImageSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> lead = new HashMap<>();
        CNBRestHelper.putUserDetails(lead);
        lead.put("adId", section.adId);
        lead.put("leadType", "REQUEST_IMAGE");
        lead.put("campaignName", "REQUEST_IMAGE");
        lead.put("captureSource", "VAP");
        CNBRestHelper.addMasterLead(lead, section.cnbClickListener);
    }
}
