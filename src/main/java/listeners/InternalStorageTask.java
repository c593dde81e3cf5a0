package listeners;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.models.remote.categories.APIGetCategoryResponse;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatModel;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatServiceModel;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.ServiceTypeSelectionActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.CategoryExpandableAdapter;

import java.util.ArrayList;

/**
 * The sub-categories and their services arrive on the service type screen: the progress overlay
 * goes, and the list shows them with the page's current service ticked.
 */
public class InternalStorageTask implements Callback<APIGetCategoryResponse>, java.beans.PropertyChangeListener {

    public final ServiceTypeSelectionActivity activity;

    public InternalStorageTask(ServiceTypeSelectionActivity activity) {
        this.activity = activity;
    }

    /** A min/max rule whose field this listener watches, with that field. */
    private com.lannovel.ui.postadv2.rules.MinMaxValidationRule rule;
    private com.google.gson.JsonObject field;

    /** Checks the min/max rule's field again when it changes while its error shows. */
    public InternalStorageTask(com.lannovel.ui.postadv2.rules.MinMaxValidationRule rule, com.google.gson.JsonObject field) {
        this.activity = null;
        this.rule = rule;
        this.field = field;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        if (rule == null || !com.lannovel.ui.postadv2.base.JsonHelper.getString(field, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        View error = rule.widget instanceof View ? ((View) rule.widget).findViewById(com.lannovel.R.id.imageName) : null;
        if (error != null && error.getVisibility() == View.VISIBLE) {
            rule.isValid();
        }
    }

    @Override
    public void onSuccess(Response<APIGetCategoryResponse> response) {
        activity.progressBar.setVisibility(View.GONE);
        APIGetCategoryResponse body = response.body;
        if (body == null || body.getData() == null) {
            return;
        }
        MetaData metaData = FilterSession.getInstance().getMetaData();
        if (metaData != null) {
            for (SubCatModel group : body.getData()) {
                if (group.getServices() != null) {
                    for (SubCatServiceModel service : group.getServices()) {
                        if (service.getCatId() == metaData.getServiceTypeId()) {
                            service.setSelected(true);
                            activity.selectedCatId = service.getCatId();
                        }
                    }
                }
            }
        }
        CategoryExpandableAdapter adapter = new CategoryExpandableAdapter();
        adapter.activity = activity;
        adapter.groups = new ArrayList<>(body.getData());
        activity.adapter = adapter;
        activity.expandableListView.setAdapter(adapter);
    }

    @Override
    public void onError(NetworkException exception) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
