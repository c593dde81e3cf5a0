package adlist;

import android.view.View;

import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.ui.ReSendQueryActivity;

/**
 * "Contact" on a real-estate ad row: the enquiry form opens for the ad, in the category searched.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final REAdListAdapter adapter;
    public final REAdListModel model;

    public ContainerClickListener(REAdListAdapter adapter, REAdListModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        String category = adapter.listExtras != null ? adapter.listExtras.getString("category", "Residential") : "Residential";
        ReSendQueryActivity.launch(adapter.activity, category, model.getLocationId(), "LISTING_CONTACT_IN_SNB",
                "LISTING_CONTACT_IN_SNB", "ListingSNB", "", "", model.getId(), "", model.getPropertyType(), false);
    }
}
