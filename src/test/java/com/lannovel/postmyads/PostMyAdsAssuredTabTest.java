package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment;
import com.lannovel.ui.assured.TabComponent;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A tab of the assured page lists the items its own request returns (read at the tab's paths);
 * a failed request leaves the retry button, which fetches again. A car item opens its ad page.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsAssuredTabTest
{
	private static final String TAB = "{\"owner\":\"Lannovel\",\"title\":\"Phones\",\"apiMethod\":\"get\","
			+ "\"apiEndPoint\":\"https://api.classifieds.example/assured/phones\",\"itemsPath\":\"data,ads\","
			+ "\"titlePath\":\"title\",\"pricePath\":\"price\",\"tagPath\":\"condition\"}";
	private static final String ITEMS = "{\"data\":{\"ads\":[{\"title\":\"Phone A\",\"price\":\"1299.50\",\"condition\":\"Like New\"},"
			+ "{\"title\":\"Phone B\",\"price\":\"999\"}]}}";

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

	private LannovelAssuredTabItemFragment openTab()
	{
		return openTab(TAB, TabComponent.API_TAB_TYPE.Search);
	}

	private LannovelAssuredTabItemFragment openTab(String tab, TabComponent.API_TAB_TYPE type)
	{
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LannovelAssuredTabItemFragment fragment = new LannovelAssuredTabItemFragment();
		Bundle args = new Bundle();
		args.putSerializable("TAB_DATA", tab);
		args.putSerializable("lannovel_assured_item_tab_type", type);
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void tabListsTheItemsOfItsRequest() throws Exception
	{
		server.reply("/assured/phones", ITEMS);
		LannovelAssuredTabItemFragment fragment = openTab();

		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertNotNull(server.take("/assured/phones"));
		assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
		assertEquals(2, fragment.adapter.getItemCount());
		assertEquals(TabComponent.API_TAB_TYPE.Search, fragment.adapter.items.get(0).api_tab_type);

		fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		fragment.recyclerView.layout(0, 0, 1080, 1920);
		View first = fragment.recyclerView.getChildAt(0);
		assertNotNull(first);
		assertEquals("Phone A", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// the price is shown without its decimals
		String symbol = fragment.getString(R.string.priceSymbol);
		assertEquals(symbol + "1299", ((TextView) first.findViewById(R.id.price)).getText().toString());
		assertEquals("Like New", ((TextView) first.findViewById(R.id.tag)).getText().toString());
	}

	@Test
	public void failedRequestShowsRetryWhichFetchesAgain() throws Exception
	{
		server.reply("/assured/phones", 500, "{}");
		LannovelAssuredTabItemFragment fragment = openTab();

		LocalTestServer.idleUntil(() -> fragment.retryButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, fragment.retryButton.getVisibility());
		assertEquals(View.GONE, fragment.recyclerView.getVisibility());

		server.reply("/assured/phones", ITEMS);
		fragment.retryButton.performClick();
		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.retryButton.getVisibility());
		assertEquals(2, fragment.adapter.getItemCount());
		assertEquals(2, server.server.getRequestCount());
	}

	@Test
	public void carItemOpensItsAdPageWhichStays() throws Exception
	{
		server.reply("/assured/cars", "{\"data\":{\"ads\":[{\"id\":\"11\",\"title\":\"Swift VXi\",\"price\":\"450000\"},"
				+ "{\"id\":\"12\",\"title\":\"City ZX\",\"price\":\"650000\"}]}}");
		server.reply("/mqdp/v1/ad", CarsAdPageTest.CAR_AD);
		LannovelAssuredTabItemFragment fragment = openTab(TAB.replace("Phones", "Cars").replace("phones", "cars"),
				TabComponent.API_TAB_TYPE.Cars);
		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		fragment.recyclerView.layout(0, 0, 1080, 1920);
		fragment.recyclerView.getChildAt(0).performClick();

		Intent opened = Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(VAPActivity.class.getName(), opened.getComponent().getClassName());
		VAPActivity page = Robolectric.buildActivity(VAPActivity.class, opened).setup().get();
		assertEquals("11", server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId"));
		LocalTestServer.idleUntil(() -> title(page) != null);
		assertEquals("Swift VXi", ((TextView) title(page).findViewById(R.id.title_view_new)).getText().toString());
		assertFalse(page.isFinishing());
	}

	private static View title(VAPActivity page)
	{
		TitlePriceDateSection section = CarsAdPageTest.find(page.getSupportFragmentManager(), TitlePriceDateSection.class);
		return section != null ? section.getView() : null;
	}
}
