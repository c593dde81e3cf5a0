package searchsupport;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;

import java.util.ArrayList;

/**
 * The trending brands and models of the city fill the third list of the cars search screen
 * (hidden when there are none).
 */
public class TrendingListener implements CarsTrendingResponseListener {

    public final CarsSearchActivity activity;

    public TrendingListener(CarsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrendingResponse(String status, ArrayList trendingItems) {
        if (activity.isFinishing()) {
            return;
        }
        ArrayList<ContactClickListener> items = new ArrayList<>();
        if ("Success".equalsIgnoreCase(status) && trendingItems != null) {
            for (Object entry : trendingItems) {
                TrendingAttribute attribute = (TrendingAttribute) entry;
                if (attribute.getAttributeNames() == null) {
                    continue;
                }
                ContactClickListener item = new ContactClickListener();
                item.brand = attribute.getAttributeNames().getAttributeBrandName();
                item.model = attribute.getAttributeNames().getAttributeModel();
                item.name = (item.brand == null ? "" : item.brand) + (item.model == null ? "" : " " + item.model);
                item.imageUrl = attribute.getIconImageUrl();
                item.count = attribute.getCount() == null ? 0 : attribute.getCount();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            activity.thirdSearchWidget.setVisibility(View.GONE);
        } else {
            activity.thirdSearchWidget.setVisibility(View.VISIBLE);
            activity.thirdSearchWidget.bindData(items);
        }
    }
}
