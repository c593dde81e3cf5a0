package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.PostAdChildFragment;
import com.lannovel.ui.postadv3.PostAdReviewFragment;
import com.lannovel.ui.postadv3.base.BasePostAdFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Posting an ad in a category the server marks interactive: the generic form runs step by step
 * (postadv3). Each mandatory section is a step with its own button; an empty required field keeps
 * the step, a filled one moves on; after the last step the review screen lists the values and
 * posting asks for confirmation, then sends the ad and thanks.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsStepFormTest
{
	private static final String FORM = "{\"attributes\":["
			+ "{\"identifier\":\"Title\",\"type\":\"InputText\",\"title\":\"Ad title\",\"mandatory\":true,\"hideOnForm\":false,"
			+ "\"section\":\"about\",\"layoutPosition\":1,\"value\":\"\"},"
			+ "{\"identifier\":\"Brand\",\"type\":\"InputText\",\"title\":\"Brand\",\"mandatory\":true,\"hideOnForm\":false,"
			+ "\"section\":\"details\",\"layoutPosition\":2,\"value\":\"\"}],"
			+ "\"sectionInfo\":{\"sections\":[{\"identifier\":\"about\",\"type\":\"normal\",\"layoutPosition\":1},"
			+ "{\"identifier\":\"details\",\"type\":\"normal\",\"layoutPosition\":2}],\"submitButtonSection\":\"details\"}}";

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

	private static Fragment current(GenericFormActivity activity)
	{
		return activity.getSupportFragmentManager().findFragmentByTag("postad_v3_current_fragment");
	}

	private static void tapBottomButton(GenericFormActivity activity, int id)
	{
		ViewGroup bar = activity.findViewById(R.id.ll_bottombuttons);
		View button = bar.findViewById(id);
		if (button == null)
		{
			button = activity.findViewById(R.id.form_layout).findViewById(id);
		}
		assertNotNull(button);
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The post-ad form of subcategory 72, its category 71 made interactive, so it opens as steps. */
	private static GenericFormActivity openStepForm()
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("interactive_pap_enabled", true)
				.putString("interactive_pap_categories", "[71]")
				.commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
		intent.putExtra("categoryGid", "71");
		intent.putExtra("subCategoryGid", "72");
		return Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
	}

	@Test
	public void stepsMoveOnOnlyWhenValidAndTheReviewAsksBeforePosting() throws Exception
	{
		server.reply("/mqdp/v2/attributes/postad", FORM);
		server.reply("/mqdp/v1/ad", "{\"PostAdApplicationResponse\":{\"PostAdApplication\":{\"adid\":\"903\",\"title\":\"Red bicycle\"}}}");
		GenericFormActivity activity = openStepForm();

		// an interactive category gets the step-by-step form, its attributes asked from the server
		assertTrue(activity.createFormFactory() instanceof BasePostAdFactory);
		assertTrue(server.take("/mqdp/v2/attributes/postad").getPath().contains("globalSubCategoryId=72"));
		LocalTestServer.idleUntil(() -> current(activity) != null);
		FormAttributes attributes = activity.formSession.getAttributes();

		// step 1: the title, with Next
		PostAdChildFragment step = (PostAdChildFragment) current(activity);
		View titleRow = step.widgetMap.get("Title");
		assertNotNull(titleRow);
		tapBottomButton(activity, R.id.next);
		assertTrue(current(activity) == step);

		EditText title = (EditText) titleRow.findViewById(R.id.value);
		title.setText("Red bicycle");
		tapBottomButton(activity, R.id.next);

		// step 2: the brand, with Back and Next
		PostAdChildFragment second = (PostAdChildFragment) current(activity);
		assertNotNull(second.widgetMap.get("Brand"));
		((EditText) second.widgetMap.get("Brand").findViewById(R.id.value)).setText("Hero");
		tapBottomButton(activity, R.id.button_next);

		// the review screen lists both values and posting asks first
		PostAdReviewFragment review = (PostAdReviewFragment) current(activity);
		View titleReview = review.widgetMap.get("Title");
		assertEquals("Red bicycle", ((TextView) titleReview.findViewById(R.id.value)).getText().toString());
		assertEquals("Hero", JsonHelper.getFirstValueOrEmpty(attributes.toMapOfAttributes().get("Brand")));
		tapBottomButton(activity, R.id.done);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(confirm);
		assertTrue(confirm.isShowing());

		// posting sends both values and thanks
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String posted = server.take("/mqdp/v1/ad").getBody().readUtf8();
		assertTrue(posted, posted.contains("\"Red bicycle\"") && posted.contains("\"Hero\""));
		LocalTestServer.idleUntil(activity::isFinishing);
		assertEquals(ThankYouActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTruecallerNumberReachesOnlyTheMobileFieldOfTheStepShownNow() throws Exception
	{
		server.reply("/mqdp/v2/attributes/postad", FORM.replace("\"identifier\":\"Title\"", "\"identifier\":\"Mobile\""));
		GenericFormActivity activity = openStepForm();
		LocalTestServer.idleUntil(() -> current(activity) != null);
		EditText mobile = ((PostAdChildFragment) current(activity)).widgetMap.get("Mobile").findViewById(R.id.value);
		mobile.setText("9876543210");
		tapBottomButton(activity, R.id.next);
		assertNotNull(((PostAdChildFragment) current(activity)).widgetMap.get("Brand"));

		// Truecaller fills the form while the brand step shows: the closed mobile step keeps its field
		JsonHelper.setValue(activity.formSession.getAttributes().toMapOfAttributes().get("Mobile"), "9123456780");
		activity.formSession.saveAttributes(0, null, "true_caller_change");
		assertEquals("9876543210", mobile.getText().toString());
	}

	@Test
	public void backFromTheFirstShownStepOpensTheSkippedPreselectedStep() throws Exception
	{
		// the title step comes preselected by code, so the form opens on the brand step
		server.reply("/mqdp/v2/attributes/postad", FORM.replace("\"layoutPosition\":1,\"value\":\"\"",
				"\"layoutPosition\":1,\"value\":\"Red bicycle\",\"skipOnPreselected\":true,\"lastattributechanged\":\"bycode\""));
		GenericFormActivity activity = openStepForm();
		LocalTestServer.idleUntil(() -> current(activity) != null);
		assertNotNull(((PostAdChildFragment) current(activity)).widgetMap.get("Brand"));

		// Back goes to the preselected title step
		tapBottomButton(activity, R.id.button_back);
		assertNotNull(((PostAdChildFragment) current(activity)).widgetMap.get("Title"));
	}
}
