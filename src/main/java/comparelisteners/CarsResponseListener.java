package comparelisteners;

import android.view.LayoutInflater;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.comparenewcars.NewCarsCompareAttributeAdapter;
import com.lannovel.cars.newcars.comparenewcars.NewcarsComparisonFragment;
import com.lannovel.cars.newcars.models.carscomparison.CarsComparisonResponse;
import com.lannovel.cars.newcars.models.carscomparison.NewCarComparison;
import com.lannovel.cars.newcars.models.carscomparison.OverviewItem;
import com.lannovel.cars.newcars.models.carscomparison.Overviews;
import com.lannovel.cars.vapV2.CNBVapUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * The answer of the comparison request of the compare screen. "comparisonInfo" holds the two cars
 * in order, under their keys, each with its "price"; "attributeMap" holds the categories in
 * order, each a map of attribute title to the two cars' values under those keys. The cars' names,
 * variants and prices are shown and the categories listed; a failure tells so.
 */
public class CarsResponseListener implements listeners.CarsResponseListener {

    public final NewcarsComparisonFragment fragment;

    public CarsResponseListener(NewcarsComparisonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<CarsComparisonResponse> response) {
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        dismissProgress();
        CarsComparisonResponse body = response.getBody();
        NewCarComparison comparison = body != null && body.getNewCarComparisonResponse() != null
                ? body.getNewCarComparisonResponse().getNewCarComparison() : null;
        if (comparison == null || comparison.getComparisonInfo() == null || comparison.getComparisonInfo().size() < 2) {
            showError();
            return;
        }
        ArrayList<String> carKeys = new ArrayList<>(comparison.getComparisonInfo().keySet());
        fragment.firstCarNameView.setText(fragment.firstCarName);
        fragment.secondCarNameView.setText(fragment.secondCarName);
        fragment.firstCarVariantView.setText(fragment.firstCarVariantName);
        fragment.secondCarVariantView.setText(fragment.secondCarVariantName);
        fragment.firstCarPriceView.setText(price(comparison.getComparisonInfo().get(carKeys.get(0))));
        fragment.secondCarPriceView.setText(price(comparison.getComparisonInfo().get(carKeys.get(1))));

        ArrayList<Overviews> overviews = new ArrayList<>();
        if (comparison.getAttributeMap() != null) {
            for (Map.Entry<String, Object> category : comparison.getAttributeMap().entrySet()) {
                Overviews overview = new Overviews();
                overview.title = category.getKey();
                if (category.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> attribute : ((Map<?, ?>) category.getValue()).entrySet()) {
                        OverviewItem item = new OverviewItem();
                        item.itemTitle = String.valueOf(attribute.getKey());
                        Map<?, ?> values = attribute.getValue() instanceof Map ? (Map<?, ?>) attribute.getValue() : null;
                        for (String carKey : carKeys) {
                            Object value = values != null ? values.get(carKey) : null;
                            item.attributeValues.put(carKey, value != null ? String.valueOf(value) : "-");
                        }
                        overview.list.add(item);
                    }
                }
                overviews.add(overview);
            }
        }
        NewCarsCompareAttributeAdapter adapter = new NewCarsCompareAttributeAdapter(fragment.getActivity(), R.layout.cr_new_car_compare_list_item);
        adapter.context = fragment.getActivity();
        adapter.itemLayoutId = R.layout.cr_new_car_compare_list_item;
        adapter.inflater = LayoutInflater.from(fragment.getActivity());
        adapter.overviews = overviews;
        adapter.firstAttributeKey = carKeys.get(0);
        adapter.secondAttributeKey = carKeys.get(1);
        fragment.attributeListView.setAdapter(adapter);
        fragment.trackComparisonPage("compare_page");
    }

    @Override
    public void onError(NetworkException exception) {
        if (fragment.getActivity() == null) {
            return;
        }
        dismissProgress();
        showError();
    }

    /** "price" of a car's info as a short rupee amount ("" without one). */
    static String price(Object info) {
        if (!(info instanceof Map) || ((Map<?, ?>) info).get("price") == null) {
            return "";
        }
        try {
            double price = Double.parseDouble(String.valueOf(((Map<?, ?>) info).get("price")));
            return "\u20b9" + CNBVapUtils.formatCompactAmountShort((int) Math.round(price));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private void dismissProgress() {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    private void showError() {
        Toast.makeText(fragment.getActivity(), R.string.compare_unavailable, Toast.LENGTH_LONG).show();
    }
}
