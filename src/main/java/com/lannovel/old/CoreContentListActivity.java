/*
 * Drives the sort and filter panels of a list screen used by both the ad-list and feeds
 * activities, and switches behaviour with instanceof checks on the running subclass. A tap on the
 * sort or filter label goes through onPanelMenuClicked, which closes any open panel and opens the
 * other one. Opening the filter panel calls setFilter, which either shows the saved alerts or
 * requests filter attributes from the server. iterateFilters turns the parsed FilterModel list
 * into widgets and records the views that carry values in globalFilterData, keyed by
 * server_send_key. onClick toggles those selections and, for the ad list, writes them to KeyValue
 * storage so they reappear on the next visit; invokeFilterApply later reads globalFilterData into
 * the filteredAttributes and filterKeywords bundles.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.interpolator.MenuPanel;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.AlertUtils;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.RangeSeekBar;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class CoreContentListActivity extends BaseFBLoginActivity implements View.OnClickListener
{
	/**
	 * View id given to checkbox-style headings, their arrow icon and their row layout, so that
	 * onClick opens the multi-select dialog for them; each such view must carry the attribute
	 * summary TextViewCustom as its tag.
	 */
	private final int CHKBOX_TXTVIEW_ID = 1000;
	/**
	 * Id put on the Compensation range heading so the offering and wanted toggles can find it and
	 * show or hide it.
	 */
	private final int TEXTVIEW_COMPENSATION_ID = 1101;
	/**
	 * Id shared by every button-like filter option; onClick uses it to toggle that option in and
	 * out of globalFilterData.
	 */
	private final int FILTER_TEXTVIEW_ATTR_ID = 5489;
	/**
	 * Keys into each range seek bar's currentSeekBarPosition map, which holds the last snapped
	 * minimum and maximum positions.
	 */
	private final String SEEK_BAR_MIN_POSITION = "sb_min_pos";
	private final String SEEK_BAR_MAX_POSITION = "sb_max_pos";
	public String filterTitle;
	
	/**
	 * Compared with 1 in the SeekBar branch of iterateFilters; only then does a stored price pair
	 * from KeyValue replace the heading text.
	 */
	int searchBrowseFlag;
	/**
	 * Set to 1 whenever the text in the checkbox dialog's search field changes.
	 */
	int flagLocality = 0;
	
	/**
	 * _currentMenu is the open panel, or null when none is open; closeOldOpenMenu resets it, and
	 * onPanelMenuClicked compares it with the clicked panel to decide whether to reopen.
	 */
	protected MenuPanel _currentMenu, _panelSort, _panelFilter, _panelExtra;
	protected TextViewCustom txtSort, txtFilter;
	/**
	 * Compared with 1 in iterateFilters to decide whether the offering and wanted toggles are
	 * shown for the ad list.
	 */
	public int adTypeFlag = 1;
	/**
	 * Sent as the adtype parameter of the filter-attribute request made for the ad list.
	 */
	protected String adtype = "offer";
	protected String subcatid;//adList
	/**
	 * Static, so the chosen alert id outlives a single activity instance; 0 means no single alert
	 * has been picked, which setFilter treats as a global feed filter.
	 */
	protected static long alertIdFilter = 0;// feeds
	/**
	 * Rebuilt from scratch by invokeFilterApply: server parameters keyed as attr_<key>, plus
	 * context fields that depend on the current subclass.
	 */
	protected Bundle filteredAttributes = new Bundle();
	/**
	 * Also rebuilt by invokeFilterApply: the alert id for feeds, a price entry and the pipe-joined
	 * keywords string.
	 */
	protected Bundle filterKeywords = new Bundle();
	protected ArrayList<String> selectedGlobalFIlters = new ArrayList<String>();
	/**
	 * A value of 1 makes closeOldOpenMenu show the filter-applied icon instead of the plain filter
	 * icon.
	 */
	protected int mFilterAppliedFlag = 0;

	@Override
	public void setContentView(int layoutId)
    {
		// Panels and strip labels are looked up right after inflation, so the panel methods below
		// need this call to have run first; views absent from the layout come back null.
		super.setContentView(layoutId);
		
		_panelSort = (MenuPanel) findViewById(R.id.panelSort);
		_panelFilter = (MenuPanel) findViewById(R.id.panelFilter);
		_panelExtra = (MenuPanel) findViewById(R.id.panelExtra);

		txtSort = (TextViewCustom) findViewById(R.id.txtSort);
		txtFilter = (TextViewCustom) findViewById(R.id.txtFilter);
		
		// filterMenu is resolved only when the layout has a filter panel, and the filter-building
		// methods below all read it.
		if(_panelFilter != null)
			filterMenu = (ViewGroup) _panelFilter.findViewById(R.id.lytFilterContent);
	}

	/**
	 * The label and its container are enabled together, and the label colour follows the state.
	 */
	public void enableSort(boolean enabled)
	{
		txtSort.setEnabled(enabled);
		findViewById(R.id.lytSort).setEnabled(enabled);
		
		if (enabled)
		{
			txtSort.setTextColor(Color.parseColor("#000000"));
		} 
		else
		{
			txtSort.setTextColor(Color.parseColor("#b4b4b4"));
		}
	}

	/**
	 * When disabled, the icon is also reset to the plain filter drawable, dropping any selected or
	 * applied icon.
	 */
	public void enableFilter(boolean enabled)
	{		
		txtFilter.setEnabled(enabled);
		findViewById(R.id.lytFilter).setEnabled(enabled);
		
		if (enabled)
		{
			txtFilter.setTextColor(Color.parseColor("#000000"));
		} 
		else
		{
			txtFilter.setTextColor(Color.parseColor("#b4b4b4"));
			txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter, 0, 0, 0);
		}
	}

	/**
	 * Turns globalFilterData into request parameters. Both bundles are cleared first, so each call
	 * reflects only the current selection. Each key's views are walked: a TextViewCustom
	 * contributes its tag's server_send_key_child_attr, joined with commas when the key holds
	 * several views, or its own text when it has no tag; an EditText contributes its text.
	 */
	public void invokeFilterApply(View v)
    {
		HashMap<String, ArrayList<View>> mFilterData = globalFilterData;

		filteredAttributes.clear();
		filterKeywords.clear();

		if (this instanceof FeedsActivity)
		{
			filterKeywords.putLong("alertid", alertIdFilter);

			// alertIdFilter 0 means a global feed filter and anything else a single-alert filter;
			// only the tracked event differs.
			if (alertIdFilter == 0)
				GATracker.trackGA(mContext, GATracker.CODE.FLT_APP_FEED_GLB_CLK);
			else
				GATracker.trackGA(mContext, GATracker.CODE.FLT_APP_FEED_IND_CLK);

			filteredAttributes.putString("alertid", String.valueOf(alertIdFilter));
			filteredAttributes.putString("email", UserUtils.getUserEmail());
			filteredAttributes.putString("demail", UserUtils.getUserDemail());
		}
		else if (this instanceof AdListActivity)
		{
			filteredAttributes.putString("from", "search");
			filteredAttributes.putString("filter", "true");
			filteredAttributes.putString("catid", String.valueOf(subcatid));
			filteredAttributes.putString("adType", adTypeValue);
		}

		StringBuilder keywords = new StringBuilder();
		if (mFilterData != null && mFilterData.size() > 0)
		{
			Iterator<Map.Entry<String, ArrayList<View>>> entries = mFilterData.entrySet().iterator();
			while (entries.hasNext())
			{
				Map.Entry<String, ArrayList<View>> entry = entries.next();
				String key = entry.getKey();

				ArrayList<View> list = mFilterData.get(key);

				// Ends up holding the tag of the last TextViewCustom in the list; it decides below
				// whether the value is also saved locally.
				FilterModel tempModel = null;

				String valueAttr = null;
				// Example: two selected buttons tagged with child values A and B give valueAttr
				// "A,B"; a single selected button gives just its value. An EditText replaces
				// whatever value came before it in the list.
				for (int j = 0; j < list.size(); j++)
				{
					View view = list.get(j);

					if (view instanceof TextViewCustom)
					{
						FilterModel fm = (FilterModel) view.getTag();

						tempModel = fm;

						if (list.size() > 1)
						{
							if (valueAttr == null && fm != null)
							{
								valueAttr = fm.server_send_key_child_attr;
							}
							else
							{
								valueAttr += "," + fm.server_send_key_child_attr;
							}
						}
						else if (list.size() == 1 && fm != null)
						{
							valueAttr = fm.server_send_key_child_attr;
						}
						else if (fm == null && view != null)
						{
							valueAttr = ((TextViewCustom) view).getText().toString();
						}
					}
					else if (view instanceof EditText)
					{
						valueAttr = ((EditText) view).getText().toString();
					}
				}
				// Locality goes in under its bare key, not attr_, and is always appended to the
				// keywords.
				if (key.equals("locality"))
				{
					filteredAttributes.putString(key, valueAttr);
					keywords.append(valueAttr + "|");
				}
				else
				{
					if (valueAttr != null)
					{
						// Price is sent as attr_Price and stored in filterKeywords under price,
						// but is kept out of the keywords string.
						if (key.equalsIgnoreCase("Price"))
						{
							filterKeywords.putString("price", valueAttr);
							filteredAttributes.putString("attr_" + key, valueAttr);
						}
						else
						{
							filteredAttributes.putString("attr_" + key, valueAttr);
							keywords.append(valueAttr + "|");
						}
					}
					// enter into local key/value pairs
					if (this instanceof AdListActivity)
					{
						// Range seek bars, button groups and selects are left out here because
						// their own handlers store them in another form (positions or 1-based
						// indices).
						if(tempModel != null && !tempModel.dispAs.equals("RangeSeekbar") && !tempModel.dispAs.equals("Button") && !tempModel.element_type.equals("Select"))
							KeyValue.insertKeyValue(mContext, key, valueAttr);
					}
				}
			}
			// Both bundles carry the same string, e.g. "X|Y|" for two values, with a trailing pipe
			// after the last one.
			filterKeywords.putString("keywords", keywords.toString());
			filteredAttributes.putString("keywords", keywords.toString());
		}
	}

	/**
	 * Cancel only closes the panel; selections already made stay in globalFilterData and KeyValue.
	 */
	public void invokeFilterCancel(View v)
    {
		closeOldOpenMenu();
	}

	/**
	 * Highlights the label and arrow of the panel for viewId, and for the filter panel builds its
	 * content first through invokeFilterMenu. The panel is opened only when getMenuHandle
	 * recognises the id; for other ids nothing opens.
	 */
	public void setPanelMenu(int viewId, View view)
    {
		if (viewId == R.id.txtSort)
        {
			_currentMenu = _panelSort;
			txtSort.setTextColor(Color.parseColor("#0d86d1"));
			txtSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_selected, 0, 0, 0);
			findViewById(R.id.imgArrowSort).setVisibility(View.VISIBLE);
		}
		else if (viewId == R.id.txtFilter)
        {
			_currentMenu = _panelFilter;
			txtFilter.setTextColor(Color.parseColor("#0d86d1"));
			txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_selected, 0, 0, 0);
			findViewById(R.id.imgArrowFilter).setVisibility(View.VISIBLE);
			invokeFilterMenu(view);
		}

		// Resource 0 removes the clicked label's background.
		view.setBackgroundResource(0);
		View menuHandle = getMenuHandle(viewId);

		if (menuHandle != null)
        {
			_currentMenu.setHandle(menuHandle);
			_currentMenu.setOpen(true, false);
		}
	}

	/**
	 * The click is logged for the current screen type, then follows the same toggle path as a
	 * direct label tap.
	 */
	public void onSortAreaClicked(View v)
    {
		if (this instanceof AdListActivity)
        {
			GATracker.trackGA(mContext, GATracker.CODE.SORT_SNB_CLK);
		}
		else if (this instanceof FeedsActivity)
        {
			GATracker.trackGA(mContext, GATracker.CODE.SORT_FEED_CLK);
		}
		onPanelMenuClicked(txtSort);
	}

	public void onFilterAreaClicked(View v)
    {
		onPanelMenuClicked(txtFilter);
	}

	public void onMoreAreaClicked(View v)
    {
	}

	/**
	 * Any open panel is closed first, and the clicked one opens only if it was not the one just
	 * closed, so a second tap on the same label just closes it. Example: sort is open and filter
	 * is tapped; sort closes, tempOld is the sort panel, so filter opens.
	 */
	public void onPanelMenuClicked(View v)
    {
		int viewId = v.getId();

		MenuPanel curPanel = getMenuClicked(viewId);

		// Saved before closeOldOpenMenu sets _currentMenu to null, so the comparison below still
		// sees the panel that was open.
		MenuPanel tempOld = _currentMenu;

		if (_currentMenu != null)
        {
			closeOldOpenMenu();
		}

		if (tempOld != curPanel)
        {
			setPanelMenu(viewId, v);
		}
	}

	/**
	 * Restores the label styling of whichever panel is open, closes it and clears _currentMenu;
	 * with nothing open it only sets _currentMenu to null.
	 */
	public void closeOldOpenMenu()
    {
		if (_currentMenu == _panelSort)
        {
			txtSort.setTextColor(Color.parseColor("#000000"));
			txtSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort, 0, 0, 0);
			findViewById(R.id.imgArrowSort).setVisibility(View.INVISIBLE);
		}
		else if (_currentMenu == _panelFilter)
        {
			txtFilter.setTextColor(Color.parseColor("#000000"));

			// The filter icon follows mFilterAppliedFlag, so an active filter stays visible after
			// the panel closes.
			if (mFilterAppliedFlag == 1)
				txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_applied, 0, 0, 0);
			else
				txtFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter, 0, 0, 0);

			findViewById(R.id.imgArrowFilter).setVisibility(View.INVISIBLE);
		}
		
		if (_currentMenu != null)
			_currentMenu.setOpen(false, false);
		
		_currentMenu = null;
	}

	/**
	 * Any click routed here closes the open panel.
	 */
	public void onClicked(View v)
    {
		closeOldOpenMenu();
	}

	/**
	 * Maps a label id to the view used as the panel handle; null for other ids stops setPanelMenu
	 * from opening anything.
	 */
	public View getMenuHandle(int id)
    {
		if (id == R.id.txtSort)
        {
			return txtSort;
		} 
		else if (id == R.id.txtFilter)
        {
			return txtFilter;
		}
		return null;
	}

	/**
	 * Maps a label id to its panel; null for other ids, which onPanelMenuClicked treats as
	 * different from any open panel.
	 */
	public MenuPanel getMenuClicked(int menuClicked)
    {
		if (menuClicked == R.id.txtSort)
        {
			return _panelSort;
		} 
		else if (menuClicked == R.id.txtFilter)
        {
			return _panelFilter;
		}
		return null;
	}

	/**
	 * Decides what the filter panel shows. The ad list always fetches filter attributes. The feeds
	 * screen fetches attributes for one alert when a single alert applies or one was already
	 * chosen, and otherwise shows the alert list so the user can pick one.
	 */
	protected void setFilter()
    {
		ScrollView _lytScrollMain = (ScrollView) filterMenu.findViewById(R.id.scrollAlertsList);
		ScrollView _lytMoreOpts = (ScrollView) filterMenu.findViewById(R.id.scrollMoreOpts);
		LinearLayout _lytMain = (LinearLayout) filterMenu.findViewById(R.id.lytAlertsListContainer);

		if (this instanceof AdListActivity)
        {
			_lytMoreOpts.setVisibility(View.VISIBLE);
			_lytScrollMain.setVisibility(View.GONE);

			getFilterDataApi();
		}
		else if (this instanceof FeedsActivity)
        {
			ArrayList<AlertModel> alertList = AlertUtils.getAlerts(mContext);

			boolean isSinglePremiumAlert = false;
			// A feed where the user has exactly one premium alert is treated like a single-alert
			// feed when _iType is 10.
			if (sIsBgsUser && AlertModel.getPremiumAlertCount(mContext, alertList) == 1)
            {
				isSinglePremiumAlert = true;
			}

			// alert id 0 if and only if we havent done individual level filter
			// yet
			if (alertIdFilter == 0)
            {
				// if only single alert of any type, do individual alert
				// filtering
				if ( (alertList != null && alertList.size() == 1 && _iType == 0) 
					|| (isSinglePremiumAlert && _iType == 10))
                {
					// The premium case wins when both cases apply; otherwise alertIdFilter comes
					// from the only alert in the list.
					if(isSinglePremiumAlert && _iType == 10)
                    {
						alertIdFilter = AlertModel.getSinglePremiumAlert(alertList).alertId;
					}
					else if (alertList != null && alertList.size() == 1)
                    {
						alertIdFilter = alertList.get(0).alertId;
					}
					
					GATracker.trackGA(mContext, GATracker.CODE.FLT_ICO_FEED_IND_CLK);

					_lytMoreOpts.setVisibility(View.VISIBLE);
					_lytScrollMain.setVisibility(View.GONE);

					getFilterDataApi();
				}
				else
                {
					// Several alerts and none chosen: the alert list replaces the attributes, with
					// the title and the action bar hidden.
					GATracker.trackGA(mContext, GATracker.CODE.FLT_ICO_FEED_GLB_CLK);

					_lytScrollMain.setVisibility(View.VISIBLE);
					_lytMoreOpts.setVisibility(View.GONE);

					((TextViewCustom) filterMenu.findViewById(R.id.txtFilterTitle)).setVisibility(View.GONE);

					// Old rows are removed before populateAlerts refills the container using the
					// filter-row layout (includeBgsData 1).
					_lytMain.removeAllViews();

					// bottomActionBar is looked up in onResume, which has to have run with
					// filterMenu set before this point.
					bottomActionBar.setVisibility(View.GONE);

					populateAlerts(filterMenu, 1);
				}
			}
			else
            {
				// if only single alert of any type, do individual alert
				// filtering
				if(isSinglePremiumAlert && _iType == 10)
                {
					// An alert was already chosen; the id is still replaced when the feed has a
					// single premium alert or a single alert, otherwise the chosen id is kept, and
					// attributes are fetched for it.
					alertIdFilter = AlertModel.getSinglePremiumAlert(alertList).alertId;
				}
				else if (alertList != null && alertList.size() == 1)
                {
					alertIdFilter = alertList.get(0).alertId;
				}

				GATracker.trackGA(mContext, GATracker.CODE.FLT_ICO_FEED_IND_CLK);

				_lytMoreOpts.setVisibility(View.VISIBLE);
				_lytScrollMain.setVisibility(View.GONE);

				getFilterDataApi();
			}
		}
	}

	@Override
	protected void onResume()
    {
		super.onResume();
		
		// The action bar inside the filter panel is looked up again on each resume; setFilter and
		// getFilterDataApi use it.
		if (filterMenu != null)
			bottomActionBar = (LinearLayout) filterMenu.findViewById(R.id.bottomActionBar);
	}

	@Override
	protected void updateUI()
    {
	}

	/**
	 * Shows the action bar and requests filter attributes: feeds send the chosen alert id, the ad
	 * list sends the ad type and subcategory. On success the XML is parsed into FilterModel
	 * objects and passed to iterateFilters; on error only the loading view is hidden.
	 */
	private void getFilterDataApi()
    {
		bottomActionBar.setVisibility(View.VISIBLE);
		
		// The loading view is looked up here because disableFilterLoadingView hides it from both
		// callbacks.
		filter_loading = filterMenu.findViewById(R.id.filter_loading);

		Bundle params = new Bundle();
		params.putString("method", "getFilterAttributes");

		if (this instanceof FeedsActivity)
        {
			params.putString("alertid", String.valueOf(alertIdFilter));
		}
		else if (this instanceof AdListActivity)
        {
			params.putString("adtype", adtype);
			params.putString("subcatid", subcatid);
		}

		// Both callbacks reach views only through runOnUiThread or uiThread posts in the methods
		// they call.
		AsyncRequest.doRequest("http://services.listings.example/api?", "GET", params, new Handlers.ResponseHandler()
		{
			@Override
			public void onComplete(XmlPullParser parser)
            {
				ArrayList<FilterModel> filters = ApiRepo.getFilterAttributes(parser);
				
				iterateFilters(filters);
			}

			@Override
			public void onError(Exception e)
            {
				disableFilterLoadingView();
			}
		});
	}

	/**
	 * Rebuilds the filter panel from the parsed filters. globalFilterData is replaced by a fresh
	 * map first, so selections held as views are dropped and come back only from
	 * FilterModel.selectedValuesArray and KeyValue. Each filter with an element_type gets a
	 * heading, a subheading container and a divider; the subheading is filled according to
	 * element_type and dispAs, and the views carrying values are stored under server_send_key.
	 * Only filters whose atype is "true" are placed on screen, through posts to uiThread.
	 */
	private void iterateFilters(ArrayList<FilterModel> filtersArray)
    {
		globalFilterData = new HashMap<String, ArrayList<View>>();
		
		final ArrayList<FilterModel> filters = filtersArray;
		
		// Ad list: hides the global filter area, clears old options and, when adTypeFlag is 1,
		// wires the offering and wanted toggles.
		if (this instanceof AdListActivity)
        {
			runOnUiThread(new Runnable()
			{
				public void run()
                {
					filterMenu.findViewById(R.id.globalFilter).setVisibility(View.GONE);
					
					if (filterMenu.findViewById(R.id.lytMoreOptContainer) != null)
						((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).removeAllViews();
					
					if (adTypeFlag == 1)
                    {
						LinearLayout lytBrowseAds = (LinearLayout) filterMenu.findViewById(R.id.lytBrowseAds);
						lytBrowseAds.setVisibility(View.VISIBLE);

						TextViewCustom txtOffering, txtWants;

						txtOffering = (TextViewCustom) filterMenu.findViewById(R.id.txtOffering);
						txtOffering.setOnClickListener(CoreContentListActivity.this);

						txtWants = (TextViewCustom) filterMenu.findViewById(R.id.txtWanted);
						txtWants.setOnClickListener(CoreContentListActivity.this);

						// Each toggle is tagged with the other, so onClick can reset the partner
						// without another lookup.
						txtOffering.setTag(txtWants);
						txtWants.setTag(txtOffering);
					}
				}
			});
		}
		else
        {
			// Feeds: hides the upper divider and clears the options built earlier.
			runOnUiThread(new Runnable()
			{
				public void run()
                {
					filterMenu.findViewById(R.id.lytDividerUp).setVisibility(View.GONE);
					
					if (filterMenu.findViewById(R.id.lytMoreOptContainer) != null)
						((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).removeAllViews();
				}
			});
		}

		// handling no result
		if (filtersArray == null || filtersArray.size() <= 0)
        {
			// The loading view is hidden and nothing more is built; globalFilterData stays empty.
			disableFilterLoadingView();
			return;
		}

		for (int i = 0; i < filters.size(); i++)
		{
			final FilterModel filter = filters.get(i);
			
			// Filters without element_type are skipped entirely and get no globalFilterData entry.
			if (filter.element_type != null)
            {
				final TextViewCustom heading = new TextViewCustom(this);
				final LinearLayout subheading = new LinearLayout(this);

				heading.setTextSize(16);
				heading.setGravity(Gravity.CENTER_VERTICAL);
				heading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				// Horizontal padding is 2% of getWidth(); e.g. a width of 1080 gives 21, so the
				// heading gets 42 on each side and the subheading 21.
				int paddingLeftRight = (int) (getWidth() * 0.02);
				
				heading.setPadding(paddingLeftRight * 2, 5, paddingLeftRight * 2, 5);
				
				subheading.setPadding(paddingLeftRight, 2, paddingLeftRight, paddingLeftRight);
				heading.setTextColor(getResources().getColor(android.R.color.black));
				heading.setText(filter.display_name);

				// Divider shown under each filter. For Model and Compensation its id is set to 0,
				// so onClick can later find it with findViewById(0) inside the options container
				// and show or hide it with its section.
				final View view = new View(this);
				view.setBackgroundColor(Color.parseColor("#b4b4b4"));

				// flagging model - to identify between model and compensation view
				if (filter.display_name.equals("Model") || filter.server_send_key.equals("Compensation"))
					view.setId(0);

				LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0);
				dividerParams.setMargins(0, 10, 0, 10);
				view.setLayoutParams(dividerParams);
				
				// Radio and Select: each child value becomes a tappable button. Buttons whose
				// 1-based index is in selectedValuesArray start highlighted and are the only ones
				// put in the view list.
				if (filter.element_type.equalsIgnoreCase("Radio")
						|| filter.element_type.equalsIgnoreCase("Select"))
				{
					// persisting data for displaying previously applied
					// filters - Radio/Select
					if (this instanceof AdListActivity)
					{
						// For the ad list, stored indices such as "2,4" are merged into
						// selectedValuesArray before rendering; tokens without a digit are skipped
						// and indices already present are not added again.
						String SelectedValue = KeyValue.getValue(mContext, filter.server_send_key);
						if (SelectedValue != null)
						{
							String[] oldValueStr = SelectedValue.split(",");
							for (int z = 0; z < oldValueStr.length; z++)
							{
								if (oldValueStr[z] != null
										&& oldValueStr[z].matches(".*\\d.*")
										&& !filter.selectedValuesArray.contains(Integer.valueOf(oldValueStr[z]))) {
									filter.selectedValuesArray.add(Integer.valueOf(oldValueStr[z]));
								}
							}
						}
					}
					
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

					final ArrayList<View> viewList = new ArrayList<View>();
					subheading.setLayoutParams(param);
					// j is 1-based to match selectedValuesArray, while the label uses
					// child_values[j-1]. More than three values stack vertically with top margins;
					// three or fewer sit in a row with left margins.
					for (int j = 1; j <= filter.child_values.length; j++)
					{
						TextViewCustom child = new TextViewCustom(this);
						if (filter.child_values.length > 3) {
							subheading.setOrientation(LinearLayout.VERTICAL);
							param.setMargins(0, 4, 0, 0);
							childParam.setMargins(0, 4, 0, 0);
						} else {
							param.setMargins(5, 0, 0, 0);
							childParam.setMargins(5, 0, 0, 0);
						}
						child.setTextSize(16);
						child.setPadding(10, 5, 10, 5);
						if (filter.selectedValuesArray.contains(Integer.valueOf(j))) {
							viewList.add(child);
							child.setBackgroundResource(R.drawable.filter_button_shape_selected);
							child.setTextColor(Color.parseColor("#0071B2"));
						} else {
							child.setBackgroundResource(R.drawable.filter_button_shape);
							child.setTextColor(Color.BLACK);
						}
						child.setId(FILTER_TEXTVIEW_ATTR_ID);
						child.setText(filter.child_values[(j - 1)]);

						// Each button is tagged with a new FilterModel made from the filter, with
						// server_send_key_child_attr set to this button's value; invokeFilterApply
						// joins these across the selected buttons.
						FilterModel fmtemp = new FilterModel(filter);
						fmtemp.server_send_key_child_attr = filter.child_values[(j - 1)];
						child.setTag(fmtemp);
						child.setGravity(Gravity.CENTER);
						child.setOnClickListener(this);
						subheading.addView(child, childParam);
					}
					// Only selected buttons are stored; onClick adds and removes buttons from this
					// same list as they are toggled.
					globalFilterData.put(filter.server_send_key, viewList);

				}
				else if (filter.element_type.equalsIgnoreCase("CheckBox") && filter.dispAs != null && filter.dispAs.equalsIgnoreCase("CheckBox"))
				{
					// CheckBox shown as CheckBox: a single summary line lists the selected values,
					// and tapping the heading opens the multi-select dialog in onClick.
					final TextViewCustom attributes = new TextViewCustom(this);
					attributes.setSingleLine();
					attributes.setTextColor(Color.parseColor("#0071B2"));

					if (filter.child_values != null && filter.child_values.length > 0)
					{

						// child_values as a list and child_disp_values for
						// display for checkBox
						StringBuilder sb = new StringBuilder();
						// Example: child_values {A,B,C} with selected indices {1,3} give "A,C"
						// once the trailing comma is removed.
						for (int k = 1; k <= filter.child_values.length; k++)
						{
							if (filter.selectedValuesArray.contains(Integer.valueOf(k)))
							{
								sb.append(filter.child_values[(k - 1)] + ",");
							}
						}
						// deleting last , comma at the end
						if (sb.length() > 0)
							sb.delete(sb.length() - 1, sb.length());

						attributes.setEllipsize(TextUtils.TruncateAt.END);
						attributes.setText(sb.toString());

						FilterModel fmtemp = new FilterModel(filter);
						fmtemp.server_send_key_child_attr = sb.toString();
						attributes.setTag(fmtemp);

						// The heading's tag points at the summary view and its id is
						// CHKBOX_TXTVIEW_ID, which is what onClick needs to open the dialog.
						heading.setTag(attributes);
						heading.setId(CHKBOX_TXTVIEW_ID);
						heading.setClickable(true);
						heading.setOnClickListener(this);
					}
					// The summary view is added and stored even when there are no child values,
					// but then it has no tag, so invokeFilterApply reads its text.
					subheading.addView(attributes);

					final ArrayList<View> viewList = new ArrayList<View>();
					viewList.add(attributes);

					globalFilterData.put(filter.server_send_key, viewList);

				}
				// checkbox as a list of button like widgets
				else if (filter.element_type.equalsIgnoreCase("CheckBox") && filter.dispAs != null && filter.dispAs.equalsIgnoreCase("Button"))
				{

					// persisting data for displaying previously applied
					// filters - CheckBox
					if (this instanceof AdListActivity)
					{
						// CheckBox shown as buttons: stored indices for the ad list are merged as
						// in the Radio case, and empty tokens are skipped too.
						String SelectedValue = KeyValue.getValue(mContext, filter.server_send_key);
						if (SelectedValue != null)
						{
							String[] oldValueStr = SelectedValue.split(",");
							for (int z = 0; z < oldValueStr.length; z++)
							{
								if (oldValueStr[z] != null	&& oldValueStr[z].length() > 0
										&& oldValueStr[z].matches(".*\\d.*")
										&& !filter.selectedValuesArray.contains(Integer.valueOf(oldValueStr[z]))) {
									filter.selectedValuesArray.add(Integer.valueOf(oldValueStr[z]));
								}
							}
						}
					}

					// checkbox is selection in
					// row,column(1numbers-rows;2numbers-columns)
					int marginLRBT = 4;
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
					LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);

					subheading.setOrientation(LinearLayout.VERTICAL);

					param.setMargins(marginLRBT, marginLRBT, marginLRBT, 0);
					childParam.setMargins(marginLRBT, marginLRBT, marginLRBT, 0);

					final ArrayList<View> viewList = new ArrayList<View>();

					// Buttons per row: 4 when the first label (display value if present, else
					// child value) is shorter than 5 characters, else 2; fewer than 4 values puts
					// them all in one row. Example: labels "1","2","3" give 3 per row.
					int rowElemtsLimit; // 2 or 4.
					LinearLayout container = null;

					if (filter.child_disp_values != null)
					{
						if (filter.child_disp_values[0].length() < 5)
							rowElemtsLimit = 4;
						else
							rowElemtsLimit = 2;
					}
					else if (filter.child_values[0].length() < 5)
						rowElemtsLimit = 4;
					else
						rowElemtsLimit = 2;

					if (filter.child_values.length < 4)
						rowElemtsLimit = filter.child_values.length;

					int deviceWidth = getWidth();
					// Each button's width shares 80% of the screen width across the row, less
					// margins and padding. Example: width 1080, 4 per row, padding 21: (864 - 32 -
					// 42) / 4 = 197.
					int childwidth = ((int) (deviceWidth * 0.8) - (marginLRBT * rowElemtsLimit * 2) - (paddingLeftRight * 2)) / rowElemtsLimit;
					childParam.width = (childwidth);

					for (int j = 1; j <= filter.child_values.length; j++)
					{
						// A new horizontal row starts at j = 1 and after every rowElemtsLimit
						// buttons; e.g. with 2 per row, rows start at j 1, 3 and 5.
						if (((j - 1) % rowElemtsLimit == 0) || j == 1)
						{
							container = new LinearLayout(this);
							container.setOrientation(LinearLayout.HORIZONTAL);
							container.setLayoutParams(param);
							subheading.addView(container);
						}

						TextViewCustom radio = new TextViewCustom(this);

						radio.setTextSize(16);
						radio.setPadding(10, 7, 10, 7);
						if (filter.selectedValuesArray.contains(Integer.valueOf(j)))
						{
							viewList.add(radio);
							radio.setBackgroundResource(R.drawable.filter_button_shape_selected);
							radio.setTextColor(Color.parseColor("#0071B2"));
						} 
						else
						{
							radio.setBackgroundResource(R.drawable.filter_button_shape);
							radio.setTextColor(Color.BLACK);
						}
						radio.setId(FILTER_TEXTVIEW_ATTR_ID);

						// The label shows the display value when there is one, but the tag carries
						// the child value that is sent to the server.
						if (filter.child_disp_values != null && filter.child_disp_values[(j - 1)] != null)
							radio.setText(filter.child_disp_values[(j - 1)]);
						else
							radio.setText(filter.child_values[(j - 1)]);

						FilterModel fmTemp = new FilterModel(filter);
						fmTemp.server_send_key_child_attr = filter.child_values[(j - 1)];
						radio.setTag(fmTemp);
						radio.setGravity(Gravity.CENTER);
						radio.setOnClickListener(this);
						container.addView(radio, childParam);
					}

					globalFilterData.put(filter.server_send_key, viewList);
				}
				// RangeSeekBar Support
				else if (filter != null
						&& filter.element_type.equalsIgnoreCase("CheckBox")
						&& filter.dispAs != null
						&& filter.dispAs.equalsIgnoreCase("RangeSeekBar")) {
					// Range seek bar over discrete values: the bar runs 0 to 100 and each step
					// between display values spans seekbarinterval. Example: 5 display values give
					// 100 / 4 = 25, so positions 0, 25, 50, 75 and 100 map to indices 0 to 4.
					final FilterModel fmtemp = new FilterModel(filter);
					int seekbarinterval = 0;
					// Snapped positions from the last drag, shared with the listener below across
					// drags.
					final HashMap<String, Long> currentSeekBarPosition = new HashMap<String, Long>();
					final ArrayList<View> viewList = new ArrayList<View>();
					String text = null;
					// Holder whose tag carries the server value; globalFilterData stores this view
					// for the filter, not the seek bar.
					final TextViewCustom attrServerSend = new TextViewCustom(
							this);

					/**
					 * We are putting RangeSeekbar range from 0 to 100 and
					 * lower range not allowed for negative values and upper
					 * value cannot be initially negative
					 */
					try {
						// With fewer than two display values the interval stays 0.
						if (filter != null
								&& filter.child_disp_values != null
								&& filter.child_disp_values.length > 1) {
							seekbarinterval = 100;
							seekbarinterval /= (filter.child_disp_values.length - 1);
						}
					} catch (ArithmeticException a) {

					}

					// creating a seekbar that will have range from 0 to 100
					final RangeSeekBar<Long> seekbar = new RangeSeekBar<Long>(
							Long.valueOf(1), Long.valueOf(100), this,
							Long.valueOf(0), Long.valueOf(100));

					// initializing the SeekBar to Min Value
					seekbar.setSelectedMinValue(Long.valueOf(0));

					// for Compensation in Offering and Wanted case
					if (filter.server_send_key.equals("Compensation")) {
						// The Compensation heading and bar are remembered so the offering and
						// wanted toggles can show, hide and read them.
						heading.setId(TEXTVIEW_COMPENSATION_ID);
						seekbarCompensation = seekbar;
					}

					// For the ad list a stored "min,max" position pair restores the thumbs and is
					// turned back into 1-based indices. Example with interval 25: "25,75" gives a
					// min index of round(25/25)+1 = 2 and a max index of round(75/25) = 3; a min
					// of 0 gives index 1.
					if (this instanceof AdListActivity) {
						String limits = KeyValue.getValue(mContext,
								filter.server_send_key);
						if (limits != null) {
							String[] limitsArray = limits.split(",");
							if (limitsArray != null && limitsArray.length == 2) {
								/**
								 * Since once entered value always remain we have
								 * to synchronize them to fit between 0 and 100.
								 */
								long lowerlimit = Long
										.parseLong(limitsArray[0]);
								long upperlimit = Long
										.parseLong(limitsArray[1]);
								seekbar.setSelectedMinValue(Long
										.valueOf(lowerlimit));
								seekbar.setSelectedMaxValue(Long
										.valueOf(upperlimit));

								if (lowerlimit == 0) {
									filter.selectedValuesArray
											.add(Integer.valueOf(1));
								} else {
									filter.selectedValuesArray
											.add(Integer.valueOf((Math.round((float) lowerlimit
													/ seekbarinterval)) + 1));
								}
								filter.selectedValuesArray.add(Integer
										.valueOf(Math.round((float) upperlimit
												/ seekbarinterval)));

							}
						}
					}

					// for persistence selectedValues are from
					// selectedValueArray(NOTE)
					if (fmtemp != null
							&& fmtemp.selectedValuesArray.size() > 0) {
						// Joins the child values at the selected indices into the server value;
						// e.g. indices {2,3} over {a,b,c,d} give "b,c".
						String filterKeyWord = null;
						for (int z = 0; z < filter.selectedValuesArray.size(); z++) {
							if (z == 0) {
								filterKeyWord = filter.child_values[filter.selectedValuesArray
										.get(z).intValue() - 1];
							} else {
								filterKeyWord += ("," + filter.child_values[filter.selectedValuesArray
										.get(z).intValue() - 1]);
							}
						}
						fmtemp.server_send_key_child_attr = filterKeyWord;
					}

					// Thumbs follow the selected indices: min at (first index - 1) * interval and
					// max at last index * interval; a single index selects the one step from its
					// min to the next step. Example with interval 25 and {2,3}: min 25, max 75.
					if (filter != null && filter.selectedValuesArray != null
							&& filter.selectedValuesArray.size() > 0) {
						int minval = 0;
						if (filter.selectedValuesArray.get(0) != null
								&& filter.selectedValuesArray.size() > 0) {
							if (filter.selectedValuesArray.get(0) != null) {
								minval = (filter.selectedValuesArray.get(0)
										.intValue() - 1) * (seekbarinterval);
								seekbar.setSelectedMinValue((long) minval);
								if (filter.selectedValuesArray.size() == 1) {
									int maxVal = minval + seekbarinterval;
									seekbar.setSelectedMaxValue((long) maxVal);
									try {
										if (filter.child_disp_values != null
												&& filter.child_disp_values.length >= 2) {
											text = filter.child_disp_values[0]
													+ " to "
													+ filter.child_disp_values[1];
										}
									} catch (ArrayIndexOutOfBoundsException a) {

									}

								}
							}
							if (filter != null
									&& filter.selectedValuesArray.size() > 1
									&& filter.selectedValuesArray
											.get(filter.selectedValuesArray
													.size() - 1) != null) {
								int maxVal = filter.selectedValuesArray
										.get(filter.selectedValuesArray.size() - 1)
										.intValue() * (seekbarinterval);
								seekbar.setSelectedMaxValue((long) maxVal);

							}

						}

					} else if (filter != null && filter.child_disp_values!=null && filter.child_disp_values.length >= 2) {
						// Nothing selected: the heading spans the first to the last display value.
						text = filter.child_disp_values[0] + " to "
								+ filter.child_disp_values[(filter.child_disp_values.length - 1)];
					}
					// Heading text: a single index n shows display values n-1 to n; several
					// indices show the display value at first index minus one to the one at the
					// last index. Example with {2,3}: child_disp_values[1] to
					// child_disp_values[3].
					if (filter != null && filter.selectedValuesArray != null
							&& filter.child_disp_values != null) {
						if (filter.selectedValuesArray.size() >= 1) {
							if (filter.selectedValuesArray.size() == 1) {
								int maxIndex = filter.selectedValuesArray.get(0)
										.intValue();
								int minIndex;
								if (maxIndex == 0) {
									maxIndex = 1;
									minIndex = 0;
								} else {
									minIndex = maxIndex - 1;
								}
								text = filter.child_disp_values[minIndex]
										+ " to "
										+ filter.child_disp_values[maxIndex]
												.toString();
							} else {
								text = filter.child_disp_values[(filter.selectedValuesArray
										.get(0).intValue() - 1)]
										+ " to "
										+ filter.child_disp_values[(filter.selectedValuesArray
												.get(filter.selectedValuesArray
														.size() - 1).intValue())]
												.toString();
							}
						}
					}

					if (filter != null)
						heading.setText(filter.display_name + " : " + text);

					subheading.addView(seekbar);
					seekbar.setTag(filter);
					// On each finished drag the moved thumb is snapped to a step boundary, the
					// heading and the holder's server value are refreshed, and the positions are
					// saved to KeyValue.
					seekbar.setOnRangeSeekBarChangesDoneListener(new RangeSeekBar.OnRangeSeekBarChangeFinishListener<Long>() {

						// Listener fields, so the last computed indices and labels persist from
						// one drag to the next.
						int minValIntIndex, maxValIntIndex;
						String minValStr, maxValStr;
						final int UP_MOVE = 1;
						final int DOWN_MOVE = 2;

						@Override
						public void onRangeSeekBarChangesDone(
								RangeSeekBar<?> bar, Long preminT,
								Long premaxT, Long minT, Long maxT) {
							// Recomputed from the values on the bar's tag, using display values
							// when present and child values otherwise.
							int seekbarinterval = 0;
							int MOVE = 0;
							FilterModel filter = (FilterModel) seekbar.getTag();

							String attrServerSendStr = null;

							String[] dispValues = (filter.child_disp_values != null) ? filter.child_disp_values : filter.child_values;
							if (dispValues != null) {
								seekbarinterval = 100;
								seekbarinterval /= (dispValues.length - 1);
							}

							/*
							 * To stop intermediate values and provide defined
							 * values
							 */
							if (preminT.longValue() != minT.longValue()) {
								// Min thumb moved: moving up snaps to the next step above and
								// moving down to the step at or below, as long as the result stays
								// under the max; otherwise the old min is put back. Example with
								// interval 25: dragging min from 0 to 30 gives curLoc 1 and snaps
								// to 50.
								int curLoc = (int) (minT / seekbarinterval);
								if (minT > preminT) {
									MOVE = UP_MOVE;
								} else if (minT < preminT) {
									MOVE = DOWN_MOVE;
								}

								if (MOVE == UP_MOVE) {
									if (Long.valueOf((curLoc + 1)* seekbarinterval) < maxT) {
										currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION,(long)((curLoc + 1)* seekbarinterval));
										seekbar.setSelectedMinValue((long)((curLoc + 1)* seekbarinterval));
									} else {
										currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION,preminT);
										seekbar.setSelectedMinValue(preminT);
									}
								} else if (MOVE == DOWN_MOVE) {
									if (Long.valueOf(seekbarinterval * curLoc) < maxT) {
										currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION,(long)(seekbarinterval * curLoc));
										seekbar.setSelectedMinValue((long)(seekbarinterval * curLoc));
									} else {
										currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION,preminT);
										seekbar.setSelectedMinValue(preminT);
									}
								}
							} else if (premaxT.longValue() != maxT.longValue()) {
								// Max thumb moved: the same snapping, kept above the min. Example
								// with interval 25: dragging max from 100 down to 60 gives curLoc
								// 2 and snaps to 50.
								int curLoc = (int) (maxT / seekbarinterval);
								if (premaxT < maxT) {
									MOVE = UP_MOVE;
								} else if (premaxT > maxT) {
									MOVE = DOWN_MOVE;
								}

								if (MOVE == UP_MOVE) {
									if (Long.valueOf((curLoc + 1) * seekbarinterval) > minT) {
										currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION,(long)((curLoc + 1) * seekbarinterval));
										seekbar.setSelectedMaxValue((long)((curLoc + 1)* seekbarinterval));
									} else {
										currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION,premaxT);
										seekbar.setSelectedMaxValue(premaxT);
									}
								} else if (MOVE == DOWN_MOVE) {
									if (Long.valueOf(seekbarinterval * curLoc) > minT) {
										currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION ,(long)(seekbarinterval * curLoc));
										seekbar.setSelectedMaxValue((long)(seekbarinterval* curLoc));
									} else {
										currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION,premaxT);
										seekbar.setSelectedMaxValue(premaxT);
									}
								}
							}

							/*
							 * To display the interpreted values on UI
							 */
							if (currentSeekBarPosition.get("sb_min_pos") != null)
								minValIntIndex = (int) (currentSeekBarPosition
										.get("sb_min_pos")/ seekbarinterval);
							else
								minValIntIndex = (int) (seekbar.getSelectedMinValue() / seekbarinterval);

							// Both indices are clamped to the last array position before the
							// labels are read.
							if (minValIntIndex >= dispValues.length) {
								minValIntIndex = dispValues.length - 1;
							}
							minValStr = dispValues[minValIntIndex];

							// For Max
							if (currentSeekBarPosition.get("sb_max_pos") != null)
								maxValIntIndex = (int) (currentSeekBarPosition.get("sb_max_pos")/ seekbarinterval);
							else
								maxValIntIndex = (int) (seekbar.getSelectedMaxValue()/ seekbarinterval);

							if (maxValIntIndex >= dispValues.length) {
								maxValIntIndex = dispValues.length - 1;
							}
							maxValStr = dispValues[maxValIntIndex];

							// when there is no necessity of similar intermediate values like from "1 to 10" "10 to 10"
							// to display "10 to 10"
							if (minValIntIndex == maxValIntIndex) {
								// Both thumbs resolved to the same index: the raw drag position is
								// kept and remembered instead of the snapped one, and no server
								// value is built for this drag.
								if (preminT.longValue() != minT.longValue()) {
									seekbar.setSelectedMinValue(minT.longValue());
									currentSeekBarPosition.put("sb_min_pos",minT.longValue());
								} else if (premaxT.longValue() != maxT.longValue()) {
									seekbar.setSelectedMaxValue(maxT.longValue());
									currentSeekBarPosition.put("sb_max_pos",maxT.longValue());
								}
							} else {
								/*
								 * When both values of seekbar are within the defined range, to make a
								 * Concatenated String.
								 */
								for (int i = minValIntIndex; i < maxValIntIndex; i++) {
									// Joins child values from the min index up to, but not
									// including, the max index; e.g. indices 1 and 3 over
									// {a,b,c,d} give "b,c".
									if (attrServerSendStr == null) {
										attrServerSendStr = filter.child_values[i];
									} else {
										attrServerSendStr += ("," + filter.child_values[i]);
									}
								}

							}

							// A null string leaves the previous server value in place.
							if (attrServerSendStr != null) {
								attrServerSend.setText(attrServerSendStr);
								fmtemp.server_send_key_child_attr = attrServerSendStr;
							}

							// The stored pair is the bar's raw positions, e.g. "25,75", which the
							// restore code above turns back into indices on the next build.
							heading.setText(filter.display_name + " : "	+ minValStr + " to " + maxValStr);
							// Persisting data for displaying previously applied
							// filters - RangeSeekBar
							KeyValue.insertKeyValue(mContext,filter.server_send_key,(String.valueOf(seekbar.getSelectedMinValue())+ ","	+ String.valueOf(seekbar.getSelectedMaxValue())));

						}
					});

					attrServerSend.setTag(fmtemp);
					viewList.add(attrServerSend);

					/*
					 * Caching persisted value to load again.
					 */
					if (this instanceof AdListActivity	&& KeyValue.getValue(mContext, filter.server_send_key) == null) {
						// Persisting data for displaying previously applied filters - RangeSeekBar
						persistedFilterList.add(filter.server_send_key);
						// First visit for the ad list: the starting positions are stored and the
						// key is added to persistedFilterList.
						KeyValue.insertKeyValue(mContext,filter.server_send_key, (String.valueOf(seekbar.getSelectedMinValue())+ ","	+ String.valueOf(seekbar.getSelectedMaxValue())));
					}

					globalFilterData.put(filter.server_send_key, viewList);
				} else if (filter.element_type.equalsIgnoreCase("SeekBar")) {
					heading.setTag(filter);
					String maxValue = filter.child_values[1];
					String minValue = filter.child_values[0];
					String selectedMin = minValue;
					String selectedMax = maxValue;
					String max;

					if (filter.selectedValuesArray.size() == 0) {
						// Shortened by digit count: 6 digits keep the first digit, 7 the first
						// two, each followed by "L+"; 8 digits give the first digit plus " CR+",
						// with one decimal when the second digit is not 0; 9 digits keep two
						// digits plus " CR+". When child_values[0] is 50000 a non-zero next digit
						// adds a decimal to the L forms. Example: an upper bound of 15000000
						// becomes "1.5 CR+".
						switch (maxValue.length()) {
						case 6:
							max = maxValue.substring(0, 1) + "L+";
							if (Integer.parseInt(filter.child_values[0]) == 50000 && !maxValue.substring(1, 2).equals("0")) {
								max = maxValue.substring(0, 1) + "."	+ maxValue.substring(1, 2) + " L";
							}
							break;
						case 7:
							max = maxValue.substring(0, 2) + "L+";
							if (Integer.parseInt(filter.child_values[0]) == 50000 && !maxValue.substring(2, 3).equals("0")) {
								max = maxValue.substring(0, 2) + "."	+ maxValue.substring(2, 3) + " L";
							}
							break;
						case 8:
							if (!maxValue.substring(1, 2).equals("0")) {
								max = maxValue.substring(0, 1) + "."	+ maxValue.substring(1, 2) + " CR+";
							} else {
								max = maxValue.substring(0, 1) + " CR+";
							}
							break;
						case 9:
							max = maxValue.substring(0, 2) + " CR+";
							break;
						default:
							max = maxValue + "+";
							break;
						}
						heading.setText("Price range : 0 to " + max);
					} else {
						String min;
						// The min label uses the same digit-count rules without the plus sign; a
						// stored -1 shows 0 and resets selectedMin to the lower bound.
						if (filter.selectedValuesArray.get(0) != null	|| filter.selectedValuesArray.get(0) != -1) {
							selectedMin = String.valueOf(filter.selectedValuesArray.get(0));
							minValue = String.valueOf(filter.selectedValuesArray.get(0));

							switch (minValue.length()) {
							case 6:
								min = minValue.substring(0, 1) + "L";
								if (Integer.parseInt(filter.child_values[0]) == 50000	&& !minValue.substring(1, 2).equals("0")) {
									min = minValue.substring(0, 1) + "."
											+ minValue.substring(1, 2) + " L";
								}
								break;
							case 7:
								min = minValue.substring(0, 2) + "L";
								if (Integer.parseInt(filter.child_values[0]) == 50000 && !minValue.substring(2, 3).equals("0")) {
									min = minValue.substring(0, 2) + "."	+ minValue.substring(2, 3) + " L";
								}
								break;
							case 8:
								if (!minValue.substring(1, 2).equals("0")) {
									min = minValue.substring(0, 1) + "."	+ minValue.substring(1, 2) + " CR";
								} else {
									min = minValue.substring(0, 1) + " CR";
								}
								break;
							case 9:
								min = "10 CR";
								break;
							default:
								if (minValue.equals("-1")) {
									min = String.valueOf(0);
									selectedMin = filter.child_values[0];
								} else {
									min = minValue;
								}
							}
							
						} else {
							min = String.valueOf(0);
							selectedMin = filter.child_values[0];
						}

						// Max label: a stored -1 falls back to the upper bound from child_values,
						// both for selectedMax and, through the default case, for the label with a
						// plus sign.
						if (filter.selectedValuesArray.get(1) != null || filter.selectedValuesArray.get(1) != -1) {
							maxValue = String.valueOf(filter.selectedValuesArray.get(1));
							
							if (filter.selectedValuesArray.get(1) == -1) {
								/*
								 * if min or max value was default -1 then
								 * replacing -1 with its values
								 */
								selectedMax = filter.child_values[1];
							} else {
								selectedMax = String.valueOf(filter.selectedValuesArray.get(1));
							}
							switch (maxValue.length()) {
							case 6:
								max = maxValue.substring(0, 1) + " L";
								if (Integer.parseInt(filter.child_values[0]) == 50000 && !maxValue.substring(1, 2).equals("0")) {
									max = maxValue.substring(0, 1) + "."	+ maxValue.substring(1, 2) + " L";
								}
								break;
							case 7:
								max = maxValue.substring(0, 2) + " L";
								if (Integer.parseInt(filter.child_values[0]) == 50000 && !maxValue.substring(2, 3).equals("0")) {
									max = maxValue.substring(0, 2) + "."	+ maxValue.substring(2, 3) + " L";
								}
								break;
							case 8:
								if (!maxValue.substring(1, 2).equals("0")) {
									max = maxValue.substring(0, 1) + "."	+ maxValue.substring(1, 2) + " CR";
								} else {
									max = maxValue.substring(0, 1) + " CR";
								}
								break;
							case 9:
								max = "10 CR+";
								break;
							default:
								if (filter.selectedValuesArray.get(1) == -1) {
									switch (filter.child_values[1].length()) {
									case 6:
										max = filter.child_values[1].substring(0,1) + " L+";
										if (Integer.parseInt(filter.child_values[0]) == 50000 && !filter.child_values[1].substring(1, 2).equals("0")) {
											max = filter.child_values[1].substring(0,1) + "."
													+ filter.child_values[1].substring(1,2) + " L+";
										}
										break;
									case 7:
										max = filter.child_values[1].substring(0,2) + " L+";
										if (Integer.parseInt(filter.child_values[0]) == 50000 && !filter.child_values[1].substring(2, 3).equals("0")) {
											max = filter.child_values[1].substring(0,2) + "."
													+ filter.child_values[1].substring(2,3) + " L+";
										}
										break;
									case 8:
										if (!filter.child_values[1].substring(1, 2).equals("0")) {
											max = filter.child_values[1].substring(0,1) + "."
													+ filter.child_values[1].substring(1,2) + " CR+";
										} else {
											max = filter.child_values[1].substring(0,1) + " CR+";
										}
										break;
									case 9:
										max = "10 CR+";
										break;
									default:
										max = filter.child_values[1] + "+";
										break;
									}
								} else {
									max = maxValue;
								}
							}
						} else {
							selectedMax = String.valueOf(filter.child_values[1]);
							max = String.valueOf(filter.child_values[1]);
						}

						heading.setText("Price range : " + min + " to " + max);
					}

					// For the ad list during search (searchBrowseFlag 1) a stored "min,max" pair
					// overrides the heading, with a stored max of -1 replaced by the upper bound
					// first. Example with upper bound 5000000: "500000,-1" becomes
					// "500000,5000000" and shows "Price range : 5 L to 50 L+".
					if (this instanceof AdListActivity) {
						String temp = KeyValue.getValue(mContext,filter.server_send_key);

						if (temp != null && temp.length() > 0 && searchBrowseFlag == 1) {

							String snbMin, snbMax;
							int tempMax = Integer.parseInt(temp.substring(temp.indexOf(",")+ 1, temp.length()));
							if (tempMax == -1) {
								temp = temp.substring(0, temp.indexOf(",") + 1) + filter.child_values[1];
							}

							selectedMin = temp.substring(0, temp.indexOf(","));
							selectedMax = temp.substring(temp.indexOf(",") + 1,temp.length());
							temp = temp.replace(",", " to ");
							
							// A min equal to the upper bound shows as 0.
							if (!selectedMin.equals(filter.child_values[1])) {
								switch (selectedMin.length()) {
								case 3:
									snbMin = selectedMin;
									break;
								case 4:
									snbMin = selectedMin;
									break;
								case 5:
									snbMin = selectedMin;
									break;
								case 6:
									snbMin = selectedMin.substring(0, 1) + " L";
									if (Integer.parseInt(filter.child_values[0]) == 50000
											&& !selectedMin.substring(1, 2)
													.equals("0")) {
										snbMin = selectedMin.substring(0, 1) + "."
												+ selectedMin.substring(1, 2) + " L";
									}
									break;
								case 7:
									snbMin = selectedMin.substring(0, 2) + " L";
									if (Integer.parseInt(filter.child_values[0]) == 50000
											&& !selectedMin.substring(2, 3)
													.equals("0")) {
										snbMin = selectedMin.substring(0, 2) + "."
												+ selectedMin.substring(2, 3) + " L";
									}
									break;
								case 8:
									if (!selectedMin.substring(1, 2).equals("0")) {
										snbMin = selectedMin.substring(0, 1) + "."
												+ selectedMin.substring(1, 2) + " CR";
									} else {
										snbMin = selectedMin.substring(0, 1) + " CR";
									}
									break;
								case 9:
									snbMin = "10 CR";
									break;
								default:
									if (selectedMin.equals("-1")) {
										snbMin = String.valueOf(0);
										selectedMin = filter.child_values[0];
									} else {
										snbMin = "0";
									}
								}
							} else {
								snbMin = "0";
							}

							switch (selectedMax.length()) {
							case 5:
								snbMax = selectedMax;
								break;
							case 6:
								snbMax = selectedMax.substring(0, 1) + " L+";
								if (Integer.parseInt(filter.child_values[0]) == 50000
										&& !selectedMax.substring(1, 2).equals("0")) {
									snbMax = selectedMax.substring(0, 1) + "."
											+ selectedMax.substring(1, 2) + " L";
								}
								break;
							case 7:
								snbMax = selectedMax.substring(0, 2) + " L+";
								if (Integer.parseInt(filter.child_values[0]) == 50000
										&& !selectedMax.substring(2, 3)
												.equals("0")) {
									snbMax = selectedMax.substring(0, 2) + "."
											+ selectedMax.substring(2, 3) + " L";
								}
								break;
							case 8:
								if (!selectedMax.substring(1, 2).equals("0")) {
									snbMax = selectedMax.substring(0, 1) + "."
											+ selectedMax.substring(1, 2) + " CR";
								} else {
									snbMax = selectedMax.substring(0, 1) + " CR";
								}
								break;
							case 9:
								snbMax = selectedMax.substring(0, 2) + " CR+";
								break;
							default:
								snbMax = selectedMax + "+";

								break;
							}

							// when user have selected max price range
							if (snbMax
									.equals(filter.child_values[1])) {
								// A max label that still equals the upper bound string unchanged
								// gets a plus sign.
								snbMax = snbMax + "+";
							}

							temp = snbMin + " to " + snbMax;
							heading.setText("Price range : " + temp);
						}

					}
					// A min equal to the upper bound is reset to 0 before the bar is built.
					if (selectedMin.equals(filter.child_values[1])) {
						selectedMin = "0";
					}

					// The bar ranges from child_values[0] to child_values[1] and starts at the
					// selected ends; its tag is the heading and its change events go to this
					// activity.
					RangeSeekBar<Long> seekbar = new RangeSeekBar<Long>(
							Long.valueOf(filter.child_values[0]), Long
									.valueOf(filter.child_values[1]), this,
							Long.valueOf(selectedMin), Long.valueOf(selectedMax));

					seekbar.setTag(heading);
					seekbar.setOnRangeSeekBarChangeListener(this);

					subheading.addView(seekbar);

					TextViewCustom tv = new TextViewCustom(this);

					// Ends sitting at the range limits are stored and sent as -1, so a full-range
					// selection becomes "-1,-1".
					if (selectedMin.equals(String
							.valueOf(filter.child_values[0]))) {
						selectedMin = "-1";
					}
					if (selectedMax.equals(String
							.valueOf(filter.child_values[1]))) {
						selectedMax = "-1";
					}

					if (this instanceof AdListActivity) {
						persistedFilterList.add(filter.server_send_key);
						KeyValue.insertKeyValue(mContext,
								filter.server_send_key, (selectedMin + "," + selectedMax));
					}

					// The text view carries the same "min,max" pair as its tag's server value; it
					// is the view stored in globalFilterData.
					tv.setText(selectedMin + "," + selectedMax);

					filter.server_send_key_child_attr = selectedMin + "," + selectedMax;
					tv.setTag(filter);
					final ArrayList<View> viewList = new ArrayList<View>();
					viewList.add(tv);

					globalFilterData.put(filter.server_send_key, viewList);

				} else if (filter.element_type.equalsIgnoreCase("Input")) {
					// Input: a plain EditText whose text becomes the value in invokeFilterApply.
					EditText text = new EditText(this);
					text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					subheading.addView(text);

					final ArrayList<View> viewList = new ArrayList<View>();
					viewList.add(text);

					globalFilterData.put(filter.server_send_key, viewList);

				} else if (filter.element_type.equalsIgnoreCase("Calendar")) {
					// Calendar: the widget gets the title and the first selected value, or an
					// empty value, and the returned view is stored.
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("title", filter.display_name);

					if (filter.selectedValuesArray != null
							&& filter.selectedValuesArray.size() > 0)
						attributes.put("value", filter.selectedValuesArray
								.get(0).toString());
					else
						attributes.put("value", "");

					View text = FieldManager.createCalendarWidget(this,	subheading, attributes, null);

					final ArrayList<View> viewList = new ArrayList<View>();
					viewList.add(text);

					globalFilterData.put(filter.server_send_key, viewList);

				} else {
					// Any other type stores an empty text view tagged with the filter, so its
					// value comes from the tag's server_send_key_child_attr.
					final ArrayList<View> viewList = new ArrayList<View>();

					TextViewCustom text = new TextViewCustom(this);
					text.setTag(filter);
					viewList.add(text);

					globalFilterData.put(filter.server_send_key, viewList);

					// clearing model on brand name change
					if (this instanceof FeedsActivity) {
						if (filter.server_send_key.equals("ModelBrandNameMapping")
								|| filter.server_send_key.equals("carsModelBrandNameMapping")) {
							// For feeds, a brand-to-model mapping filter narrows the Model options
							// to those whose mapping entry names a selected brand. This reads the
							// Brand_name and Model entries from globalFilterData, so both have to
							// be built before the mapping filter.
							FilterModel brandNameModel = ((FilterModel) globalFilterData
									.get("Brand_name").get(0).getTag());
							if (brandNameModel != null
									&& brandNameModel.selectedValuesArray != null
									&& brandNameModel.selectedValuesArray.size() > 0) {
								String Value = null;
								ArrayList<Integer> tempArray = brandNameModel.selectedValuesArray;
								// Selected brand names are trimmed and comma-joined in child order
								// from 1-based indices; e.g. indices {1} over {X,Y} give "X".
								for (int q = 1; q <= brandNameModel.child_values.length; q++) {
									if (tempArray.contains(q)) {
										if (Value != null)
											Value += ("," + brandNameModel.child_values[q - 1]
													.trim());
										else
											Value = brandNameModel.child_values[q - 1]
													.trim();
									}
								}
								
								List<String> items = Arrays.asList(Value.split("\\s*,\\s*"));
								ArrayList<String> modelsList = new ArrayList<String>();
								// Position w in the mapping values pairs with allModels[w]; a
								// model is kept when its mapped brand was selected and its name is
								// longer than one character.
								for (int w = 0; w < filter.child_values.length; w++) {
									if (items.contains(filter.child_values[w])
											&& allModels.length > w
											&& allModels[w].length() > 1) {
										modelsList.add(allModels[w]);
									}
								}

								String[] modelsArray = new String[modelsList.size()];
								String[] modelsArray1 = modelsList.toArray(modelsArray);

								FilterModel model = (FilterModel) globalFilterData.get("Model").get(0).getTag();
								model.child_values = modelsArray1;// cleared models
								globalFilterData.get("Model").get(0).setTag(model);
							}

						}
					}
				}

				// getting list of all models list to filter it later on brand changes
				if (filter.server_send_key.equals("Model"))
					allModels = filter.child_values;

				// allModels keeps the full model list for later narrowing. Only filters with atype
				// "true" are placed on screen; the rest still keep their globalFilterData entry.
				if (!TextUtils.isEmpty(filter.atype) && filter.atype.equals("true"))
				{
					uiThread.post(new Runnable()
					{
						public void run()
						{
							// Checkbox filters with a dialog summary get a row holding the
							// heading, the summary below it and an arrow on the right; the row and
							// arrow carry the summary view as tag and CHKBOX_TXTVIEW_ID, so
							// tapping anywhere on the row opens the dialog. Other types add
							// heading and subheading directly.
							if (filter.element_type.equalsIgnoreCase("CheckBox")	&& (filter.dispAs == null || (!filter.dispAs.equalsIgnoreCase("Button") && !filter.dispAs.equalsIgnoreCase("RangeSeekBar"))))
							{
								RelativeLayout lytChkBox = new RelativeLayout(	CoreContentListActivity.this);
								lytChkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
								lytChkBox.setPadding(paddingLeftRight * 2, 0,paddingLeftRight * 2, 0);
								lytChkBox.removeAllViews();

								heading.setPadding(0, 5, 5, 5);
								lytChkBox.addView(heading);

								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
								// Placed below the view with id CHKBOX_TXTVIEW_ID in this row,
								// which is the heading.
								params.addRule(RelativeLayout.BELOW, CHKBOX_TXTVIEW_ID);

								subheading.setLayoutParams(params);
								subheading.setPadding(0, 5, 5, 5);

								lytChkBox.addView(subheading);

								ImageView imgBlueArrow = new ImageView(CoreContentListActivity.this);
								imgBlueArrow.setImageResource(R.drawable.arrow_gray);

								subheading.setId(2);
								RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
								paramsImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
								paramsImg.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
								imgBlueArrow.setLayoutParams(paramsImg);

								// Child 0 of the subheading is the summary TextViewCustom added in
								// the CheckBox branch.
								imgBlueArrow.setTag(subheading.getChildAt(0));
								imgBlueArrow.setId(CHKBOX_TXTVIEW_ID);
								imgBlueArrow.setClickable(true);
								imgBlueArrow.setOnClickListener(CoreContentListActivity.this);
								lytChkBox.addView(imgBlueArrow);

								lytChkBox.setTag(subheading.getChildAt(0));
								lytChkBox.setId(CHKBOX_TXTVIEW_ID);
								lytChkBox.setClickable(true);
								lytChkBox.setOnClickListener(CoreContentListActivity.this);

								((ViewGroup) filterMenu .findViewById(R.id.lytMoreOptContainer)) .addView(lytChkBox);
							} else {
								((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer))
										.addView(heading);
								((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer))
										.addView(subheading);
							}

							((ViewGroup) filterMenu .findViewById(R.id.lytMoreOptContainer)).addView(view);

							// removing model list before is brand selection
							if (filter.server_send_key.equals("Model")
									&& TextUtils.isEmpty(((TextViewCustom) subheading
											.getChildAt(0)).getText().toString())
									&& CoreContentListActivity.this instanceof AdListActivity) {
								// For the ad list, the Model section and its divider start hidden
								// while its summary is empty, and onClick shows them after a brand
								// pick; a NullPointerException while reaching the section's parent
								// is ignored.
								try {
									((View) ((View) globalFilterData.get("Model")
											.get(0).getParent()).getParent())
											.setVisibility(View.GONE);
									view.setVisibility(View.GONE);
								} catch (NullPointerException e) {
									// No operation
								}
							}
						}
					});
				}
			}
		}

		// Runs after all rows are queued; the rows themselves are added by the posted runnables.
		disableFilterLoadingView();
	}

	/**
	 * Hides the loading view on the UI thread; filter_loading has to have been set by
	 * getFilterDataApi.
	 */
	private void disableFilterLoadingView()
    {
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				 filter_loading.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * For the ad list, a static AdListActivity.filterApplyFlag of 1 skips rebuilding, so the panel
	 * keeps its current views; otherwise setFilter rebuilds it.
	 */
	public void invokeFilterMenu(View mView)
	{
		int filterApplyFlag = 0;

		if (this instanceof AdListActivity)
            filterApplyFlag = AdListActivity.filterApplyFlag;

		if (filterApplyFlag != 1)
			setFilter();
	}

	/**
	 * Handles clicks on the views built by iterateFilters and on the offering and wanted toggles,
	 * routed by view id.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case CHKBOX_TXTVIEW_ID:
				// v is the heading, arrow or row; its tag is the summary TextViewCustom, whose own
				// tag is the FilterModel.
				final TextViewCustom txtAttributes = (TextViewCustom) v.getTag();

				final FilterModel fm = (FilterModel) txtAttributes.getTag();

				final Dialog onItemPickedDialog = new Dialog(this);
				onItemPickedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				onItemPickedDialog.setContentView(R.layout.filter_checkbox_dialog);
				onItemPickedDialog.setCancelable(true);

				if (this instanceof AdListActivity)
                {
					// Ad list: indices saved under the key plus "CHKBOX" are added to
					// selectedValuesArray before the list is built.
					String tempStr = KeyValue.getValue(mContext, fm.server_send_key + "CHKBOX");

					if (tempStr != null)
                    {
						List<String> tempList = Arrays.asList(tempStr.split(","));
						ArrayList<Integer> selectedInts = new ArrayList<Integer>();
						for (String string : tempList)
                        {
							if (string != null && !string.equals(""))
                            {
								selectedInts.add(Integer.valueOf(string));
							}
						}
						fm.selectedValuesArray.addAll(selectedInts);
					}
				}
				
				ListView lstFilterChkBox = (ListView) onItemPickedDialog.findViewById(R.id.lstFilterChkBox);

				ArrayList<MultiSelectionData> data = new ArrayList<MultiSelectionData>();
				ArrayList<String> selectedData = new ArrayList<String>();

				// Indices are 1-based; those past the end of child_values are ignored.
				for (Integer selected : fm.selectedValuesArray)
				{
					if (fm.child_values.length > selected - 1)
						selectedData.add(fm.child_values[selected - 1]);
				}

				// A value shows as checked when its text is among the selected texts.
				for (String child_value : fm.child_values)
				{
					MultiSelectionData multiData = new MultiSelectionData();
					multiData.dataName = child_value;

					if (selectedData.contains(multiData.dataName))
						multiData.isSelected = true;
					else
						multiData.isSelected = false;

					data.add(multiData);
				}

				final multiSelectionAdapter adapter = new multiSelectionAdapter(this, android.R.layout.select_dialog_item, data, selectedData);
				lstFilterChkBox.setAdapter(adapter);

				EditText edtLocalitySearch = (EditText) onItemPickedDialog.findViewById(R.id.edtLocalitySearch);

				// Typing filters the adapter by the search text; the field is shown only for the
				// localities filter.
				edtLocalitySearch.addTextChangedListener(new TextWatcher()
				{
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						CoreContentListActivity.this.flagLocality = 1;
						adapter.getFilter().filter(s);
						adapter.notifyDataSetChanged();
					}

					public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
					public void afterTextChanged(Editable s) {}
				});

				if (fm.display_name.equalsIgnoreCase("localities")) {
					edtLocalitySearch.setVisibility(View.VISIBLE);
				} else {
					edtLocalitySearch.setVisibility(View.GONE);
				}

				lstFilterChkBox.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						CheckBox chkBox = (CheckBox) view.findViewById(R.id.checkBoxFilterRow);
						MultiSelectionData item = adapter.getItem(position);

						// The index is found by the row's text in child_values, so it stays right
						// when the search filter has shortened the list.
						int tempPosition = Arrays.asList(fm.child_values).indexOf(((TextViewCustom) view.findViewById(R.id.txtFilterRow)).getText().toString());
						// if selected item was changed to unselected

						if (chkBox.isChecked())
						{
							// The box was checked, so the tap unselects: a new list is built
							// without any entry equal to this 1-based index.
							item.isSelected = false;
							ArrayList<Integer> tempList = new ArrayList<Integer>();
							for (Integer integer : fm.selectedValuesArray)
							{
								if (integer.intValue() != tempPosition + 1)
									tempList.add(integer);
							}
							fm.selectedValuesArray = tempList;
						} 
						else
						{
							// The box was unchecked: the 1-based index is added once.
							item.isSelected = true;
							if (!fm.selectedValuesArray.contains(tempPosition + 1))
								fm.selectedValuesArray.add(tempPosition + 1);
						}
						adapter.notifyDataSetChanged();
					}
				});

				Button btnFilterDialogOk = (Button) onItemPickedDialog.findViewById(R.id.btnFilterChkBoxOk);
				btnFilterDialogOk.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// OK rebuilds the summary from the selected indices, saves them, and for a
						// Brand name filter narrows or hides the Model section.
						onItemPickedDialog.dismiss();
						txtAttributes.setText("");
						String Value = null;
						int i;
						ArrayList<Integer> tempArray = fm.selectedValuesArray;

						// putting in local database for displaying filters in local ad-search
						if (CoreContentListActivity.this instanceof AdListActivity)
                        {
							// Selected indices are saved without repeats under the key plus
							// "CHKBOX", e.g. {3,1,3} becomes "3,1"; an empty selection stores
							// null.
							String tempValue = null;
							for (i = 0; i < tempArray.size(); i++)
                            {
								if (i > 0)
                                {
									if (!Arrays.asList(tempValue.split(",")).contains(String.valueOf(tempArray.get(i)))) {
										tempValue += ("," + tempArray.get(i));
									}
								}
								else
                                {
									tempValue = String.valueOf(tempArray.get(i));
								}
							}
							KeyValue.insertKeyValue(mContext, fm.server_send_key + "CHKBOX", tempValue);
						}

						// The summary follows child_values order, not tap order: indices {3,1}
						// over {a,b,c} give "a,c".
						for (i = 1; i <= fm.child_values.length; i++)
                        {
							if (tempArray.contains(i))
                            {
								if (Value != null)
                                {
									Value += ("," + fm.child_values[i - 1].trim());
								}
								else
                                {
									Value = fm.child_values[i - 1].trim();
								}
							}
						}

						// Picking at least one brand shows the Model section and its id-0 divider,
						// then replaces Model's options with the models mapped to those brands and
						// clears any Model selection in the view, the model and KeyValue.
						if (fm.display_name.equals("Brand name") && !fm.display_name.equals("Model") && fm.child_values.length > 0 && globalFilterData.containsKey("Model") && !TextUtils.isEmpty(Value) && Value.length() > 0)
						{
							((View) ((View) globalFilterData.get("Model").get(0).getParent()).getParent()).setVisibility(View.VISIBLE);
							((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(0).setVisibility(View.VISIBLE);

							List<String> items = Arrays.asList(Value.split("\\s*,\\s*"));

							String mappingModel = null;
							// The mapping entry is taken from ModelBrandNameMapping when present,
							// else from carsModelBrandNameMapping.
							if (globalFilterData.containsKey("ModelBrandNameMapping"))
								mappingModel = "ModelBrandNameMapping";
							else if (globalFilterData.containsKey("carsModelBrandNameMapping"))
								mappingModel = "carsModelBrandNameMapping";

							ArrayList<View> tempMappingList = globalFilterData.get(mappingModel);
							ArrayList<View> tempModelList = globalFilterData.get("Model");

							FilterModel fmtemp1 = ((FilterModel) tempMappingList.get(0).getTag());
							FilterModel model = ((FilterModel) tempModelList.get(0).getTag());

							ArrayList<String> modelsList = new ArrayList<String>();

							for (int w = 0; w < fmtemp1.child_values.length; w++)
                            {
								if (items.contains(fmtemp1.child_values[w])	&& allModels.length > w && allModels[w].length() > 1)
                                {
									modelsList.add(allModels[w]);
								}
							}

							// No model matches the chosen brands, so the Model section is hidden
							// again.
							if (modelsList.size() == 0 && !fm.display_name.equals("Model") && fm.server_send_key.equals("Brand_name"))
                            {
								View temp = ((View) ((View) globalFilterData .get("Model").get(0).getParent()).getParent());
								temp.setVisibility(View.GONE);
								((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(0).setVisibility(View.GONE);
							}

							String[] modelsArray = new String[modelsList.size()];
							String[] modelsArray1 = modelsList.toArray(modelsArray);

							model.child_values = modelsArray1;
							((TextViewCustom) globalFilterData.get("Model").get(0)).setText("");
							model.server_send_key_child_attr = null;
							model.selectedValuesArray.clear();
							
							globalFilterData.get("Model").get(0).setTag(model);
							KeyValue.insertKeyValue(mContext,"ModelCHKBOX",null);
						}
						else if (globalFilterData.containsKey("Model")	&& TextUtils.isEmpty(Value)	&& !fm.server_send_key.equals("Model") 	&& fm.server_send_key.equals("Brand_name"))
						{
							// No brand selected: Model and its divider are hidden and its stored
							// and in-memory selections are cleared.
							View temp = ((View) ((View) globalFilterData.get("Model").get(0).getParent()).getParent());
							temp.setVisibility(View.GONE);
							((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(0).setVisibility(View.GONE);
							KeyValue.insertKeyValue(mContext,"ModelCHKBOX",null);
							
							FilterModel model = ((FilterModel) globalFilterData.get("Model").get(0).getTag());
							model.selectedValuesArray.clear();
						}

						// Shown with a space after each comma, e.g. "a, c", while the server value
						// keeps plain commas.
						if (Value != null)
							txtAttributes.setText(Value.replace(",", ", "));

						fm.server_send_key_child_attr = Value;
						KeyValue.insertKeyValue(mContext,fm.server_send_key, Value);

						final ArrayList<View> viewList = new ArrayList<View>();
						txtAttributes.setTag(fm);
						viewList.add(txtAttributes);
						
						// globalFilterData gets a fresh list holding just the summary view,
						// replacing the earlier list for this key.
						persistedFilterList.add(fm.server_send_key + "CHKBOX");
						globalFilterData.put(fm.server_send_key, viewList);
					}
				});

				onItemPickedDialog.show();
				break;

			case FILTER_TEXTVIEW_ATTR_ID:
				// Button-like option: toggles its membership in the key's list in globalFilterData
				// and, for the ad list, keeps the stored 1-based indices in step.
				final FilterModel fmTemp = (FilterModel) v.getTag();

				int indexSelected = 0;
				String SelectedValue = null;
				if (this instanceof AdListActivity  )
                {
					// Stored indices are merged into the model first, as in iterateFilters.
					SelectedValue = KeyValue.getValue(mContext,	fmTemp.server_send_key);
					if (SelectedValue != null)
                    {
						String oldValueStr[] = SelectedValue.split(",");

						for (int z = 0; z < oldValueStr.length; z++)
                        {
							String regex = ".*\\d.*";
							if (oldValueStr[z] != null
									&& oldValueStr[z].matches(regex)
									&& !fmTemp.selectedValuesArray.contains(Integer.valueOf(oldValueStr[z])))
                            {
								fmTemp.selectedValuesArray.add(Integer.valueOf(oldValueStr[z]));
							}
						}
					}

					String value = ((TextViewCustom) v).getText().toString();

					// The tapped text is matched against display values, except for Radio and
					// Select, whose buttons show child values. Example: tapping the second label
					// gives indexSelected 2; no match leaves 0.
					String[] cv = null;
					if (fmTemp.child_disp_values != null && !fmTemp.element_type.equalsIgnoreCase("Radio") && !fmTemp.element_type.equalsIgnoreCase("Select"))
                    {
						cv = fmTemp.child_disp_values;
					}
					else if (fmTemp.child_values != null)
                    {
						cv = fmTemp.child_values;
					}

					for (int k = 0; k < cv.length; k++)
                    {
						if (cv[k].equals(value))
                        {
							// saving index for adding in selectedValuesAarry
							// instead of whole value
							indexSelected = k + 1;
							break;
						}
					}
				}

				if (fmTemp != null && fmTemp.server_send_key != null)
				{
					// Already selected and the filter has more than one value: the tap unselects
					// it. A filter with a single value is not changed by a tap once selected.
					if (globalFilterData.get(fmTemp.server_send_key).contains(v) && fmTemp.child_values.length > 1)
					{
						((TextViewCustom) v).setTextColor(Color.BLACK);
						v.setBackgroundResource(R.drawable.filter_button_shape);

						globalFilterData.get(fmTemp.server_send_key).remove(v);

						// runtime persisting data for displaying previously
						// applied filters - Radio/Select cases
						if (this instanceof AdListActivity && persistedFilterList.contains(fmTemp.server_send_key))
                        {
							// Storage is updated here only for keys already in
							// persistedFilterList: the index is removed, the remaining indices and
							// values are joined again, and an empty result stores null.
							if (fmTemp.selectedValuesArray.contains(indexSelected))
                            {
								fmTemp.selectedValuesArray.remove(Integer.valueOf(indexSelected));
							}
								
							for (int k = 0; k <fmTemp.selectedValuesArray.size(); k++)
                            {
								if (k == 0)
                                {
									SelectedValue = String.valueOf(fmTemp.selectedValuesArray.get(k));
									fmTemp.server_send_key_child_attr = fmTemp.child_values[fmTemp.selectedValuesArray.get(k) - 1];
								}
								else
                                {
									SelectedValue += ("," + fmTemp.selectedValuesArray.get(k));
									fmTemp.server_send_key_child_attr += ("," + fmTemp.child_values[fmTemp.selectedValuesArray.get(k) - 1]);
								}
							}

							if (fmTemp.selectedValuesArray.size() == 0)
                            {
								KeyValue.insertKeyValue(mContext,fmTemp.server_send_key, null);
							}
							else
                            {
								KeyValue.insertKeyValue(mContext,fmTemp.server_send_key, SelectedValue);

								v.setTag(fmTemp);
								final ArrayList<View> viewList = new ArrayList<View>();
								viewList.add(v);
							}
						}
					}
					else if (!globalFilterData.get(fmTemp.server_send_key).contains(v))
					{
						((TextViewCustom) v).setTextColor(Color.parseColor("#0071B2"));
						// Not selected yet: the option is highlighted and added to the key's list.
						v.setBackgroundResource(R.drawable.filter_button_shape_selected);

						globalFilterData.get(fmTemp.server_send_key).add(v);

						// runtime persisting data for displaying previously
						// applied filters - Radio/Select cases
						if (this instanceof AdListActivity)
                        {
							/*
							 * removing and again placing the filter key at the last, for avoiding dropping last selected filter
							 */
							persistedFilterList.remove(fmTemp.server_send_key);
							persistedFilterList.add(fmTemp.server_send_key);

							// SelectedValue already holds the merged stored string, so the new
							// index is appended; e.g. a stored "1" and a tap on the third option
							// give "1,3".
							if (!fmTemp.selectedValuesArray.contains(indexSelected))
                            {
								fmTemp.selectedValuesArray.add(indexSelected);
							}
							if (SelectedValue == null)
                            {
								SelectedValue = String.valueOf(indexSelected);
							}
							else
                            {
								SelectedValue += ("," + indexSelected);
							}
							KeyValue.insertKeyValue(mContext,	fmTemp.server_send_key, SelectedValue);
						}
					
					}
				}

				break;

			// Offering highlights this toggle, resets its partner from the tag, sets adTypeValue
			// to offer, and shows Compensation again with its server value worked out from the
			// bar's current positions.
			case R.id.txtOffering:

				((TextViewCustom)v.getTag()).setBackgroundResource(R.drawable.filter_button_shape);
				((TextViewCustom)v.getTag()).setTextColor(Color.BLACK);

				v.setBackgroundResource(R.drawable.filter_button_shape_selected);
				((TextViewCustom) v).setTextColor(Color.parseColor("#0071B2"));

				adTypeValue = "offer";
				if (seekbarCompensation != null) 
                {
					((View) seekbarCompensation.getParent()).setVisibility(View.VISIBLE);
					((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(0).setVisibility(View.VISIBLE);
					((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(TEXTVIEW_COMPENSATION_ID).setVisibility(View.VISIBLE);

					// setting selected Range CompensationBar to filter model
					FilterModel filterModel = (FilterModel) globalFilterData.get("Compensation").get(0).getTag();

					
					// Same position-to-index steps as the range listener. Example with 5 values
					// and interval 25: positions 25 and 75 give indices 1 and 3, so
					// child_values[1] and child_values[2] are joined.
					int seekbarinterval = 100;
					seekbarinterval /= (filterModel.child_disp_values.length - 1);
					
					int minValIntIndex = (int) (seekbarCompensation.getSelectedMinValue() / seekbarinterval);
					int maxValIntIndex = (int) (seekbarCompensation.getSelectedMaxValue() / seekbarinterval);

					String attrServerSendStr = null;
					
					// When the max index equals the number of child values, the first and last
					// values are sent joined by " , ".
					if (maxValIntIndex != filterModel.child_values.length) 
                    {
						for (int idx = minValIntIndex; idx < maxValIntIndex; idx++) 
                        {
							if (attrServerSendStr == null) 
                            {
								attrServerSendStr = filterModel.child_values[idx];
							} 
                            else 
                            {
								attrServerSendStr += ("," + filterModel.child_values[idx]);
							}
						}
						filterModel.server_send_key_child_attr = attrServerSendStr;
					} 
                    else 
                    {
						filterModel.server_send_key_child_attr = filterModel.child_values[0] + " , "+ filterModel.child_values[filterModel.child_values.length - 1];
					}
					
					globalFilterData.get("Compensation").get(0).setTag(filterModel);
				}

				break;

			// Wanted mirrors offering: Compensation is hidden and its server value set to null, so
			// invokeFilterApply leaves it out.
			case R.id.txtWanted:

				((TextViewCustom)v.getTag()).setBackgroundResource(R.drawable.filter_button_shape);
				((TextViewCustom)v.getTag()).setTextColor(Color.BLACK);

				v.setBackgroundResource(R.drawable.filter_button_shape_selected);
				((TextViewCustom) v).setTextColor(Color.parseColor("#0071B2"));

				adTypeValue = "want";
				if (seekbarCompensation != null)
                {
					((View) seekbarCompensation.getParent()).setVisibility(View.GONE);
					((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(0).setVisibility(View.GONE);
					((ViewGroup) filterMenu.findViewById(R.id.lytMoreOptContainer)).findViewById(TEXTVIEW_COMPENSATION_ID).setVisibility(View.GONE);
					
					FilterModel filterModel = (FilterModel) globalFilterData.get("Compensation").get(0).getTag();
					
					filterModel.server_send_key_child_attr = null;
				}
				break;

			// Other ids toggle between the selected and plain button backgrounds by comparing
			// drawable constant states.
			default:
				if (v.getBackground() != null	&& v.getBackground().getConstantState() == getResources().getDrawable(R.drawable.filter_button_shape_selected).getConstantState())
                {
					v.setBackgroundResource(R.drawable.filter_button_shape);
				}
				else
                {
					v.setBackgroundResource(R.drawable.filter_button_shape_selected);
				}
		}
	}

	/**
	 * Fills an alert container with one row per saved alert, skipping ids listed under
	 * deleted_needs. includeBgsData 1 uses filter rows in lytAlertsListContainer; 0 uses menu rows
	 * split between paid and normal containers. The row matching the intent's alertId extra gets a
	 * highlight background.
	 */
	protected void populateAlerts(ViewGroup category_container, int includeBgsData)
    {
		LinearLayout paid_inner = null;
		int paidFlag = 0;

		LinearLayout inner;
		Bundle extras = null;

		ArrayList<AlertModel> alertArrayList = AlertUtils.getAlerts(mContext);

		// adding deleteAlertIdString with need id when constructing the list
		// which has been deleted already via mobile
		String deleteAlertIdString = KeyValue.getValue(mContext,"deleted_needs");

		// With no alerts nothing is cleared, so any rows already in the containers stay.
		if (alertArrayList != null && alertArrayList.size() > 0)
		{
			AlertModel alertModelTemp;

			if (includeBgsData == 0)
            {
				{
					inner = (LinearLayout) category_container.findViewById(R.id.menu_cat_container_inner);
					inner.removeAllViews();

					category_container.setVisibility(View.VISIBLE);
				}

				paid_inner = (LinearLayout) category_container.findViewById(R.id.menu_cat_container_paid);

				{
					category_container.setVisibility(View.VISIBLE);
					paid_inner.removeAllViews();
				}
			}
			else
            {
				inner = (LinearLayout) category_container.findViewById(R.id.lytAlertsListContainer);
				inner.removeAllViews();
			}
			
			Intent intent = getIntent();
			if (intent != null)
            {
				extras = getIntent().getExtras();
			}

			// deleted_needs is split on runs of non-digits, so any separator works; e.g. "12,45"
			// gives 12 and 45.
			List<String> deletedAlertIds = deleteAlertIdString != null ? Arrays.asList(deleteAlertIdString.split("\\D+")) : null;
			for (AlertModel model : alertArrayList)
			{
				// if deleted need id
				if (deletedAlertIds != null && deletedAlertIds.contains(String.valueOf(model.alertId)))
					continue;

				alertModelTemp = model;
				View view;
				if (includeBgsData == 1)
					view = inflator.inflate(R.layout.menu_filter_row, null);
				else
					view = inflator.inflate(R.layout.menu_row, null);

				TextViewCustom wantOffering = (TextViewCustom) view.findViewById(R.id.wantoffer);

				// Offer and want alerts differ only in text colour.
				if (alertModelTemp.isOffer == 1)
                {
					wantOffering.setTypeface(1);
					wantOffering.setTextColor(Color.parseColor("#007ed6"));
				}
				else
                {
					wantOffering.setTypeface(1);
					wantOffering.setTextColor(Color.parseColor("#71b703"));
				}
				
				if (!TextUtils.isEmpty(alertModelTemp.intent))
					wantOffering.setText(alertModelTemp.intent + " in " + alertModelTemp.cityName);
				else if (!TextUtils.isEmpty(alertModelTemp.cityName))
					wantOffering.setText("Find in " + alertModelTemp.cityName);

				TextViewCustom category = (TextViewCustom) view.findViewById(R.id.category);
				category.setText(alertModelTemp.alertText);
				
				// The row's tag is the alert id.
				view.setTag(alertModelTemp.alertId);
				
				// Menu_Filter_row has "filterApplied" icon view, 
				// and other Menu_Row layout has been reused for CommonUtils so needs an id & flag for checking 
				if (includeBgsData == 1)
                {
					if (alertModelTemp.is_filter != null
							&& alertModelTemp.is_filter.equals("Y"))
						view.findViewById(R.id.filterApplied).setVisibility(View.VISIBLE);
					else
						view.findViewById(R.id.filterApplied).setVisibility(View.GONE);
				}

				TextViewCustom img = (TextViewCustom) view.findViewById(R.id.image);
				img.setTextSize(30);
				img.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
				img.setTypeface(UserUtils.getMyFontQFont(CoreContentListActivity.this));

				// gMetaCatId picks a glyph in the icon font set just above; ids not listed leave
				// the icon text as inflated.
				switch ((int) alertModelTemp.gMetaCatId)
                {
					case 1:
						img.setText("a");
						break;
					case 20:
						img.setText("3");
						break;
					case 40:
						img.setText("2");
						break;
					case 60:
						img.setText("4");
						break;
					case 93:
						img.setText("5");
						break;
					case 123:
						img.setText("6");
						break;
					case 144:
						img.setText("b");
						break;
					case 161:
						img.setText("c");
						break;
					case 179:
						img.setText("7");
						break;
					case 194:
						img.setText("8");
						break;
					case 246:
						img.setText("9");
						break;
					case 247:
						img.setText("1");
						break;
					case 269:
						img.setText("0");
				}

				// Filter rows: with _iType 7 or 10, paid alerts are listed with tag 1; any _iType
				// other than 10 lists the rest with tag 0, so type 10 shows only paid alerts.
				if (includeBgsData == 1)
                {
					if ((_iType == 7 || _iType == 10) && alertModelTemp.isPaidAlert.equals("1"))
					{
						category.setTag(1);
						inner.addView(view);
					}
					else if(_iType != 10)
					{
						category.setTag(0);
						inner.addView(view);
					}
				}
				else if (includeBgsData == 0)
                {
					// flag chosen amongst 0-1 on basis of whether need is paid or non_paid
					if (alertModelTemp.isPaidAlert.equals("1")
							&& sIsBgsUser)
					{
						// Menu rows: paid alerts go to the paid container only when sIsBgsUser is
						// set, otherwise they join the rest.
						category.setTag(1);
						paid_inner.addView(view);
						paidFlag = 1;
					}
					else
                    {
						category.setTag(0);
						inner.addView(view);
					}
				}

				if (extras != null)
                {
					// putting corresponding id's needs category in Blue-color
					String alertIdstr = extras.getString("alertId");
					if (!TextUtils.isEmpty(alertIdstr))
                    {
						// parseLong throws NumberFormatException when the alertId extra is not a
						// number.
						long alertId = Long.parseLong(alertIdstr);
						if (alertModelTemp.alertId == alertId)
                        {
							view.findViewById(R.id.category_element_container).setBackgroundColor(Color.parseColor("#007DD7"));
						}
					}
				}
			}

			// The paid section and its header are hidden when no paid row was added or when
			// sIsBgsUser is not set, and shown otherwise.
			if ( (paid_inner != null && paidFlag == 0) 
					|| (paid_inner != null && !sIsBgsUser) )
            {
				// hiding "MY-PAID NEEDS" button for non_paid user or cleaning
				// MY-PAID NEEDS" button for logged out user
				paid_inner.setVisibility(View.GONE);

				((TextViewCustom) category_container.findViewById(R.id.txtPaidNeeds)).setVisibility(View.GONE);
				((TextViewCustom) category_container.findViewById(R.id.txtPaidNeedsDiv)).setVisibility(View.GONE);
			}
			else
            {
				if (paid_inner != null)
                {
					paid_inner.setVisibility(View.VISIBLE);
					((TextViewCustom) category_container.findViewById(R.id.txtPaidNeeds)).setVisibility(View.VISIBLE);
					((TextViewCustom) category_container.findViewById(R.id.txtPaidNeedsDiv)).setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
