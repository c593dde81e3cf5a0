/*
 * Builds and drives the toolbar for one ad page in the view-ad pager. setupActionBar inflates the
 * menu into the layout's toolbar, wires click and back-navigation listeners, and shows or hides
 * the favourite, share and edit items for the ad at this manager's position. Menu clicks go
 * through MenuItemClickHandler to onMenuItemSelected, which opens the edit form, shares the ad or
 * passes the activity to the shortlist adapter. Ads are looked up in the session by the id at
 * position.
 */
package com.lannovel.ui.vapv2.base;

import vapcallbacks.MenuItemClickHandler;
import vapcallbacks.ShortListCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSession;

import java.util.ArrayList;
import java.util.HashMap;

import helpers.AddressTextSetter;

public class BaseActionBarManager implements ActionBarManager {

	public final VAPSession session;
	/**
	 * This is an index into the session's ad id list, and every ad lookup here uses the id at this
	 * index.
	 */
	public final int position;
	public final ShortListAdapter adapter;
	/**
	 * Set in setupActionBar once the ad model is found, and cleared by cleanup.
	 */
	public Menu menu;
	public AppCompatActivity activity;

	public BaseActionBarManager(VAPSession session, int position, ShortListAdapter adapter) {
		this.session = session;
		this.position = position;
		this.adapter = adapter;
		// Runs during construction, so the adapter passed in must not be null.
		registerListener();
	}

	@Override
	public void attachAd(final int pos, final VAPActivity activity) {}

	@Override
	public void detachAd(final int pos, final VAPActivity activity) {}

	/**
	 * Does nothing when the model is null. Otherwise it starts the edit form with request code
	 * 201, so the result comes back to the given activity's onActivityResult.
	 */
	public static void openEditAd(GetAdModel adModel, FragmentActivity fragmentActivity) {
		if(adModel != null)
		{
			String category = adModel.getAd().getMetacategory().getName();
			GATracker.trackEvent(AddressTextSetter.concat("lannovel", category), "lannovel" + category + "_vap", "_edit_click");
			String metaCategoryGId = adModel.getAd().getMetacategory().getGid();
			String subcategoryGId = adModel.getAd().getSubcategory().getGid();

			// For these three metacategory ids only, an extra analytics event carrying the ad
			// title is sent before the form opens.
			if ("269".equals(metaCategoryGId) || "247".equals(metaCategoryGId) || "40".equals(metaCategoryGId))
			{
				HashMap payload = new HashMap<>();
				payload.put("adTitle", adModel.getAd().getTitle());
				LannovelBBAnalyticsProvider.track(EscrowHelper.buildBBAnalyticsEvent("EditAd", subcategoryGId, metaCategoryGId, adModel.getAd().getId(), "Edit_Ad", payload));
			}
			Intent intent = new Intent(fragmentActivity, GenericFormActivity.class);
			intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
			// The ad id must parse as a long, or this throws and the form is not started.
			intent.putExtra("id", Long.parseLong(adModel.getAd().getId()));
			String[] tabTitles = MyAdsActivity.tabTitles;
			intent.putExtra("from", "myAds");
			intent.putExtra("categoryGid", adModel.getAd().getMetacategory().getGid());
			intent.putExtra("subCategoryGid", adModel.getAd().getSubcategory().getGid());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			fragmentActivity.startActivityForResult(intent, 201);
		}
	}

	public int getMenuResId() { return R.menu.menu_vap; }

	/**
	 * Shows the filled heart when the ad id at position is among the stored shortlist ids, and the
	 * outline heart otherwise. The id is compared as a Long; if the lookup or parse throws, adId
	 * stays null and that null is what gets checked.
	 */
	public void updateShortlistIcon(GetAdModel adModel, MenuItem favMenuItem) {
		Long adId = null;
		try {
			adId = Long.valueOf(session.getAdIdListCopy().get(position));
		} catch (Exception e) {}
		if(ShortlistAdModel.getAllShortlistAdIds().contains(adId)) {
			favMenuItem.setIcon(R.drawable.ic_favorite_white_24dp);
		} else {
			favMenuItem.setIcon(R.drawable.ic_favorite_border_white_24dp);
		}
	}

	@Override
	public boolean setupActionBar(AppCompatActivity activity, VAPLayout vapLayout) {
		this.activity = activity;
		VAPSession session = this.session;
		// Menu setup is skipped when the list is empty, when position is past its end, or when the
		// ad details are not yet in the session. The method returns true in every case.
		if(session.getAdIdListCopy().size() > 0 && position < session.getAdIdListCopy().size())
		{
			GetAdModel adModel = session.getAdModel(session.getAdIdListCopy().get(position));
			if(adModel != null)
			{
				Toolbar toolbar = setupToolbar(vapLayout);

				CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) vapLayout.getView().findViewById(R.id.toolbar_layout);
				AppBarLayout appBarLayout = (AppBarLayout) vapLayout.getView().findViewById(R.id.appbar);
				Menu menu = toolbar.getMenu();
				updateMenuVisibility(adModel, menu);
				this.menu = menu;
			}
		}
		return true;
	}

	public final Toolbar setupToolbar(final VAPLayout layout) {
		Toolbar toolbar = (Toolbar) layout.getView().findViewById(R.id.toolbar);
		// Uses getMenuResId so that subclasses can inflate their own menu.
		toolbar.inflateMenu(getMenuResId());
		toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this));
		toolbar.setNavigationOnClickListener(new BackNavigationListener(layout, 19));
		return toolbar;
	}


	/**
	 * Edit opens the form for the ad at position, share calls shareAd and favourite hands the
	 * activity to the shortlist adapter. Any other item is ignored.
	 */
	public void onMenuItemSelected(MenuItem menuItem, final AppCompatActivity activity) {
		int itemId = menuItem.getItemId();
		if(itemId == R.id.action_edit) {
			openEditAd(session.getAdModel(session.getAdIdListCopy().get(position)), activity);
			return;
		}

		if (itemId != R.id.action_share) {
			if (itemId != R.id.action_fav) return;

			adapter.attachActivity(activity);
			return;
		}
		shareAd();
	}

	/**
	 * Requires the ad details for position to be in the session already, because the model is
	 * dereferenced directly.
	 */
	public void shareAd() {
		final VAPSession session = this.session;
		ArrayList<String> adIdList = session.getAdIdListCopy();
		final int adIdx = position;
		GetAdModel.GetAd adObj;
		{
			GetAdModel adModel = session.getAdModel(adIdList.get(adIdx));
			adObj = adModel.GetAdResponse.GetAd;
		}
		boolean isPrivatePhone = adObj.getUserPrivacy() == 1;
		String screenName = "_ad_vap_";
		// The chooser gets a different screen name when the session source is "reply".
		if ("reply".equals(session.getSource()))
		{
			screenName = "_ad_viewuseraddetails_";
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("ga_event_code", GATracker.CODE.SHARE_VAP_INIT);
		session.getAnalyticsHelper().trackEvent(activity, bundle, null);

		String categoryName = VAPActivity.getCategoryName(adIdx, session);
		// The extra share event is sent only when the category name equals "Cars", ignoring case.
		if (!TextUtils.isEmpty(categoryName) && categoryName.equalsIgnoreCase("Cars")) {
			GATracker.trackEvent("lannovelCars & Bikes_used", "lannovelCars & Bikes_share", "_initiate");
		}
		String shareContent = "";
		// If building the share text throws, the chooser still opens, with empty content.
		try {
			shareContent = AdModel.getSMSContent(activity, Long.valueOf(adObj.getId()), isPrivatePhone, adObj, null, categoryName);
		} catch (Exception e) {}
		new IntentChooser(activity, screenName, shareContent, adObj);
	}

	/**
	 * Gives the adapter a callback that holds this manager.
	 */
	public void registerListener() {
		ShortListCallback shortListCallback = new ShortListCallback(this);
		adapter.bindShortList(shortListCallback);
	}

	/**
	 * Favourite is hidden for the poster and otherwise gets its shortlist icon, and share is
	 * hidden for the poster. Edit is shown for the poster or when the source is "myads" or
	 * "ad_preview" in any case; it is hidden otherwise, including when the source is null. Items
	 * with other ids are left as they are.
	 */
	public void updateMenuVisibility(final GetAdModel adModel, final Menu menu) {
		String title = adModel.GetAdResponse.GetAd.getTitle();
		for (int i = 0; i < menu.size(); ++i) {
			MenuItem menuItem = menu.getItem(i);
			int itemId = menuItem.getItemId();
			if(itemId == R.id.action_fav)
			{
				if (adModel.GetAdResponse.GetAd.getIsPoster())
				{
					menuItem.setVisible(false);
				}
				else
				{
					updateShortlistIcon(adModel, menuItem);
				}
			}
			else if (itemId != R.id.action_edit)
			{
				if (itemId != R.id.action_share) continue;
				if (adModel.getAd().getIsPoster())
				{
					menuItem.setVisible(false);
				}
				continue;
			}
			else
			{
				String from = session.getSource();
				if (!adModel.GetAdResponse.GetAd.getIsPoster()
						&& (from==null || !from.equalsIgnoreCase("myads") && !from.equalsIgnoreCase("myads") && !from.equalsIgnoreCase("ad_preview"))) {
					menuItem.setVisible(false);
				} else
				{
					menuItem.setVisible(true);
				}
			}
		}
	}

	/**
	 * Only the menu reference is dropped; the listeners set on the toolbar are not touched.
	 */
	@Override
	public final void cleanup() {
		if(menu != null){
			menu = null;
		}
	}

	@Override
	public void showToolTip(ToolTipRelativeLayout layout)
	{

	}
}
