package common;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.homes.adapters.REFeaturedProjectsAdapter;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.homes.ui.REProjectDetailsActivity;

/**
 * Opens the project of a featured project row.
 */
public class DialogHost implements View.OnClickListener {

    public final REFeaturedProjectsAdapter adapter;
    public final REFeaturedProjectModel.Datum datum;

    public DialogHost(REFeaturedProjectsAdapter adapter, REFeaturedProjectModel.Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(datum.getId())) {
            REProjectDetailsActivity.launch(adapter.activity, Long.parseLong(datum.getId()));
        }
    }
}
