package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.AdPacksActivity;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.sections.ManageAdSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * My ads: the active and inactive tabs fill from the served page of ads; a row's Delete asks the
 * reason in the delete form, which deletes the ad; an inactive ad's Repost opens its page, where
 * Repost reposts it, and its Stop, once confirmed, ends the ad's subscription. Ad packs: a picked pack goes to payment, which asks to pay for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsMyAdsTest
{
	/** A page of ads as the my-ads API answers it: one with Delete, one with Repost and Stop. */
	private static final String ADS = "{\"MyAdsApplicationResponse\":{\"MyAdsApplication\":{\"hasNext\":false,\"ads\":["
			+ "{\"id\":\"101\",\"title\":\"Red bicycle\",\"metacategory\":{\"gid\":\"71\"},\"subcategory\":{\"gid\":\"72\"},\"metadata\":{\"dispprice\":\"2500\"},"
			+ "\"ctaList\":[{\"displayText\":\"Delete\",\"actionCode\":\"delete\",\"section\":\"main\"}]},"
			+ "{\"id\":\"102\",\"title\":\"Blue sofa\",\"metacategory\":{\"gid\":\"71\"},\"subcategory\":{\"gid\":\"72\"},\"metadata\":{\"dispprice\":\"900\"},"
			+ "\"lastSubscriptionDate\":\"1700000000\",\"ctaList\":[{\"displayText\":\"Repost\",\"actionCode\":\"repost\",\"section\":\"main\"},"
			+ "{\"displayText\":\"Stop\",\"actionCode\":\"unsubscribe\",\"section\":\"main\"}]}]}}}";

	private LocalTestServer server;

	@Before
	public void setUp() throws Exception
	{
		server = new LocalTestServer(RuntimeEnvironment.getApplication());
		server.reply("/mqdp/v1/user/ads", ADS);
		UserUtils.setUserSession(RuntimeEnvironment.getApplication(), "sess-1");
		SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "sess", "sess-1");
	}

	@After
	public void tearDown() throws Exception
	{
		server.close();
	}

	/** The list of the tab ("active_my_ads" or "inactive_my_ads"), once the served page filled it. */
	private static BaseAdListViewManager list(MyAdsActivity activity, String type) throws Exception
	{
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
		{
			if (fragment instanceof AdListFragment && type.equals(fragment.getArguments().getString("adListType")))
			{
				BaseAdListViewManager list = (BaseAdListViewManager) ((AdListFragment) fragment).factory.getAdListViewManager();
				LocalTestServer.idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 2);
				return list;
			}
		}
		return null;
	}

	/** The primary button of the list's row at position, bound as the list binds it. */
	private static Button primaryButton(BaseAdListViewManager list, int position)
	{
		return rowButton(list, position, R.id.primaryButton);
	}

	@SuppressWarnings("unchecked")
	private static Button rowButton(BaseAdListViewManager list, int position, int button)
	{
		RecyclerView.Adapter adapter = list.recyclerView.getAdapter();
		RecyclerView.ViewHolder row = adapter.createViewHolder(list.recyclerView, adapter.getItemViewType(position));
		adapter.bindViewHolder(row, position);
		return row.itemView.findViewById(button);
	}

	@Test
	public void aRowsDeleteAsksTheReasonAndDeletesTheAd() throws Exception
	{
		server.reply("/mqdp/v1/ad/getDeleteQuestions", "{\"attributes\":[{\"identifier\":\"deleteReason\",\"type\":\"RadioVertical\","
				+ "\"title\":\"Why delete?\",\"mandatory\":true,\"section\":\"d\",\"layoutPosition\":1,"
				+ "\"values\":[{\"serverValue\":\"sold\",\"displayText\":\"Sold it\"},{\"serverValue\":\"other\",\"displayText\":\"Other reason\"}]}]}");
		server.reply("/mqdp/v1/ad/delete", "{\"status\":\"success\"}");
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)).setup().get();
		TabLayout tabs = activity.findViewById(R.id.pager_tab_strip);
		assertEquals("Active Ads", String.valueOf(tabs.getTabAt(0).getText()));
		assertEquals("Inactive Ads", String.valueOf(tabs.getTabAt(1).getText()));
		BaseAdListViewManager list = list(activity, "active_my_ads");
		assertEquals(View.GONE, list.emptyLayout.getVisibility());

		// the row's Delete opens the delete form for the ad
		Button delete = primaryButton(list, 0);
		assertEquals("Delete", delete.getText().toString());
		delete.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFormActivity.FORM_DELETE_AD, started.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));
		assertEquals(101L, started.getLongExtra("com.lannovel.intent.extra.AD_ID", 0));

		// the form asks the reasons, and the picked one goes with the delete
		GenericFormActivity form = Robolectric.buildActivity(GenericFormActivity.class, started).setup().get();
		ViewGroup reasons = form.findViewById(R.id.delete_reason_root);
		LocalTestServer.idleUntil(() -> reasons.findViewById(R.id.value) != null);
		((RadioButton) ((RadioGroup) reasons.findViewById(R.id.value)).getChildAt(0)).setChecked(true);
		((ViewGroup) form.findViewById(R.id.main_layout_button)).getChildAt(0).performClick();
		JsonObject sent = JsonParser.parseString(server.take("/mqdp/v1/ad/delete").getBody().readUtf8()).getAsJsonObject();
		assertEquals("101", sent.get("adId").getAsString());
		assertEquals("Sold it", sent.get("deleteReason").getAsString());
		LocalTestServer.idleUntil(form::isFinishing);
		assertTrue(form.isFinishing());
	}

	@Test
	public void anInactiveAdsRepostOpensItsPageWhichRepostsIt() throws Exception
	{
		server.reply("/mqdp/v1/ad", "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"102\",\"title\":\"Blue sofa\",\"modified\":\"1700000000\","
				+ "\"location\":\"Baner\",\"metacategory\":{\"gid\":\"71\",\"name\":\"Home\"},\"subcategory\":{\"gid\":\"72\",\"name\":\"Sofa\"},"
				+ "\"city\":{\"id\":\"23\",\"name\":\"Pune\"},\"attributes\":{\"Price\":\"900\"},\"images\":[],"
				+ "\"ctaList\":[{\"displayText\":\"Repost\",\"actionCode\":\"repost\",\"section\":\"main\"},"
				+ "{\"displayText\":\"Done\",\"actionCode\":\"done\",\"section\":\"main\"}]}}}");
		server.reply("/api", "{\"status\":\"success\"}");
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)).setup().get();
		Button repost = primaryButton(list(activity, "inactive_my_ads"), 1);
		assertEquals("Repost", repost.getText().toString());
		repost.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(VAPActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("102", page.getStringExtra("adId"));

		// the poster's page offers Repost; yes reposts the ad
		VAPActivity vap = Robolectric.buildActivity(VAPActivity.class, page).setup().get();
		assertTrue(server.take("/mqdp/v1/ad").getPath().contains("adId=102"));
		ManageAdSection[] section = new ManageAdSection[1];
		LocalTestServer.idleUntil(() -> (section[0] = manageSection(vap.getSupportFragmentManager())) != null
				&& ((ViewGroup) section[0].rootView.findViewById(R.id.vap_managead_section_button_container)).getChildCount() == 2);
		ViewGroup buttons = section[0].rootView.findViewById(R.id.vap_managead_section_button_container);
		assertEquals("Repost", ((Button) buttons.getChildAt(0)).getText().toString());
		buttons.getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		RecordedRequest reposted = server.take("/api");
		assertTrue(reposted.getPath(), reposted.getPath().contains("method=repostAd") && reposted.getPath().contains("adId=102"));
		LocalTestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(vap.getString(R.string.manage_ad_request_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anInactiveAdsStopEndsItsSubscriptionOnceConfirmed() throws Exception
	{
		server.reply("/mqdp/v1/ad/unsubscribe", "{\"status\":\"success\"}");
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)).setup().get();
		BaseAdListViewManager list = list(activity, "inactive_my_ads");
		Button stop = rowButton(list, 1, R.id.secondaryButton);
		assertEquals("Stop", stop.getText().toString());
		stop.performClick();

		// the dialog says what stops from when; confirming sends the stop, and the list is fetched again
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String text = String.valueOf(shadowOf(confirm).getMessage());
		assertTrue(text, text.startsWith("Your subscription to this ad will be discontinued from ") && text.endsWith(" 2023"));
		server.reply("/mqdp/v1/user/ads", ADS.substring(0, ADS.indexOf(",{\"id\":\"102\"")) + "]}}}");
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		RecordedRequest stopped = server.take("/mqdp/v1/ad/unsubscribe");
		assertEquals("POST", stopped.getMethod());
		assertTrue(stopped.getPath(), stopped.getPath().contains("adId=102"));
		LocalTestServer.idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
		assertEquals(1, list.recyclerView.getAdapter().getItemCount());
	}

	private static ManageAdSection manageSection(FragmentManager fragments)
	{
		for (Fragment fragment : fragments.getFragments())
		{
			ManageAdSection found = fragment instanceof ManageAdSection ? (ManageAdSection) fragment
					: fragment.isAdded() ? manageSection(fragment.getChildFragmentManager()) : null;
			if (found != null && found.rootView != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	public void aPickedAdPackGoesToPaymentWhichAsksToPayForIt() throws Exception
	{
		server.reply("/monetization/premiumAD/v1/getAdCreditPlans", "{\"data\":{\"plans\":["
				+ "{\"id\":\"p5\",\"title\":\"5 ads\",\"price\":\"199\"},{\"id\":\"p10\",\"title\":\"10 ads\",\"price\":\"349\"}]}}");
		AdPacksActivity activity = Robolectric.buildActivity(AdPacksActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AdPacksActivity.class)).setup().get();
		android.widget.ListView list = activity.findViewById(R.id.ad_packs_list);
		LocalTestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertTrue(String.valueOf(list.getAdapter().getItem(1)).startsWith("10 ads"));

		shadowOf(list).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("adpacks", started.getStringExtra("payment_src"));
		assertEquals("p10", ((java.util.HashMap<?, ?>) started.getSerializableExtra("productPurchaseRequest")).get("planId"));

		// the payment screen shows the pack and asks to pay its price
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
		assertEquals("10 ads", ((android.widget.TextView) payment.findViewById(R.id.order_id_view)).getText().toString());
		JsonObject pay = JsonParser.parseString(server.take("/payment/v2/initiatePayment").getBody().readUtf8()).getAsJsonObject();
		assertEquals(349f, pay.get("amount").getAsFloat(), 0.001f);
		assertEquals("p10", pay.getAsJsonArray("orders").get(0).getAsJsonObject()
				.getAsJsonObject("productPurchaseRequest").get("planId").getAsString());
	}
}
