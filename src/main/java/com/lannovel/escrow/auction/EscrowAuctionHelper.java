/*
 * Two stateless static helpers for the auction flow: one shows the message field of a JSON server
 * response as a toast, and the other combines a stored preference flag with an auction id to
 * decide whether auctions are on.
 */
package com.lannovel.escrow.auction;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.old.utils.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EscrowAuctionHelper {

    /**
     * Null or empty data does nothing. Unparsable JSON, or JSON without a message field, only
     * prints a stack trace and shows no toast.
     */
    public static void showServerMessage(Context context, String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject obj = new JSONObject(data);
                String error = obj.getString("message");
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the stored flag is true and the id is neither empty nor "0". For
     * example, with the flag set, "42" gives true and "0" gives false.
     */
    public static boolean isAuctionEnabled(Context context, String auctionId) {
        boolean isEnabled = SharedPreferenceManager.getBoolean(context, "auction_enable_boolean", false);
        return isEnabled && !TextUtils.isEmpty(auctionId) && !auctionId.equals("0");
    }
}
