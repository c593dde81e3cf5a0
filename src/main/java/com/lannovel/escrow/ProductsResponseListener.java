package com.lannovel.escrow;

import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.decrypttoken.TokenDecrypted;

/**
 * Hands the answer of an escrow request to the object that sent it; the int says which request it
 * was: 2 the seller's offer token to decrypt (to a DecryptTokenListener), 8 the ad whose delivery
 * ServiceAvailability checks (a complete pincode then asks for the vendors at once).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProductsResponseListener implements Callback {

    public final Object target;
    public final int type;

    public ProductsResponseListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.body;
        switch (type) {
            case 2:
                ((DecryptTokenListener) target).onTokenDecrypted((TokenDecrypted) body);
                break;
            case 8: {
                ServiceAvailability availability = (ServiceAvailability) target;
                availability.ad = (GetAdModel) body;
                String pincode = availability.getPincode();
                if (!TextUtils.isEmpty(pincode) && pincode.matches("[0-9]{6}")) {
                    ServiceAvailability.fetchServiceableVendors(availability, pincode);
                }
                break;
            }
        }
    }

    @Override
    public void onError(NetworkException e) {
        switch (type) {
            case 2:
                ((DecryptTokenListener) target).onTokenDecrypted(null);
                break;
            case 8:
                ((ServiceAvailability) target).ad = null;
                break;
        }
    }
}
