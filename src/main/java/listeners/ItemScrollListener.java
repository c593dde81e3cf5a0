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
public class ItemScrollListener implements Callback<SmeListingResponse> {

    public final SmeListingDetailsActivity activity;

    public ItemScrollListener(SmeListingDetailsActivity activity) {
        this.activity = activity;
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
