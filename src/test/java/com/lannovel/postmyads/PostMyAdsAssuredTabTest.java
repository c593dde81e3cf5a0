package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkManager;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.VolleyNetworkManagerImpl;
import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment;
import com.lannovel.ui.assured.TabComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A tab of the assured page lists the items its own request returns (read at the tab's paths);
 * a failed request leaves the retry button, which fetches again.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsAssuredTabTest
{
	private static final String TAB = "{\"owner\":\"Lannovel\",\"title\":\"Phones\",\"apiMethod\":\"get\","
			+ "\"apiEndPoint\":\"https://api.classifieds.example/assured/phones\",\"itemsPath\":\"data,ads\","
			+ "\"titlePath\":\"title\",\"pricePath\":\"price\",\"tagPath\":\"condition\"}";
	private static final String ITEMS = "{\"data\":{\"ads\":[{\"title\":\"Phone A\",\"price\":\"1299.50\",\"condition\":\"Like New\"},"
			+ "{\"title\":\"Phone B\",\"price\":\"999\"}]}}";

	private final MockWebServer server = new MockWebServer();
	private NetworkManager volley;

	/** Every request the app sends goes to the local server, path kept. */
	@Before
	public void setUp() throws Exception
	{
		server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
		Context context = RuntimeEnvironment.getApplication();
		volley = new VolleyNetworkManagerImpl(context, null);
		LannovelNetwork.init(context);
		LannovelNetwork.getInstance().setNetworkManager(new NetworkManager()
		{
			@Override
			public <T> void execute(Request request, Callback<T> callback, ResponseBodyConverter<T> converter)
			{
				Uri url = Uri.parse(request.getUrl());
				Request.Builder local = new Request.Builder();
				local.method = request.getMethod();
				local.url = server.url(url.getEncodedPath()).toString();
				local.contentType = request.getContentType();
				local.body = request.getBody();
				local.tag = request.getTag();
				local.addHeaders(request.getHeaders().getHeaders());
				volley.execute(local.build(), callback, converter);
			}

			@Override
			public void cancelRequests(Object tag)
			{
				volley.cancelRequests(tag);
			}
		});
	}

	@After
	public void tearDown() throws Exception
	{
		LannovelNetwork.getInstance().setNetworkManager(null);
		server.shutdown();
	}

	private static void idleUntil(java.util.function.BooleanSupplier check) throws InterruptedException
	{
		for (int i = 0; i < 500 && !check.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private LannovelAssuredTabItemFragment openTab()
	{
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LannovelAssuredTabItemFragment fragment = new LannovelAssuredTabItemFragment();
		Bundle args = new Bundle();
		args.putSerializable("TAB_DATA", TAB);
		args.putSerializable("lannovel_assured_item_tab_type", TabComponent.API_TAB_TYPE.Search);
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void tabListsTheItemsOfItsRequest() throws Exception
	{
		server.enqueue(new MockResponse().setBody(ITEMS));
		LannovelAssuredTabItemFragment fragment = openTab();

		idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertEquals("/assured/phones", server.takeRequest().getRequestUrl().encodedPath());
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
		server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
		server.enqueue(new MockResponse().setBody(ITEMS));
		LannovelAssuredTabItemFragment fragment = openTab();

		idleUntil(() -> fragment.retryButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, fragment.retryButton.getVisibility());
		assertEquals(View.GONE, fragment.recyclerView.getVisibility());

		fragment.retryButton.performClick();
		idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.retryButton.getVisibility());
		assertEquals(2, fragment.adapter.getItemCount());
		assertEquals(2, server.getRequestCount());
	}
}
