package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lannovel.R;
import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.adapter.LannovelAssuredRecyclerViewAdapter;
import com.lannovel.ui.activity.AssuredActivity;
import com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment;
import com.lannovel.ui.assured.TabComponent;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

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

	/** Two items (Hatchbacks, Sedans) as the content of a served banner, grid or caraousel part. */
	private static final String CONTENT = "\"content\":["
			+ "{\"imageUrl\":\"https://img.classifieds.example/a.png\",\"title\":\"Hatchbacks\",\"ctaUrl\":\"lannovel://assured/a\"},"
			+ "{\"imageUrl\":\"https://img.classifieds.example/b.png\",\"title\":\"Sedans\",\"ctaUrl\":\"lannovel://assured/b\"}]";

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
	public void aRowReboundToAnItemWithoutImageShowsTheNoImagePlaceholder() throws Exception
	{
		server.reply("/assured/phones", ITEMS.replace("{\"title\":\"Phone A\"", "{\"image\":\"https://img.classifieds.example/a.png\",\"title\":\"Phone A\""));
		LannovelAssuredTabItemFragment fragment = openTab(TAB.replace("{", "{\"imageUrlPath\":\"image\","), TabComponent.API_TAB_TYPE.Search);
		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);

		// one row bound to the item with an image, then recycled for the item without one
		LannovelAssuredRecyclerViewAdapter.LannovelAssuredListItemViewHolder row = fragment.adapter.createViewHolder(fragment.recyclerView, 0);
		fragment.adapter.bindViewHolder(row, 0);
		fragment.adapter.bindViewHolder(row, 1);
		ImageView image = row.itemView.findViewById(R.id.image);
		assertEquals(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.no_image_card).getConstantState(), image.getDrawable().getConstantState());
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
	public void tabOfAnotherMethodOpensWithoutCrashOrLoader() throws Exception
	{
		LannovelAssuredTabItemFragment fragment = openTab(TAB.replace("\"get\"", "\"put\""), TabComponent.API_TAB_TYPE.Search);
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
	}

	@Test
	public void gridServedWithZeroRowsShowsItsItems() throws Exception
	{
		server.reply("/mqdp/v1/getLayoutComponents", "{\"getLayoutComponentsResponse\":{\"getLayoutComponents\":{\"componetList\":["
				+ "{\"componentName\":\"grid\",\"position\":0,\"active\":true,\"jsonStringData\":{\"config\":{\"gridItemCount\":2,\"gridRow\":0},"
				+ CONTENT + "}}]}}}");
		AssuredActivity assured = Robolectric.buildActivity(AssuredActivity.class).setup().get();
		ViewGroup page = assured.findViewById(R.id.assured_components_container);
		LocalTestServer.idleUntil(() -> page.getChildCount() > 0);
		assertEquals(2, ((RecyclerView) page.getChildAt(0).findViewById(R.id.grid_recycler)).getAdapter().getItemCount());
	}

	/**
	 * The assured page, opened as the home's assured widget opens it, builds its served parts by their
	 * names in their positions (a part it does not know is left out), each shown; the page scrolls down
	 * to the tab's rows, and a tap on a car of its Cars tab opens the car's ad page, which stays; a city
	 * picked in its top bar shows there and loads the page again.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void assuredPageShowsItsPartsAndACarOfItsTabOpensItsAdPage() throws Exception
	{
		server.reply("/mqdp/v1/getLayoutComponents", "{\"getLayoutComponentsResponse\":{\"getLayoutComponents\":{\"componetList\":["
				+ "{\"componentId\":4,\"componentName\":\"tab\",\"position\":3,\"active\":true,\"jsonStringData\":{\"tabs\":["
				+ TAB.replace("Phones", "Cars").replace("phones", "cars").replace("{", "{\"tabType\":\"Cars\",") + "]}},"
				+ "{\"componentId\":63,\"componentName\":\"popularAds\",\"position\":0,\"active\":true},"
				+ "{\"componentId\":1,\"componentName\":\"banner\",\"position\":1,\"active\":true,\"jsonStringData\":{" + CONTENT + "}},"
				+ "{\"componentId\":3,\"componentName\":\"grid\",\"position\":2,\"active\":true,\"jsonStringData\":{"
				+ "\"config\":{\"gridItemCount\":2,\"gridRow\":1}," + CONTENT + "}},"
				+ "{\"componentId\":2,\"componentName\":\"caraousel\",\"position\":4,\"active\":true,\"jsonStringData\":{"
				+ "\"config\":{\"imageAlign\":\"left\"}," + CONTENT + "}}]}}}");
		server.reply("/assured/cars", "{\"data\":{\"ads\":[{\"id\":\"11\",\"title\":\"Swift VXi\",\"price\":\"450000\"},"
				+ "{\"id\":\"12\",\"title\":\"City ZX\",\"price\":\"650000\"}]}}");
		server.reply("/mqdp/v1/ad", CarsAdPageTest.CAR_AD);
		City.insertCities(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(new String[]{"22", "Pune", "0"}, new String[]{"23", "Mumbai", "0"})));
		UserUtils.saveCityId(22, RuntimeEnvironment.getApplication());
		AssuredActivity assured = Robolectric.buildActivity(AssuredActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AssuredActivity.class).putExtra("categoryId", "5")).setup().get();

		assertEquals("22", pageRequest().queryParameter("cityId"));
		ViewGroup page = assured.findViewById(R.id.assured_components_container);
		LocalTestServer.idleUntil(() -> tabItems(assured) != null && tabItems(assured).recyclerView.getVisibility() == View.VISIBLE);
		assertEquals(4, page.getChildCount());
		assertEquals(2, ((RecyclerView) ((ViewGroup) page.getChildAt(3)).getChildAt(0)).getAdapter().getItemCount());
		assertEquals(2, ((ViewPager) page.getChildAt(0).findViewById(R.id.banner_viewpager)).getAdapter().getCount());
		assertEquals(2, ((RecyclerView) page.getChildAt(1).findViewById(R.id.grid_recycler)).getAdapter().getItemCount());
		assertEquals("Cars", ((TabLayout) ((ViewGroup) page.getChildAt(2)).getChildAt(0)).getTabAt(0).getText().toString());

		for (int i = 0; i < 4; i++) assertTrue(page.getChildAt(i).getHeight() > 0);
		((NestedScrollView) page.getParent()).scrollTo(0, page.getChildAt(2).getTop());
		ShadowLooper.idleMainLooper();
		LannovelAssuredTabItemFragment fragment = tabItems(assured);
		assertEquals(2, fragment.adapter.getItemCount());
		for (int i = 0; i < 2; i++) {
			for (int id : new int[]{R.id.title, R.id.price}) {
				View text = fragment.recyclerView.getChildAt(i).findViewById(id);
				Rect seen = new Rect();
				assertTrue(text.getGlobalVisibleRect(seen) && seen.height() == text.getHeight());
			}
		}
		fragment.recyclerView.getChildAt(0).performClick();

		Intent opened = Shadows.shadowOf(assured).getNextStartedActivity();
		assertEquals(VAPActivity.class.getName(), opened.getComponent().getClassName());
		VAPActivity ad = Robolectric.buildActivity(VAPActivity.class, opened).setup().get();
		assertEquals("11", server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId"));
		LocalTestServer.idleUntil(() -> title(ad) != null);
		assertEquals("Swift VXi", ((TextView) title(ad).findViewById(R.id.title_view_new)).getText().toString());
		assertFalse(ad.isFinishing());

		// a city picked in its top bar shows there and loads the page again for it
		View banner = page.getChildAt(0);
		assured.citySpinner.performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listData);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
		assertEquals("Mumbai", assured.citySpinner.getText().toString());
		assertEquals("23", pageRequest().queryParameter("cityId"));
		LocalTestServer.idleUntil(() -> page.getChildAt(0) != banner);
		assertEquals(4, page.getChildCount());
		assertNotNull(page.getChildAt(0).findViewById(R.id.banner_viewpager));
	}

	/**
	 * Served as banner, tab strip, grid, caraousel (and a grid more, to keep it longer than the screen),
	 * the page shows the grid right under the rows of the strip's tab, on either tab (the second's rows
	 * are shorter), tapped on its label or swiped to, each tab's rows whole; a city picked in the top
	 * bar while the page is scrolled down shows its page from the top.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void nextPartBeginsRightUnderTheTabsRows() throws Exception
	{
		String grid = "{\"componentName\":\"grid\",\"position\":%d,\"active\":true,\"jsonStringData\":{\"config\":{\"gridItemCount\":2,\"gridRow\":2}," + CONTENT + "}}";
		server.reply("/mqdp/v1/getLayoutComponents", "{\"getLayoutComponentsResponse\":{\"getLayoutComponents\":{\"componetList\":["
				+ "{\"componentName\":\"banner\",\"position\":0,\"active\":true,\"jsonStringData\":{" + CONTENT + "}},"
				+ "{\"componentName\":\"tab\",\"position\":1,\"active\":true,\"jsonStringData\":{\"tabs\":[" + TAB + ","
				+ TAB.replace("Phones", "Bikes").replace("phones", "bikes") + "]}},"
				+ String.format(grid, 2) + ",{\"componentName\":\"caraousel\",\"position\":3,\"active\":true,\"jsonStringData\":{\"config\":{\"imageAlign\":\"left\"}," + CONTENT + "}},"
				+ String.format(grid, 4) + "]}}}");
		server.reply("/assured/phones", ITEMS.replace("\"price\":\"999\"", "\"price\":\"999\",\"condition\":\"Good\""));
		server.reply("/assured/bikes", "{\"data\":{\"ads\":[{\"title\":\"Bike A\"},{\"title\":\"Bike B\"}]}}");
		City.insertCities(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(new String[]{"22", "Pune", "0"}, new String[]{"23", "Mumbai", "0"})));
		AssuredActivity assured = Robolectric.buildActivity(AssuredActivity.class).setup().get();
		ViewGroup page = assured.findViewById(R.id.assured_components_container);
		LocalTestServer.idleUntil(() -> rows(assured, "Phones") != null && rows(assured, "Bikes") != null);
		assertEquals(5, page.getChildCount());
		TabLayout strip = (TabLayout) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
		int[] at = new int[2];
		ViewPager pager = (ViewPager) ((ViewGroup) page.getChildAt(1)).getChildAt(1);
		String[] tabs = {"Bikes", "Phones", "Bikes", "Phones"};
		for (int step = 0; step < tabs.length; step++) {
			String tab = tabs[step];
			// tapped on its label, then swiped to
			if (step < 2) strip.getTabAt("Phones".equals(tab) ? 0 : 1).view.performClick();
			else {
				pager.beginFakeDrag();
				pager.fakeDragBy(("Phones".equals(tab) ? 0.6f : -0.6f) * pager.getWidth());
				pager.endFakeDrag();
			}
			// frames as drawn (Robolectric draws none), the pager settling on the tab
			for (int frame = 0; frame < 60; frame++) {
				ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
				pager.computeScroll();
			}
			assertEquals(tab, strip.getTabAt(strip.getSelectedTabPosition()).getText().toString());
			RecyclerView rows = rows(assured, tab);
			rows.getLocationInWindow(at);
			int bottom = at[1] + rows.getHeight();
			page.getChildAt(2).getLocationInWindow(at);
			assertEquals(tab, bottom, at[1]);
			// each row whole, its last line above the rows' bottom
			for (int i = 0; i < 2; i++) {
				View title = rows.getChildAt(i).findViewById(R.id.title);
				title.getLocationInWindow(at);
				assertTrue(tab, title.getHeight() > 0 && at[1] + title.getHeight() <= bottom);
			}
		}

		// a city picked while scrolled down: its page shows from its top
		NestedScrollView scroll = (NestedScrollView) page.getParent();
		scroll.scrollTo(0, page.getHeight());
		assertTrue(scroll.getScrollY() > 0);
		View banner = page.getChildAt(0);
		assured.citySpinner.performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listData);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
		LocalTestServer.idleUntil(() -> page.getChildAt(0) != banner);
		assertEquals(0, scroll.getScrollY());
	}

	/** The rows of the strip's tab of this title, once shown. */
	private static RecyclerView rows(AssuredActivity assured, String title)
	{
		for (androidx.fragment.app.Fragment fragment : assured.getSupportFragmentManager().getFragments()) {
			LannovelAssuredTabItemFragment tab = fragment instanceof LannovelAssuredTabItemFragment ? (LannovelAssuredTabItemFragment) fragment : null;
			if (tab != null && title.equals(tab.tabData.getTitle()) && tab.recyclerView.getVisibility() == View.VISIBLE) return tab.recyclerView;
		}
		return null;
	}

	/** The next request for the assured page's components (the ad page asks the same path for its gift cards). */
	private HttpUrl pageRequest() throws Exception
	{
		HttpUrl url;
		do url = server.take("/mqdp/v1/getLayoutComponents").getRequestUrl(); while (!"assured".equals(url.queryParameter("pageId")));
		return url;
	}

	private static LannovelAssuredTabItemFragment tabItems(AssuredActivity assured)
	{
		return CarsAdPageTest.find(assured.getSupportFragmentManager(), LannovelAssuredTabItemFragment.class);
	}

	private static View title(VAPActivity page)
	{
		TitlePriceDateSection section = CarsAdPageTest.find(page.getSupportFragmentManager(), TitlePriceDateSection.class);
		return section != null ? section.getView() : null;
	}
}
