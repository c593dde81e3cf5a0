package adlisteners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.monetize.externalads.CarsExternalLinkageAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The trailing "see all" tile of the in-content linkage row: it opens the listing of the row's
 * category in the user's city.
 */
public class LinkageMoreClickListener implements View.OnClickListener {
    public final CarsExternalLinkageAdapter adapter;
    public final Context context;

    public LinkageMoreClickListener(CarsExternalLinkageAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelCars", "lannovelCars_snb", "_linkage_see_all_click");
        Bundle params = new Bundle();
        if (adapter.linkagesHelper != null && adapter.linkagesHelper.categoryId != null) {
            params.putLong("catid_gId", adapter.linkagesHelper.categoryId);
        }
        params.putLong("cityid", UserUtils.getCityId());
        Intent intent = new Intent(context, SearchAndBrowseActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from", "linkages");
        context.startActivity(intent);
    }
}
