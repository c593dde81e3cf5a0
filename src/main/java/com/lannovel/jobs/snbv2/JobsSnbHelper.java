package com.lannovel.jobs.snbv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.jobs.Util;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.HomePageModulesSnBHelper;

/**
 * The jobs search-and-browse helper (JobsSnbFactory): the jobs list with its apply button, as the
 * home page's jobs module shows it. It also builds the browse of one role (the /jobs/role-snb/
 * deep link) and tracks taps on listed jobs.
 */
public class JobsSnbHelper extends HomePageModulesSnBHelper {

    public JobsSnbHelper(Context context) {
        super();
        this.activityContext = context;
    }

    /**
     * The browse of the jobs of one role, as a top role opens it: roleSegment is the role as a
     * link writes it (words joined by "-"), citySegment the city's name in the link.
     */
    public static Intent createRoleSnbIntent(Context context, String roleSegment, String citySegment) {
        String role = roleSegment.replace('-', ' ');
        Bundle params = StaticHelper.getBrowseBundle(context, "browse", null);
        params.putLong("catid_gId", 93L);
        params.putLong("catId", 93L);
        params.putString("from", "browse");
        params.putString("adListHeader", "Jobs");
        params.putInt("srchtype", 1);
        params.putString("filter", "1");
        params.putString("catid", "93-" + LannovelApplication.cityInfo._lCityId);
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
        intent.putExtra("params", params)
                .putExtra("self", false)
                .putExtra("subcatid", 93)
                .putExtra("subcat", "Jobs")
                .putExtra("from", "search")
                .putExtra("attr_Role", role)
                .putExtra("filter_result", Util.buildRoleAttributes(role))
                .putExtra("new_filter_data", Util.buildRoleAttributes(role))
                .putExtra("display_title", role);
        if (!TextUtils.isEmpty(citySegment)) {
            intent.putExtra("city", citySegment.replace('-', ' '));
        }
        intent.putExtra("launchTime", System.currentTimeMillis());
        return intent;
    }

    /**
     * A tap on a listed job: its position in the list.
     */
    public static void trackAdClick(Context context, Object ad, int position) {
        String adId = ad instanceof SNBAdModel ? ((SNBAdModel) ad).getId() : "";
        GATracker.setCustomDimension(2, "jobs");
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_snb", "_ad_click_" + position + "_" + adId);
    }
}
