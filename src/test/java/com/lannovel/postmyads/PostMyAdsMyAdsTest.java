package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.AdListRequest;
import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.BaseAdListFetcher;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My ads: the active and inactive tabs; a fetched page becomes the list's rows; deleting an ad
 * opens the delete form, which asks the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsMyAdsTest
{
	/** An ad as the my-ads answer carries it. */
	private static MyAdsResponse.MyAdsApplication.Ad ad(String id, String title)
	{
		return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title
				+ "\",\"metacategory\":{\"gid\":\"71\"},\"metadata\":{\"dispprice\":\"2500\"}}",
				MyAdsResponse.MyAdsApplication.Ad.class);
	}

	@Test
	public void activeAdsPageFillsTheListAndDeleteOpensTheReasonForm()
	{
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)).setup().get();
		TabLayout tabs = activity.findViewById(R.id.pager_tab_strip);
		assertEquals(2, tabs.getTabCount());
		assertEquals("Active Ads", String.valueOf(tabs.getTabAt(0).getText()));
		assertEquals("Inactive Ads", String.valueOf(tabs.getTabAt(1).getText()));

		AdListFragment activeAds = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
		{
			if (fragment instanceof AdListFragment && "active_my_ads".equals(fragment.getArguments().getString("adListType")))
			{
				activeAds = (AdListFragment) fragment;
			}
		}
		assertNotNull(activeAds);

		// a page of ads arrives for the list
		AdsListFactory factory = activeAds.factory;
		BaseAdListViewManager list = (BaseAdListViewManager) factory.getAdListViewManager();
		((BaseAdListFetcher) factory.getAdListFetcher()).onPageLoaded(
				new ArrayList<>(Arrays.asList(ad("101", "Red bicycle"), ad("102", "Blue sofa"))), false, new AdListRequest(list, true));
		ShadowLooper.idleMainLooper();
		RecyclerView rows = list.recyclerView;
		assertEquals(2, rows.getAdapter().getItemCount());
		assertEquals(View.GONE, list.emptyLayout.getVisibility());

		// delete asks the reason in the delete form
		View tagged = new View(activity);
		tagged.setTag(ad("101", "Red bicycle"));
		factory.getUseCaseHandlerFactory().createHandler(AdsListFactory.UseCaseTAG.DELETE_AD).onClick(tagged);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFormActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(GenericFormActivity.FORM_DELETE_AD, started.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));
		assertEquals(101L, started.getLongExtra("com.lannovel.intent.extra.AD_ID", 0));
	}

	@Test
	public void adPacksAreListedAndAPickedPackGoesToPayment()
	{
		com.lannovel.ui.myads.AdPacksActivity activity = Robolectric.buildActivity(com.lannovel.ui.myads.AdPacksActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), com.lannovel.ui.myads.AdPacksActivity.class)).setup().get();
		// the plans answer arrives
		activity.showPlans(com.google.gson.JsonParser.parseString("{\"data\":{\"plans\":["
				+ "{\"id\":\"p5\",\"title\":\"5 ads\",\"price\":\"199\"},"
				+ "{\"id\":\"p10\",\"title\":\"10 ads\",\"price\":\"349\"}]}}").getAsJsonObject());
		android.widget.ListView list = activity.findViewById(R.id.ad_packs_list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(String.valueOf(list.getAdapter().getItem(1)).startsWith("10 ads"));

		shadowOf(list).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("adpacks", started.getStringExtra("payment_src"));
		java.util.HashMap<?, ?> request = (java.util.HashMap<?, ?>) started.getSerializableExtra("productPurchaseRequest");
		assertEquals("p10", request.get("planId"));
	}
}
