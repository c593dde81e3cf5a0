/*
 * Runs the city-list download on a background thread and reports the outcome to a caller's
 * Handler, allowing one outstanding request per API. Each API's listener sits in _handlerList at
 * the index given by its ID constant, and a stored listener makes later calls return early. When
 * the work ends, the worker thread reads the slot again and posts REQ_CITY with arg1 set to 0 on
 * success or 1 on an exception. It then clears the slot so a new call can start.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * To execute various API call parallely but only one request per API is allowed
 * Data is passed back to call using Handler
 *
 ***/

public class ApiExecutor {
	/**
	 * Index of the city request's listener slot in _handlerList.
	 */
	public final static int ID_CITIES = 0;
	public final static int ID_CATEGORIES = 1;
	
	/**
	 * Copy-on-write, so the worker thread can read and null entries while the caller's thread sets
	 * them.
	 */
	CopyOnWriteArrayList<Handler> _handlerList = new CopyOnWriteArrayList<Handler>();
	
	public void clearAll(){
		_handlerList.clear();
	}
	
	/**
	 * Drops the listener without stopping the worker, so that request's result message is skipped;
	 * out-of-range indices are ignored.
	 */
	public void remove(int index){
		if(index > -1 && index < _handlerList.size()){
			_handlerList.set(index, null);
		}		
	}
	
	public void getAllCities(final Context context, Handler listener) {
		// The list starts empty, so the first call adds slot 0; later calls reuse that slot and
		// return early while a listener is still stored.
		if(_handlerList.size() > 0){
			if (_handlerList.get(ID_CITIES) != null) {
				return;
			}
			_handlerList.set(ID_CITIES, listener);
		} else {
			_handlerList.add(ID_CITIES, listener);
		}
		
		Thread oThread = new Thread(new Runnable() {
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.myTid(), android.os.Process.THREAD_PRIORITY_BACKGROUND);
				
				XmlPullParser oParser;
				Bundle oParam = new Bundle();
				oParam.putString("method", "getcitylist");
				oParam.putString("version", "1.6");
				int iRetry = 0;
				ArrayList<String[]> oCityList;
				try {
					oParser = XmlPullParserFactory.newInstance().newPullParser();
					// Any network or parse exception from the HTTP call, the parser or the city
					// insert lands in the catch below.
					oParser.setInput(new StringReader(AsyncRequest.httpCall("http://services.classifieds.example/api?", "GET", oParam, 1)));					
					oCityList = ApiRepo.getCities(oParser);
					// Fewer than 11 cities, or a failed insert, leaves the stored version and the
					// update flag unchanged, yet arg1 still reports 0.
					if (oCityList.size() > 10 && City.insertCities(context, oCityList)) {// atleast 10 cities must be there
						KeyValue.insertKeyValue(context, "ctv", LannovelApplication._gUser._sLatestCityVersion);
						LannovelApplication._gUser._bApiUpdateAvailableForCity = false;
					}

				} catch (Exception e) {
					iRetry = 1;
				}

				// Re-reads the slot rather than capturing the listener, so a remove() during the
				// download suppresses the message.
				Handler listener = _handlerList.get(ID_CITIES);
				if (listener != null) {
					Message msg = listener.obtainMessage(ApiHandlerRequest.REQ_CITY);
					msg.arg1 = iRetry;
					listener.sendMessage(msg);
				}
				// Frees the slot so the next getAllCities call starts a fresh download.
				_handlerList.set(ID_CITIES, null);
			}
		});

		oThread.start();
	}
}
