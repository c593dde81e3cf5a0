/*
 * Shows feed rows read from the content provider, narrowed by a selection that reloadFeedsList
 * builds for the chosen menu position and sorted by the clause the sort menu sets.
 * inizializeComponent turns intent extras into a starting position, and updateFeedsList requeries
 * and rebuilds the adapter after each change, while updateFeedsListNew swaps the cursor in place
 * whenever mUIMessenger receives a message. Older rows are requested from the ItemIntentSync
 * service with that messenger attached. Row taps open a chat when the row maps to a stored
 * conversation, and otherwise a reply viewer fed by four static lists that populateLists refills
 * on every query. Applying or clearing a filter updates local data first and then posts the change
 * to the server, closing the progress indicator in the response callbacks.
 */
package com.lannovel.feeds;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.login.widget.LoginButton;
import com.google.android.gcm.GCMRegistrar;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.AlertListActivity;
import com.lannovel.old.AutoScrollListView;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.ItemIntentSync;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyDatabaseHandler;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.AlertUtils;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.ApiResponse;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Generic_Popup_Util;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class FeedsActivity extends FeedsMenuActivity {
	/**
	 * Task id handed to the list together with mTaskDownloadMore; the same value is also given to
	 * initFBLoginButton and, as a short, to getFacebookSession.
	 */
	private static final int FEEDS_DOWNLOAD_TASK = 1001;
	/**
	 * The four static lists run in parallel, with index i holding row i of the last queried
	 * cursor, so the tap position from the list can index them directly. Being static, they are
	 * shared by every instance of this screen and are overwritten by whichever instance queried
	 * last.
	 */
	private static ArrayList<String> sAdIdList = null;
	private static ArrayList<String> sNidList = null;
	private static ArrayList<String> sStarredList = null;
	private static ArrayList<Integer> sTypeList = null;
	/**
	 * 0 when the last layout pass showed the list and 1 when it showed the no-data text;
	 * closeOldOpenMenu reads it to decide which of the two views to bring back after the filter
	 * panel closes.
	 */
	private static int sMainViewVisible = 0;
	/**
	 * Set by each reloadFeedsList branch and pushed to every new or reused adapter, so the reply
	 * indicator follows the chosen menu position and not the adapter instance.
	 */
	private static boolean sShowReplyIndicator = false;
	/**
	 * Kept alongside the receiver so onPause unregisters only what onResume registered.
	 */
	private boolean mPhoneBookSyncReceiversRegistered = false;
	private BroadcastReceiver mPhoneBookSyncedReceiver = null;
	private AutoScrollListView mFeedsList;
	protected TextViewCustom mNewAlertView;
	protected TextViewCustom mPhoneBookSyncView;
	private LinearLayout mNoDataLayout;
	private TextViewCustom mNoDataText;
	private LinearLayout mNoDataCreateAlertLayout;
	private ImageView mNoDataCreateAlertIcon;
	private FeedsAdapter mFeedsAdapter;
	private Messenger mUIMessenger;
	private ProgressDialog mProgressDialog;
	private LinearLayout mFilterLayout;
	private LinearLayout mFilterLayoutSeparator;

	private LinearLayout mManageAlertsLayout;
	private LinearLayout mManageAlertsSeparator;

	/*
	 * Requests older feeds from the server when the list asks for more items.
	 */
	private final Runnable mTaskDownloadMore = new Runnable() {
		// The list invokes this when it wants more rows; the body is posted to the UI thread
		// because it reads view state and starts a service. The type sent is 1 only while the
		// "type = 1" list (mType 1) is shown, and 0 for every other list. With no network it only
		// shows a toast, and nothing is requested.
		@Override
		public void run() {
			FeedsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int type = 0;
					if (mType == 1) {
						type = 1;
					}
					if (Utils.isNetworkAvailable(mContext)) {
						ApiResponse.SetResponse resp = new ApiResponse.SetResponse();
						HashMap<String, String> properties = new HashMap<String, String>();
						properties.put("auth", "1");
						properties.put("next", "1");
						resp.properties = properties;
						Intent loadMoreIntent = new Intent(mContext, ItemIntentSync.class);
						loadMoreIntent.putExtra("todo", "getold");
						loadMoreIntent.putExtra("type", type);
						// The service gets mUIMessenger, whose handler calls updateFeedsUI on any
						// message, so the list is requeried from the provider rather than filled
						// from the reply.
						loadMoreIntent.putExtra("messenger", mUIMessenger);
						// mAlertIdSelected limits the request to one alert's feeds.
						loadMoreIntent.putExtra("alertId", mAlertIdSelected);
						startService(loadMoreIntent);
					} else {
						Toast.makeText(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
	};

	@Override
	protected void onPause() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException; the
		// flag and the swallowed exception together keep pause from crashing when resume did not
		// register or the receiver is already gone.
		try {
			if (mPhoneBookSyncReceiversRegistered) {
				if (mPhoneBookSyncedReceiver != null) {
					unregisterReceiver(mPhoneBookSyncedReceiver);
					mPhoneBookSyncedReceiver = null;
				}
				mPhoneBookSyncReceiversRegistered = false;
			}
		} catch (IllegalArgumentException ex) {

		}
		// super.onPause runs last so the receiver is removed before the activity is paused.
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_feeds);

		mContext = this;
		mActivity = this;

		// Watches the alerts URI without descendants; the observer class decides what to do on
		// change.
		mAlertObserver = new AlertObserver(new Handler());
		if (mAlertObserver != null) {
			getContentResolver().registerContentObserver(DataProvider.URI_ALERTS, false, mAlertObserver);
		}

		Intent i = getIntent();
		// The launching intent selects the first list to show; onNewIntent reuses the same path
		// for later intents.
		inizializeComponent(i);

	}

	private void inizializeComponent(Intent intent) {

		// Runs before initUI, so the popups and alert fetch it starts are not waiting on the list
		// views.
		onFeedsPageLoad();

		// mIsBGS must be set before initUI because initUI wires the premium tab handlers only when
		// it is true, and the position numbers chosen below also differ between the two modes.
		mIsBGS = UserUtils.isBGS(mContext);

		initUI();

		initActionBar();

		// The filter tab starts hidden and Manage Alerts shown; reloadFeedsList flips both when an
		// alert position is chosen.
		hideFilterTab(true);
		hideManageAlertsTab(false);

		Intent i = intent;
		if (i == null)
			return;
		// An alert_id above 0 takes priority over a type extra. With neither extra, position 0 is
		// loaded, and so is any type other than 1, 10 or 11.
		long alertId = 0;
		int feedType = 0;
		if (i.hasExtra("alert_id")) {
			alertId = i.getLongExtra("alert_id", 0);
		}

		if (i.hasExtra("type")) {
			feedType = i.getIntExtra("type", 0);
		}

		if (alertId > 0) {
			// indexOf returns -1 when the id is not in the current alert list, and that value is
			// then passed on as the position.
			int position = mAlertIdList.indexOf(alertId);
			loadFeeds(position);
		} else if (feedType > 0) {
			switch (feedType) {
				// Type 1 goes to the position that reloadFeedsList handles as the "type = ?" with
				// "1" list; under BGS an extra premium "all" entry sits at 0, so the same list is
				// one position lower, 2 instead of 1.
				case 1:
					if (mIsBGS) {
						loadFeeds(2);
					} else {
						loadFeeds(1);
					}
					break;

				case 10:
					loadFeeds(0);
					break;

				// Type 11 goes to the "sm_type != 0" list (mType 11), which is position 3 under
				// BGS and 2 otherwise.
				case 11:
					if (mIsBGS) {
						loadFeeds(3);
					} else {
						loadFeeds(2);
					}
					break;

				default:
					break;
			}

		} else {
			if (mIsBGS) {
				loadFeeds(0);
			} else {
				loadFeeds(0);
			}
		}
	}

	/**
	 * Reads the is_filter column for the alert held in alertIdFilter and returns true only for a
	 * "Y" in any letter case. A missing row or a null value gives false, and the cursor is closed
	 * on every path.
	 */
	private boolean getAlertFilterStatus() {
		boolean filterApplied = false;

		Cursor c = null;

		try {
			c = getContentResolver().query(DataProvider.URI_ALERTS, new String[] { "is_filter" },
					"_id = ?", new String[] { alertIdFilter + "" }, null);
			if (c != null && c.moveToNext()) {
				String isFilter = c.getString(0);

				if (isFilter != null && isFilter.equalsIgnoreCase("Y")) {
					filterApplied = true;
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return filterApplied;
	}

	@Override
	protected void onResume() {
		// A fresh receiver is made on every resume and dropped in onPause, so broadcasts are
		// handled only while the screen is in front.
		mPhoneBookSyncedReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// After a phone book sync, the prompts are refreshed and the "sm_type != 0" list
				// is loaded at its mode-specific position (3 under BGS, 2 otherwise).
				updateInMyCircleSection();
				if (mIsBGS) {
					loadFeeds(3);
				} else {
					loadFeeds(2);
				}
			}
		};

		registerReceiver(mPhoneBookSyncedReceiver, new IntentFilter("phone_book_synced"));
		mPhoneBookSyncReceiversRegistered = true;

		if (mFeedsAdapter != null) {
			mFeedsAdapter.notifyDataSetChanged();
		}

		// A launch with invokeFilterCrossPromo true opens the filter panel each time the screen
		// resumes while that intent is current.
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getBoolean("invokeFilterCrossPromo", false)) {
			onPanelMenuClicked(findViewById(R.id.txtFilter));
		}

		super.onResume();
	}

	/**
	 * Each prompt is shown only until its upload flag is set: the phone book view for
	 * Utils.isPhoneBookUploaded and the Facebook button for Utils.isFacebookUploaded.
	 */
	private void updateInMyCircleSection() {
		if (Utils.isPhoneBookUploaded(mContext)) {
			mPhoneBookSyncView.setVisibility(View.GONE);
		} else {
			mPhoneBookSyncView.setVisibility(View.VISIBLE);
		}

		if (Utils.isFacebookUploaded(mContext)) {
			mFbLoginButton.setVisibility(View.GONE);
		} else {
			mFbLoginButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// The back stack is checked after super.onBackPressed; if the application's back stack
		// then holds exactly one entry, the home page is launched with CLEAR_TOP and NEW_TASK so
		// that leaving this screen still ends on home.
		super.onBackPressed();
		LannovelApplication gApp = (LannovelApplication) getApplication();
		if (gApp.getBackStack() != null && gApp.getBackStack().size() == 1) {
			startActivity(new Intent(this, HomePageActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	@Override
	protected void onDestroy() {
		// freeUpData runs first, then the feed cursor is closed before the framework tears down.
		freeUpData();
		closeCursor();
		super.onDestroy();
	}

	/**
	 * Closes and nulls mCursor only while it is open, so calling it twice does nothing the second
	 * time.
	 */
	protected void closeCursor() {
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
			mCursor = null;
		}
	}

	private void onFeedsPageLoad() {
		// Registration is retried on every feed page load until the GCM on-start flag is set.
		if (!Utils.isGCMOnstartDone(mContext)) {
			// Handle incomplete on start registration and post notification
			// meta data
			GCMRegistrar.register(getApplicationContext(), "YOUR_GCM_SENDER_ID");
		}
		// A SecurityException from cancelling the notification is ignored so page load continues.
		try {
			NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancel(33);
		} catch (SecurityException ignore) {
		}
		// Load start/notification popup
		final String startPopup = KeyValue.getValue(mContext, "start_popup");
		if (!TextUtils.isEmpty(startPopup)) {
			Generic_Popup_Util.dispGenericNotification(this, uiThread, startPopup);
		}
		AlertUtils.fetchAlertServer(mContext, null);
		String notificationPopUp = NotificationUtils.getNotificationPopUp(mContext);
		// The notification settings prompt is shown only when the stored value is exactly "1";
		// null or any other value skips it.
		if (notificationPopUp != null && notificationPopUp.equals("1")) {
			dispNotificationSetting();
		}
		// Analytics fire only for launches that carry a GA code extra. After onNewIntent,
		// getIntent still returns the launching intent because setIntent is never called, so that
		// intent's code is read again.
		if (getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString()) != null) {
			GATracker.trackGAExactValue(mContext, getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString()));
			AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(),"applaunch","2");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initUI() {
		// The list is wired to mTaskDownloadMore before any adapter is set, so paging works from
		// the first load.
		mFeedsList = (AutoScrollListView) findViewById(R.id.screen_feeds_list);

		mFeedsList.setDownloadTask(mTaskDownloadMore, FEEDS_DOWNLOAD_TASK);

		mFeedsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The view tag stored under imgReplyType holds a message packet id; it maps
				// through the messages table to a conversation id and then through the chats table
				// to an ad id and remote jid. If any step finds nothing, convid stays -1 or
				// bDefault stays true, and the ad reply viewer opens instead.
				Object itemid = view.getTag(R.id.imgReplyType);
				int convid = -1;
				boolean bDefault = true;
				if (itemid != null && itemid.toString().length() > 0) {
					Cursor msgCursor = getContentResolver().query(DataProvider.URI_MESSAGES,
							new String[] { "conversation_id" }, "packet_id=?",
							new String[] { itemid.toString() }, null);
					if (msgCursor != null) {
						if (msgCursor.moveToNext()) {
							convid = msgCursor.getInt(0);
						}
						msgCursor.close();
					}
				}
				if (convid > -1) {
					Cursor convCursor = getContentResolver().query(DataProvider.URI_CHATS,
							new String[] { "ad_id", "remote_jid" }, "_id=?",
							new String[] { "" + convid }, null);
					if (convCursor != null && convCursor.moveToNext()) {
						String adid = convCursor.getString(0);
						String jid = convCursor.getString(1);
						Bundle extras = new Bundle();
						extras.putBoolean("popup", false);
						// Opens the chat as a full screen (popup false) and marks it as unread.
						Intent i = ChatUtils.getChatActivityIntent(FeedsActivity.this, jid, adid, convid, extras);
						i.putExtra("unread", true);
						startActivity(i);
						bDefault = false;
					}
					if (convCursor != null) {
						convCursor.close();
					}
				}
				if (bDefault) {
					Intent i = new Intent(mContext, ViewAdReplyActivity.class);
					// The viewer gets the parallel lists plus the tapped position and pages
					// through the same rows the list shows; this holds only while populateLists
					// ran on the cursor that is currently shown.
					i.putExtra("ad_id_list", sAdIdList);
					i.putExtra("nid_list", sNidList);
					i.putExtra("starred_list", sStarredList);
					i.putExtra("type_list", sTypeList);
					i.putExtra("position", position);
					i.putExtra("from", "recommended_n_alerts");
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mContext.startActivity(i);
				}
			}
		});

		mFeedsPremiumHeader = findViewById(R.id.screen_feeds_premium_header);
		// The premium header starts hidden; onPanelMenuClicked shows it only for menu item 0 under
		// BGS.
		mFeedsPremiumHeader.setVisibility(View.GONE);

		mNoDataLayout = (LinearLayout) findViewById(R.id.screen_feeds_no_data_layout);

		mPhoneBookSyncView = (TextViewCustom) findViewById(R.id.screen_feeds_phonebook_sync_view);
		mPhoneBookSyncView.setTag("show_phone_book_synced_dialog");
		mPhoneBookSyncView.setOnClickListener(mPhoneBookClickListner);

		mFbLoginButton = (LoginButton) findViewById(R.id.screen_feeds_facebook_login_button);
		mFbLoginButton.setVisibility(View.GONE);
		initFBLoginButton(FEEDS_DOWNLOAD_TASK);

		getFacebookSession((short) 1001);

		// The four premium tabs exist only for BGS users. Each one reloads with a selection code
		// from 10001 to 10004 and highlights the strip of the same code, which keeps the query and
		// the strip in step.
		if (mIsBGS && mFeedsPremiumHeader != null) {

			mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_all).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							reloadFeedsList(10001);
							displayPremiumTabStrip(10001);
						}
					});

			mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_replies).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							reloadFeedsList(10002);
							displayPremiumTabStrip(10002);
						}
					});

			mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_verified).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							reloadFeedsList(10003);
							displayPremiumTabStrip(10003);
						}
					});

			mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_bgs).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reloadFeedsList(10004);
					displayPremiumTabStrip(10004);
				}
			});
		}

		mFilterLayout = (LinearLayout) findViewById(R.id.lytFilter);
		mFilterLayoutSeparator = (LinearLayout) findViewById(R.id.lytFilterSepartor);

		mManageAlertsSeparator = (LinearLayout) findViewById(R.id.manage_alerts_separator);
		mManageAlertsLayout = (LinearLayout) findViewById(R.id.layout_manage_alerts);
		mManageAlertsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, AlertListActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

		// +:"New" menu
		mNewAlertView = (TextViewCustom) findViewById(R.id.txtNewAlert);
		mNewAlertView.setVisibility(View.VISIBLE);
		findViewById(R.id.imgMore).setVisibility(View.GONE);
		mNewAlertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createNewAlert();
			}
		});

		// The handler ignores the message contents; any message from the sync service triggers a
		// full requery through updateFeedsUI.
		mUIMessenger = new Messenger(new Handler() {
			@Override
			public void handleMessage(Message message) {
				updateFeedsUI();
			}
		});

		mNoDataText = (TextViewCustom) findViewById(R.id.screen_feeds_no_data_text);

		mNoDataCreateAlertLayout = (LinearLayout) findViewById(R.id.screen_feeds_create_alert_no_data_layout);
		mNoDataCreateAlertLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty-state button opens the filter panel when the selected menu item has a
				// filter applied, and otherwise starts creating an alert. mFilterStatusList is
				// indexed without a null check here.
				boolean isFilter = mFilterStatusList.get(mSelectedMenuItem);

				if (isFilter) {

					onPanelMenuClicked(findViewById(R.id.txtFilter));
				} else {
					createNewAlert();
				}
			}
		});

		mNoDataCreateAlertIcon = (ImageView) findViewById(R.id.screen_feeds_create_alert_no_data);

		// Both branches load position 0, so the first query runs before inizializeComponent picks
		// the final position.
		if (mIsBGS) {
			reloadFeedsList(0);
		} else {
			reloadFeedsList(0);
		}
	}

	/**
	 * Shows exactly one of the four premium strips for codes 10001 to 10004 and hides the other
	 * three; any other code leaves all four unchanged.
	 */
	private void displayPremiumTabStrip(int tab) {

		if (mFeedsPremiumHeader != null) {
			switch (tab) {
				case 10001:
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_all_strip).setVisibility(View.VISIBLE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_replies_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_verified_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_bgs_strip).setVisibility(View.GONE);
					break;

				case 10002:
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_all_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_replies_strip)
							.setVisibility(View.VISIBLE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_verified_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_bgs_strip).setVisibility(View.GONE);
					break;

				case 10003:
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_all_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_replies_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_verified_strip).setVisibility(
							View.VISIBLE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_bgs_strip).setVisibility(View.GONE);
					break;

				case 10004:
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_all_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_replies_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_verified_strip).setVisibility(View.GONE);
					mFeedsPremiumHeader.findViewById(R.id.screen_feeds_premium_bgs_strip).setVisibility(View.VISIBLE);
					break;

				default:
					break;
			}
		}
	}

	protected void createNewAlert() {
		// Any open sort or filter panel is closed and the New button's background is cleared
		// before the post-ad screen opens.
		closeOldOpenMenu();

		mNewAlertView.setBackgroundResource(0);

		Intent intent = new Intent(mContext, PostAdActivity_A.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("from", "lead_replies");
		startActivity(intent);
	}

	protected void updateFeedsUI() {
		// loadingCompleted is called with 1 before the requery so the list leaves its loading
		// state whatever the result.
		mFeedsList.loadingCompleted(1);
		updateFeedsListNew();
	}

	/**
	 * hide true shows the list and sets sMainViewVisible to 0. For mType 11, the no-data layout
	 * stays visible at wrap-content height, centered, so the phone book and Facebook prompts
	 * remain reachable above the list. hide false makes the no-data layout fill the parent, hides
	 * the list and sets sMainViewVisible to 1.
	 */
	private void hideNoDataLayouts(boolean hide) {
		if (hide) {
			sMainViewVisible = 0;
			if (mType == 11) {
				updateInMyCircleSection();
				FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				mNoDataLayout.setLayoutParams(rp);
				mNoDataLayout.setVisibility(View.VISIBLE);
				mNoDataLayout.setGravity(android.view.Gravity.CENTER);

			} else {
				mNoDataLayout.setVisibility(View.GONE);
			}

			mNoDataCreateAlertLayout.setVisibility(View.GONE);
			mNoDataText.setVisibility(View.GONE);
			mFeedsList.setVisibility(View.VISIBLE);
		} else {
			sMainViewVisible = 1;
			FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			mNoDataLayout.setLayoutParams(rp);
			mNoDataLayout.setGravity(android.view.Gravity.CENTER);
			mNoDataText.setVisibility(View.VISIBLE);
			mFeedsList.setVisibility(View.GONE);
		}
	}

	@Override
	public void invokeFilterMenu(View view) {
		// Both content views are hidden while the filter panel is open; closeOldOpenMenu restores
		// one of them using sMainViewVisible.
		mNoDataLayout.setVisibility(View.GONE);
		mFeedsList.setVisibility(View.GONE);
		filterMenu.setVisibility(View.VISIBLE);
		super.invokeFilterMenu(view);

	}

	/**
	 * Picks the empty-state text from mType. For type 0 with an alert selected, the filter icon
	 * and button appear when either the in-memory status for the selected item or the stored
	 * is_filter flag says a filter is applied. Otherwise a plain empty-filter message is shown.
	 * With no alert selected and mAlertCount at 0 or below, the create-alert button appears
	 * instead.
	 */
	private void zeroFeedsMessage() {
		mPhoneBookSyncView.setVisibility(View.GONE);
		mFbLoginButton.setVisibility(View.GONE);

		mNoDataText.setVisibility(View.VISIBLE);

		mNoDataCreateAlertLayout.setVisibility(View.GONE);
		mNoDataLayout.setVisibility(View.VISIBLE);

		// Types 7 and 9 from the premium tabs, and any other unlisted value, fall through to the
		// default text.
		switch (mType) {
			case 0:

				if (alertIdFilter != 0) {

					if (mFilterStatusList != null && mFilterStatusList.get(mSelectedMenuItem)) {
						mNoDataCreateAlertIcon.setImageResource(R.drawable.filter);
						mNoDataCreateAlertLayout.setVisibility(View.VISIBLE);
						mNoDataText.setText(getResources().getString(R.string.feeds_no_data_filter_applied));
					} else if (getAlertFilterStatus()) {
						mNoDataCreateAlertIcon.setImageResource(R.drawable.filter);
						mNoDataCreateAlertLayout.setVisibility(View.VISIBLE);
						mNoDataText.setText(getResources().getString(R.string.feeds_no_data_filter_applied));
					} else {
						mNoDataText.setText(getResources().getString(R.string.feeds_no_data_empty_filter));
					}
				} else {
					mNoDataText.setText(getResources().getString(R.string.feeds_no_data_all_feeds));

					if (mAlertCount <= 0) {
						mNoDataCreateAlertIcon.setImageResource(R.drawable.con_big_add_sign);
						mNoDataCreateAlertLayout.setVisibility(View.VISIBLE);
					}
				}
				break;

			case 11:
				mNoDataText.setText(getResources().getString(R.string.feeds_no_data_fma));
				updateInMyCircleSection();
				break;

			case 12:
				mNoDataText.setText(getResources().getString(R.string.feeds_no_data_all_feeds));
				break;

			default:
				mNoDataText.setText(getResources().getString(R.string.feeds_no_data_bgs_tabs));
				break;
		}
	}

	@Override
	public void onMoreAreaClicked(View v) {
		createNewAlert();
	}

	/**
	 * Despite its name, resetSort starts alert creation exactly as the New button does.
	 */
	protected void resetSort(View v) {
		createNewAlert();
	}

	@Override
	public void onSortAreaClicked(View v) {

		// The premium header is hidden after the parent opens the sort panel so the two do not
		// overlap.
		super.onSortAreaClicked(v);

		if (mFeedsPremiumHeader != null) {
			mFeedsPremiumHeader.setVisibility(View.GONE);
		}

	}

	public void onSortItemSelected(View v) {

		closeOldOpenMenu();
		switch (v.getId()) {
			// Each sort option sets mOrderClause and requeries, then scrolls to the top. Every
			// clause ends with _id DESC, so rows that tie on the main key keep the newest id
			// first.
			case R.id.latest_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_REC_FEED);
				mOrderClause = "CAST (time_stamp as LONG) DESC , _id DESC ";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
			case R.id.low_price_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_LOW_PRICE_FEED);
				// The CASE term is 0 for priced rows and 1 for null prices, so rows without a
				// price sort last in both price orders; for example prices 500, null and 200 come
				// out as 200, 500, null.
				mOrderClause = "CASE WHEN price IS NULL THEN 1 ELSE 0 END , CAST (price AS LONG ) , _id DESC";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
			case R.id.high_price_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_HIGH_PRICE_FEED);
				mOrderClause = "CASE WHEN price IS NULL THEN 1 ELSE 0 END , CAST (price AS LONG ) DESC, _id DESC";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
			case R.id.picture_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_PIC_FEED);
				// The expression is 0 for rows that have an image URL, so rows with pictures sort
				// first.
				mOrderClause = "(image_url = '' OR image_url IS NULL) , _id DESC ";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
			case R.id.unread_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_UNREAD_FEED);
				// is_read ascending puts unread rows (0) before read ones.
				mOrderClause = "CAST (is_read as INT) ASC , _id DESC ";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
			case R.id.starred_top:
				GATracker.trackGAExactValue(mContext, GATracker.CODE.SEL_SORT_STARD_FEED);
				mOrderClause = "CAST (is_starred as INT) DESC , _id DESC ";
				updateFeedsList();
				mFeedsList.setSelection(0);
				break;
		}
	}

	/**
	 * Same request as mTaskDownloadMore, but runs on the caller's thread and takes the type from
	 * the caller instead of from mType.
	 */
	private void loadMoreFromServer(int type){
		if (Utils.isNetworkAvailable(mContext)) {
			ApiResponse.SetResponse resp = new ApiResponse.SetResponse();
			HashMap<String, String> properties = new HashMap<String, String>();
			properties.put("auth", "1");
			properties.put("next", "1");
			resp.properties = properties;
			Intent loadMoreIntent = new Intent(mContext, ItemIntentSync.class);
			loadMoreIntent.putExtra("todo", "getold");
			loadMoreIntent.putExtra("type", type);
			loadMoreIntent.putExtra("messenger", mUIMessenger);
			loadMoreIntent.putExtra("alertId", mAlertIdSelected);
			startService(loadMoreIntent);
		} else {
			Toast.makeText(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Rebuilds mSelection and mSelectionArgs for a menu position and requeries. Codes from 10001
	 * up are the premium tabs; positions up to mMenuBreakPosition are the fixed menu entries;
	 * anything above indexes mAlertIdList. The first argument is always "Y" for is_visible, and
	 * the remaining arguments follow the placeholders in order.
	 */
	@Override
	protected void reloadFeedsList(int position) {
		StringBuffer queryBuilder = new StringBuffer();
		queryBuilder.append("(is_visible = ?)");
		mSelectionArgs = null;

		if (position >= 10001) {
			switch (position) {
				case 10001:
					// With args "1","0","8","9","7" this matches rows of type 1 with is_free_ad 0,
					// plus every row of type 8, 9 or 7.
					queryBuilder.append(" AND (( type = ? AND is_free_ad = ? )  OR type = ? OR type = ?  OR type = ? )");
					mSelection = queryBuilder.toString();
					mSelectionArgs = new String[] { "Y", "1", "0", "8", "9", "7" };
					mType = 0;
					sShowReplyIndicator = false;
					updateFeedsList();
					mFeedsList.setSelection(0);
					break;

				case 10002:
					queryBuilder.append(" AND type = ? AND is_free_ad = ? ");
					mSelection = queryBuilder.toString();
					mSelectionArgs = new String[] { "Y", "1", "0" };
					mType = 12;
					sShowReplyIndicator = false;
					updateFeedsList();
					mFeedsList.setSelection(0);
					break;

				case 10003:
					queryBuilder.append(" AND (type = ? OR type = ? )");
					mSelection = queryBuilder.toString();
					mSelectionArgs = new String[] { "Y", "8", "9" };
					mType = 9;
					sShowReplyIndicator = false;
					updateFeedsList();
					mFeedsList.setSelection(0);
					break;

				case 10004:
					queryBuilder.append(" AND type = ? ");
					mSelection = queryBuilder.toString();
					mSelectionArgs = new String[] { "Y", "7" };
					mType = 7;
					sShowReplyIndicator = false;
					updateFeedsList();
					mFeedsList.setSelection(0);
					break;

				default:
					break;
			}
		} else if (position <= mMenuBreakPosition) {

			// Fixed entries clear alertIdFilter and show Manage Alerts instead of the filter tab.
			hideFilterTab(true);

			hideManageAlertsTab(false);

			alertIdFilter = 0;

			if (mIsBGS) {
				switch (position) {
					case 0:
						queryBuilder.append(" AND (( type = ? AND is_free_ad = ? )  OR type = ? OR type = ?  OR type = ? )");
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y", "1", "0", "8", "9", "7" };
						mType = 0;
						sShowReplyIndicator = false;
						updateFeedsList();
						mFeedsList.setSelection(0);
						displayPremiumTabStrip(10001);
						break;

					case 1:
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y" };
						mType = 0;
						sShowReplyIndicator = true;
						updateFeedsList();
						mFeedsList.setSelection(0);
						break;
					case 2:
						queryBuilder.append(" AND type = ? ");
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y", "1" };
						mType = 1;
						sShowReplyIndicator = false;
						updateFeedsList();
						mFeedsList.setSelection(0);
						
						// An empty local "type = 1" list immediately asks the server for older
						// rows of type 1.
						if(mCursor.getCount()<=0 && mType == 1 ){
							loadMoreFromServer(1);
						}
						break;

					case 3:
						queryBuilder.append(" AND sm_type != ? ");
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y", "0" };
						mType = 11;
						sShowReplyIndicator = false;
						updateFeedsList();
						mFeedsList.setSelection(0);
						break;

					default:
						break;
				}
			} else {
				switch (position) {

					case 0:
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y" };
						mType = 0;
						sShowReplyIndicator = true;
						updateFeedsList();
						mFeedsList.setSelection(0);
						break;

					case 1:
						queryBuilder.append(" AND type = ? ");
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y", "1" };
						mType = 1;
						sShowReplyIndicator = false;
						updateFeedsList();
						mFeedsList.setSelection(0);
						
						if(mCursor.getCount()<=0 && mType == 1 ){
							loadMoreFromServer(1);
						}
						break;

					case 2:
						queryBuilder.append(" AND sm_type != ? ");
						mSelection = queryBuilder.toString();
						mSelectionArgs = new String[] { "Y", "0" };
						mType = 11;
						sShowReplyIndicator = false;
						updateFeedsList();
						mFeedsList.setSelection(0);
						break;

					default:
						break;
				}
			}

		} else {
			// alertIdFilter is reset before the lookup, so an index out of range, caught below,
			// leaves it at 0 and skips the query entirely.
			alertIdFilter = 0;

			try {
				if (mAlertIdList != null) {
					alertIdFilter = mAlertIdList.get(position).longValue();
				}

				if (alertIdFilter > 0) {
					hideFilterTab(false);
					hideManageAlertsTab(true);

					// The alert position shows only rows whose action_id equals the alert id, then
					// also asks the server for older rows of that alert with type 0.
					queryBuilder.append(" AND ").append("action_id = ? ");
					mSelection = queryBuilder.toString();
					mSelectionArgs = new String[] { "Y", alertIdFilter + "" };
					mType = 0;
					sShowReplyIndicator = false;
					updateFeedsList();
					mFeedsList.setSelection(0);
                    loadMoreFromServer(0);
				}
			} catch (IndexOutOfBoundsException ex) {

			}

			// The filter icon state follows mFilterStatusList at the same position; an index out
			// of range counts as no filter.
			boolean isFilterApplied = false;
			try {
				if (mFilterStatusList != null) {
					isFilterApplied = mFilterStatusList.get(position).booleanValue();
				}
			} catch (IndexOutOfBoundsException ex) {

			}

			if (isFilterApplied) {
				showFilterAppliedIcon(true);
				mFilterAppliedFlag = 1;
			} else {
				showFilterAppliedIcon(false);
				mFilterAppliedFlag = 0;
			}
		}
	}

	/**
	 * Applied filters show a blue label with the filter_applied icon; otherwise the label is black
	 * with the plain filter icon.
	 */
	private void showFilterAppliedIcon(boolean filterApplied) {
		if (filterApplied) {
			txtFilter.setTextColor(Color.parseColor("#0d86d1"));
			txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_applied, 0, 0, 0);
		} else {
			txtFilter.setTextColor(Color.BLACK);
			txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter, 0, 0, 0);
		}
	}

	private void hideFilterTab(boolean hide) {
		// Both tab toggles close any open menu first, so a panel is never left open over a tab
		// that was just hidden.
		closeOldOpenMenu();

		if (hide) {
			mFilterLayout.setVisibility(View.GONE);
			mFilterLayoutSeparator.setVisibility(View.GONE);
		} else {
			mFilterLayout.setVisibility(View.VISIBLE);
			mFilterLayoutSeparator.setVisibility(View.VISIBLE);

		}
	}

	private void hideManageAlertsTab(boolean hide) {
		closeOldOpenMenu();

		if (hide) {
			mManageAlertsLayout.setVisibility(View.GONE);
			mManageAlertsSeparator.setVisibility(View.GONE);
		} else {
			mManageAlertsLayout.setVisibility(View.VISIBLE);
			mManageAlertsSeparator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This is the method for populating the main cursor.
	 */
	private void updateFeedsList() {
		// The old cursor is kept until the new adapter is attached and is then closed, so the list
		// never points at a closed cursor. It is skipped when the query returned the same object
		// or a null cursor.
		Cursor oldCursor = mCursor;
		mCursor = getContentResolver().query(DataProvider.URI_FEEDS, FeedsAdapter.FEEDS_PROJECTION, mSelection,
				mSelectionArgs, mOrderClause);

		if (mCursor != null) {
			mFeedsAdapter = new FeedsAdapter(mContext, mCursor);
			populateLists(mCursor);
			mFeedsList.setAdapter(mFeedsAdapter);
			if (oldCursor != null && oldCursor != mCursor && !oldCursor.isClosed()) {
				oldCursor.close();
			}
			mFeedsAdapter.setShowReplyIndicator(sShowReplyIndicator);

			// Zero rows disable sorting and leave filtering on only if the selected item has a
			// filter, so the user can still clear it. One row disables sorting, since there is
			// nothing to reorder; two or more enable it.
			if (mCursor.getCount() <= 0) {
				enableSort(false);

				if (mFilterStatusList != null && mFilterStatusList.get(mSelectedMenuItem)) {
					enableFilter(true);
				} else {
					enableFilter(false);
				}

				zeroFeedsMessage();
				hideNoDataLayouts(false);
			} else {
				if (mCursor.getCount() > 1) {
					enableSort(true);
				} else {
					enableSort(false);
				}

				enableFilter(true);
				hideNoDataLayouts(true);
			}
		}

	}

	/**
	 * Called from the sync messenger. It keeps the existing adapter and swaps in the new cursor so
	 * the list is not rebuilt, and creates an adapter only if none exists yet. The enable and
	 * empty-state rules match updateFeedsList.
	 */
	private void updateFeedsListNew() {
		mCursor = getContentResolver().query(DataProvider.URI_FEEDS, FeedsAdapter.FEEDS_PROJECTION, mSelection,
				mSelectionArgs, mOrderClause);

		if (mCursor != null) {
			if (mFeedsAdapter == null) {
				mFeedsAdapter = new FeedsAdapter(mContext, mCursor);
				populateLists(mCursor);
				mFeedsList.setAdapter(mFeedsAdapter);
			} else {
				mFeedsAdapter.changeCursor(mCursor);
				populateLists(mCursor);
			}
			mFeedsAdapter.setShowReplyIndicator(sShowReplyIndicator);

			if (mCursor.getCount() <= 0) {
				enableSort(false);

				if (mFilterStatusList != null && mFilterStatusList.get(mSelectedMenuItem)) {
					enableFilter(true);
				} else {
					enableFilter(false);
				}

				zeroFeedsMessage();
				hideNoDataLayouts(false);
			} else {
				if (mCursor.getCount() > 1) {
					enableSort(true);
				} else {
					enableSort(false);
				}

				enableFilter(true);
				hideNoDataLayouts(true);
			}
		}

	}

	/**
	 * Refills the four static lists from columns 0, 3, 6 and 2 of each row. On an empty cursor,
	 * moveToFirst fails, the first read throws, and the catch leaves all four lists empty. Any
	 * failure mid-way leaves them partly filled.
	 */
	private void populateLists(Cursor cursor) {
		try {
			if (cursor != null) {
				if (sAdIdList == null) {
					sAdIdList = new ArrayList<String>();
				} else {
					sAdIdList.clear();
				}
				if (sNidList == null) {
					sNidList = new ArrayList<String>();
				} else {
					sNidList.clear();
				}
				if (sStarredList == null) {
					sStarredList = new ArrayList<String>();
				} else {
					sStarredList.clear();
				}
				if (sTypeList == null) {
					sTypeList = new ArrayList<Integer>();
				} else {
					sTypeList.clear();
				}
				cursor.moveToFirst();
				{
					sNidList.add(new StringBuilder().append(cursor.getLong(0)).toString());
					sAdIdList.add(new StringBuilder().append(cursor.getLong(3)).toString());
					sStarredList.add(new StringBuilder().append(cursor.getInt(6)).toString());
					sTypeList.add(cursor.getInt(2));
				}
				while (cursor.moveToNext()) {
					sNidList.add(new StringBuilder().append(cursor.getLong(0)).toString());
					sAdIdList.add(new StringBuilder().append(cursor.getLong(3)).toString());
					sStarredList.add(new StringBuilder().append(cursor.getInt(6)).toString());
					sTypeList.add(cursor.getInt(2));
				}
			}
		} catch (Exception ex) {

		}
	}

	// ////// FILTER //////////

	public void saveFilterAndProcess() {
		// The filter is stored and applied to local rows before the list is requeried, so the
		// screen shows filtered rows without waiting for the server.
		AlertModel.saveAlertFilter(mContext, filterKeywords);
		LeadReplyDatabaseHandler.applyFilterOnLocal(mContext, filterKeywords);
		Toast.makeText(mContext, getResources().getString(R.string.filter_applied), Toast.LENGTH_SHORT).show();
		updateFeedsList();
		mFeedsList.setSelection(0);

		// The server call only closes the progress dialog; its result does not change local data,
		// which was already filtered above.
		AsyncRequest.doRequest("https://services.marketplace.example/api?&method=saveFilter", "POST", filteredAttributes,
				new Handlers.ResponseHandler() {

					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
						dismissProgressDialog();
					}

					@Override
					public void onComplete(XmlPullParser xpp) {
						dismissProgressDialog();
					}
				});
	}

	public void dismissProgressDialog() {
		// Posted to the UI thread so the response callbacks can call it, and it does nothing if
		// the dialog is absent or already gone.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (mProgressDialog != null && (mProgressDialog.isShowing())) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Returns true whenever price holds anything other than null or "-1,-1". With no price, it
	 * returns true only if some part of the pipe-separated keywords is non-empty: "|abc|" gives
	 * true, while null or empty parts give false.
	 */
	private boolean isAttributesPresentForFilter() {

		boolean result = true;

		String keywords = filterKeywords.getString("keywords");
		String[] keywords_split = null;
		String price = filterKeywords.getString("price");

		if (price == null || price.trim().equals("-1,-1")) {
			if (keywords != null) {
				keywords_split = keywords.split("\\|");
			}
			if (keywords_split != null) {
				for (String element : keywords_split) {
					if (element != null && element.length() > 0)
						return result;
				}
				result = false;
			} else {
				result = false;
			}
		}

		return result;
	}

	public void filterSetDefault(View view) {
		showLoader(getResources().getString(R.string.feeds_filtering_processing));
		GATracker.trackGA(mContext, GATracker.CODE.FLT_CLEAR);

		// The reset request carries only email, demail, the current alert id and action "reset";
		// earlier attributes are cleared first.
		filteredAttributes.clear();

		filteredAttributes.putString("email", UserUtils.getUserEmail());
		filteredAttributes.putString("demail", UserUtils.getUserDemail());
		filteredAttributes.putString("alertid", String.valueOf(alertIdFilter));
		filteredAttributes.putString("action", "reset");

		AsyncRequest.doRequest("https://services.marketplace.example/api?&method=saveFilter", "POST", filteredAttributes,
				new Handlers.ResponseHandler() {

					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								hideLoader();
							}
						});
					}

					@Override
					public void onComplete(XmlPullParser parser) {
						try {
							// Local rows are reset, and the selected item marked unfiltered, only
							// when the server response reports success; a failed parse or response
							// leaves local state as it was.
							if (ApiRepo.saveFilterResponse(parser)) {
								LeadReplyDatabaseHandler.resetFilterOnLocal(mContext, alertIdFilter);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											mFilterStatusList.set(mSelectedMenuItem, false);
											showFilterAppliedIcon(false);
											mFilterAppliedFlag = 0;
										} catch (Exception ignore) {
										}

										updateFeedsList();
										mFeedsList.setSelection(0);
									}
								});

							}
						} finally {
							// The finally block hides the loader whether or not the response
							// succeeded, and the error path hides it separately.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									hideLoader();
								}
							});

						}
					}
				});

		// The menu closes right after the request is sent, without waiting for the response.
		closeOldOpenMenu();
	}

	@Override
	public void invokeFilterApply(View view) {
		// The dialog is shown before any work, and is closed either by dismissProgressDialog when
		// there are no attributes or by the save request's callbacks.
		mProgressDialog = ProgressDialog.show(
				this,
				getResources().getString(R.string.feeds_filtering),
				getResources().getString(R.string.feeds_filtering_please_wait));

		mNoDataLayout.setVisibility(View.GONE);
		mFeedsList.setVisibility(View.GONE);

		try {
			// The selected item is marked filtered before the parent runs, and this happens even
			// when no attributes end up being sent.
			mFilterStatusList.set(mSelectedMenuItem, true);
			showFilterAppliedIcon(true);
			mFilterAppliedFlag = 1;
		} catch (Exception ignore) {
		}

		super.invokeFilterApply(view);

		// A save happens only when a price range or at least one keyword is set; otherwise only
		// the dialog is closed.
		if (isAttributesPresentForFilter()) {
			saveFilterAndProcess();
		} else {
			dismissProgressDialog();
		}

		closeOldOpenMenu();

		// The applied icon is set again after closeOldOpenMenu, which may have drawn the plain
		// icon if the status list did not update.
		txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_applied, 0, 0, 0);
	}

	// ////// FILTER END //////////
	@Override
	public void onPanelMenuClicked(View v) {
		super.onPanelMenuClicked(v);

		// The premium header belongs only to menu item 0 for BGS users and is hidden for every
		// other item.
		if (mSelectedMenuItem == 0 && mIsBGS) {
			mFeedsPremiumHeader.setVisibility(View.VISIBLE);
		} else {
			mFeedsPremiumHeader.setVisibility(View.GONE);
		}

		// The applied icon is restored after the parent redraws the tab, but only while the filter
		// tab is enabled.
		if (mFilterAppliedFlag == 1) {
			// Only when the filter option is enabled.
			if (findViewById(R.id.lytFilter).isEnabled()) {
				txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_applied, 0, 0, 0);
			}
		}
	}

	@Override
	protected void updateUI() {
		// Hides the Facebook button once its upload flag is set; it never shows it again here.
		if (Utils.isFacebookUploaded(mContext)) {
			mFbLoginButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the open menu , if any is open, based on the _currentMenu variable
	 */
	@Override
	public void closeOldOpenMenu() {

		// Resets the tab label and arrow of whichever panel is open. Closing the filter panel also
		// brings back the list or the no-data layout, whichever was showing before
		// invokeFilterMenu hid both.
		if (_currentMenu == _panelSort) {
			txtSort.setTextColor(Color.BLACK);
			txtSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort, 0, 0, 0);
			findViewById(R.id.imgArrowSort).setVisibility(View.INVISIBLE);
		} else if (_currentMenu == _panelFilter) {
			txtFilter.setTextColor(Color.BLACK);

			if (mFilterStatusList != null && mFilterStatusList.get(mSelectedMenuItem)) {
				txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_applied, 0, 0, 0);
			} else {
				txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter, 0, 0, 0);
			}

			findViewById(R.id.imgArrowFilter).setVisibility(View.INVISIBLE);

			if (sMainViewVisible == 0) {
				mFeedsList.setVisibility(View.VISIBLE);
			} else {
				mNoDataLayout.setVisibility(View.VISIBLE);
			}
		}

		if (_currentMenu != null) {
			// setOpen is called with false twice; _currentMenu is cleared afterwards, so a second
			// call finds no open menu and does nothing.
			_currentMenu.setOpen(false, false);
		}
		_currentMenu = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open sort or filter panel first and consumes the key; only with no panel
		// open does it reach onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && _currentMenu != null && _currentMenu.isOpen()) {
			closeOldOpenMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null) {
			Bundle getData = intent.getExtras();
			// Re-initializes only when the new intent carries a type extra; without it, the
			// current list stays as it is.
			int feedtype = getData.getInt("type", Integer.valueOf(-1));
			if (feedtype != -1) {
				inizializeComponent(intent);
			}
		}
	}

}
