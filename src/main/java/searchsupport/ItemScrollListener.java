package searchsupport;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.cars.homepage.homepagev2.search.ICarsListItemClickListener;
import com.lannovel.cars.homepage.homepagev2.search.ICarsSearchListItem;
import com.lannovel.cars.homepage.listeners.CarsAutoSuggestResponseListener;
import com.lannovel.cars.homepage.models.autosuggest.AutoSuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the cars search screen. 0, 1 and 2 are the taps on the suggestions, the recent
 * searches and the trending searches: the search is saved (suggestions and trending) and the
 * listing of that brand and model opens. 3 receives the suggestions for the typed text, shown in
 * the first list (hidden when there are none).
 */
public class ItemScrollListener implements ICarsListItemClickListener, CarsAutoSuggestResponseListener {

    public final CarsSearchActivity activity;
    public final int type;
    /** For 3, the text the suggestions were asked for; an answer for older text is dropped. */
    public String query;

    public ItemScrollListener(CarsSearchActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemClick(ICarsSearchListItem item) {
        String brand;
        String model;
        if (type == 0) {
            activity.saveSearchItem(item, "autosuggest");
            brand = ((CardFormWatcher) item).brand;
            model = ((CardFormWatcher) item).model;
        } else if (type == 2) {
            activity.saveSearchItem(item, "popular");
            brand = ((ContactClickListener) item).brand;
            model = ((ContactClickListener) item).model;
        } else {
            brand = ((ResumeClickListener) item).brand;
            model = ((ResumeClickListener) item).model;
        }
        activity.launchSearchActivity(brand == null ? "" : brand, model == null ? "" : model, false);
    }

    @Override
    public void onAutoSuggestResponse(String status, List<AutoSuggest> suggestions) {
        if (type != 3 || activity.isFinishing() || query != null && !query.equals(activity.searchEditText.getText().toString().trim())) {
            return;
        }
        ArrayList<CardFormWatcher> items = new ArrayList<>();
        if ("Success".equalsIgnoreCase(status) && suggestions != null) {
            for (AutoSuggest suggestion : suggestions) {
                if (suggestion.getAttributeNames() == null) {
                    continue;
                }
                CardFormWatcher item = new CardFormWatcher();
                item.brand = suggestion.getAttributeNames().getAttributeBrandName();
                item.model = suggestion.getAttributeNames().getAttributeModel();
                item.name = (item.brand == null ? "" : item.brand) + (item.model == null ? "" : " " + item.model);
                item.count = suggestion.getCount() == null ? 0 : suggestion.getCount();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            activity.firstSearchWidget.setVisibility(View.GONE);
        } else {
            activity.firstSearchWidget.setVisibility(View.VISIBLE);
            activity.firstSearchWidget.bindData(items);
        }
    }
}
