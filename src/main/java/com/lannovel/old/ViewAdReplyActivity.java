/*
 * Shows a swipeable pager of ads, built from the id lists in the launching intent or from the
 * application's lead replies, depending on the "from" extra. onCreate sorts the sources into four
 * groups, builds a ViewPagerAdapter for the group, and binds to ChatService so that startChat can
 * post messages through a Messenger. Chat presence is requested only while the static
 * chatPresenceMap is null. Each page change then feeds analytics, marks feed or reply items read
 * both locally and on the server, or copies browsed ads into the recent-ads table on a background
 * thread. The static fields are shared state that other classes, such as the adapter, can reach.
 */
package com.lannovel.old;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.constant.Production;
import com.lannovel.database.DataProvider;
import com.lannovel.old.adapters.ViewPagerAdapter;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.ChatPresenceModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.ui.ViewAdImageViewPager;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.CallBackListener;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.GATracker.CODE;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.JsonParser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.services.ChatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ViewAdReplyActivity extends BaseActivity implements CallBackListener {
	public static final String FROM_RECENT_ADS = "recent_ads";
	public static final String FROM_BROWSE = "browse";
	public static final String FROM_FEEDS = "recommended_n_alerts";
	public static final String FROM_REPLY = "reply";
	public static final String FROM_MYADS_REPLY = "my_reply";
	public static final String FROM_MY_ADS = "myAds";
	public static final String FROM_SEARCH = "search";
	public static final String FROM_MY_ADS_REPOST = "myAdsRepost";
	public static final String FROM_MY_ADS_REPOST_DONE = "myAdsRepost";
	public static final String FROM_AD_PREVIEW = "ad_preview";
	public static final String FROM_CHAT = "chat_screen";

	public static final String HAS_REPLY_TYPE = "reply";

	public static final String FROM_MY_SHORTLIST = "my_shortlist";

	public static final String POSITION = "position";
	public static final String FROM_SCREEN = "from";

	public static final String TAG = "VAP";

	public static final String AD_ID = "adId";
	public static final String AD_ID_LIST = "ad_id_list";
	public static final String NID_LIST = "nid_list";
	public static final String STARRED_LIST = "starred_list";
	public static final String TYPE_LIST = "type_list";

	/**
	 * Filled in onCreate by splitting the "chat_cities" value on commas, so "12,34" gives
	 * ["12","34"]; triggerPgLoadGA compares these strings with the user's city id.
	 */
	public static ArrayList<String> chatCitiesArray = null;
	public static ArrayList<Long> shortlistAdIds = null;
	/**
	 * Keyed by ad id string and filled once a presence response arrives; while it stays non-null,
	 * callPresenceApi sends no further request.
	 */
	public static HashMap<String, ChatPresenceModel> chatPresenceMap = null;
	/**
	 * Recreated empty in each onCreate; triggerPgLoadGA looks a label up here by page position and
	 * works one out from presence when the entry is empty.
	 */
	public static HashMap<Integer, String> pgLoadGAMap = null;
	/** The open view-ad screen, told when chat messages change; null while none is open. */
	public static CallBackListener onCallBack = null;
	/**
	 * Set in onCreate from the int extra under FROM_MY_ADS_REPOST_DONE, with a default of 0.
	 */
	public static int FROM_MY_ADS_REPOST_DONE_FLAG = 0;
	private static final int TUTORIAL_DAYS_LIMIT = 10;
	/**
	 * 1000*60*60*24 = 86,400,000 ms; this is computed in int arithmetic and fits, because it is
	 * below 2^31.
	 */
	private static final long DAYS = 1000*60*60*24;
	/**
	 * The list from the latest presence response; each entry is copied into chatPresenceMap by its
	 * ad id.
	 */
	ArrayList<ChatPresenceModel> chatPresenceModels = null;
	/** This view-pager is the one on which we load up ads for viewing */

	private ViewAdImageViewPager mAdViewPager = null;

	/** This list will hold Nid/ad-id for Recommended Ads and my-Ads Replies */
	private ArrayList<String> mNidList = null;

	/**
	 * Taken from the "gacode" extra, with PGLOAD_VAP_FEED_ as the default; it is sent at once for
	 * most sources and handed to the adapter.
	 */
	private String _sGACode = null;

	/** i.e. The item in list which has been clicked */
	private int mPosition = 0;
	/** The number of times user has swiped the pager. */
	private int mSwipeCounter = 0;
	/** The screen which has called this on (search, browse, feeds etc.) */
	private String mFrom = null;

	/**
	 * True only when a browse-like source passed a non-negative "adid" extra; it turns on the copy
	 * into recent ads on every page change.
	 */
	boolean _bAllowToStoreInRecent = false;

	long adId; // hold adid for : my ads, sent-reply
	/**
	 * Ad id strings in pager order, so a pager position indexes straight into this list.
	 */
	ArrayList<String> adIdList = null;
	ViewPagerAdapter pagerAdapter = null;

	Messenger mMessenger;
	/**
	 * Becomes true only in onServiceConnected, which arrives after bindService returns; startChat
	 * does nothing until then.
	 */
	boolean mBound = false;
	@Override
	protected void onStart() {
		super.onStart();
		// Binds only when no connection has been reported yet; the binding is released in
		// onDestroy.
		if (!mBound) {
			bindService(new Intent(getApplicationContext(), ChatService.class),
					sConnection, Context.BIND_AUTO_CREATE);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Wraps the service binder in a Messenger for startChat, and drops it again when the service
	 * disconnects.
	 */
	private ServiceConnection sConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mMessenger = new Messenger(service);
			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mMessenger = null;
			mBound = false;
		}
	};

	@Override
	protected void onDestroy()
	{
		unbindService(sConnection);
		mBound = false;
		// Clears the static listener only if it still points at this instance, so a newer screen
		// that registered itself keeps its registration.
		if (onCallBack == this) onCallBack = null;

		super.onDestroy();
	}

	/**
	 * Sends a what=0 message whose bundle holds target, ad_id as a decimal string, and extras; it
	 * returns silently when not bound, and a RemoteException is swallowed.
	 */
	public void startChat(String target,Long adId, Bundle extras) 
	{
		if (!mBound) return;
		Message msg = Message.obtain();
		try
		{
			Bundle b = new Bundle();
			b.putString("target", target);
			b.putString("ad_id", Long.toString(adId));
			b.putBundle("extras", extras);
			msg.setData(b);
			msg.what = 0;
			mMessenger.send(msg);
		}
		catch (RemoteException e)
		{
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_view_ad);


		// An empty or missing value leaves chatCitiesArray as it was, which may be null or a list
		// from an earlier screen.
		if (!TextUtils.isEmpty(KeyValue.getString(ViewAdReplyActivity.this,"chat_cities",  null))) {

			String[] chatCities = KeyValue.getString(ViewAdReplyActivity.this,"chat_cities",  null).split(",");
			chatCitiesArray  = new ArrayList<String>(Arrays.asList(chatCities));
		}

		if (!mBound) {
			bindService(new Intent(getApplicationContext(), ChatService.class),
					sConnection, Context.BIND_AUTO_CREATE);
		}
		onCallBack = this;
		pgLoadGAMap = new HashMap<Integer, String>();
		shortlistAdIds = ShortlistAdModel.getAllShortlistAdIds();
		Bundle recievedData = getIntent().getExtras();

		mFrom = recievedData.getString(FROM_SCREEN);

		_sGACode = getIntent().getStringExtra("gacode");

		if (_sGACode == null) _sGACode = CODE.PGLOAD_VAP_FEED_.toString();

		// Browse and search send no hit here, because their first page-load hit comes later from
		// triggerPgLoadGA through callPresenceApi.
		if(!TextUtils.isEmpty(mFrom) && (!mFrom.equals(FROM_BROWSE) && !mFrom.equals(FROM_SEARCH)))
		{
			GATracker.trackGAExactValue(mContext, _sGACode);
		}

		mAdViewPager = (ViewAdImageViewPager) this.findViewById(R.id.screen_vap_view_pager);

		ArrayList<String> leadNidList = null;
		if (recievedData != null && mFrom != null) {
			/*
			 Search-Browse
			 */
			if (mFrom.equals(FROM_BROWSE) || mFrom.equals(FROM_SEARCH)||mFrom.equals(FROM_MY_SHORTLIST) || mFrom.equals(FROM_RECENT_ADS)) {
				mPosition = recievedData.getInt(POSITION);
				adIdList = recievedData.getStringArrayList(AD_ID_LIST);

				callPresenceApi(adIdList);
				pagerAdapter = new ViewPagerAdapter(this, adIdList,mFrom);
				// The swipe tutorial only makes sense with at least two pages.
				if(adIdList!=null && adIdList.size()>1){
					showVapTutorial(0);
				}
				long adid = recievedData.getLong("adid", -1);
				// A non-negative "adid" stores the opened ad in recent ads right away; later pages
				// are stored from the page listener.
				if (adid > -1){
					_bAllowToStoreInRecent = true;
					feedRecentAd(adid);
				}
			}
			/*
			 RECOMMENDATION/ALERT-FEEDS
			 */
			else if (mFrom.equals(FROM_FEEDS)) {
				mPosition = recievedData.getInt(POSITION);
				adIdList = new ArrayList<String>();
				leadNidList = new ArrayList<String>();

				ArrayList<String> starredList = new ArrayList<String>();
				ArrayList<Integer> typeList = new ArrayList<Integer>();

				adIdList = recievedData.getStringArrayList(AD_ID_LIST);
				leadNidList = recievedData.getStringArrayList(NID_LIST);
				starredList = recievedData.getStringArrayList(STARRED_LIST);
				typeList = recievedData.getIntegerArrayList(TYPE_LIST);
				pagerAdapter = new ViewPagerAdapter(this, adIdList, leadNidList, starredList, typeList,mFrom);
				callPresenceApi(adIdList);
				if(adIdList!=null && adIdList.size()>1){
					// A type of 1 at the opening position passes imgStarUnstar as hideView, which
					// also makes showVapTutorial use the reply timing key; any other type passes
					// 0.
					if( typeList.size() > mPosition && typeList.get(mPosition)==1){
						showVapTutorial(R.id.imgStarUnstar);
					} else{
						showVapTutorial(0);
					}
				}

			}
			/*
			 MY-REPLIES
			 */
			else if (mFrom.equals(FROM_MYADS_REPLY)) {
				mPosition = recievedData.getInt(POSITION);

				adIdList = new ArrayList<String>();
				leadNidList = new ArrayList<String>();

				ArrayList<String> starredList = new ArrayList<String>();
				ArrayList<Integer> typeList = new ArrayList<Integer>();

				// Builds four parallel lists with one index per reply; if the application holds no
				// replies, no adapter is created.
				ArrayList<LeadReplyModel> leadReplies = LannovelApplication.getLeadReplies();

				if (leadReplies != null) {
					for (LeadReplyModel leadReplyModel : leadReplies) {
						adIdList.add(leadReplyModel.itemId + "");
						leadNidList.add(leadReplyModel.nid+"");
						starredList.add(leadReplyModel.isStarred + "");
						typeList.add(leadReplyModel.type);

					}
					pagerAdapter = new ViewPagerAdapter(this, adIdList, leadNidList, starredList, typeList,mFrom);
					callPresenceApi(adIdList);
					if(adIdList!=null && adIdList.size()>1) showVapTutorial(R.id.imgStarUnstar);
				}
			}
			/*
			 MY-ADS, REPOST, SENT-REPLIES
			 */
			else if (mFrom.equals(FROM_MY_ADS) ||  mFrom.equals(FROM_MY_ADS_REPOST) || mFrom.equals(FROM_REPLY) || mFrom.equals(FROM_CHAT)) {

				// A single-ad pager; the ad id defaults to 0 when the extra is missing.
				adId = getIntent().getLongExtra(AD_ID, 0);
				// FROM_MY_ADS_REPOST_DONE and FROM_MY_ADS_REPOST are both "myAdsRepost", so this
				// reads the 1 that onActivityResult puts under FROM_MY_ADS_REPOST.
				FROM_MY_ADS_REPOST_DONE_FLAG = getIntent().getIntExtra(FROM_MY_ADS_REPOST_DONE, 0);

				adIdList = new ArrayList<String>(1);
				adIdList.add(adId + "");

				pagerAdapter = new ViewPagerAdapter(this, adIdList, mFrom);
				callPresenceApi(adIdList);
			}

		}

		if (pagerAdapter != null) {
			// The reply source gets a share screen code in place of the GA code.
			if (mFrom.equals(FROM_REPLY)) {
				pagerAdapter.setShareScreenCode("_ad_viewuseraddetails_");
			} else {
				pagerAdapter.setGACode(_sGACode);
			}
		}
		mAdViewPager.setAdapter(pagerAdapter);
		// The page listeners are attached only after this call, so the opening page is handled
		// apart from them: markFeedRead below for feed and reply sources, and triggerPgLoadGA
		// through callPresenceApi for the others.
		mAdViewPager.setCurrentItem(mPosition, true);

		// Puts 15 px between pages, drawn with the grey bar drawable.
		mAdViewPager.setPageMargin(15);
		mAdViewPager.setPageMarginDrawable(R.drawable.grey_bar);
		if (pagerAdapter != null) pagerAdapter.setPosition(mPosition);

		// Feed and reply pages each carry a nid, and each nid is marked read as its page is shown,
		// starting with the opening page here.
		if (mFrom != null && (mFrom.equals(FROM_FEEDS) || mFrom.equals(FROM_MYADS_REPLY))) {
			mNidList = leadNidList;
			if (mNidList != null && mNidList.size() > mPosition) {
				String nid = mNidList.get(mPosition); 
				markFeedRead(nid);
			}

			mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					try{
						// In this branch one swipe adds 1 to mSwipeCounter, counted here.
						logLocalyticsEvent(((ViewPagerAdapter) mAdViewPager.getAdapter()).getAdModelList().get(position));
						mSwipeCounter++;
					}catch(Exception e){}
					try {

						if (mNidList != null && mNidList.size() > position) {

							String nid = mNidList.get(position);

							markFeedRead(nid);
						}
					} catch (IndexOutOfBoundsException e) {
					}
					// mPosition is never updated, so selecting the opening page again sends no
					// feed page-load hit.
					if (position != mPosition)
						GATracker.trackGA(mContext, CODE.PAGELOAD_VAP_FEED);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});

		} else {
			mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Each selected page sends one page-load hit, labelled from chat presence.
					triggerPgLoadGA(position);
					try{

						logLocalyticsEvent(((ViewPagerAdapter) mAdViewPager.getAdapter()).getAdModelList().get(position));
						mSwipeCounter++;
					
					}catch(Exception e){}

					if (_bAllowToStoreInRecent) {
						try {
							// A non-numeric id or an index out of range is ignored, so that page
							// is simply not stored.
							long adid = Long.parseLong(adIdList.get(position));
							feedRecentAd(adid);
						} catch (Exception e) {
						}
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}

	}
	/**
	 * A background thread looks up the ad's row in the search/browse table by _id and copies
	 * columns 1 to 6, by position, into recent ads; a null projection means all columns, so the
	 * copy depends on the provider's column order, and nothing is inserted when no row matches.
	 */
	private void feedRecentAd(final long adid) {
		Thread up = new Thread(new Runnable() {

			@Override
			public void run() {
				Cursor data = getContentResolver().query(DataProvider.URI_SEARCH_BROWSE, null, "_id=?", new String[] { adid + "" }, null);
				if (data != null) {
					ContentValues cv = null;
					if (data.moveToNext()) {
						cv = new ContentValues();
						cv.put("adid", adid);
						cv.put("title", data.getString(1));
						cv.put("image_url", data.getString(2));
						cv.put("image_count", data.getInt(3));
						cv.put("time_stamp", data.getLong(4));
						cv.put("attributes", data.getString(5));
						cv.put("price", data.getString(6));
					}
					data.close();
					if (cv != null)
						getContentResolver().insert(DataProvider.URI_RECENT_ADS, cv);
				}
			}
		});
		up.start();
	}

	@Override
	protected void onPause() {
		// mSwipeCounter is never reset, so each pause reports the swipe total since onCreate.
		mFrom = getIntent().getExtras().getString(FROM_SCREEN);
		Map<String,String> attributes=new HashMap<String, String>();
		attributes.put(FROM_SCREEN, mFrom);
		attributes.put("swipe_count", String.valueOf(mSwipeCounter));
		tagLocalyticsEvent("view_ad_scroll", attributes);
		if (mAdViewPager != null) {
			try {
				ViewPagerAdapter pagerAdapter = (ViewPagerAdapter) mAdViewPager.getAdapter();
				// Clears the adapter's cached ad models when the screen leaves the foreground.
				if (pagerAdapter != null)
					pagerAdapter.resetAdModelList();
			} catch (ClassCastException e) {
			}
		}
		super.onPause();
	}

	/**
	 * Works out a label from the variant, presence and city: for example, variant "B", status "on"
	 * and user city "12" in chatCitiesArray give "B-ONLINE". A missing presence entry or a null
	 * map throws an NPE, which is caught and leaves the label empty, so the plain page code is
	 * sent.
	 */
	protected void triggerPgLoadGA(int position) {

		String pgLoadGA = pgLoadGAMap.get(position);
		String cityId = LannovelApplication._gUser._lCityId+"";

		if(TextUtils.isEmpty(pgLoadGA) && adIdList != null)
		{
			try
			{
				String olStatus = chatPresenceMap.get(adIdList.get(position)).getStatus();

				String chatABVarient = ABTestModule.getVariant(ViewAdReplyActivity.this, ABTestModule.MODULE_CHAT, "B");
				// In each below condition, last part is to apply chat only for certain locations
				if(chatABVarient.equals("B") && olStatus.equals("on") && chatCitiesArray != null && chatCitiesArray.contains(cityId)) {
					pgLoadGA = "B-ONLINE";
				} else if(chatABVarient.equals("A") && olStatus.equals("on") && chatCitiesArray != null && chatCitiesArray.contains(cityId)) {
					pgLoadGA = "A-ONLINE";
				} else if (chatABVarient.equals("B") && olStatus.equals("off") && chatCitiesArray != null && chatCitiesArray.contains(cityId)){
					pgLoadGA = "B-OFFLINE";
				} else {
					// The selection never yields "A-OFFLINE"; that branch below matches only a
					// label already stored in pgLoadGAMap.
					pgLoadGA = "A";
				}

			}
			catch(NullPointerException npe)
			{

			}
		}
		/*
		 * GA Tracking
		 */
		if(GLOBAL_FROM_FLAG.equals(FROM_SEARCH))
		{
			if(!TextUtils.isEmpty(pgLoadGA))
			{
				if(pgLoadGA.equals("A-ONLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_SEARCH_CHAT_REPLY_ONLINE);
				}
				else if(pgLoadGA.equals("B-ONLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_SEARCH_CHAT_ONLINE);
				}
				else if(pgLoadGA.equals("A-OFFLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_SEARCH_CHAT_REPLY_OFFLINE);
				}
				else if(pgLoadGA.equals("B-OFFLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_SEARCH_CHAT_ONLINE);
				}
				else
				{
					GATracker.trackGA(mContext, CODE.PAGELOAD_VAP_SEARCH);
				}
			}
			else
			{
				GATracker.trackGA(mContext, CODE.PAGELOAD_VAP_SEARCH);
			}
		}
		else if(GLOBAL_FROM_FLAG.equals(FROM_BROWSE))
		{
			if(!TextUtils.isEmpty(pgLoadGA))
			{
				if(pgLoadGA.equals("A-ONLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_CHAT_REPLY_ONLINE);
				}
				else if(pgLoadGA.equals("B-ONLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_CHAT_ONLINE);
				}
				else if(pgLoadGA.equals("A-OFFLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_CHAT_REPLY_OFFLINE);
				}
				else if(pgLoadGA.equals("B-OFFLINE"))
				{
					GATracker.trackGA(mContext, CODE.CHAT_PAGELOAD_VAP_CHAT_OFFLINE);
				}
				else
				{
					GATracker.trackGA(mContext, CODE.PAGELOAD_VAP_BRW);
				}
			}
			else
			{
				GATracker.trackGA(mContext, CODE.PAGELOAD_VAP_BRW);
			}
		}

	}

	/**
	 * Joins the ids with commas, so ["5","9"] becomes "5,9". Whether the request succeeds or
	 * fails, triggerPgLoadGA(mPosition) runs, so the opening page always gets one hit.
	 */
	private void callPresenceApi(ArrayList<String> adIdList) {
		if(chatPresenceMap == null)
		{
			Bundle httpParams = new Bundle();
			String adIds = "";
			for (String string : adIdList) {

				if(!(TextUtils.isEmpty(adIds)))
				{
					adIds = adIds + "," + string;
				}
				else
				{
					adIds = string;
				}

			}
			httpParams.putString("adids", adIds);

			AsyncRequest.doRequest(Production.CHAT_DOMAINS.CHAT_PRESENCE_URL, "GET", httpParams, new Handlers.JsonResponseHandler() {


				@Override
				public void onError(Exception ex) {
					// On failure the hit is sent without presence, which falls back to the plain
					// page code.
					triggerPgLoadGA(mPosition);
				}

				@Override
				public void onComplete(String jsonParser) {
					chatPresenceModels =JsonParser.getChatPresence(jsonParser);
					if(chatPresenceMap == null)
					{
						chatPresenceMap = new HashMap<String, ChatPresenceModel>();
					}

					for(ChatPresenceModel model:chatPresenceModels){
						chatPresenceMap.put(model.getAdid(), model);
					}

					// AsyncRequest reports on the UI thread. The first page-load hit is sent only
					// now, after the presence map is filled, so it can carry the online or offline
					// variant.
					triggerPgLoadGA(mPosition);
					// Lets the adapter refresh its pages now that chat presence is known.
					if(ViewPagerAdapter.callBack!= null){
						ViewPagerAdapter.callBack.onCallBack();
					}
				}


			});
		}
		else
		{
			// Presence is already cached, so only the page-load hit is needed.
			triggerPgLoadGA(mPosition);
		}

	}



	/**
	 * Shows the tutorial on first use, or once 10 days have passed, and then stores the current
	 * time. For example, a stored time 11 days old gives 950,400,000 / 86,400,000 = 11, which is
	 * at least 10, so it is shown. hideView 0 uses "vap_tutorial_timing" and any other value uses
	 * "reply_vap_tutorial_timing".
	 */
	private void showVapTutorial(int hideView) {
		String checkTimngKey, helpTimingKey;
		if(hideView==0){
			checkTimngKey = KeyValue.getValue(mContext, "vap_tutorial_timing");
			helpTimingKey = "vap_tutorial_timing";
		} else{
			checkTimngKey = KeyValue.getValue(mContext, "reply_vap_tutorial_timing");
			helpTimingKey = "reply_vap_tutorial_timing";
		}
		if(checkTimngKey==null){
			DialogRepo.showTutorial(mContext, R.layout.layout_vap_tutorial, hideView);
			KeyValue.insertKeyValue(mContext, helpTimingKey, System.currentTimeMillis()+"");
			return;
		}
		long lastHelpTime = 0;
		try{
			lastHelpTime = Long.parseLong(checkTimngKey);
		}catch(NumberFormatException ne){
		}
		long currTime = System.currentTimeMillis();
		long diffDays = (currTime-lastHelpTime)/DAYS;
		if(diffDays>=TUTORIAL_DAYS_LIMIT){
			DialogRepo.showTutorial(mContext, R.layout.layout_vap_tutorial, hideView);
			KeyValue.insertKeyValue(mContext, helpTimingKey, System.currentTimeMillis()+"");
			return;
		}
	}

	/**
	 * Sets is_read=1 on the feed row whose _id is nid, then reports it to the server; a
	 * non-numeric nid still updates the local row but skips the server sync.
	 */
	private void markFeedRead(String nid) {
		String whereClause = "_id = ?";
		String[] whereArgs = { nid };

		ContentValues values = new ContentValues(1);
		values.put("is_read", 1);
		try {
			getContentResolver().update(DataProvider.URI_FEEDS, values, whereClause, whereArgs);
		} finally {
			if (values != null)
				values.clear();
		}
		try {
			syncReadItem(Long.parseLong(nid));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 201 with RESULT_OK restarts this screen with the same extras plus
		// FROM_MY_ADS_REPOST=1, and closes the current instance.
		if (requestCode == 201 && resultCode == RESULT_OK) {
			Intent curr = new Intent(this, ViewAdReplyActivity.class);
			curr.putExtras(getIntent().getExtras());
			curr.putExtra(FROM_MY_ADS_REPOST, 1);
			startActivity(curr);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * After the user confirms, sends a repostAd GET with adId, demail, version "1.5", and sess
	 * only when logged in. The reply's "msg" is shown on the UI thread, and pressing OK closes the
	 * screen; errors go to triggerErrorText.
	 */
	public void callRepost(View view) {
		GATracker.trackGA(this, CODE.REPOST_PREV_CLK);
		DialogRepo.showCustomAlert(this, "Repost Ad", "Are you sure you want to Repost this Ad?", "Yes", true, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle params = new Bundle();
				params.putString("method", "repostAd");
				params.putString("adId", String.valueOf(adId));
				params.putString("demail", UserUtils.getUserDemail());
				if (UserUtils.isLoggedIn(mContext)) {
					params.putString("sess", UserUtils.getUserSession(mContext));
				}
				params.putString("version", String.valueOf(1.5f));
				showLoader();
				AsyncRequest.doRequest("https://services.classifieds.example/api?", "GET", params, new Handlers.ResponseHandler() {

					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
					}

					@Override
					public void onComplete(final XmlPullParser parser) {
						final HashMap<String, String> response = ApiRepo.getMoveToTopResponse(parser);
						uiThread.post(new Runnable() {

							@Override
							public void run() {
								hideLoader();
								DialogRepo.showCustomAlert(ViewAdReplyActivity.this, "Repost Ad", response.get("msg"), "OK", false, new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										finish();
									}
								});
							}
						});

					}
				});
			}
		});
	}

	/**
	 * A single POST that reports the item as read; both the response and any error are ignored.
	 */
	public void syncReadItem(final long itemId) {
		Bundle bun = new Bundle();
		bun.putString("read", String.valueOf(itemId));

		AsyncRequest.doRequest("http://services.classifieds.example/api?method=syncStatus", "POST", bun, new Handlers.ResponseHandler() {

			@Override
			public void onError(Exception ex) {
			}

			@Override
			public void onComplete(final XmlPullParser parser) {
			}
		});
	}

	/**
	 * Shows the chat header; the count badge is hidden when the count is zero.
	 */
	public void showUnreadCount(int unreadMsgCount) {

		findViewById(R.id.lytChatScrHeader).setVisibility(View.VISIBLE);
		TextView txtCount = (TextView) findViewById(R.id.txtChatScrHeaderCount);

		if (unreadMsgCount !=0) {
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(unreadMsgCount+"");
		} else {
			txtCount.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCallBack() {
		KeyValue.getInt(LannovelApplication.context, "chat_unread_count", 0);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	/**
	 * Sends a view_ad_page event for the shown ad. Pipes in the location become commas, so "A|B"
	 * gives "A,B", and email and mobile are reported as yes or no. A null model sends nothing, and
	 * any exception is swallowed.
	 */
	public void logLocalyticsEvent(AdModel adModel){
		try{
			if(adModel!=null){
				Map<String,String> attributes=new HashMap<String, String>();
				String locations = null;
				attributes.put(ViewAdReplyActivity.FROM_SCREEN, mFrom);
				
				attributes.put("adId", String.valueOf(adModel.adId));
				attributes.put("price", String.valueOf(adModel.price));
				 locations=adModel.loc;
				if(locations!=null){
					locations = locations.trim();
					if(locations.contains("|")){
						locations = locations.replace("|", ",");
					}
				}
				attributes.put("location", locations);
				attributes.put("city", adModel.ct);
				if(!TextUtils.isEmpty(adModel.email)){
					attributes.put("email_available", "yes");
				}else{
					attributes.put("email_available", "no");
				}
				if(!TextUtils.isEmpty(adModel.mobile)){
					attributes.put("mobile_available", "yes");
				}else{
					attributes.put("mobile_available", "no");
				}
				attributes.put("no_of_images", String.valueOf(adModel.noOfImages));	

				tagLocalyticsEvent("view_ad_page", attributes);
			}
		}catch(Exception e){

		}


	}

}
