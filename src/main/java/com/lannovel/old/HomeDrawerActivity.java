/*
 * Builds the home screen's left navigation drawer on top of CategotyGridActivity and routes its
 * taps to other screens. onResume queries the chat content provider and records in the static
 * isChatPresent whether any chat row exists. NavigationAdapter reads that flag to show or hide the
 * chat entry. initDrawer must run after the layout holding the drawer views is set, before
 * openNavigationDrawer or a configuration change, because both use the fields it fills. Row taps
 * go through DrawerItemClickListener to navigationMenuSelected, which logs an analytics code and
 * either starts an activity or, for MSP, shows a dialog. The final row carries its own rate, share
 * and feedback buttons. syncAppStatus and check do network or category work on background threads.
 */
package com.lannovel.old;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lannovel.userv2.account.MyAccount;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.MyAdsActivity;
import com.lannovel.ui.MyChatsActivity;
import com.lannovel.ui.RecentAdsActivity;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class HomeDrawerActivity extends CategotyGridActivity {
	/**
	 * The MENU_ constants serve both as list positions and as indexes into NAVIGATION_MENU and
	 * NAVIGATION_MENU_ICONS, so all three must stay in the same order.
	 */
	public static final int MENU_MY_ADS = 0;
	public static final int MENU_CHAT_PAGE = 1;
	public static final int MENU_FEEDS_PAGE = 2;
	public static final int MENU_MY_FAVORITES = 3;
	public static final int MENU_RECENTLY_VIEWED = 4;
	public static final int MENU_ACCOUNT = 5;
	public static final int MENU_MSP = 6;
	public static final int MENU_ABOUT_LANNOVEL = 7;

	/**
	 * Nine entries: positions 0 to 7 match the MENU_ constants. The ninth, rate_us, is never shown
	 * as a row title because its position is drawn as the bottom icon strip.
	 */
	public final static int[] NAVIGATION_MENU = { R.string.my_ads, R.string.chat_page, R.string.alerts_plus_in_my_feed, R.string.shortlist, R.string.recently_viewed_ads, R.string.my_account, R.string.check_product_msp,
			R.string.about_lannovel, R.string.rate_us };

	public final static int[] NAVIGATION_MENU_ICONS = { R.drawable.left_menu_my_ads, R.drawable.menu_chat_icon, R.drawable.menu_recommended,R.drawable.menu_shorlist, R.drawable.menu_recently_viewed, R.drawable.left_menu_account, R.drawable.msp_calculator,
			R.drawable.left_menu_about, R.drawable.left_menu_like };

	/**
	 * Holds 1 when the chat table has at least one row and 0 otherwise. It is static, so every
	 * instance and the adapter read the value from the latest onResume.
	 */
	public static int isChatPresent = 0;

	protected LinearLayout mNavigationIconLayout = null;
	private DrawerLayout mDrawerLayout = null;
	private ListView mDrawerList = null;
	private ActionBarDrawerToggle mDrawerToggle = null;
	protected NavigationAdapter mNavigationAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

	}

	@Override
	protected void onResume() {

		Cursor c = null;
		try {
			// Only the "_id" column is requested because the code checks whether a first row
			// exists, not its contents.
			c = getContentResolver().query(DataProvider.URI_CHATS, new String[] { "_id" }, null, null, null);
			if (c != null && c.moveToFirst()) {
				isChatPresent = 1;
			} else {
				isChatPresent = 0;
			}
		} finally {
			// The cursor is closed in finally so a failed moveToFirst does not leak it.
			if (c != null) {
				c.close();
			}
		}
		// The flag is set before super.onResume, so anything the parent class draws during resume
		// already sees the current chat state.
		super.onResume();
	}

	protected void initDrawer() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.screen_home_page_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.screen_home_page_left_drawer);

		mNavigationAdapter = new NavigationAdapter(mContext);
		mDrawerList.setAdapter(mNavigationAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Passing 0 for both description resources gives the toggle no accessibility text for open
		// and close. Both callbacks are left empty.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.navigation_icon, /* nav drawer icon to replace 'Up' caret */
		0, /* "open drawer" description */
		0 /* "close drawer" description */
		) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
			}

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	protected void openNavigationDrawer() {
		GATracker.trackGAExactValue(mContext, GATracker.CODE.MENU_LEFT_HOME_CLK);
		// Acts as a toggle. A second tap while the drawer is open closes it.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Creates a fresh view on every getView call and never reuses convertView. The chat row keeps
	 * its list slot even when its content is hidden.
	 */
	public class NavigationAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private Context context = null;

		public NavigationAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final LinearLayout menuLayout;

			// The last entry holds the bottom icons (rate us, share, feedback)
			if (position < NAVIGATION_MENU.length - 1) {

				// With nine menu entries this branch covers positions 0 to 7. Position 8 goes to
				// the bottom-icons branch.
				menuLayout = (LinearLayout) inflater.inflate(R.layout.layout_drawer_list_item, null);
				// The tag stores the row's position.
				menuLayout.setTag(Integer.valueOf(position));

				RelativeLayout menuItem = (RelativeLayout) menuLayout.findViewById(R.id.layout_drawer_list_item_layout);
				TextViewCustom menuHeader = (TextViewCustom) menuLayout.findViewById(R.id.layout_drawer_list_item_header);
				String text = context.getResources().getString(NAVIGATION_MENU[position]);

				menuHeader.setText(text);

				ImageView menuImage = (ImageView) menuLayout.findViewById(R.id.layout_drawer_list_item_icon);

				TextViewCustom menuDetails = (TextViewCustom) menuLayout.findViewById(R.id.layout_drawer_list_item_email);
				
				switch (position) {
				case MENU_MY_ADS:
					menuItem.setVisibility(View.VISIBLE);

					menuDetails.setVisibility(View.GONE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_MY_ADS]);
					break;

				case MENU_CHAT_PAGE:
					// With isChatPresent at 0 only the inner RelativeLayout is hidden, so the row
					// stays in the list but shows nothing.
					if (isChatPresent == 1) {
						menuItem.setVisibility(View.VISIBLE);
						menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_CHAT_PAGE]);
					} else {
						menuItem.setVisibility(View.GONE);
					}
					menuDetails.setVisibility(View.GONE);
					break;

				case MENU_FEEDS_PAGE:
					menuItem.setVisibility(View.VISIBLE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_FEEDS_PAGE]);
					menuDetails.setVisibility(View.GONE);

					break;
				case MENU_MY_FAVORITES:
					menuItem.setVisibility(View.VISIBLE);
					menuDetails.setVisibility(View.GONE);

					menuImage.setImageResource(NAVIGATION_MENU_ICONS[3]);
					break;

				case MENU_RECENTLY_VIEWED:
					menuItem.setVisibility(View.VISIBLE);
					menuDetails.setVisibility(View.GONE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_RECENTLY_VIEWED]);
					break;

				case MENU_ACCOUNT:
					menuItem.setVisibility(View.VISIBLE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_ACCOUNT]);
					// The account row shows the user's email under its title only when one is
					// stored.
					String emailId = UserUtils.getUserEmail();
					if (!TextUtils.isEmpty(emailId)) {
						menuDetails.setText(emailId);
						menuDetails.setVisibility(View.VISIBLE);
					} else {
						menuDetails.setVisibility(View.GONE);
					}

					break;
				case MENU_MSP:
					menuItem.setVisibility(View.VISIBLE);
					menuDetails.setVisibility(View.GONE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_MSP]);
					break;
				case MENU_ABOUT_LANNOVEL:
					menuItem.setVisibility(View.VISIBLE);
					menuDetails.setVisibility(View.GONE);
					menuImage.setImageResource(NAVIGATION_MENU_ICONS[MENU_ABOUT_LANNOVEL]);
					break;
				}
			} else {
				// Each of the three bottom buttons has its own click listener, separate from the
				// list's item click listener, which ignores this position.
				menuLayout = (LinearLayout) inflater.inflate(R.layout.drawer_bottom_icons, null);

				// If a bottom icon view is missing from the layout, the exception ends this block
				// quietly and the remaining listeners are not attached.
				try {
					menuLayout.findViewById(R.id.layout_drawer_rate_us_header).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							DialogRepo.showRateUsDialog(mContext);
							GATracker.trackGAExactValue(mContext, GATracker.CODE.RATEUS_CLK);
						}
					});
					menuLayout.findViewById(R.id.layout_drawer_share_header).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							GATracker.trackGAExactValue(mContext, GATracker.CODE.SHRAPP_CLK);
							new IntentChooser(mContext, "_app_", getString(R.string.intent_chooser_msg1), "http://play.google.com/store/apps/details?id=com.lannovel", null);

						}
					});
					menuLayout.findViewById(R.id.layout_drawer_feedback_header).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							GATracker.trackGAExactValue(mContext, GATracker.CODE.FEED_MENU_LEFT_CLK);
							feedback();
						}
					});

				} catch (Exception e) {
				}

			}

			return menuLayout;
		}

		@Override
		public int getCount() {
			// Returns 9, eight menu rows plus the bottom strip.
			return NAVIGATION_MENU.length;
		}

		@Override
		public Object getItem(int arg0) {
			// The adapter has no item objects. Clicks are resolved by position alone.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			navigationMenuSelected(position);
		}
	}

	/**
	 * Maps a row position to its action. Position 8, the bottom strip, falls to default and does
	 * nothing.
	 */
	private void navigationMenuSelected(int position) {

		switch (position) {
		case MENU_MY_ADS:

			launchMenuIntent(GATracker.CODE.MYADS_MENU_LCLK, MyAdsActivity.class);

			break;

		case MENU_CHAT_PAGE:

			launchMenuIntent(GATracker.CODE.CHAT_MENU_CLICK, MyChatsActivity.class);

			break;

		case MENU_FEEDS_PAGE:
			// The feeds entry logs two analytics codes, this page code and then REC_MENU_CLK
			// inside launchMenuIntent.
			GATracker.trackGAExactValue(mContext, GATracker.CODE.PG_FEED_MENU);

			launchMenuIntent(GATracker.CODE.REC_MENU_CLK, FeedsActivity.class);

			break;

		case MENU_MY_FAVORITES:

			launchMenuIntent(GATracker.CODE.SHORTLIST_MENU_CLICK, MyShortlistActivity.class);
			break;

		case MENU_RECENTLY_VIEWED:

			launchMenuIntent(GATracker.CODE.MENU_RECENTLY_VIEWED_CLK, RecentAdsActivity.class);
			break;

		case MENU_ACCOUNT:

			launchMenuIntent(GATracker.CODE.SET_MENU_LCLK, MyAccount.class);
			break;

		case MENU_MSP:
			GATracker.trackGAExactValue(mContext, GATracker.CODE.MSP_MENU_INIT);

			// MSP is the only entry that opens a dialog on this activity instead of starting a new
			// screen.
			DialogRepo.showMspDialog(this, true);
			break;
		case MENU_ABOUT_LANNOVEL:

			launchMenuIntent(GATracker.CODE.ABOUT_MENU_LCLK, AboutActivity.class);
			break;

		default:
			break;

		}

	}

	protected void launchIntent(Class launchClass){
		Intent i = new Intent(mContext,launchClass);
		// FLAG_ACTIVITY_SINGLE_TOP stops a second copy of the target from being created when it is
		// already on top of the task.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	
	protected void launchMenuIntent(GATracker.CODE gaCode, Class launchClass) {

		// Analytics is sent only when the code's string form is non-empty. The activity starts
		// either way.
		if (!(TextUtils.isEmpty(gaCode.toString()))) {
			GATracker.trackGAExactValue(mContext, gaCode);
		}
		Intent i = new Intent(mContext, launchClass);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	
	protected void syncAppStatus() {
		// Sync is attempted only when both an email and a session are stored.
		if (UserUtils.getUserEmail() != null && UserUtils.getUserSession(mContext) != null) {
			// The request is built and sent from a new thread.
			new Thread() {
				@Override
				public void run() {
					// Flags are sent as the strings "true" and "false".
					Bundle bundle = new Bundle();
					bundle.putString("email", UserUtils.getUserEmail());
					bundle.putString("demail", UserUtils.getUserDemail());
					if (sIsBgsUser)
						bundle.putString("app_isBGS", "true");
					else
						bundle.putString("app_isBGS", "false");
					if (UserUtils.isLoggedIn(mContext))
						bundle.putString("app_isLoggedIn", "true");
					else
						bundle.putString("app_isLoggedIn", "false");
					if (UserUtils.isContinueAsFree(mContext)) {
						bundle.putString("app_isContinueAsFree", "true");
					} else {
						bundle.putString("app_isContinueAsFree", "false");
					}
					// Errors are ignored, so a failed sync leaves the stored user type as it was.
					AsyncRequest.doRequest("https://api.example/api?method=updateClientApiMode", "POST", bundle, new Handlers.ResponseHandler() {

						@Override
						public void onError(Exception e) {
						}

						@Override
						public void onComplete(XmlPullParser xpp) {
							HashMap<String, String> check = ApiRepo.getUserTypeDetails(xpp);
							String userTp = check.get("userType");
							// The stored user type and BGS state change only when the reply
							// contains "userType".
							if (userTp != null){
								UserUtils.setUserType(mContext,check);
								UserUtils.setBGSUser(mContext, userTp);
							}

						}

					});
				}
			}.start();

		}

	}

	/**
	 * Any exception, including a failed package lookup in getDeviceInfo, ends the method without
	 * opening a mail app.
	 */
	public void feedback() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		String[] recepient = new String[] { "feedback@mail.example" };
		String body;
		try {
			// The "message/rfc822" type narrows the chooser to apps that handle email.
			sharingIntent.setType("message/rfc822");
			sharingIntent.putExtra(Intent.EXTRA_EMAIL, recepient);

			body = getDeviceInfo();
			sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
			startActivity(sharingIntent);
		} catch (Exception e) {
		}

	}

	/**
	 * Builds a plain-text report of app version, OS version, device, connected networks, email,
	 * BGS state and login state.
	 */
	private String getDeviceInfo() throws PackageManager.NameNotFoundException {

		final StringBuilder builder = new StringBuilder();
		final PackageManager manager = getPackageManager();
		final PackageInfo pinfo = manager.getPackageInfo(getPackageName(), 0);
		final String appVersion = pinfo.versionName;

		builder.append("\n");
		builder.append("My Device Information is as follows: ").append("\n");
		builder.append("App Version: ").append(appVersion).append("\n");

		builder.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n");
		builder.append("Device: ").append(Build.BRAND + " ").append(Build.DEVICE).append("\n");

		final ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo[] info = connec.getAllNetworkInfo();
		if (info != null) {
			// A line is added for each connected network of mobile, Wi-Fi or WiMax type, so two
			// connections produce two "Network:" lines. Other types are skipped.
			for (NetworkInfo netInfo : info) {

				if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
					int netType = netInfo.getType();
					switch (netType) {
					case ConnectivityManager.TYPE_MOBILE:
						builder.append("Network: ").append("Mobile Data").append("\n");
						break;

					case ConnectivityManager.TYPE_WIFI:
						builder.append("Network: ").append("Wi-Fi").append("\n");
						break;

					case ConnectivityManager.TYPE_WIMAX:

						builder.append("Network: ").append("WiMax").append("\n");
						break;

					}
				}
			}
		}

		// When no email is stored, StringBuilder appends the text "null".
		builder.append("Email: ").append(UserUtils.getUserEmail()).append("\n");

		boolean isBGS = UserUtils.isBGS(mContext);
		if (isBGS == true)
			builder.append("BGS: ").append("Yes").append("\n");
		else
			builder.append("BGS: ").append("No").append("\n");

		boolean isLoggedIn = UserUtils.isLoggedIn(mContext);
		if (isLoggedIn == true)
			builder.append("Logged In: ").append("Yes").append("\n");
		else
			builder.append("Logged In: ").append("No").append("\n");

		return builder.toString();
	}

	public boolean check() {

		// Fills sUserEmail from UserUtils only when it is empty, so an existing value is kept.
		if (TextUtils.isEmpty(sUserEmail)) {
			sUserEmail = UserUtils.getUserEmail();
		}
		String ts = KeyValue.getValue(mContext, "ft");
		// A missing "ft" value counts as 0, so the current time is always later and categories
		// reload. For example, with ft stored as 0 and a current time of 1000 ms, 1000 > 0 and the
		// thread starts.
		if (TextUtils.isEmpty(ts))
			ts = "0";
		long timestamp = System.currentTimeMillis();
		final long previousTime = Long.valueOf(ts);
		// The reload runs only while the current time is past the stored "ft" timestamp. A stored
		// time in the future skips it.
		if (timestamp > previousTime) {
			new Thread() {

				@Override
				public void run() {
					UserUtils.loadCategoriesinBG(mContext, HomeDrawerActivity.this, null);
				}

			}.start();
		}
		// Returns false in every case, whether or not a reload was started.
		return false;
	}
}
