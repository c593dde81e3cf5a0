/*
 * Shows the signed-in user's alerts as a paged list that loads more as the user scrolls, and lets
 * each row be viewed, converted to an ad or deleted. Each page starts in fetchMoreFeeds, which
 * bumps pageNumber and requests the feed. That handler calls fetchMoreAlerts after a successful
 * feed or a feed error, and the alerts result is filtered and appended to the adapter by
 * fillAlerts. The shared fetchingData flag keeps the scroll, tap and refresh paths from starting a
 * second load, and pageNumber is rolled back when an alerts request fails. Deleted alert ids are
 * kept in KeyValue as a comma-separated record with a timestamp, so dropDeletedAlerts can hide
 * them from lists loaded later within a five-hour window.
 */
package com.lannovel.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.lannovel.R;
import com.lannovel.old.adapters.MyAlertAdapter;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.ApiResponse;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AlertListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	AutoScrollListView theListView;
	MyAlertAdapter		adapter;
	ArrayList<AlertModel> feedList;
	ArrayList<AlertModel> alertList;
	TextViewCustom leadtext;
	TextViewCustom title;
	
	/**
	 * First visible row, saved when a further page is requested and passed to setSelection by
	 * fillAlerts after new items are appended.
	 */
	int itemPostion = 0;
	/**
	 * Set to 1 when the feed reply reports a count of "0" with an empty set; nothing in this class
	 * sets it back.
	 */
	int feedFlag = 0;
	/**
	 * Number of pages requested so far; 0 means nothing is loaded, which makes the fetch methods
	 * call preLoad and an alerts failure show the try-again view.
	 */
	int pageNumber = 0;
    /**
     * Refreshed before each delete or filter, so every timestamp written to KeyValue from this
     * screen is the time of that delete or filter.
     */
    Calendar now = Calendar.getInstance();
    
	/**
	 * True from the start of a request until its reply is handled or it fails; the scroll task,
	 * footer tap, refresh and refresh menu check it before loading.
	 */
	boolean fetchingData = false;

	/**
	 * Download task for the list view: it hops to the UI thread, does nothing while a load runs,
	 * and records the scroll position after starting the next page.
	 */
	private final Runnable taskDownloadMore = new Runnable() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!fetchingData) {
						fetchMoreFeeds();
						itemPostion = theListView.getFirstVisiblePosition();
					}
				}
			});
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_alert_list);
		
		theListView = (AutoScrollListView) findViewById(R.id.thelist);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		adapter = new MyAlertAdapter(this, 1, new ArrayList<AlertModel>());
		theListView.setDownloadTask(taskDownloadMore, 1);
		theListView.setAdapter(adapter);
		theListView.setOnItemClickListener(this);

		tryagain = findViewById(R.id.try_again_wrap);
		thedata = findViewById(R.id.thedata);
		loader = findViewById(R.id.loading);
		nodata = findViewById(R.id.nodata);

		// The launching intent's "dest" extra goes to the adapter, or -1 when the extra is absent.
		adapter.dest = this.getIntent().getIntExtra("dest", -1);
		feedList = new ArrayList<AlertModel>();
		alertList = new ArrayList<AlertModel>();
		
		title = (TextViewCustom) findViewById(R.id.my_account);
		title.setVisibility(View.VISIBLE);
		title.setText(R.string.my_alerts);
		// The first load runs with pageNumber 0, so preLoad shows the loading view.
		fetchMoreFeeds();
	}
	
	public void fetchMoreFeeds() {
		// preLoad runs only for the first page; later pages keep the current rows visible while
		// loading.
		if (pageNumber == 0)
			preLoad();

		fetchingData = true;
		// Incremented before the request; the alerts error handler decrements it, so a failed first
		// page brings it back to 0 and shows the try-again view.
		pageNumber++;
		
		Handlers.ResponseHandler handle = new Handlers.ResponseHandler() {
			@Override
			public void onError(Exception ex) {
                // Alerts of the same page are still requested after a feed error; their error
                // handler rolls the page counter back.
                fetchMoreAlerts();
            }
			@Override
            public void onComplete(final XmlPullParser xpp) {
                uiThread.post(new Runnable() {
                    @Override
                    public void run() {
                    	ApiResponse.SetResponse response = ApiRepo.getFeedList(xpp);
                    	HashMap<String, String> status = response.properties;
                    	// The cast assumes the parsed set is an ArrayList.
                    	feedList = (ArrayList<AlertModel>) response.set;
                    	// Success needs a status map whose code is "success"; any other reply ends
                    	// the load without requesting alerts.
                    	if((status != null) && (status.get("code").equals("success"))) {
                    		afterLoadWithData();
                    		
                    		if(status.get("count").equals("0") && (response.set.size() < 1))
                    			feedFlag = 1;
                    		// Each page does the feed request first, then the alerts request.
                    		fetchMoreAlerts();
                    		
                    	} else {
                    		fetchingData = false;
                    	}
                    	// Called on both branches, whether or not the feed succeeded.
                    	theListView.loadingCompleted(0);
                    }
                });
            }
        };
		

		Bundle bundle = new Bundle();
		bundle.putString("method", "getFeedsByEmail");
		bundle.putString("email", UserUtils.getUserEmail());
		bundle.putString("demail", UserUtils.getUserDemail());
		AsyncRequest.doRequest("https://services.classifieds.example/api?", "GET", bundle, handle);

	}

	/**
	 * Switches to the loading view and hides the data, empty and try-again views; runOnUiThread
	 * lets it be called from any thread.
	 */
	public void preLoad() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loader != null)
					loader.setVisibility(View.VISIBLE);
				nodata.setVisibility(View.GONE);
				thedata.setVisibility(View.GONE);
				tryagain.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows only the empty view and fills in its message.
	 */
	public void afterLoadNoData() {
		loader.setVisibility(View.GONE);
		nodata.setVisibility(View.VISIBLE);
		tryagain.setVisibility(View.GONE);
		thedata.setVisibility(View.GONE);
		attachString(true);
	}

	/**
	 * Shows only the data view; called after each successful feed or alerts reply.
	 */
	public void afterLoadWithData() {
		loader.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		thedata.setVisibility(View.VISIBLE);
		tryagain.setVisibility(View.GONE);
	}
	
	public void tryAgain(View view) {
		fetchMoreFeeds();
	}
	
	/**
	 * Writes the fixed no-alerts message into the empty view; the boolean argument does not change
	 * the text.
	 */
	public void attachString(boolean whetherFeedListSet) {	
		String s = "You do not have any alerts.\nIf you have just created an alert, \nplease check after an hour";
		TextViewCustom t1 = (TextViewCustom) nodata
				.findViewById(R.id.nodatatext1);
		t1.setText(s);
	            
	}

	/**
	 * Requests one page of alerts, 10 per page, for the page number fetchMoreFeeds already
	 * incremented; preLoad runs here only when pageNumber is still 0, which is never the case when
	 * called from fetchMoreFeeds.
	 */
	public void fetchMoreAlerts() {
		if (pageNumber == 0)
			preLoad();
		
		fetchingData = true;
		final String version = "1.3";
		final String per_page_items = "10";
		Handlers.ResponseHandler handle = new Handlers.ResponseHandler() {
			@Override
			public void onError(final Exception ex) {
				// Undoes the increment from fetchMoreFeeds: going from 1 back to 0 shows
				// try-again, while a later page only calls loadingCompleted(2) on the list.
				pageNumber--;
				fetchingData = false;
				
				uiThread.post(new Runnable() {
					@Override
					public void run() {
						if (pageNumber == 0)
							showTryAgain(new Runnable() {
								@Override
								public void run() {
									tryAgain(null);
								}
							});
						else
							theListView.loadingCompleted(2);
					}
				});
				// Called straight from the handler, outside the posted runnable.
				triggerErrorText(ex);
			}
			@Override
            public void onComplete(final XmlPullParser xpp) {
                uiThread.post(new Runnable() {
                    @Override
                    public void run() {
                    	ApiResponse.SetResponse response = ApiRepo.getAlertList(xpp);
                    	HashMap<String, String> status = response.properties;
                    	alertList = (ArrayList<AlertModel>) response.set;
                    	// Only an explicit auth of "0" counts as refused; a missing auth entry is
                    	// accepted. A refused or null status ends the load with nothing appended.
                    	if((status != null) && ((status.get("auth") == null) || !(status.get("auth").equals("0")))) {
                    		// A next of "1" keeps the list loading on scroll; any other value, or
                    		// no entry, stops it through setNoMoreScroll.
                    		if((status.get("next") != null) && (status.get("next").equals("1")))
                    			theListView.loadingCompleted(0);
                    		else
                    			theListView.setNoMoreScroll();
                    		
                    		afterLoadWithData();
                    		fillAlerts();
                    	} else {
                    		fetchingData = false;
                    	}
                    }
                });
            }
        };
		
		Bundle bundle = new Bundle();
		bundle.putString("method", "viewmobilealerts");
		bundle.putString("userId", UserUtils.getUserEmail());
		bundle.putString("demail", UserUtils.getUserDemail());
		bundle.putString("sess", UserUtils.getUserSession(mContext));
		bundle.putString("version", version);
		bundle.putString("per_page_items", per_page_items);
		// The counter was already incremented, so the first request asks for page 1, the second
		// for page 2.
		bundle.putString("page", String.valueOf(pageNumber));
		
		AsyncRequest.doRequest("https://services.classifieds.example/api?", "GET", bundle, handle);
	}
	
	
	/**
	 * Ignored while a load runs; otherwise it goes through tryAgain without resetting pageNumber,
	 * so it requests the page after the current one.
	 */
	public void refresh() {
		if (fetchingData)
			return;

		tryAgain(null);
	}
	
	/**
	 * Requests alerts for the current pageNumber directly, with no feed step and no increment.
	 */
	public void eventfillAds(View view) {
		fetchMoreAlerts();
	}
	
	/**
	 * Removes from alerts those whose ids are in the deleted record, writing the timestamp when
	 * any was removed. The adapter is notified when a record exists.
	 */
	private void dropDeletedAlerts(ArrayList<AlertModel> alerts) {
		now = Calendar.getInstance();
		String deletedAlerts = KeyValue.getValue(mContext, "deleted_needs");
		if(deletedAlerts!=null){
			// The record is a comma-separated id list matched against each alertId as a string; a
			// record of "12,34" removes alerts 12 and 34 and keeps 56.
			List<String> deletedIds = Arrays.asList(deletedAlerts.split(","));
			boolean removed = false;
			// One pass: after a removal the next alert has moved to index j.
			for(int j = 0;j<alerts.size();){
				if(deletedIds.contains(String.valueOf(alerts.get(j).alertId))){
					alerts.remove(j);
					removed = true;
				}else{
					j++;
				}
			}
			if(removed){
				KeyValue.insertKeyValue(mContext, "last_time_deleted_needs", String.valueOf(now.getTimeInMillis()));
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Appends a parsed feed page after dropping deleted ids; it does nothing when status is null
	 * or its email entry is present but empty.
	 */
	public void fillFeeds(ApiResponse.SetResponse setResponse) {
		fetchingData = false;
		HashMap<String, String> status = setResponse.properties;
		if (status != null) {
			if ((status.get("email") == null) || (!TextUtils.isEmpty(status.get("email")))) {
				ArrayList<AlertModel> feeds = (ArrayList<AlertModel>) setResponse.set;
				dropDeletedAlerts(feeds);
				adapter.addItems(feeds);
			}
		}
	}
	
	public void fillAlerts() {
		fetchingData = false;
		final ArrayList<AlertModel> addedArray = alertList;
		
		// A copy is filtered, so alertList keeps the full parsed page.
		ArrayList<AlertModel> alertsToAdd = new ArrayList<AlertModel>(addedArray);
		dropDeletedAlerts(alertsToAdd);
		// An empty result after filtering shows the no-data view only when the list has no items.
		if(alertsToAdd.size() > 0){
			adapter.addItems(alertsToAdd);
			// An itemPostion of 0 means no position was saved, so the list is not moved.
			if (itemPostion > 0)
				theListView.setSelection(itemPostion);
		} else if (adapter.getCount() == 0) {
			afterLoadNoData();
		}
		
		// Saves the filtered page through AlertModel.bulkSave, even when it is empty.
		AlertModel.bulkSave(mContext, alertsToAdd);
		
	}
	
	/**
	 * Applies the same auth and next rules as the alerts handler to an already parsed response,
	 * then filters and appends it, without switching views or restoring the scroll position.
	 */
	public void fillAlerts(ApiResponse.SetResponse setResponse) {
		fetchingData = false;
		HashMap<String, String> status = setResponse.properties;
		if (status != null) {
			if ((status.get("auth") == null) || !(status.get("auth").equals("0"))) {
				if (status.get("next").equals("1"))
					theListView.loadingCompleted(0);
				else
					theListView.setNoMoreScroll();
				ArrayList<AlertModel> newsets = (ArrayList<AlertModel>) setResponse.set;
				
				dropDeletedAlerts(newsets);
				adapter.addItems(newsets);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// HeaderViewListAdapter reports id -1 for header and footer rows, so a tap there starts
		// the next page just as scrolling does.
		if (id == -1){
			if(!fetchingData){
			fetchMoreFeeds();
			itemPostion = theListView.getFirstVisiblePosition();
			}
		}
		else {
			// Other rows store their position as the list's tag before the wrapped adapter is
			// redrawn.
			parent.setTag(position);
			HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) theListView.getAdapter();
			MyAlertAdapter alertAdapter = (MyAlertAdapter) headerAdapter.getWrappedAdapter();
			alertAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Button handler: the button's parent view carries the AlertModel as its tag, and its id opens
	 * ViewAlertActivity.
	 */
	public void viewAlert(View v) {
		HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) theListView.getAdapter();
		MyAlertAdapter alertAdapter = (MyAlertAdapter) headerAdapter.getWrappedAdapter();
		final AlertModel alert = (AlertModel) ((View)v.getParent()).getTag();
		startActivity(new Intent(this, ViewAlertActivity.class).putExtra("mAlertId", alert.alertId));
	}	

	public void convertToAd(View v) {
		HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) theListView.getAdapter();
		MyAlertAdapter alertAdapter = (MyAlertAdapter) headerAdapter.getWrappedAdapter();
		final AlertModel alert = (AlertModel) ((View)v.getParent()).getTag();
		// The check is case-sensitive: text containing "Find" sends isPrice false to
		// ConvertToAdActivity, and any other text sends true.
		boolean isPrice = true;
		if(alert.alertText.contains("Find")){
			isPrice = false;
		}
		startActivity(new Intent(this, ConvertToAdActivity.class).putExtra("mAlertId", alert.alertId).putExtra("isPrice", isPrice).putExtra("from", "AlertList"));
	}	
	
	/**
	 * Asks for confirmation, then requests deletion on the server; on success the row is removed,
	 * the empty view shown if no rows remain, and the id recorded so later loads hide it.
	 */
	public void deleteAlert(View v) {
		HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) theListView.getAdapter();
		final MyAlertAdapter alertAdapter = (MyAlertAdapter) headerAdapter.getWrappedAdapter();
		final AlertModel alert = (AlertModel) ((View)v.getParent()).getTag();

		DialogRepo.showCustomAlert(this, "Confirm - Delete Alert", alert.alertText, "Delete", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putString("method", "deleteMobileAlert");
				bundle.putString("sess", UserUtils.getUserSession(mContext));
				bundle.putString("demail", UserUtils.getUserDemail());
				bundle.putString("alertid", String.valueOf(alert.alertId));
				bundle.putString("version", "1.5");
				
				// The loader is hidden again in the reply runnable and in the exception path.
				showLoader();
				AsyncRequest.doRequest("https://services.classifieds.example/api?", "GET", bundle, new Handlers.ResponseHandler() {
					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
					}
					@Override
					public void onComplete(XmlPullParser parser) {
						try {
							final HashMap<String, String> resposne = ApiRepo.doDeleteAlert(parser);
							uiThread.post(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									// A missing code leaves the list unchanged, but the tracking
									// call and the message dialog still run.
									if (resposne.get("code") != null) {
										if(resposne.get("code").equals("success")){
											alertAdapter.remove(alert);
											
											alertAdapter.notifyDataSetChanged();
											// When the last row goes, the empty message is set and
											// shown here.
											if(alertAdapter.getCount()==0){
												AlertListActivity.this.attachString(true);
												AlertListActivity.this.nodata.setVisibility(View.VISIBLE);
											}
										}
									}
											
							    			//GA Tracking
							    			GATracker.trackGA(mContext, GATracker.CODE.DEL_INT);

											// Remember deleted ids so they are filtered from the list; the record restarts after five hours
											if ("success".equals(resposne.get("code"))) {
											now = Calendar.getInstance();
											String deletedAlerts = KeyValue.getValue(mContext, "deleted_needs");
											// These record steps run only when the delete
											// succeeds.
											if(TextUtils.isEmpty(deletedAlerts)){
												KeyValue.insertKeyValue(mContext, "deleted_needs", String.valueOf(alert.alertId));
											}else{
												long last_time_deleted_needs = 0;
												if(TextUtils.isEmpty(KeyValue.getValue(mContext, "last_time_deleted_needs"))){
													last_time_deleted_needs = 0; 
												}else{
													last_time_deleted_needs = Long.parseLong(KeyValue.getValue(mContext, "last_time_deleted_needs"));
												}
												// 5*1000*3600 is 18,000,000 ms, or five hours. If
												// the last write was 2 hours (7,200,000 ms) ago, id
												// 34 is appended, giving "12,34". After 6 hours the
												// record becomes just "34". A missing timestamp
												// counts as 0, so the record is reset.
												if((now.getTimeInMillis() - last_time_deleted_needs ) > 5*1000*3600){
													KeyValue.insertKeyValue(mContext, "deleted_needs", String.valueOf(alert.alertId));
												}else{
													deletedAlerts = deletedAlerts+","+String.valueOf(alert.alertId);
													KeyValue.insertKeyValue(mContext, "deleted_needs", deletedAlerts);
												}
											}
											
											// The timestamp is rewritten after every successful delete, and
											// filtering also rewrites it on each match, so the
											// five-hour window keeps restarting while deleted ids
											// keep appearing.
											KeyValue.insertKeyValue(mContext, "last_time_deleted_needs", String.valueOf(now.getTimeInMillis()));
											}
										// The server's msg is shown for every parsed reply,
										// success or not.
										DialogRepo.showCustomAlert(AlertListActivity.this, "Classifieds", resposne.get("msg"), "OK", false, null);

								}});
						} catch (Exception e) {
							// A parse failure hides the loader on the UI thread and reports the
							// error.
							uiThread.post(new Runnable() {
								@Override
								public void run() {
									hideLoader();
								}
							});
							triggerErrorText(e);
						}}});
			}
		});			
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.option_refresh:
            if(!fetchingData){
                // Resetting to 0 makes fetchMoreFeeds call preLoad and request the first page after
                // the adapter is cleared.
                pageNumber = 0;

                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) theListView.getAdapter();
			    MyAlertAdapter myAlertAdapter = (MyAlertAdapter) headerAdapter.getWrappedAdapter();
				// Clearing before tryAgain makes the first page replace the old rows instead of
				// being appended to them.
				myAlertAdapter.clearItems();
                tryAgain(null);
            }
        // The refresh case falls through to here, and every item returns true as handled.
        default:
            break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

	public void createAlert(View view) {
		startActivity(new Intent(this, PostAdActivity_A.class));
	}

}
