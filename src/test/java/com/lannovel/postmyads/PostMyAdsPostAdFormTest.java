package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.postadv2.BaseImageFragment;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.PostAdImageModel;
import com.lannovel.ui.postadv2.base.BasePostAdFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Posting an ad through the generic form: without a category the form starts with the category
 * list; with one, the attributes the server sends become widgets that write what the user enters
 * back into the form, and submitting with a required field empty (or one whose pattern the value
 * does not fit) shows its message until it is filled (or fits). With served attributes an ad (with a description, or two gallery photos uploaded first) is posted
 * and thanked, and an ad id opens the edit form with the ad's values and saves the edit.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsPostAdFormTest
{
	private static final String FORM = "{\"attributes\":["
			+ "{\"identifier\":\"Title\",\"type\":\"InputText\",\"title\":\"Ad title\",\"mandatory\":true,\"layoutPosition\":1,\"value\":\"\"},"
			+ "{\"identifier\":\"Condition\",\"type\":\"RadioVertical\",\"title\":\"Condition\",\"layoutPosition\":2,\"values\":["
			+ "{\"serverValue\":\"new\",\"displayText\":\"New\",\"selected\":false},"
			+ "{\"serverValue\":\"used\",\"displayText\":\"Used\",\"selected\":false}]},"
			+ "{\"identifier\":\"Pincode\",\"type\":\"InputNumber\",\"title\":\"Pincode\",\"layoutPosition\":3,\"value\":\"\","
			+ "\"validations\":{\"regex\":\"[0-9]{6}\",\"message\":\"Enter a 6 digit pincode\"}}]}";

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
	public void aPostAdLinkWithoutExtrasOpensTheCategoryList()
	{
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lannovel.com/post-classifieds-ads"), RuntimeEnvironment.getApplication(), GenericFormActivity.class);
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, link).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.base_list_view).getVisibility());
	}

	@Test
	public void savedPhotosWithoutAUriCanBeReadBack()
	{
		BaseImageFragment.PostAdImageModelDeserializer adapter = new BaseImageFragment.PostAdImageModelDeserializer();
		ArrayList<PostAdImageModel> saved = new ArrayList<>();
		saved.add(new PostAdImageModel());
		ArrayList<PostAdImageModel> restored = adapter.deserialize(adapter.serialize(saved, null, null), null, null);
		assertEquals(1, restored.size());
		assertEquals(null, restored.get(0).imageUri);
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
		View titleRow = factory.viewManager.attributeViews.get("Title");
		View conditionRow = factory.viewManager.attributeViews.get("Condition");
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
		assertEquals("Please enter Ad title", error.getText().toString());

		// text typed into the title is written into the attribute, and the message goes
		EditText title = (EditText) titleRow.findViewById(R.id.value);
		title.setText("Red bicycle");
		assertEquals("Red bicycle", JsonHelper.getFirstValueOrEmpty(attributes.toMapOfAttributes().get("Title")));
		assertEquals(View.GONE, error.getVisibility());

		// a field checked by its pattern keeps its message until the value fits
		View pincodeRow = factory.viewManager.attributeViews.get("Pincode");
		TextView pincodeError = pincodeRow.findViewById(R.id.inline_error_view);
		assertEquals(View.VISIBLE, pincodeError.getVisibility());
		assertEquals("Enter a 6 digit pincode", pincodeError.getText().toString());
		EditText pincode = pincodeRow.findViewById(R.id.value);
		pincode.setText("4110");
		assertEquals(View.VISIBLE, pincodeError.getVisibility());
		pincode.setText("411001");
		assertEquals(View.GONE, pincodeError.getVisibility());
	}

	@Test
	public void aNameOrEmailSetByCodeShowsInTheRedrawnFormOnly()
	{
		Intent intent = postAdIntent();
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		FormAttributes attributes = new BaseTranslator().findFormAttributes(JsonParser.parseString("{\"attributes\":["
				+ "{\"identifier\":\"Name\",\"type\":\"InputText\",\"title\":\"Name\",\"layoutPosition\":1,\"value\":\"\"},"
				+ "{\"identifier\":\"Email\",\"type\":\"InputText\",\"title\":\"Email\",\"layoutPosition\":2,\"value\":\"\"}]}").getAsJsonObject());
		activity.formSession.setAttributes(attributes);
		BasePostAdFactory factory = (BasePostAdFactory) activity.createFormFactory();
		factory.pageManager.loadListener.onSuccess(attributes);
		ShadowLooper.idleMainLooper();
		EditText oldName = factory.viewManager.attributeViews.get("Name").findViewById(R.id.value);
		EditText oldEmail = factory.viewManager.attributeViews.get("Email").findViewById(R.id.value);

		// the form is drawn again, then the name and email are set by code
		factory.pageManager.loadListener.onSuccess(attributes);
		ShadowLooper.idleMainLooper();
		for (String[] change : new String[][]{{"Name", "Asha"}, {"Email", "asha@example.com"}})
		{
			JsonObject attribute = attributes.toMapOfAttributes().get(change[0]);
			attribute.addProperty("value", change[1]);
			attribute.addProperty("lastattributechanged", "bycode");
			activity.formSession.saveAttributes(0, attribute, change[0]);
		}
		assertEquals("Asha", ((EditText) factory.viewManager.attributeViews.get("Name").findViewById(R.id.value)).getText().toString());
		assertEquals("asha@example.com", ((EditText) factory.viewManager.attributeViews.get("Email").findViewById(R.id.value)).getText().toString());
		assertEquals("", oldName.getText().toString());
		assertEquals("", oldEmail.getText().toString());
	}

	/** The form as the attributes API serves it: a title and a description. */
	private static final String SERVED_FORM = "{\"attributes\":["
			+ "{\"identifier\":\"Title\",\"type\":\"InputText\",\"title\":\"Ad title\",\"mandatory\":true,\"section\":\"about\",\"layoutPosition\":1,\"value\":\"%s\"},"
			+ "{\"identifier\":\"Description\",\"type\":\"InputText\",\"title\":\"Description\",\"mandatory\":true,\"section\":\"about\",\"layoutPosition\":2,\"value\":\"\"}%s],"
			+ "\"sectionInfo\":{\"sections\":[{\"identifier\":\"about\",\"type\":\"normal\",\"layoutPosition\":1}],\"submitButtonSection\":\"about\"}}";
	/** 150 characters or more: the ad is posted without asking for a generated description. */
	private static final String DESCRIPTION = new String(new char[6]).replace("\0", "Red bicycle, seven gears, new tyres. ");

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

	/** Opens the form (intent extras added), waits for the served attributes and types title and description. */
	private GenericFormActivity openAndFill(Intent intent, String title) throws Exception
	{
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		BasePostAdFactory factory = (BasePostAdFactory) activity.createFormFactory();
		LocalTestServer.idleUntil(() -> factory.viewManager.attributeViews.get("Description") != null);
		((EditText) factory.viewManager.attributeViews.get("Title").findViewById(R.id.value)).setText(title);
		((EditText) factory.viewManager.attributeViews.get("Description").findViewById(R.id.value)).setText(DESCRIPTION);
		return activity;
	}

	/** The attributes a post or edit request sent, by identifier. */
	private static java.util.Map<String, JsonObject> sentAttributes(RecordedRequest request)
	{
		java.util.Map<String, JsonObject> sent = new java.util.HashMap<>();
		for (com.google.gson.JsonElement attribute : JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("attributes"))
		{
			sent.put(attribute.getAsJsonObject().get("identifier").getAsString(), attribute.getAsJsonObject());
		}
		return sent;
	}

	@Test
	public void anAdWithADescriptionIsPostedAndThanked() throws Exception
	{
		server.reply("/mqdp/v1/attributes/postad", String.format(SERVED_FORM, "", ""));
		server.reply("/mqdp/v1/ad", "{\"PostAdApplicationResponse\":{\"PostAdApplication\":{\"adid\":\"901\",\"title\":\"Red bicycle\"}}}");
		Intent intent = postAdIntent();
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = openAndFill(intent, "Red bicycle");

		activity.findViewById(R.id.submitButton).performClick();
		java.util.Map<String, JsonObject> posted = sentAttributes(server.take("/mqdp/v1/ad"));
		assertEquals("Red bicycle", posted.get("Title").get("value").getAsString());
		assertEquals(DESCRIPTION, posted.get("Description").get("value").getAsString());
		LocalTestServer.idleUntil(activity::isFinishing);
		Intent thanks = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
		assertEquals("901", thanks.getStringExtra("adid"));
	}

	@Test
	public void anAdIdOpensTheEditFormWithTheAdsValuesAndSavesTheEdit() throws Exception
	{
		server.reply("/mqdp/v1/attributes/postad", String.format(SERVED_FORM, "Old bicycle", ""));
		server.reply("/mqdp/v1/editad", "{\"EditAdResponse\":{\"EditAd\":{\"adid\":\"555\",\"title\":\"Red bicycle\"}}}");
		Intent intent = postAdIntent();
		intent.putExtra("id", 555L);
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
		assertTrue(activity.formSession.isEditMode());
		assertTrue(server.take("/mqdp/v1/attributes/postad").getPath().contains("adId=555"));
		BasePostAdFactory factory = (BasePostAdFactory) activity.createFormFactory();
		assertTrue(factory instanceof com.lannovel.ui.postadv2.base.BaseEditAdFactory);
		LocalTestServer.idleUntil(() -> factory.viewManager.attributeViews.get("Description") != null);
		EditText title = factory.viewManager.attributeViews.get("Title").findViewById(R.id.value);
		assertEquals("Old bicycle", title.getText().toString());

		title.setText("Red bicycle");
		((EditText) factory.viewManager.attributeViews.get("Description").findViewById(R.id.value)).setText(DESCRIPTION);
		activity.findViewById(R.id.submitButton).performClick();
		assertEquals("Red bicycle", sentAttributes(server.take("/mqdp/v1/editad")).get("Title").get("value").getAsString());
		LocalTestServer.idleUntil(activity::isFinishing);
		Intent thanks = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
		assertTrue(thanks.getBooleanExtra("isEdit", false));
	}

	@Test
	public void twoPhotosFromTheGalleryAreUploadedAndTheirUrlsPostedWithTheAd() throws Exception
	{
		server.reply("/mqdp/v1/attributes/postad", String.format(SERVED_FORM, "", ","
				+ "{\"identifier\":\"Image\",\"type\":\"ImageList\",\"title\":\"Photos\",\"section\":\"about\",\"layoutPosition\":3}"));
		java.util.concurrent.atomic.AtomicInteger uploads = new java.util.concurrent.atomic.AtomicInteger();
		server.answerer = request -> request.getPath().startsWith("/upload2share")
				? "{\"statusCode\":\"200\",\"fileurl\":\"https://img.example/bike" + uploads.incrementAndGet() + ".jpg\"}" : null;
		server.reply("/mqdp/v1/ad", "{\"PostAdApplicationResponse\":{\"PostAdApplication\":{\"adid\":\"902\",\"title\":\"Red bicycle\"}}}");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
		Intent intent = postAdIntent();
		intent.putExtra("categoryGid", "5");
		intent.putExtra("subCategoryGid", "10");
		GenericFormActivity activity = openAndFill(intent, "Red bicycle");
		BaseImageFragment photos = null;
		for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments())
		{
			photos = fragment instanceof BaseImageFragment ? (BaseImageFragment) fragment : photos;
		}
		assertNotNull(photos.getView());

		// the add tile offers camera and gallery; the gallery hands back the two pictures picked
		photos.getView().findViewById(R.id.add_image_1).performClick();
		androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		android.widget.ListView choices = chooser.getListView();
		assertEquals(2, choices.getAdapter().getCount());
		choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		Intent picked = new Intent();
		picked.setClipData(ClipData.newRawUri(null, picture("bike-front.jpg")));
		picked.getClipData().addItem(new ClipData.Item(picture("bike-side.jpg")));
		ShadowPausedAsyncTask.overrideExecutor(task -> { }); // thumbnails are not drawn here
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, picked);

		BaseImageFragment uploading = photos;
		LocalTestServer.idleUntil(() -> uploads.get() == 2 && uploading.pendingCount.get() == 0);
		activity.findViewById(R.id.submitButton).performClick();
		JsonObject image = sentAttributes(server.take("/mqdp/v1/ad")).get("Image");
		java.util.Set<String> urls = new java.util.HashSet<>();
		image.getAsJsonArray("urls").forEach(url -> urls.add(url.getAsString()));
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("https://img.example/bike1.jpg", "https://img.example/bike2.jpg")), urls);
	}

	/** A picture as a gallery keeps it: a JPEG file. */
	private static Uri picture(String name) throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file))
		{
			android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(file);
	}
}
