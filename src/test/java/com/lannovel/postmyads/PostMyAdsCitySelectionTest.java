package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.old.models.City;
import com.lannovel.ui.controls.CitySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * City selection: the cities the app keeps, filtered by what the user types; the city picked is
 * the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsCitySelectionTest
{
	@Test
	public void typingFiltersTheCitiesAndThePickedCityIsTheResult()
	{
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<String[]> cities = new ArrayList<>();
		cities.add(new String[]{"23", "Pune", "0"});
		cities.add(new String[]{"31", "Mumbai", "0"});
		cities.add(new String[]{"42", "Navi Mumbai", "0"});
		assertTrue(City.insertCities(context, cities));

		CitySelectionActivity activity = Robolectric.buildActivity(CitySelectionActivity.class,
				new Intent(context, CitySelectionActivity.class)).setup().get();
		ListView list = activity.findViewById(R.id.city_list);
		assertEquals(3, list.getAdapter().getCount());

		((EditText) activity.findViewById(R.id.city_search)).setText("mum");
		// names starting with the text come before names that only contain it
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Mumbai", list.getAdapter().getItem(0));
		assertEquals("Navi Mumbai", list.getAdapter().getItem(1));

		shadowOf(list).performItemClick(1);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(42L, result.getLongExtra("selected_city_id", 0));
		assertEquals("Navi Mumbai", result.getStringExtra("selected_item"));
	}
}
