/*
 * Network callback for a nearby-facilities reply: onSuccess returns early on a null response or
 * null body and otherwise casts the body to RENearByFacilitiesModel, and onError does nothing.
 */
package com.lannovel.homes.requests;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.RENearByFacilitiesModel;
import com.lannovel.utils.LogUtils;

public class RENearByFacilitiesRequest implements Callback<RENearByFacilitiesModel> {
    static {
        LogUtils.makeLogTag("RENearByFacilitiesRequest");
    }

    @Override
    public void onSuccess(Response nearByFacilitiesModel) {
        // The response is checked before its body so that a null response returns instead of
        // throwing.
        if (nearByFacilitiesModel == null || nearByFacilitiesModel.body == null) {
            return;
        }
        RENearByFacilitiesModel renearByFacilitiesModel =  (RENearByFacilitiesModel)nearByFacilitiesModel.body;

        renearByFacilitiesModel.toString();
    }

    @Override
    public void onError(NetworkException nexterror) {
    }

    public interface CallBack {

    }

    public enum FacilityType {school, hospital}

    public interface ResultCode {
    }
}
