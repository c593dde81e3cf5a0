package carcompare;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;
import com.lannovel.cars.newcars.models.carsComparev1Filter.CompareFilterResponse;
import com.lannovel.cars.newcars.models.carsComparev1Filter.FilterAttributeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the compare picker's filters request: the brands while no brand is picked, then the
 * picked brand's models, then the picked model's variants, listed in the picker.
 */
public class AnimationEndListener implements Callback<CompareFilterResponse> {

    public final NewcarsCompareSelectActivity activity;

    public AnimationEndListener(NewcarsCompareSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<CompareFilterResponse> response) {
        if (activity.isFinishing()) {
            return;
        }
        CompareFilterResponse body = response.getBody();
        FilterAttributeApplication values = body != null && body.getFilterValuesResponse() != null
                ? body.getFilterValuesResponse().getFilterAttributeApplication() : null;
        List<String> list;
        int title;
        if (activity.brandFilter.isEmpty()) {
            list = values != null ? values.make : null;
            title = R.string.compare_select_brand;
        } else if (activity.modelFilter.isEmpty()) {
            list = values != null ? values.model : null;
            title = R.string.compare_select_model;
        } else {
            list = values != null ? values.variant : null;
            title = R.string.compare_select_variant;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (activity.brandFilter.isEmpty()) {
            activity.brandList.clear();
            activity.brandList.addAll(list);
        } else if (activity.modelFilter.isEmpty()) {
            activity.modelList.clear();
            activity.modelList.addAll(list);
        }
        activity.titleView.setText(title);
        activity.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, list));
    }

    @Override
    public void onError(NetworkException exception) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }
}
