/*
 * Caches saved alerts in the alerts table of a content provider and reads them back as AlertModel
 * objects. saveHelper writes one alert as an upsert, updating by _id and inserting when no row
 * matched, and reports whether it took the insert path; save and bulkSave call it for one or many
 * models. getAll and getAlert map rows through PROJECTION by column position. saveAlertFilter and
 * getFilteredAlertList handle the keyword/price filter marked by is_filter "Y". The premium
 * helpers work on a list already loaded, counting or picking alerts whose isPaidAlert is "1".
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.lannovel.database.DataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class AlertModel
{
	public String alertText,is_filter,price,cityName;
	public String isPaidAlert;
	public long alertId,gMetaCatId;
	public int isOffer,created;
	public String keyword;
	public String intent;
	public boolean isNewsFeed = false;
	public boolean isTempAlert = false;
	private static final long TEMP_ALERT_DELETION_TIMER_SEC = 60*60L;
	/**
	 * Set by saveHelper to the save time in epoch seconds when the alert is temporary; stays 0
	 * otherwise.
	 */
	public long tmpAlertCreated = 0;
	public String smallTitle = null;
	
	/**
	 * getAll and getAlert read columns by index, so index 4 must stay is_tmp_alert and 9
	 * small_tile; reordering this array shifts every read.
	 */
	public static final String[] PROJECTION = new String[]{
		"_id","title","is_offer","is_filter","is_tmp_alert","is_paid_alert","city_name","meta_category","intent","small_tile"
	};
	
	
	private boolean saveHelper(Context context)
	{
		ContentValues values = new ContentValues();
		try
		{
			values.put("_id", alertId);
			values.put("title", alertText);
			values.put("meta_category", gMetaCatId);
			values.put("is_offer", isOffer);
			values.put("created", created);
			values.put("key_word", keyword);
			values.put("price", price);
			values.put("is_filter", is_filter);
			values.put("is_paid_alert", isPaidAlert);
			values.put("city_name", cityName);
			values.put("intent", intent);
			values.put("small_tile", smallTitle);
			// A temporary alert is flagged "Y" and its created value is replaced by the current
			// time in seconds, overriding the created put above.
			if(isTempAlert)
			{
				values.put("is_tmp_alert", "Y");
				tmpAlertCreated = (Calendar.getInstance().getTimeInMillis()/1000L);
				values.put("created", tmpAlertCreated);
			}
			
			int update = context.getContentResolver().update(DataProvider.URI_ALERTS, values, "_id= ?", new String[]{alertId+""});
			// Returns true when no existing row was updated and an insert was attempted; an
			// exception from insert is swallowed, so true does not prove the row exists.
			if(update<1)
			{
				try
				{
					context.getContentResolver().insert(DataProvider.URI_ALERTS, values);
				}
				catch(Exception ex)
				{
				}
				return true;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			if(values!=null)
				values.clear();
		}
		
	}
	public static void deleteAllAlerts(Context context)
	{
		
		context.getContentResolver().delete(DataProvider.URI_ALERTS, null, null);
	}
	public void save(Context context)
	{
		saveHelper(context);
		
		return;
	}
	public static boolean bulkSave(Context context,ArrayList<AlertModel>modelList)
	{
		boolean isinsert = false;
		for(AlertModel model:modelList)
		{
			// The compound |= evaluates saveHelper for every model, and the result stays true once
			// any model took the insert path.
			isinsert|=model.saveHelper(context);
		}
		return isinsert;
	}
    
    public static ArrayList<AlertModel> getAll(Context context)
	{
		ArrayList<AlertModel> alertList = null;
		Cursor c = null;
		try
		{
			// Paid alerts come first, then newest by created. The list is null when the cursor is
			// null, and holds the rows read so far if mapping throws.
			c = context.getContentResolver().query(DataProvider.URI_ALERTS, PROJECTION, null,null, "is_paid_alert DESC, created DESC");
			
			if(c!=null)
			{
				alertList = new ArrayList<AlertModel>();
				
				while(c.moveToNext())
				{
					AlertModel alertModel = new AlertModel();
					
					alertModel.alertId=c.getLong(0);
					alertModel.alertText=c.getString(1);
					alertModel.isOffer=c.getInt(2);
					alertModel.is_filter=c.getString(3);
					String isTmpAlert = c.getString(4);
					// Only the exact string "Y" marks a temporary alert; null or any other value
					// leaves isTempAlert false.
					if(isTmpAlert!=null && isTmpAlert.equals("Y"))
					{
						alertModel.isTempAlert = true;
					}
					alertModel.isPaidAlert = c.getString(5);
					alertModel.cityName = c.getString(6);
					alertModel.gMetaCatId = c.getLong(7);
					alertModel.intent = c.getString(8);
					alertModel.smallTitle = c.getString(9);
					
					alertList.add(alertModel);
				}
			}
		}
		catch(Exception ex)
		{
			// return what has been read so far
		}
		finally
		{
			if(c!=null)
				c.close();
		}
		
		return alertList;
	}
	public static AlertModel getAlert(Context context,long alertId)
	{
		AlertModel alertModel = null;
		Cursor c = null;
		try
		{
			c = context.getContentResolver().query(DataProvider.URI_ALERTS, PROJECTION,"_id = ?",new String[]{alertId+""}, null);
			
			if(c!=null)
			{
				// Maps only the first matching row; returns null when no row matches or the query
				// fails.
				while(c.moveToNext())
				{
					alertModel = new AlertModel();
					
					alertModel.alertId=c.getLong(0);
					alertModel.alertText=c.getString(1);
					alertModel.isOffer=c.getInt(2);
					alertModel.is_filter=c.getString(3);
					String isTmpAlert = c.getString(4);
					if(isTmpAlert!=null && isTmpAlert.equals("Y"))
					{
						alertModel.isTempAlert = true;
					}
					alertModel.isPaidAlert = c.getString(5);
					alertModel.cityName = c.getString(6);
					break;
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		finally
		{
			if(c!=null)
				c.close();
		}
		
		return alertModel;
	}
	public static void saveAlertFilter(Context context,Bundle data)
	{
		ContentValues valuesIn = null;
		ContentValues values = null;
		try
		{
			long alertid = data.getLong("alertid");
			String keywords = data.getString("keywords");
			String price = data.getString("Price");
			String is_filter = "Y";
			
			
			
			values = new ContentValues();
			values.put("key_word", keywords);
			// The update writes price only when the bundle has one, keeping the stored price
			// otherwise; the insert path below puts price even when it is null.
			if(price!=null)
				values.put("price", price);
			values.put("is_filter", is_filter);
			
			int update = context.getContentResolver().update(DataProvider.URI_ALERTS, values, "_id = ? ",new String[]{alertid+""});
			if(update==0)
			{
				try
				{
					valuesIn = new ContentValues();
					valuesIn.put("_id", alertid);
					valuesIn.put("key_word", keywords);
					valuesIn.put("price", price);
					valuesIn.put("is_filter", "Y");
					
					context.getContentResolver().insert(DataProvider.URI_ALERTS, valuesIn);
				}
				catch(Exception e)
				{
				}
				finally
				{
					if(valuesIn!=null)
						valuesIn.clear();
				}
				
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if(values!=null)
				values.clear();
		}
		
		
	}

	public static ArrayList<Long> getFilteredAlertList(Context context)
	{
		ArrayList<Long> alertList = new ArrayList<Long>();
		Cursor c = null;
		try
		{
			// Matches rows whose filter flag is exactly "Y", as saveAlertFilter writes it; the
			// list is empty when none match or the query fails.
			c = context.getContentResolver().query(DataProvider.URI_ALERTS, new String[]{"_id"}, "is_filter = 'Y'",null, null);
			
			if(c!=null)
			{
				
				
				while(c.moveToNext())
				{
					alertList.add(c.getLong(0));
				}
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if(c!=null)
				c.close();
		}
		
		return alertList;
	}
	
	/**
	 * Every alert needs a non-null isPaidAlert. An alert counts as deleted when its id is one of
	 * the comma-separated ids stored.
	 */
	public static int getPremiumAlertCount(Context context,ArrayList<AlertModel> allAlerts)
	{
		int count = 0;

		// skip alerts the user has deleted
		String deletedAlerts = KeyValue.getValue(context, "deleted_needs");

		for (AlertModel alertModel : allAlerts)
		{
			// Ids are compared whole after splitting, so with deletedAlerts "12,40", paid alerts
			// 12 and 4 count 1: 12 is skipped, and 4 does not match 40.
			if (alertModel.isPaidAlert.equalsIgnoreCase("1"))
			{
				if (deletedAlerts == null)
				{
					count++;
				}
				else if (deletedAlerts != null && !Arrays.asList(deletedAlerts.split(",")).contains(alertModel.alertId + ""))
				{
					count++;
				}
			}
		}
		return count;
	}

	public static AlertModel getSinglePremiumAlert(ArrayList<AlertModel> allAlerts)
	{
		for (AlertModel alertModel : allAlerts)
		{
			// Returns the first paid alert in list order; with a list from getAll that is the
			// newest paid alert. Returns null when none is paid.
			if (alertModel.isPaidAlert.equalsIgnoreCase("1"))
			{
				return alertModel;
			}
		}
		return null;
	}
}
