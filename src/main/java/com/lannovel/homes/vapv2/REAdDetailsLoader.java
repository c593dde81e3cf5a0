/*
 * Loads the full real-estate listing for a pager position. A cached session model is served when
 * one exists; otherwise the loader issues one authenticated GET whose response is parsed into
 * VapMain and handed to an AuthCallbackHandler together with the position and callback. Per-id
 * fetch states in fetchStatuses stop a second request for an id already in flight. onStatusChanged
 * cancels the current request and resets its state so a later call can fetch again. Only the most
 * recent request and its id are kept, in request and propertyId.
 */
package com.lannovel.homes.vapv2;

import callbacks.AdDetailsCallback;

import androidx.collection.ArrayMap;

import b.BundleBuilder;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;
import java.util.Map;

import r5.AuthCallbackHandler;

public class REAdDetailsLoader implements AdDetailsLoader
{
    public final BaseVapSession session;
    // Use Booleans to have null, false and true
    public final ArrayMap refreshFlags = new ArrayMap(0);
    /**
     * Every id known at construction starts at STATUS_INIT; an id without an entry returns null,
     * which never equals STATUS_INPROGRESS, so it can still be fetched.
     */
    public final HashMap fetchStatuses = new HashMap();
    public String propertyId;
    public LannovelRequest request;
    
    public REAdDetailsLoader(BaseVapSession session)
    {
        this.session = session;
        
        for (String id : session.getAdIdListCopy())
        {
            fetchStatuses.put(id, FetchStatus.STATUS_INIT);
        }
    }
    
    @Override
    public final void onDetailsLoaded(final Integer position, final AdDetailsCallback callback)
    {
        // The assignment stores this position's id in propertyId before the check, so
        // onStatusChanged targets it even when this call returns early.
        if (fetchStatuses.get(propertyId = session.getAdIdListCopy().get(position)) == FetchStatus.STATUS_INPROGRESS)
        {
            return;
        }
        
        GetAdModel adModel = session.getAdModel(propertyId);
        
        if (null != adModel)
        {
            callback.onSuccess(adModel);
            return;
        }
        
        // A false entry lets onStatusChanged later mark this position for refresh; positions that
        // never reached a fetch have no entry.
        refreshFlags.put(position, Boolean.FALSE);
        
        if (propertyId != null)
        {
            Map<String, String> headers = BundleBuilder.singleHeader("X-Lannovel-Client", "AndroidApp");
            
            HashMap<String, String> params = new HashMap<>();
            params.put("id", propertyId + "");
            params.put("isMobile", "1");
            
            params.put("lang", "en");
            // Concatenating with "" turns a null value into the literal text "null" instead of
            // dropping the parameter.
            params.put("email", UserUtils.getUserEmail() + "");
            params.put("dEmail", UserUtils.getDEmail() + "");
            
            // Marked in progress before the request is built, so a repeat call for the same id
            // returns at the top instead of sending a duplicate.
            fetchStatuses.put(propertyId, FetchStatus.STATUS_INPROGRESS);
            
            request = new LannovelRequest.Builder().setMethod(Method.GET)
                    .setUrl(Utils.appendQueryParams(REApiManager.getEndpointUrl(27), params))
                    .setTokenRequired(true)
                    .addHeaders(headers)
                    .setAuthRequired(true)
                    .build();
            request.execute(new AuthCallbackHandler(this, position, callback), new GsonResponseBodyConverter<>(VapMain.class));
            return;
        }
    
        // Reached only when the id stored at this position is null.
        throw new IllegalArgumentException("Please add PropertyId. getVap() API can be invoked " + "with a valid Property Id");
    }
    
    @Override
    public final void onStatusChanged(int position)
    {
        // Only the latest request can be cancelled; its id goes back to STATUS_INIT so the next
        // onDetailsLoaded call fetches it again.
        if (request != null && fetchStatuses.get(String.valueOf(propertyId)) == FetchStatus.STATUS_INPROGRESS)
        {
            request.cancel();
            fetchStatuses.put(String.valueOf(propertyId), FetchStatus.STATUS_INIT);
        }
        
        // Turns an existing false entry into true; positions without an entry stay absent.
        if (refreshFlags.getOrDefault(position, null) != null)
        {
            refreshFlags.put(position, Boolean.valueOf(true));
        }
    }
}
