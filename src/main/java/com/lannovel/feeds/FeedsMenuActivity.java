/*
 * Builds the feeds navigation menu shown in the action bar's drop-down list and passes each chosen
 * row to the subclass. populateMenus fills five parallel lists, one entry per row at the same
 * index: header text, drop-down text, alert id, filter flag and type. Fixed rows come first, then
 * an alerts heading at mMenuBreakPosition, then one row for each stored alert not marked deleted.
 * FeedsMenuAdapter reads these lists to draw the collapsed header and the drop-down rows. A
 * selection goes through loadFeeds, which stores the row's type and alert id and then calls
 * reloadFeedsList; the lists are rebuilt on resume and on AlertObserver changes, and dropped on
 * pause.
 */
package com.lannovel.feeds;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SpinnerAdapter;

import com.lannovel.R;
import com.lannovel.old.CoreContentListActivity;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.AlertUtils;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class FeedsMenuActivity extends CoreContentListActivity {
	protected static final String TAG = "Feeds";
	protected Activity mActivity = null;
	protected View mFeedsPremiumHeader = null;

	/**
	 * Every alert AlertUtils returned, including ones marked deleted; the adapter looks alert rows
	 * up here by id.
	 */
	protected ArrayList<AlertModel> mAlertModelList = null;
	/**
	 * Text the closed action bar shows for each row; alert rows get "intent in city", while
	 * mMenuTitleList holds their shorter drop-down text.
	 */
	protected ArrayList<String> mHeaderTitleList = null;
	protected ArrayList<String> mMenuTitleList = null;
	protected ArrayList<Long> mAlertIdList = null;
	/**
	 * True only for an alert row whose is_filter is "Y" after trimming, ignoring case.
	 */
	protected ArrayList<Boolean> mFilterStatusList = null;
	/**
	 * Copied into mType on selection: 10 for premium leads, 0 for my feed, the alerts heading and
	 * every alert row, 1 for replies and 11 for circles.
	 */
	protected ArrayList<Integer> mTypeList = null;
	
	/**
	 * Equals the number of fixed rows above the alerts heading, 3 or 4 with the premium row, and
	 * is -1 until populateMenus runs. When no alert is left, no row exists at this index.
	 */
	protected int mMenuBreakPosition = -1;
	/**
	 * Last position passed to loadFeeds, or -1 before any; the drop-down highlights this row.
	 */
	protected int mSelectedMenuItem = -1;
	protected int mType = 0;
	/**
	 * 0 for the fixed rows and the heading, otherwise the chosen alert's id.
	 */
	protected long mAlertIdSelected = 0;
	
	/**
	 * Counts deleted alerts too; the alerts heading uses its own count after subtracting them.
	 */
	protected int mAlertCount = 0;
	protected boolean mIsBGS = false;
	
	private ActionBar mActionBar = null;
	private ActionBar.OnNavigationListener mNavigationCallback = null;
	protected FeedsMenuAdapter mFeedsMenuAdapter = null;
	
	protected Cursor mCursor = null;
	protected int mCursorPosition = 0;
	protected String mSelection = null;
	protected String[] mSelectionArgs = null;
	/**
	 * Newest first; loadFeeds restores this on every selection.
	 */
	protected String mOrderClause = "_id DESC ";
	
	protected AlertObserver mAlertObserver = null;
	
	/**
	 * populateMenus runs after mIsBGS is refreshed, so it uses the current value.
	 */
	@Override
	protected void onResume() {
		mIsBGS = UserUtils.isBGS(mContext);
		populateMenus();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		freeUpData();
		super.onPause();
	}
	
	/**
	 * Keeps mAlertCount, mMenuBreakPosition and the adapter; while mHeaderTitleList is null the
	 * adapter's getCount reports 0 rows.
	 */
	protected void freeUpData(){
		mAlertModelList = null;
		mHeaderTitleList = null;
		mMenuTitleList = null;
		mAlertIdList = null;
		mFilterStatusList = null;
		mTypeList = null;
	}
	
	@Override
	protected void onDestroy() {
		if (mAlertObserver != null) {
			getContentResolver().unregisterContentObserver(mAlertObserver);
		}
		super.onDestroy();
	}

	/**
	 * Example without the premium row: my feed 0, replies 1, circles 2, break 3, alerts heading 3,
	 * alerts from 4 on. Each add keeps the five lists the same length.
	 */
	protected void populateMenus(){
		int headerMenuIndex = 0;
		int titleMenuIndex = 0;
		
		mHeaderTitleList = new ArrayList<String>();
		mMenuTitleList = new ArrayList<String>();
		mAlertIdList = new ArrayList<Long>();
		mFilterStatusList = new ArrayList<Boolean>();
		mTypeList = new ArrayList<Integer>();
		if (mIsBGS) {
			mHeaderTitleList.add(headerMenuIndex++, getResources().getString(R.string.feeds_menu_premium_leads));
			mMenuTitleList.add(titleMenuIndex++, getResources().getString(R.string.feeds_menu_premium_leads));
			mAlertIdList.add(Long.valueOf(0));
			mFilterStatusList.add(Boolean.valueOf(false));
			mTypeList.add(Integer.valueOf(10));
		}
		mHeaderTitleList.add(headerMenuIndex++, getResources().getString(R.string.in_my_feed));
		mMenuTitleList.add(titleMenuIndex++, getResources().getString(R.string.in_my_feed));
		mAlertIdList.add(Long.valueOf(0));
		mFilterStatusList.add(Boolean.valueOf(false));
		mTypeList.add(Integer.valueOf(0));

		mHeaderTitleList.add(headerMenuIndex++, getResources().getString(R.string.replies));
		mMenuTitleList.add(titleMenuIndex++, getResources().getString(R.string.replies));
		mAlertIdList.add(Long.valueOf(0));
		mFilterStatusList.add(Boolean.valueOf(false));
		mTypeList.add(Integer.valueOf(1));
		
		// mAlertCount is zero when getAlerts returns no list.
		mAlertModelList = AlertUtils.getAlerts(mContext);
		if (mAlertModelList != null) {
			mAlertCount = mAlertModelList.size();
		}
		else {
			mAlertCount = 0;
		}
		
		mHeaderTitleList.add(headerMenuIndex++, getResources().getString(R.string.in_my_circles));
		mMenuTitleList.add(titleMenuIndex++, getResources().getString(R.string.in_my_circles));
		mAlertIdList.add(Long.valueOf(0));
		mFilterStatusList.add(Boolean.valueOf(false));
		mTypeList.add(Integer.valueOf(11));
		
		mMenuBreakPosition = headerMenuIndex;
		
		//This is to avoid showing deleted alerts
		String deletedAlerts = KeyValue.getValue(mContext, "deleted_needs");
		// A null value gives an empty list, so no alert counts as deleted.
		List<String> deletedAlertIds = deletedAlerts != null ? Arrays.asList(deletedAlerts.split(",")) : Collections.<String>emptyList();
		// An alert counts as deleted when its id is one of the comma-separated "deleted_needs"
		// ids. The "alerts" row is added only if at least one alert is left.
		int showAlertTab = mAlertCount;
		if (mAlertModelList != null) {
			for (AlertModel alertModel : mAlertModelList) {
				if (deletedAlertIds.contains(String.valueOf(alertModel.alertId))) {
					showAlertTab--;
				}
			}
		}
		
		if (showAlertTab > 0) {
			mHeaderTitleList.add(headerMenuIndex++, getResources().getString(R.string.alerts));
			mMenuTitleList.add(titleMenuIndex++, getResources().getString(R.string.alerts));
			mAlertIdList.add(Long.valueOf(0));
			mFilterStatusList.add(Boolean.valueOf(false));
			mTypeList.add(Integer.valueOf(0));
		}
		
		if (mAlertModelList != null && mAlertCount > 0) {
			// Deleted alerts get no row, so a row's position can differ from that alert's index in
			// mAlertModelList.
			for (AlertModel alertModel : mAlertModelList) {
				//This is to read status from Keyvalue and avoid showing deleted alerts
				if (deletedAlertIds.contains(String.valueOf(alertModel.alertId))) {
					continue;
				}
				StringBuilder menuTitle = new StringBuilder();
				menuTitle.append(alertModel.intent);
				
				if (TextUtils.isEmpty(menuTitle)) {
					menuTitle.append(getResources().getString(R.string.feeds_menu_title_find));
		
				}

				menuTitle.append(" ");
				menuTitle.append(getResources().getString(R.string.feeds_menu_title_in));
				menuTitle.append(" ");
				menuTitle.append(alertModel.cityName);
					
				mHeaderTitleList.add(headerMenuIndex++, menuTitle.toString());
				
				// The drop-down prefers smallTitle and falls back to alertText when it is null or
				// empty.
				if (!TextUtils.isEmpty(alertModel.smallTitle)) {
					mMenuTitleList.add(titleMenuIndex++, alertModel.smallTitle);	
				}
				else {
					mMenuTitleList.add(titleMenuIndex++, alertModel.alertText);
				}
				
				mAlertIdList.add(Long.valueOf(alertModel.alertId));
				
				if (alertModel.is_filter != null) {
					if (alertModel.is_filter.trim().equalsIgnoreCase("Y")) {
						mFilterStatusList.add(Boolean.valueOf(true));
					}
					else {
						mFilterStatusList.add(Boolean.valueOf(false));
					}					
				}
				else {
					mFilterStatusList.add(Boolean.valueOf(false));					
				}
				
				mTypeList.add(Integer.valueOf(0));
			}
		}
		
		// The adapter is built with no items of its own and takes its size from getCount.
		// initActionBar is where an adapter gets attached to the action bar.
		mFeedsMenuAdapter = new FeedsMenuAdapter(this, R.layout.feeds_menu_item_layout);
	}
	
	/**
	 * Sets up list navigation with a white bar, the back logo and no title.
	 */
	protected void initActionBar() {
		mActionBar = getActionBar();
		if (mActionBar != null) {
			mActionBar.show();
			mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setIcon(getResources().getDrawable(R.drawable.logo_back));
			mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
			mNavigationCallback = new ActionBar.OnNavigationListener() {
				@Override
				public boolean onNavigationItemSelected(int position, long itemId) {
					// Picking the alerts heading loads nothing and leaves the previous type and
					// alert id in place.
					if (position != mMenuBreakPosition) {
						loadFeeds(position);
					}
					return true;
				}
			};

			// Must run before setListNavigationCallbacks, or mFeedsMenuAdapter would still be null
			// on the first call.
			populateMenus();
			mActionBar.setListNavigationCallbacks(mFeedsMenuAdapter, mNavigationCallback);
		}
	}
	
	protected void loadFeeds(int position){
		try {
			mOrderClause = "_id DESC ";
			
			// Resets the sort panel to latest-on-top so it matches the newest-first order set
			// above.
			RadioButton radioSortLatestTop = (RadioButton) _panelSort.findViewById(R.id.lytsortcontent).findViewById(R.id.latest_top);
			radioSortLatestTop.setChecked(true);
			
			mActionBar.setSelectedNavigationItem(position);
			mSelectedMenuItem = position;
			// Position 0 holds the premium leads row only when mIsBGS is set, so the premium
			// header shows only there.
			if (mIsBGS && position == 0 && mFeedsPremiumHeader != null) {
				mFeedsPremiumHeader.setVisibility(View.VISIBLE);
			}
			else if (mFeedsPremiumHeader != null) {
				mFeedsPremiumHeader.setVisibility(View.GONE);
			}
			
			// A position past the lists' ends throws here. The catch then skips reloadFeedsList,
			// but the bar selection, mSelectedMenuItem and header visibility are already updated.
			mType = mTypeList.get(position).intValue();
			mAlertIdSelected = mAlertIdList.get(position).longValue();

			reloadFeedsList(position);
		} catch (IndexOutOfBoundsException e) {
			
		}
	}
	
	protected abstract void reloadFeedsList(int position);

	/**
	 * Rebuilds all row lists whenever the observed content changes; onDestroy unregisters it if it
	 * was set.
	 */
	public class AlertObserver extends ContentObserver {
		public AlertObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			freeUpData();
			populateMenus();
		}
	}
	
	/**
	 * Serves both the collapsed action-bar header and the drop-down rows from the activity's
	 * parallel lists.
	 */
	private class FeedsMenuAdapter extends ArrayAdapter<String> implements SpinnerAdapter {
		Context context;

		public FeedsMenuAdapter(Context context, int resourceId) {
			super(context, resourceId);
			this.context = context;
		}

		/**
		 * Linear scan by id that skips null entries and returns null when no alert matches.
		 */
		private AlertModel findAlert(long alertId) {
			for (AlertModel alertModel : mAlertModelList) {
				if (alertModel != null && alertModel.alertId == alertId) {
					return alertModel;
				}
			}
			return null;
		}

		@Override
		public int getCount() {
			return (mHeaderTitleList != null) ? mHeaderTitleList.size() : 0;
		}
		
		@Override
		public View getView(int position, View convertView,	ViewGroup parent) {
			// Inflates only when no recycled view is supplied.
			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.feeds_menu_header_layout, parent, false);
			}

			TextViewCustom headerTitleText = (TextViewCustom) convertView.findViewById(R.id.feeds_menu_title);
			headerTitleText.setText(mHeaderTitleList.get(position).toString());
			
			// The sub-text view shows only on alert rows below the heading.
			if (position == mMenuBreakPosition) {
				convertView.findViewById(R.id.feeds_menu_text).setVisibility(View.GONE);	
			}
			else if (position > mMenuBreakPosition) {
				
				convertView.findViewById(R.id.feeds_menu_text).setVisibility(View.VISIBLE);
			}
			else {
			
				convertView.findViewById(R.id.feeds_menu_text).setVisibility(View.GONE);
			}

			return convertView;
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// Alert row p reads the alert in mAlertModelList whose id is stored at p in
			// mAlertIdList.
			int menuBreak = mMenuBreakPosition + 1;
			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.feeds_menu_item_layout, parent, false);
			}
			
			// Highlights the selected row. The heading row is left out here and gets its own
			// colour further down.
			if (position != mMenuBreakPosition && position == mSelectedMenuItem) {
				convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
			}
			else {
				convertView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			}
			
			ImageView menuLogo = (ImageView) convertView.findViewById(R.id.layout_feeds_menu_item_logo);
			TextViewCustom menuImage = (TextViewCustom) convertView.findViewById(R.id.layout_feeds_menu_item_image);
			TextViewCustom menuTitle = (TextViewCustom) convertView.findViewById(R.id.feeds_menu_title);
			TextViewCustom menuText = (TextViewCustom) convertView.findViewById(R.id.feeds_menu_text);
			ImageView premiumIndicator = (ImageView) convertView.findViewById(R.id.feeds_menu_premium_indicator);
			
			// Fixed rows pick their icon by position. The BGS set is used with the premium row
			// because that row moves every later row down by one.
			if (position < mMenuBreakPosition) {
				if (mIsBGS) {
					menuLogo.setImageResource(FeedsConstants.BgsMenuIcons[position]);
				}
				else {
					menuLogo.setImageResource(FeedsConstants.NonBgsMenuIcons[position]);
				}
				menuTitle.setText(mMenuTitleList.get(position).toString());
				menuTitle.setTypeface(Typeface.NORMAL);
				menuImage.setVisibility(View.GONE);
				menuText.setVisibility(View.GONE);
				menuLogo.setVisibility(View.VISIBLE);
				premiumIndicator.setVisibility(View.GONE);								
				convertView.findViewById(R.id.feeds_menu_item_main_layout).setVisibility(View.VISIBLE);
				convertView.setClickable(false);
			}
			else if (position == mMenuBreakPosition) {
				convertView.setClickable(true);
				convertView.setBackgroundColor(getResources().getColor(R.color.menu_space));
				convertView.findViewById(R.id.feeds_menu_item_main_layout).setVisibility(View.VISIBLE);
				menuTitle.setText(mMenuTitleList.get(position).toString());
				menuTitle.setTypeface(Typeface.BOLD);
				menuImage.setVisibility(View.GONE);
				menuText.setVisibility(View.GONE);
				menuLogo.setVisibility(View.INVISIBLE);				
				premiumIndicator.setVisibility(View.GONE);
			}
			else {
				convertView.setClickable(false);
				
				convertView.findViewById(R.id.feeds_menu_item_main_layout).setVisibility(View.VISIBLE);
				menuTitle.setText((mMenuTitleList.get(position)).toString());
				menuTitle.setTypeface(Typeface.NORMAL);
				menuText.setVisibility(View.VISIBLE);
				menuLogo.setVisibility(View.GONE);
				
				// An IndexOutOfBoundsException from the id lookup is caught, and the row then
				// keeps only the title set above.
				try {
					AlertModel alertModel = findAlert(mAlertIdList.get(position).longValue());
					if (alertModel != null) {
						
						convertView.setTag(Long.valueOf(alertModel.alertId));
						
						// Only the exact string "1", ignoring case, counts as a paid alert.
						if (alertModel.isPaidAlert != null && alertModel.isPaidAlert.equalsIgnoreCase("1")) {
							premiumIndicator.setVisibility(View.VISIBLE);
						}
						else {
							premiumIndicator.setVisibility(View.GONE);
						}
						
						// Offers get one text colour and all other alerts another; an empty intent
						// below forces the second colour.
						if (alertModel.isOffer == 1) {
							menuText.setTextColor(Color.parseColor("#007ed6"));
						} else {
							menuText.setTextColor(Color.parseColor("#71b703"));
						}

						StringBuilder sb = new StringBuilder();
						sb.append(alertModel.intent);
						// Empty intent falls back to the "find" text, as in populateMenus, giving
						// for example "find in city".
						if (TextUtils.isEmpty(sb)) {
							sb.append(getResources().getString(R.string.feeds_menu_title_find));
							menuText.setTextColor(Color.parseColor("#71b703"));
						}
							
						sb.append(" ");
						sb.append(getResources().getString(R.string.feeds_menu_title_in));
						sb.append(" ");
						sb.append(alertModel.cityName);
						menuText.setText(sb.toString());
						menuImage.setVisibility(View.VISIBLE);
						menuImage.setTextSize(30);
						menuImage.setGravity(Gravity.CENTER);
						menuImage.setTypeface(UserUtils.getMyFontQFont(mContext));
						// Each listed category id sets one glyph from the custom font; an id not
						// listed leaves the text the view already had.
						switch ((int)alertModel.gMetaCatId) {
							case 1:
								menuImage.setText("a");
								break;
								
							case 20:
								menuImage.setText("3"); 
								break;
								
							case 40:
								menuImage.setText("2"); 
								break;
								
							case 60: 
								menuImage.setText("4");
								break;
								
							case 93: 
								menuImage.setText("5");
								break;
								
							case 123:
								menuImage.setText("6"); 
								break;
								
							case 144: 
								menuImage.setText("b");
								break;
								
							case 161:
								menuImage.setText("c"); 
								break;
								
							case 179:
								menuImage.setText("7"); 
								break;
								
							case 194:
								menuImage.setText("8"); 
								break;
								
							case 246: 
								menuImage.setText("9");
								break;
								
							case 247: 
								menuImage.setText("1");
								break;
								
							case 269:
								menuImage.setText("0"); 
								break;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					
				}
			}
			
			return convertView;
		}
	}
}
