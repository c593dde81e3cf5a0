package carcompare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannovel.R;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;
import com.lannovel.cars.rest.CNBRestHelper;

import java.util.HashMap;

/**
 * A pick in the list of the compare car picker: 0 - a brand, whose models are fetched next;
 * 1 - a model, whose variants are fetched next, then a variant, which ends the pick with the
 * brand, model and variant as the screen's result.
 */
public class DialogHost implements AdapterView.OnItemClickListener {

    public final NewcarsCompareSelectActivity activity;
    public final int type;

    public DialogHost(NewcarsCompareSelectActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String value = String.valueOf(parent.getItemAtPosition(position));
        HashMap<String, String> query = new HashMap<>();
        if (type == 0) {
            activity.brandFilter = value;
            activity.modelFilter = "";
            activity.variantFilter = "";
            activity.listView.setOnItemClickListener(activity.modelItemClickListener);
            query.put("responseKey", "model");
            query.put("make", value);
        } else if (activity.modelFilter.isEmpty()) {
            activity.modelFilter = value;
            query.put("responseKey", "variant");
            query.put("make", activity.brandFilter);
            query.put("model", value);
        } else {
            activity.variantFilter = value;
            Intent result = new Intent();
            result.putExtra("brand", activity.brandFilter);
            result.putExtra("model", activity.modelFilter);
            result.putExtra("variant", value);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return;
        }
        activity.listView.setAdapter(null);
        CNBRestHelper.getCompareFilters(query, new AnimationEndListener(activity));
    }
}
