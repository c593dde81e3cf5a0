package restcallbacks;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;

import java.util.ArrayList;

/**
 * The assured bikes of the city the bikes home page asked for: the assurance section shows when
 * there are some, or hides. An answer for another city than the page's current one is dropped.
 */
public class AssuranceResponseCallback implements CarsTrendingResponseListener {

    public final int type;
    public final BikesHomescreenNew fragment;
    public final String cityId;

    public AssuranceResponseCallback(int type, BikesHomescreenNew fragment, String cityId) {
        this.type = type;
        this.fragment = fragment;
        this.cityId = cityId;
    }

    @Override
    public void onTrendingResponse(String status, ArrayList items) {
        if (fragment.getActivity() == null || !cityId.equals(fragment.getCityId())) {
            return;
        }
        fragment.hideShimmerByKey("assursh");
        if (!"Success".equalsIgnoreCase(status) || items == null || items.isEmpty()) {
            fragment.getAssuranceSectionView().setVisibility(View.GONE);
            return;
        }
        fragment.getAssuranceSectionView().setVisibility(View.VISIBLE);
    }
}
