/*
 * Converts the user's current filter selections into a Bundle keyed by filter key, and also acts
 * as the callback for a filter-model reply. fetchFilters walks every key in the FilterHelper's
 * view map and reads the FilterModelNew stored as the tag of the first view for that key. For each
 * filter with selections it writes one entry: a one-entry map for range filters, ["ON"] for an
 * active switch, or a list of server values for the rest. An exception on one key is printed and
 * that key is skipped, so the remaining keys are still processed.
 */
package com.lannovel.homes.requests;

import android.os.Bundle;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.REGetSNBFiltersModel;
import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHelper;
import com.lannovel.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class REGetSNBFiltersRequest implements Callback<REGetSNBFiltersModel>, FilterFetcher {
    static {
        LogUtils.makeLogTag("REGetSNBFiltersRequest");
    }

    @Override
    public void onSuccess(Response r) {
        REGetSNBFiltersModel getSNBFiltersModel = (REGetSNBFiltersModel) r.body;

        if (getSNBFiltersModel == null)
            return;

        int statusCode = getSNBFiltersModel.getStatusCode();
    }

    @Override
    public void onError(NetworkException networkException) {
    }

    @Override
    public Bundle fetchFilters(final FilterHelper filterHelper) {
        Bundle bundle = new Bundle();
        // The unchecked cast assumes every key maps to a non-empty list whose first view carries
        // the model as its tag; an empty list or a wrong tag throws and is caught below.
        for (Map.Entry<String, ArrayList<View>> entry : ((Map<String, ArrayList<View>>) filterHelper.filterViewsByKey).entrySet()) {
            try {
                FilterModelNew filterModel = (FilterModelNew) entry.getValue().get(0).getTag();
                // Filters with nothing selected add no bundle entry at all.
                if (filterModel.isSelectedValuesArrayEmpty()) {
                    continue;
                }
                ArrayList<String> attr=new ArrayList<>();
                // A filter is a range when element_type is exactly "Seekbar" or dispAs is
                // "RangeSeekbar" in any case.
                if(filterModel.element_type.equals("Seekbar")||(filterModel.dispAs!=null&&filterModel.dispAs.equalsIgnoreCase("RangeSeekbar")))
                {
                    Map<String,String> mfilterRangemap=new HashMap<String, String>();
                    String val1,val2;
                    if(filterModel.dispAs!=null&&filterModel.dispAs.equalsIgnoreCase("RangeSeekbar"))
                    {
                        // RangeSeekbar selections are 1-based positions. The lower bound uses the
                        // first selection minus one, but the upper bound uses the last selection
                        // unchanged. For example, selections [2, 4] with display values [a, b, c,
                        // d, e] give the range b to e.
                        int size=filterModel.getSelectedValuesArray().size()-1;
                        val1=filterModel.getChild_disp_values()[(filterModel.getSelectedValuesArray().get(0) - 1)];
                        val2=filterModel.getChild_disp_values()[filterModel.getSelectedValuesArray().get(size)];

                    }else{
                        // A plain Seekbar stores its raw low and high values as its first two
                        // selections.
                        val1=String.valueOf(filterModel.getSelectedValuesArray().get(0));
                        val2= String.valueOf(filterModel.getSelectedValuesArray().get(1));
                    }
                    // The range is stored as a one-entry map from low to high, put into the bundle
                    // as Serializable under the filter key.
                    mfilterRangemap.put(val1, val2);
                    bundle.putSerializable(entry.getKey(), (Serializable) mfilterRangemap);

                }else{
                    if (filterModel.element_type.equalsIgnoreCase("Switch")) {
                        // A switch adds ["ON"] only when its first selection is 1; otherwise its
                        // key is left out.
                        if (filterModel.getSelectedValuesArray().get(0) == 1) {
                            attr.add("ON");
                            bundle.putStringArrayList(entry.getKey(), attr);
                        }
                    } else {

                        for (Integer selectedObj : filterModel.getSelectedValuesArray()) {

                            // Selections are 1-based, hence the minus one: selection 3 sends the
                            // third server value.
                            attr.add(filterModel.getChild_server_send_values()[selectedObj - 1]);

                        }
                        bundle.putStringArrayList(entry.getKey(), attr);
                    }
                }
                attr.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    public interface CallBack {

    }

    public interface ResultCode {
    }
}
