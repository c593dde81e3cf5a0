package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;

import java.util.ArrayList;

public class ShortlistAdModel {
    public long _id;
    public String title;
    public String price;
    public long date;
    public String location;
    public String imgUrl;
    public String fromFlag;
    public long nidForFeedAd;
    /** details kept with the favourite so the shortlist can show and sync it */
    public String catName, subCatName, vehicalType;
    public long cat_Id, subCat_Id;
    public String isSold, inspected, is_paid, cityId, email, adStyle;
    public int isPoster;
    public long chatLastActive;
    /** 1 once the server has the favourite; 1 when the ad was removed from the site */
    public long isSentToServer, isAdRemoved;
	public static final String[] SHORTLIST_PROJECTION = new String[] { "_id",
	        "title", "price", "time_stamp", "attributes", "image_url", "from_flag", "nid_for_feed_ad" };
	
	/**
	 * Filled by getAllShortlistAdIds as parallel lists: index i in each list refers to the same
	 * favourite row.
	 */
	public static ArrayList<Long> adIdList = null;
	public static ArrayList<String> adFromFlagList = null;
	public static ArrayList<Long> nidFeedList = null;
	
	//Add an ad to the local database
	public static void insertAdToMyFavsDB(ShortlistAdModel shortListAdModel) {
		
		ContentValues favsValues = new ContentValues();

		favsValues.put("_id", shortListAdModel._id);
		favsValues.put("title", shortListAdModel.title);
		favsValues.put("price", shortListAdModel.price);
		favsValues.put("time_stamp", shortListAdModel.date);
		// The location goes into the "attributes" column, which SHORTLIST_PROJECTION reads back.
		favsValues.put("attributes", shortListAdModel.location);
		favsValues.put("image_url", shortListAdModel.imgUrl);
		favsValues.put("from_flag", shortListAdModel.fromFlag);
		favsValues.put("nid_for_feed_ad", shortListAdModel.nidForFeedAd);
		LannovelApplication.context.getContentResolver().insert(DataProvider.URI_FAVORITES, favsValues);
		favsValues.clear();
	}
	
	//Delete an ad from local database
	public static void deleteAdFromMyFavs(Context context, long adId){
		
		context.getContentResolver().delete(DataProvider.URI_FAVORITES, "_id = ?", new String[]{adId + ""});
	}

	/** How many ads the device's shortlist holds (the shortlist keeps at most 50). */
	public static int getShortlistedAdsCount() {
		Cursor cursor = null;
		try {
			cursor = LannovelApplication.context.getContentResolver().query(DataProvider.URI_FAVORITES, new String[] { "_id" }, null, null, null);
			return cursor == null ? 0 : cursor.getCount();
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * The shortlisted ad ids that are still to be sent to the account's shortlist on the server:
	 * the favourites stored on the device before the shortlist moved to the server (all of them,
	 * newest first). Empty when there is nothing to move; null when the list cannot be read.
	 */
	public static ArrayList<Long> getAllShortlistAdIdsMigration() {
		Cursor cursor = null;
		try {
			cursor = LannovelApplication.context.getContentResolver().query(DataProvider.URI_FAVORITES, new String[] { "_id" }, null, null, "time_stamp DESC");
			if (cursor == null) return null;
			ArrayList<Long> ids = new ArrayList<Long>();
			while (cursor.moveToNext()) ids.add(cursor.getLong(0));
			return ids;
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	//Returns the adIds which are short listed in the local database
	public static ArrayList<Long> getAllShortlistAdIds() {
		// Each call replaces all three static lists with new ones, so earlier references keep
		// their old contents. All three stay empty when the cursor is null.
		Cursor cursor = null;
		try{
			cursor = LannovelApplication.context.getContentResolver().query(DataProvider.URI_FAVORITES, new String[] { "_id", "from_flag", "nid_for_feed_ad" }, null, null, null);
			adIdList = new ArrayList<Long>();
			adFromFlagList = new ArrayList<String>();
			nidFeedList = new ArrayList<Long>();
			if(cursor != null){
				while(cursor.moveToNext()){
					adIdList.add(cursor.getLong(0));
					adFromFlagList.add(cursor.getString(1));
					nidFeedList.add(cursor.getLong(2));
				}
			}
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return adIdList;
	}
	
}
