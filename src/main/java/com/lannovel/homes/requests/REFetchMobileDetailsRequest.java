/*
 * Turns a network reply carrying contact details into a result code plus contact info for a
 * listener. The network layer calls onSuccess or onError, and each path reports through
 * CallBack.onResult, except that onSuccess reports nothing while callBack is null.
 */
package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.CallDetails;
import com.lannovel.utils.LogUtils;

public class REFetchMobileDetailsRequest implements Callback<CallDetails>
{
    static {
        LogUtils.makeLogTag("REFetchMobileDetailsRequest");
    }

    /**
     * Result codes for CallBack.onResult; only SUCCESS comes with non-null contact info, and both
     * error codes pass null.
     */
    public interface ResultCode
    {
        int SUCCESS       = 1;
        int DATA_ERROR    = 2;
        int NETWORK_ERROR = 0;
    }

    public interface CallBack
    {
        void onResult(int resultCode, CallDetails.ContactInfo contactInfo);
    }

    /**
     * Listener for the outcome; while it is null, onSuccess returns without reporting.
     */
    public REFetchMobileDetailsRequest.CallBack callBack;
    public LannovelRequest                request;

    @Override
    public void onError(NetworkException networkException) {
        // Any transport failure maps to NETWORK_ERROR with no contact info.
        if (callBack != null) callBack.onResult(REFetchMobileDetailsRequest.ResultCode.NETWORK_ERROR, null);
    }

    @Override
    public void onSuccess(Response r) {
        CallDetails callDetails = (CallDetails) r.body;

        if (callBack == null)
            return;

        if (callDetails == null) {
            if (callBack != null) callBack.onResult(REFetchMobileDetailsRequest.ResultCode.DATA_ERROR, null);
        } else if (callDetails.getStatusCode() != 200) {
            if (callBack != null) callBack.onResult(REFetchMobileDetailsRequest.ResultCode.DATA_ERROR, null);
        } else {
            // Success needs status 200, a message equal to "success" in any case, and a non-null
            // contact-details response inside data; for example, status 200 with message "SUCCESS"
            // but no contact-details response yields DATA_ERROR.
            if (callDetails.getMessage().equalsIgnoreCase("success") && callDetails.getData().getGetUserContactDetailsApplicationResponse() != null) {
                if (callBack != null) callBack.onResult(REFetchMobileDetailsRequest.ResultCode.SUCCESS, callDetails.getData().getGetUserContactDetailsApplicationResponse().getContactInfo());
            } else {
                if (callBack != null) callBack.onResult(REFetchMobileDetailsRequest.ResultCode.DATA_ERROR, null);
            }
        }
    }
}
