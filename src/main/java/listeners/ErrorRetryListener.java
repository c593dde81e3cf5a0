package listeners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.SmeListingDetailsActivity;
import com.lannovel.android.selravo.ul.utils.Utils;

/**
 * Taps on a provider's listing screen: 0 (the toolbar's back) closes it, 1 calls the provider.
 */
public class ErrorRetryListener implements View.OnClickListener, com.lannovel.android.network.Callback<Object>, java.beans.PropertyChangeListener,
        android.widget.AdapterView.OnItemSelectedListener {

    public final Object host;
    public final int action;

    public ErrorRetryListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    /** The property sub-type spinner of the real-estate main screen (REMainFragment). */
    public ErrorRetryListener(Object host) {
        this(host, -1);
    }

    /** A property sub-type picked on the real-estate main screen is reported with its category. */
    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        if (host instanceof com.lannovel.homes.ui.REMainFragment) {
            com.lannovel.homes.ui.REMainFragment fragment = (com.lannovel.homes.ui.REMainFragment) host;
            com.lannovel.old.utils.GATracker.sendEvent("lannovelReal Estate", "lannovelReal Estate_hp",
                    "_" + fragment.selectedCategory + "_" + parent.getItemAtPosition(position) + "_click");
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {
    }

    /** The field of a minimum-salary rule (Min_Salary), when this listener keeps that rule's amounts current. */
    private com.google.gson.JsonObject salaryField;

    /** Keeps a minimum-salary rule's amounts current: the minimum from field, the maximum from "Max_Salary". */
    public ErrorRetryListener(com.lannovel.ui.postadv2.rules.MinSalaryRule rule, com.google.gson.JsonObject field) {
        this.host = rule;
        this.action = -1;
        this.salaryField = field;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        if (!(host instanceof com.lannovel.ui.postadv2.rules.MinSalaryRule) || salaryField == null) {
            return;
        }
        com.lannovel.ui.postadv2.rules.MinSalaryRule rule = (com.lannovel.ui.postadv2.rules.MinSalaryRule) host;
        String identifier = event.getPropertyName();
        if (com.lannovel.ui.postadv2.base.JsonHelper.getString(salaryField, "identifier", "").equals(identifier)) {
            rule.minSalary = DialogHost.amount(salaryField);
        } else if ("Max_Salary".equals(identifier) && event.getNewValue() instanceof com.google.gson.JsonObject) {
            rule.maxSalary = DialogHost.amount((com.google.gson.JsonObject) event.getNewValue());
        }
    }

    /** The category version the categories of a getAllCategories answer are stored as. */
    private String categoryVersion;

    /** Stores the categories that the request answers and then their version ("catv"). */
    public ErrorRetryListener(Object host, String categoryVersion) {
        this.host = host;
        this.action = -1;
        this.categoryVersion = categoryVersion;
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response<Object> response) {
        if (response.body instanceof com.lannovel.old.models.getAllCategories.GetAllCategories && host instanceof android.content.Context) {
            android.content.Context context = (android.content.Context) host;
            java.util.ArrayList<String[]> rows = ((com.lannovel.old.models.getAllCategories.GetAllCategories) response.body).toRows();
            if (!rows.isEmpty() && com.lannovel.old.models.Category.insertCategories(context, rows)) {
                com.lannovel.old.utils.SharedPreferenceManager.putString(context, "catv", categoryVersion);
            }
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        // the categories are fetched again with a later configuration
    }

    @Override
    public void onClick(View v) {
        if (host instanceof SmeListingDetailsActivity) {
            SmeListingDetailsActivity activity = (SmeListingDetailsActivity) host;
            if (action == 0) {
                activity.finish();
            } else if (action == 1) {
                Utils.dialPhone(activity, activity.phoneNumber);
            }
        }
    }
}
