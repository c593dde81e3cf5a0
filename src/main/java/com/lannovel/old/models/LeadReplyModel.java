/*
 * Holds one lead reply as it is kept in the feed table, and writes it there. saveHelper updates
 * the title of an existing row with the same _id, or inserts a full row when none exists, storing
 * isVisible as is_visible "Y" or "N". The is_visible and meta_attributes columns it writes are the
 * ones the filter methods in LeadReplyDatabaseHandler read and change. clearFeeds empties the
 * table.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;

import com.lannovel.database.DataProvider;

import java.io.Serializable;

public class LeadReplyModel implements Serializable{

    public long nid;
    public int type;
    public long itemId;
    public long actionId;
    /**
     * Written to is_free_ad only when type is 1; for other types the column is left out of the
     * insert.
     */
    public long isFreeAd = 1;
    public String imgUrl;
    public String meta_attributes;
    public String price;
    public boolean isStarred;
    public int created;
    public boolean isRead;
    public boolean isCalled;
    public boolean isReplied;
    public boolean isSMSed;
    public String content;
    public String imgCount;
    public boolean isSynced;
    public String mobile;
    public String email;
    public long emailCRC;
    public long gMetaCategoryId;
    public String thirdParty;
    public int thirdPartyId;
    /**
     * Stays true unless LeadReplyDatabaseHandler.applyFilterOnLeadReply finds that the lead fails
     * its alert's filter.
     */
    public boolean isVisible = true;
    public int sm_type = 0;
    public String sm_email_address = null;
    public String sm_uname = null;
    public String adTitleForReply = null;
    public String attributes = "";
    public static final String[] LEAD_REPLY_PROJECTION = new String[] { "_id", "title",
            "type", "item_id", "action_id", "image_url", "is_read", "is_starred",
            "time_stamp", "price", "attributes", "sm_type", "sm_uname", "reply_ad_tile",
            "image_count", "mobile", "email" };

    /**
     * Returns true when no row had this nid, and also when the insert throws, since the exception
     * is caught and notExists stays true. Returns false when an existing row was found. For an
     * existing row only the title is refreshed, so every other column keeps its stored value.
     */
    public boolean saveHelper(Context context) {

        boolean notExists = true;
        ContentValues feedValues = new ContentValues();

        feedValues.put("title", content);
        // The update matches on _id, so its row count tells whether the lead is already stored.
        int rowUpdated = context.getContentResolver().update(DataProvider.URI_FEEDS, feedValues,"_id = ?", new String[] {nid + "" });

        if (rowUpdated < 1) {
            feedValues.put("_id", nid);
            feedValues.put("title", content);
            feedValues.put("type", type);
            feedValues.put("item_id", itemId);
            feedValues.put("action_id", actionId);
            feedValues.put("image_url", imgUrl);
            feedValues.put("image_count", imgCount);
            feedValues.put("is_read", isRead);
            feedValues.put("is_starred", isStarred);
            feedValues.put("time_stamp", created);
            feedValues.put("price", price);
            feedValues.put("attributes", attributes);
            feedValues.put("meta_attributes", meta_attributes);
            feedValues.put("reply_ad_tile", adTitleForReply);
            // A null mobile or email is left out of the insert rather than written, so the column
            // takes whatever the table gives it.
            if(mobile != null)
                feedValues.put("mobile", mobile);
            if(email != null)
                feedValues.put("email", email);
            if(isVisible) {
                feedValues.put("is_visible", "Y");
            }else {
                feedValues.put("is_visible", "N");
            }

            if(type == 1){
                feedValues.put("is_free_ad", isFreeAd);
            }

            feedValues.put("sm_type", sm_type);
            feedValues.put("sm_uname", sm_uname);
            try {
                context.getContentResolver().insert(DataProvider.URI_FEEDS, feedValues);
            } catch (Exception e) {
                notExists = true;

            } finally {
                if (feedValues != null) {
                    feedValues.clear();
                }
            }

        } else {
            notExists = false;
        }
        return notExists;
    }

    /**
     * Deletes every feed row, whatever alert it belongs to.
     */
    public static void clearFeeds(Context context){
        context.getContentResolver().delete(DataProvider.URI_FEEDS, null, null);
    }

}
