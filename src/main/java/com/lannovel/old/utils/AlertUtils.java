/*
 * Keeps an alert count and a locally stored alert list, and refreshes that list from the server.
 * fetchAlertServer sends a "viewmobilealerts" request for 20 items. On reply it clears every
 * stored alert, saves the parsed ones, then runs the given callback. Request errors are ignored
 * and leave the store as it was.
 */
package com.lannovel.old.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AlertUtils {
	
	public static int getAlertCount(Context context)
	{
		String alert_count = KeyValue.getValue(context, "alert_count");
		
		// A missing or empty value gives 0; a non-numeric value makes parseInt throw
		// NumberFormatException.
		return TextUtils.isEmpty(alert_count) ? 0 : Integer.parseInt(KeyValue.getValue(context, "alert_count"));
	}
	
	public static void setAlertCount(Context context, int alert_count)
	{
		KeyValue.insertKeyValue(context, "alert_count", String.valueOf(alert_count));
	}
	
	public static ArrayList<AlertModel> getAlerts(Context context)
	{
		return AlertModel.getAll(context);
	}
	
	public static void fetchAlertServer(final Context context, final Runnable runnable)
	{
		Handlers.ResponseHandler handler = new Handlers.ResponseHandler() {
				@Override
				public void onError(Exception ex) {
					
				}
				
				@Override
				public void onComplete(final XmlPullParser xpp) {
					ApiResponse.SetResponse response = ApiRepo.getAlertList(xpp);
					// Deletion happens before the set is checked, so a reply without a set still
					// empties the store; the runnable runs only when a set is present, even an
					// empty one.
					AlertModel.deleteAllAlerts(context);
					if(response.set != null)
					{
						ArrayList<AlertModel> list = (ArrayList<AlertModel>) response.set;				
						if(list != null && list.size() > 0)
						{
							AlertModel.bulkSave(context, list);
						}
						
						if(runnable != null)
							runnable.run();
					}
				}
		};
				
		Bundle params = new Bundle();
		params.putString("method", "viewmobilealerts");
		params.putString("userId", UserUtils.getUserEmail());
        params.putString("demail", UserUtils.getUserDemail());
        params.putString("sess", UserUtils.getUserSession(context));
        params.putString("version", "1.3");
        params.putString("per_page_items", "20");        
        
        AsyncRequest.doRequest("https://services.marketplace.example/api?", "GET", params, handler);
	}
}
