package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.AdListRequest;
import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.BaseAdListFetcher;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.ui.myalerts.AskUnSubscribeReasonDialogFragment;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.myalerts.ViewAlertActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * My alerts: with no alerts the list's empty state offers to create one, which opens the alert
 * form; the form sends the alert (a taken email's Change Email empties the email) and closes with
 * the result the list reloads on. An alert's page
 * shows the served alert; unsubscribing an alert asks the reason and deletes the alert with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsAlertsTest
{
	private LocalTestServer server;

	@Before
	public void setUp() throws Exception
	{
		server = new LocalTestServer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception
	{
		server.close();
	}

	@Test
	public void noAlertsOffersTheCreateAlertForm()
	{
		MyAlertsActivity activity = Robolectric.buildActivity(MyAlertsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAlertsActivity.class)).setup().get();
		AdListFragment alerts = (AdListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlertsActivity");
		BaseAdListViewManager list = (BaseAdListViewManager) alerts.factory.getAdListViewManager();

		((BaseAdListFetcher) alerts.factory.getAdListFetcher()).onPageLoaded(
				new ArrayList<MyAlertsResponse.AlertData>(), false, new AdListRequest(list, true));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());

		list.emptyLayout.findViewById(R.id.empty_button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFormActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(GenericFormActivity.FORM_ALERT, started.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));
	}

	@Test
	public void theAlertFormSendsTheAlertAndClosesForTheListToReload() throws Exception
	{
		server.reply("/mqdp/v1/attributes/alert", "{\"attributes\":["
				+ "{\"identifier\":\"Title\",\"type\":\"InputText\",\"title\":\"Looking for\",\"mandatory\":true,\"section\":\"a\",\"layoutPosition\":1,\"value\":\"\"},"
				+ "{\"identifier\":\"Price\",\"type\":\"InputNumber\",\"title\":\"Budget\",\"section\":\"a\",\"layoutPosition\":2,\"value\":\"\"},"
				+ "{\"identifier\":\"Email\",\"type\":\"InputEmail\",\"title\":\"Email\",\"section\":\"a\",\"layoutPosition\":3,\"value\":\"\"}],"
				+ "\"sectionInfo\":{\"sections\":[{\"identifier\":\"a\",\"type\":\"normal\",\"layoutPosition\":1}],\"submitButtonSection\":\"a\"}}");
		server.reply("/mqdp/v1/createAlert", "{\"CreateAlertApplicationResponse\":{\"errors\":[{\"message\":\"Email is taken\",\"CTA\":[\"Change Email\",\"login_email\"]}]}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_ALERT);
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity form = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		assertTrue(server.take("/mqdp/v1/attributes/alert").getPath().contains("globalSubCategoryId=10"));
		LocalTestServer.idleUntil(() -> form.findViewById(R.id.postad_text) != null);
		View title = (View) form.createFormFactory().getViewManager().getViewMap().get("Title");
		((EditText) title.findViewById(R.id.value)).setText("Red bicycle");
		EditText email = ((View) form.createFormFactory().getViewManager().getViewMap().get("Email")).findViewById(R.id.value);
		email.setText("taken@example.com");

		// a taken email: the error's Change Email empties the email field
		form.findViewById(R.id.postad_text).performClick();
		assertTrue(server.take("/mqdp/v1/createAlert").getBody().readUtf8().contains("taken@example.com"));
		LocalTestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("Email is taken", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", email.getText().toString());

		server.reply("/mqdp/v1/createAlert", "{\"CreateAlertApplicationResponse\":{\"CreateAlertApplication\":{\"message\":\"Alert created\"}}}");
		form.findViewById(R.id.postad_text).performClick();
		JsonObject sent = JsonParser.parseString(server.take("/mqdp/v1/createAlert").getBody().readUtf8()).getAsJsonObject();
		assertEquals("Red bicycle", sent.getAsJsonArray("attributes").get(0).getAsJsonObject().get("value").getAsString());
		LocalTestServer.idleUntil(form::isFinishing);
		assertEquals(2, shadowOf(form).getResultCode());
	}

	@Test
	public void anAlertsPageShowsTheServedAlert() throws Exception
	{
		server.reply("/mqdp/v1/alert", "{\"GetAlertApplication\":{\"id\":77,\"gcatName\":\"Home\",\"gsubCatName\":\"Sofa\",\"city\":\"Pune\","
				+ "\"locations\":[\"Baner\",\"Aundh\"],\"attributes\":{\"Condition\":[\"New\",\"Used\"]}}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAlertActivity.class).putExtra("mAlertId", 77L);
		ViewAlertActivity activity = Robolectric.buildActivity(ViewAlertActivity.class, intent).setup().get();
		assertTrue(server.take("/mqdp/v1/alert").getPath().contains("alertId=77"));
		LocalTestServer.idleUntil(() -> activity.detailsGrid.getChildCount() > 0);

		// five rows of label, colon and value
		assertEquals(15, activity.detailsGrid.getChildCount());
		assertEquals("Sofa", ((TextView) activity.detailsGrid.getChildAt(5)).getText().toString());
		assertEquals("Baner, Aundh", ((TextView) activity.detailsGrid.getChildAt(11)).getText().toString());
		assertEquals("New, Used", ((TextView) activity.detailsGrid.getChildAt(14)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void unsubscribingAnAlertAsksTheReasonAndDeletesTheAlert() throws Exception
	{
		SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "user_id", "501");
		server.reply("/mqdp/v1/myAlerts", "{\"MyAlertsApplicationResponse\":{\"MyAlertsApplication\":{\"hasNext\":false,\"alerts\":["
				+ "{\"id\":\"77\",\"title\":\"Sofa in Pune\",\"createdTime\":\"1700000000000\"},"
				+ "{\"id\":\"78\",\"title\":\"Bikes\",\"createdTime\":\"1700000000000\"}]}}}");
		server.reply("/alert/getAlertUnsubscribeReasonList", "{\"data\":[{\"id\":\"1\",\"reason\":\"Found one\"},{\"id\":\"2\",\"reason\":\"Too many mails\"}]}");
		server.reply("/mqdp/v1/deleteAlert", "{\"status\":\"success\"}");
		MyAlertsActivity activity = Robolectric.buildActivity(MyAlertsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAlertsActivity.class)).setup().get();
		AdListFragment alerts = (AdListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlertsActivity");
		BaseAdListViewManager list = (BaseAdListViewManager) alerts.factory.getAdListViewManager();
		assertTrue(server.take("/mqdp/v1/myAlerts").getPath().contains("userId=501"));
		LocalTestServer.idleUntil(() -> list.recyclerView.getAdapter().getItemCount() >= 2);
		RecyclerView.Adapter adapter = list.recyclerView.getAdapter();
		RecyclerView.ViewHolder row = adapter.createViewHolder(list.recyclerView, adapter.getItemViewType(0));
		adapter.bindViewHolder(row, 0);

		// the list's unsubscribe asks the reasons, then deletes the alert with the picked one
		alerts.factory.getUseCaseHandlerFactory().createHandler(AdsListFactory.UseCaseTAG.UNSUBSCRIBE_ALERT).onClick(row.itemView);
		LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("reason_fetcher_dialog") != null);
		AskUnSubscribeReasonDialogFragment reasons =
				(AskUnSubscribeReasonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("reason_fetcher_dialog");
		assertEquals(2, reasons.reasonGroup.getChildCount());
		((RadioButton) reasons.reasonGroup.getChildAt(1)).setChecked(true);
		((androidx.appcompat.app.AlertDialog) reasons.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		JsonObject sent = JsonParser.parseString(server.take("/mqdp/v1/deleteAlert").getBody().readUtf8()).getAsJsonObject();
		assertEquals("77", sent.get("alertId").getAsString());
		assertEquals("2", sent.get("unSubScribeReasonId").getAsString());
		assertEquals("Too many mails", sent.get("unSubscribeReason").getAsString());
	}
}
