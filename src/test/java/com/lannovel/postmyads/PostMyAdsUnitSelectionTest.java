package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.views.UnitSelectionClickListener;
import com.lannovel.ui.postadv2.views.UnitSelectionDialog;
import com.lannovel.ui.postadv2.views.UnitSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms-and-area field of the post-ad form: its dialog lists the presets of the mapping; a
 * preset picks the rooms, area and unit id, and Done writes them into the field's subattributes
 * and its summary, telling the form's session.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsUnitSelectionTest
{
	private static final String ATTRIBUTE = "{\"identifier\":\"Bhk_And_Area\",\"type\":\"RadioSelectWithInputNumberAndUnitSelection\",\"title\":\"Rooms and area\","
			+ "\"mapping\":{\"2\":[\"850|17\"],\"3\":[\"1200|18\"]},"
			+ "\"subattributes\":["
			+ "{\"identifier\":\"No_of_Rooms\",\"type\":\"RadioCustom\",\"title\":\"Rooms\",\"values\":[{\"displayText\":\"2 BHK\",\"serverValue\":\"2\"},{\"displayText\":\"3 BHK\",\"serverValue\":\"3\"}]},"
			+ "{\"identifier\":\"Unit_Id\",\"type\":\"InputText\"},"
			+ "{\"identifier\":\"Area_And_Unit\",\"type\":\"InputNumberWithTypeDropdown\",\"title\":\"Area\",\"subattributes\":["
			+ "{\"identifier\":\"Area_Sq_Feet\",\"type\":\"InputNumber\",\"placeHolder\":\"Area\"},"
			+ "{\"identifier\":\"Area_Unit\",\"type\":\"ActionSheet\",\"title\":\"Unit\",\"values\":[{\"displayText\":\"sq.ft\",\"serverValue\":\"sqft\",\"selected\":true}]}]}]}";

	@Test
	public void aPresetFillsRoomsAreaAndUnit()
	{
		ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
		AppCompatActivity activity = controller.get();
		UnitSelectionFragment field = new UnitSelectionFragment();
		field.attribute = JsonParser.parseString(ATTRIBUTE).getAsJsonObject();
		field.session = new BaseFormSession(activity);
		List<String> changed = new ArrayList<>();
		field.session.addPropertyChangeListener(event -> changed.add(event.getPropertyName()));
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, field).commitNow();

		field.getView().performClick();
		ShadowLooper.idleMainLooper();
		UnitSelectionDialog dialog = (UnitSelectionDialog) field.getChildFragmentManager().findFragmentByTag(UnitSelectionClickListener.TAG);
		assertNotNull(dialog);
		assertTrue(dialog.getDialog().isShowing());
		assertEquals(2, dialog.adapter.getCount());
		assertEquals("2 BHK, 850 sq.ft", dialog.adapter.getItem(0).name.toString());
		assertEquals(2, dialog.radioGroup.getChildCount());

		// the first preset: 2 rooms, 850 square feet, unit 17
		dialog.listView.performItemClick(null, 0, dialog.adapter.getItemId(0));
		assertEquals("850", dialog.inputField.getText().toString());
		dialog.rootView.findViewById(R.id.done_button).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("2, 850 sq.ft", field.summaryView.getText().toString());
		JsonObject rooms = UnitSelectionFragment.findAttribute("No_of_Rooms", field.attribute.getAsJsonArray("subattributes"));
		assertEquals("2", JsonHelper.getFirstValueOrEmpty(rooms));
		assertEquals("17", JsonHelper.getFirstValueOrEmpty(UnitSelectionFragment.findAttribute("Unit_Id", field.attribute.getAsJsonArray("subattributes"))));
		assertTrue(changed.contains("No_of_Rooms"));
		assertTrue(changed.contains("Area_Unit"));
		assertTrue(changed.contains("Bhk_And_Area"));
		field.getChildFragmentManager().executePendingTransactions();
		assertFalse(dialog.isAdded());
		controller.pause().stop().destroy();
	}

	private static UnitSelectionDialog openDialog(UnitSelectionFragment field, String attribute)
	{
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		field.attribute = JsonParser.parseString(attribute).getAsJsonObject();
		field.session = new BaseFormSession(activity);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, field).commitNow();
		field.getView().performClick();
		ShadowLooper.idleMainLooper();
		return (UnitSelectionDialog) field.getChildFragmentManager().findFragmentByTag(UnitSelectionClickListener.TAG);
	}

	@Test
	public void aRoomTappedAgainAfterAPresetIsTheRoomSaved()
	{
		UnitSelectionFragment field = new UnitSelectionFragment();
		UnitSelectionDialog dialog = openDialog(field, ATTRIBUTE);
		RadioButton threeRooms = (RadioButton) dialog.radioGroup.getChildAt(1);
		threeRooms.performClick();
		dialog.listView.performItemClick(null, 0, dialog.adapter.getItemId(0));
		threeRooms.performClick();
		dialog.rootView.findViewById(R.id.done_button).performClick();

		JsonObject rooms = UnitSelectionFragment.findAttribute("No_of_Rooms", field.attribute.getAsJsonArray("subattributes"));
		assertEquals("3", JsonHelper.getFirstValueOrEmpty(rooms));
	}

	@Test
	public void doneWithoutAnAreaUnitAsksForOne()
	{
		UnitSelectionDialog dialog = openDialog(new UnitSelectionFragment(), ATTRIBUTE.replace(",\"selected\":true", ""));
		dialog.listView.performItemClick(null, 0, dialog.adapter.getItemId(0));
		dialog.rootView.findViewById(R.id.done_button).performClick();

		assertEquals("Please select area unit", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.getDialog().isShowing());
	}
}
