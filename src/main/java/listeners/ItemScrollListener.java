package listeners;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Data;
import com.lannovel.android.selravo.ul.models.remote.smelisting.SmeListingResponse;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.SmeListingDetailsActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.SmeDetailsPagerAdapter;

/**
 * A provider's listing arrives: the company card, the details and about-us pages of the service
 * shown, the provider's other services and the page's safety tips are filled.
 */
public class ItemScrollListener extends android.content.BroadcastReceiver implements Callback<SmeListingResponse> {

    public final SmeListingDetailsActivity activity;

    /** The real-estate main screen, told when the home city changes ("home_city_changed"). */
    public final com.lannovel.homes.ui.REMainFragment fragment;

    public ItemScrollListener(SmeListingDetailsActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ItemScrollListener(com.lannovel.homes.ui.REMainFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * The user's home city changed: the real-estate main screen takes the new city into its search
     * bar and loads that city's banners and featured projects.
     */
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        if (fragment == null || !fragment.isAdded() || fragment.cityId == com.lannovel.old.utils.UserUtils.getUserCityId()) {
            return;
        }
        fragment.cityId = com.lannovel.old.utils.UserUtils.getUserCityId();
        fragment.cityName = com.lannovel.old.utils.UserUtils.getUserCityName();
        if (fragment.cityId != 0L) {
            fragment.searchBarText.setText(String.format(fragment.getString(com.lannovel.R.string.re_searchview), fragment.cityName));
        }
        fragment.adsCarouselRequest.execute(fragment.cityId);
        fragment.featuredProjectsRequest.execute(fragment.cityId);
    }

    @Override
    public void onSuccess(Response<SmeListingResponse> response) {
        if (activity.isFinishing() || response.body == null || response.body.getData() == null) {
            return;
        }
        Data data = response.body.getData();
        activity.companyDetailsWidget.setData(data);
        SmeDetailsPagerAdapter pagerAdapter = new SmeDetailsPagerAdapter(activity, data, activity.serviceType);
        activity.smeDetailsWidget.pagerAdapter = pagerAdapter;
        activity.smeDetailsWidget.viewPager.setAdapter(pagerAdapter);
        activity.smeDetailsWidget.tabLayout.setupWithViewPager(activity.smeDetailsWidget.viewPager);
        activity.otherServicesWidget.setData("Other Services", data.getServices());
        MetaData metaData = FilterSession.getInstance().getMetaData();
        if (metaData != null) {
            activity.safetyTipsComponent.setData(metaData.getTermsAndCondition());
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
