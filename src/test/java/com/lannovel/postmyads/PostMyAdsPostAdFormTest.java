package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BasePostAdFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Posting an ad through the generic form: without a category the form starts with the category
 * list; with one, the attributes the server sends become widgets that write what the user enters
 * back into the form, and submitting with a required field empty shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsPostAdFormTest
{
	private static final String FORM = "{\"attributes\":["
			+ "{\"identifier\":\"Title\",\"type\":\"InputText\",\"title\":\"Ad title\",\"mandatory\":true,\"layoutPosition\":1,\"value\":\"\"},"
			+ "{\"identifier\":\"Condition\",\"type\":\"RadioVertical\",\"title\":\"Condition\",\"layoutPosition\":2,\"values\":["
			+ "{\"serverValue\":\"new\",\"displayText\":\"New\",\"selected\":false},"
			+ "{\"serverValue\":\"used\",\"displayText\":\"Used\",\"selected\":false}]}]}";

	private static Intent postAdIntent()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
		return intent;
	}

	@Test
	public void withoutCategoryTheFormStartsWithTheCategoryList()
	{
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, postAdIntent()).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.base_list_view).getVisibility());
		assertEquals(activity.getString(R.string.select_category), String.valueOf(activity.getSupportActionBar().getTitle()));
	}

	@Test
	public void attributesBecomeWidgetsAndAnEmptyRequiredFieldShowsItsMessageOnSubmit()
	{
		Intent intent = postAdIntent();
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		assertEquals(5, activity.formSession.getStartTime());
		assertEquals(10, activity.formSession.getLastModified());

		// the attributes arrive from the server
		FormAttributes attributes = new BaseTranslator().findFormAttributes(JsonParser.parseString(FORM).getAsJsonObject());
		activity.formSession.setAttributes(attributes);
		BasePostAdFactory factory = (BasePostAdFactory) activity.createFormFactory();
		factory.pageManager.loadListener.onSuccess(attributes);
		ShadowLooper.idleMainLooper();

		LinearLayout form = activity.findViewById(R.id.post_ad_attribute_container);
		View titleRow = (View) factory.viewManager.attributeViews.get("Title");
		View conditionRow = (View) factory.viewManager.attributeViews.get("Condition");
		assertNotNull(titleRow);
		assertNotNull(conditionRow);
		assertTrue(((TextView) titleRow.findViewById(R.id.dynamic_spinner_label)).getText().toString().startsWith("Ad title"));

		// a choice is written into the attribute
		RadioButton used = (RadioButton) ((android.view.ViewGroup) conditionRow.findViewById(R.id.value)).getChildAt(1);
		used.setChecked(true);
		JsonObject condition = attributes.toMapOfAttributes().get("Condition");
		assertEquals("used", JsonHelper.getFirstValueOrEmpty(condition));

		// submitting with the title empty shows the title's message
		form.findViewById(R.id.submitButton).performClick();
		TextView error = titleRow.findViewById(R.id.inline_error_view);
		assertNotNull(error);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertTrue(error.getText().length() > 0);

		// text typed into the title is written into the attribute
		EditText title = (EditText) titleRow.findViewById(R.id.value);
		title.setText("Red bicycle");
		assertEquals("Red bicycle", JsonHelper.getFirstValueOrEmpty(attributes.toMapOfAttributes().get("Title")));
	}

	@Test
	public void anAdIdOpensTheEditFormThatLoadsThatAd()
	{
		Intent intent = postAdIntent();
		intent.putExtra("id", 555L);
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		assertTrue(activity.formSession.isEditMode());

		// the edit form asks the ad's own attributes
		BasePostAdFactory factory = (BasePostAdFactory) activity.createFormFactory();
		assertTrue(factory instanceof com.lannovel.ui.postadv2.base.BaseEditAdFactory);
		com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader loader =
				(com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader) factory.pageManager.attributeLoader;
		assertTrue(loader.buildUrl().contains("adId=555"));
	}
}
