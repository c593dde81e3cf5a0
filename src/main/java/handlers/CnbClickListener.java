package handlers;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.vapV2.vapsections.UserCarsImageSection;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to the image request of a car ad without pictures: once recorded, the ad is kept in
 * the requested list ("cnb_preferences" / "cnbReqImage") and the section shows it as requested.
 */
public class CnbClickListener implements Callback<Object> {

    public final UserCarsImageSection section;

    public CnbClickListener(UserCarsImageSection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        List<String> requested = SharedPreferenceManager.getStringList("cnb_preferences", "cnbReqImage", new ArrayList<String>());
        if (!requested.contains(section.adId)) {
            requested.add(section.adId);
            SharedPreferenceManager.putStringList("cnb_preferences", "cnbReqImage", requested);
        }
        if (section.getView() != null) {
            section.requestedText.setVisibility(View.VISIBLE);
            section.secondaryText.setVisibility(View.GONE);
            section.primaryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
