package responsecallbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareListFragment;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.models.ad.userRecommendedAds.UserRecommendedAdsResponse;
import com.lannovel.old.ui.PeopleViewedAdsManager;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "people also viewed" ads of the ad page: 29 - the answer of the request, handed on to 28,
 * which replaces the loading shimmer of the manager's container by the ads, listed by title; a
 * tapped ad opens on the ad page. Without ads the container is hidden.
 * 9 - the popular comparisons of the new-cars compare list, shown by that list.
 */
public class CompareResponseCallback implements Callback<UserRecommendedAdsResponse> {

    public final int type;
    public final PeopleViewedAdsManager manager;
    public final CompareResponseCallback handler;
    /** 9: the popular comparisons of the new-cars compare list (a NewCarsCompResponse). */
    public final NewcarsCompareListFragment compareListFragment;

    public CompareResponseCallback(PeopleViewedAdsManager manager, int type) {
        this.type = type;
        this.manager = manager;
        this.handler = null;
        this.compareListFragment = null;
    }

    public CompareResponseCallback(CompareResponseCallback handler, int type) {
        this.type = type;
        this.manager = handler.manager;
        this.handler = handler;
        this.compareListFragment = null;
    }

    public CompareResponseCallback(NewcarsCompareListFragment compareListFragment, int type) {
        this.type = type;
        this.manager = null;
        this.handler = null;
        this.compareListFragment = compareListFragment;
    }

    @Override
    public void onSuccess(Response<UserRecommendedAdsResponse> response) {
        if (compareListFragment != null) {
            Object body = ((Response) response).body;
            if (body instanceof NewCarsCompResponse && compareListFragment.getView() != null) {
                compareListFragment.showPopularComparison((NewCarsCompResponse) body);
            }
            return;
        }
        List<Ad> ads = Collections.emptyList();
        UserRecommendedAdsResponse body = response.body;
        if (body != null && body.getAdsApplicationResponse() != null
                && body.getAdsApplicationResponse().getSimilarAdsApplication() != null) {
            ads = body.getAdsApplicationResponse().getSimilarAdsApplication().getAds();
        }
        (handler != null ? handler : this).showAds(ads);
    }

    @Override
    public void onError(NetworkException exception) {
        if (compareListFragment != null) {
            return;
        }
        (handler != null ? handler : this).showAds(Collections.<Ad>emptyList());
    }

    /** Shows ads in the manager's container, in place of its shimmer. */
    public void showAds(List<Ad> ads) {
        if (manager.shimmerLayout != null) {
            manager.shimmerLayout.stopShimmer();
        }
        ViewGroup container = manager.container;
        Activity activity = manager.activityRef == null ? null : (Activity) manager.activityRef.get();
        if (container == null || activity == null || activity.isFinishing()) {
            return;
        }
        container.removeAllViews();
        if (ads == null || ads.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        manager.adList = new ArrayList(ads);
        final ArrayList<String> ids = new ArrayList<>();
        for (Ad ad : ads) {
            ids.add(ad.getId());
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ads.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(ads.get(i).getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VAPActivity.class);
                    intent.putExtra("ad_id_list", ids);
                    intent.putExtra("position", position);
                    intent.putExtra("adid", ids.get(position));
                    intent.putExtra("from", "people_viewed");
                    v.getContext().startActivity(intent);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(list);
        container.setVisibility(View.VISIBLE);
    }
}
