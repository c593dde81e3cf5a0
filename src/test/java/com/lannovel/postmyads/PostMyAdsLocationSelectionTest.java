package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.old.models.Location;
import com.lannovel.ui.controls.LocationSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Location selection: the localities the app keeps for the chosen city are listed; with several
 * allowed, taps pick and unpick them and confirming returns the picked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsLocationSelectionTest
{
	@Test
	public void localitiesOfTheCityArePickedAndConfirmed()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(Location.insertLocations(context, new ArrayList<>(Arrays.asList("Aundh", "Baner", "Kothrud")), 23L));

		Intent intent = new Intent(context, LocationSelectionActivity.class);
		intent.putExtra("selected_city_id", 23L);
		intent.putExtra("selection_mode", 2);
		LocationSelectionActivity activity = Robolectric.buildActivity(LocationSelectionActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.listview_items);
		assertEquals(3, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(2);
		shadowOf(list).performItemClick(0);
		activity.onConfirmClick(activity.findViewById(R.id.confirm_button));

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArrayList<String> picked = shadowOf(activity).getResultIntent().getStringArrayListExtra("selected_locations_list");
		assertEquals(Arrays.asList("Kothrud"), picked);
	}
}
