/*
 * Shared escrow helpers: price formatting, checks on a buyer's offer against the deal price with
 * toast messages, and a GET request for chat integration whose response goes to a
 * ChatIntegrationCallback.
 */
package com.lannovel.escrow.utils;

import callbacks.ChatIntegrationCallback;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.Utils;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class EscrowUtils {
    /**
     * DecimalFormat applies only the last grouping interval, so this groups in threes: 1234567
     * gives "1,234,567".
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("##,##,###");

    /** The same format as priceFormat, under the name the store listing uses. */
    public static final DecimalFormat decimalFormat = priceFormat;

    /** The reserve price an offer screen gets when the ad has none. */
    public static final long DEFAULT_RESERVE_PRICE = 0;

    /** MAOActivity.handleResultAction: 0 leaves without an offer, 1 returns the buyer's offer. */
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_DEFAULT = 1;

    public static final int maxOfferDigits = 10;

    public static final int[] codeSetOne = {75, 76, 77, 78, 79, 80, 81, 82, 83, 83};
    public static final int[] codeSetTwo = {83, 84, 85, 86, 87, 88, 89, 90, 91, 92};

    /**
     * This is a placeholder offer amount, held until the input has been parsed.
     */
    public static final int noValue = -1;

    /**
     * The infrared permission is written as a plain string instead of a Manifest constant.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.RECEIVE_BOOT_COMPLETED,

            Manifest.permission.SEND_SMS,

            Manifest.permission.MODIFY_AUDIO_SETTINGS,

            Manifest.permission.VIBRATE,

            Manifest.permission.ACCESS_WIFI_STATE,

            Manifest.permission.CHANGE_WIFI_STATE,

            "android.permission.TRANSMIT_IR",   // IR control Permission

            Manifest.permission.READ_PHONE_STATE,

            Manifest.permission.RECORD_AUDIO,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.CAMERA
    };


    /**
     * The checks run in order: not empty, at most twelve characters, positive, not below the
     * minimum, not above the deal price. The first failure shows a toast and returns false. For
     * example, "45000" against a deal price of 50000 passes if it is not below the minimum.
     */
    public static boolean validateOfferAmount(long deal_price, String amount, Context context) {

        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(context, R.string.last_offer_not_empty_validation, Toast.LENGTH_SHORT).show();
            return false;
        }
        long longOfferAmount = noValue;
        boolean validOffer = true;

        // Up to twelve characters are accepted in the input box
        if(amount.length()<=maxOfferDigits+2){
          boolean  isPositiveFlag= isPositive(Utils.parseNumber(amount));

            if(isPositiveFlag){
                longOfferAmount = Long.parseLong(amount);

            }else {
                Toast.makeText(context, R.string.last_offer_invalid_validation, Toast.LENGTH_SHORT).show();
                return false;
            }

        } else{
                Toast.makeText(context, R.string.last_offer_invalid_validation, Toast.LENGTH_SHORT).show();
                return false;

        }

        // If the minimum check fails, this method adds no toast of its own.
        if (EscrowHelper.isOfferBelowMinimum(context, deal_price, longOfferAmount, null)) {
            return false;
        }

        // Offer must not exceed the deal price
        if(longOfferAmount > deal_price){
            Toast.makeText(context, R.string.last_offer_greater_than_listing_price, Toast.LENGTH_SHORT).show();
            return false;
        }

        return validOffer;
    }


    /** An offer is checked against the minimum only on ads with a list price. */
    public static boolean isPriceCheckRequired(long listPrice) {
        // A list price of zero or less skips the check.
        return listPrice > 0;
    }

    /**
     * Zero and negative values return false.
     */
    public  static boolean isPositive(long intValue ){
        boolean postiveFtag=false;
           if(intValue > 0  ){
               postiveFtag= true;
           }
        return  postiveFtag;
    }


    /**
     * The params become the query string of a GET request sent with the CRM token, and the
     * response is passed as a string to the callback along with the content.
     */
    public static void requestChatIntegration(final Context context, LinkedHashMap params, final String content) {
        ChatIntegrationCallback callback = new ChatIntegrationCallback(context, content);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.GET;
        builder.request.method = method;
        String url = Utils.buildUrl("https://api.marketplace.example/escrow/v1/chatIntegration", params);
        builder.request.url = url;
        builder.crmToken = true;
        new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }
}
