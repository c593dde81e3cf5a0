package com.lannovel.ui.myads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ad credit packs the user can buy for a category ("catId", all categories when absent) in
 * their city. Picking a pack opens the payment screen for it.
 */
public class AdPacksActivity extends AppCompatActivity
{
	public static final String PLANS_URL = "https://api.lannovel.com/monetization/premiumAD/v1/getAdCreditPlans";

	public final ArrayList<JsonObject> plans = new ArrayList<>();
	public ArrayAdapter<String> adapter;
	public ProgressBar progressBar;
	public LannovelEmptyLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_packs);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setTitle(R.string.buy_ad_packs);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		progressBar = findViewById(R.id.ad_packs_progress);
		emptyLayout = findViewById(R.id.ad_packs_empty);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView list = findViewById(R.id.ad_packs_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				buy(plans.get(position));
			}
		});
		loadPlans();
	}

	public void loadPlans()
	{
		progressBar.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		HashMap<String, String> params = new HashMap<>();
		String categoryId = getIntent().getStringExtra("catId");
		if (!TextUtils.isEmpty(categoryId))
		{
			params.put("categoryId", categoryId);
		}
		params.put("cityId", String.valueOf(UserUtils.getUserCityId()));
		android.net.Uri.Builder url = android.net.Uri.parse(PLANS_URL).buildUpon();
		for (String key : params.keySet())
		{
			url.appendQueryParameter(key, params.get(key));
		}
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		builder.requestBuilder.method = Method.GET;
		builder.requestBuilder.url = url.build().toString();
		new LannovelRequest(builder).execute(new Callback<JsonObject>()
		{
			@Override
			public void onSuccess(Response<JsonObject> response)
			{
				showPlans(response != null ? response.body : null);
			}

			@Override
			public void onError(NetworkException exception)
			{
				showError();
			}
		}, new GsonResponseBodyConverter<>(JsonObject.class));
	}

	/** Lists the packs of the response's "plans" (directly or under "data"). */
	public void showPlans(JsonObject body)
	{
		if (isFinishing())
		{
			return;
		}
		progressBar.setVisibility(View.GONE);
		plans.clear();
		adapter.clear();
		JsonObject data = body != null && body.get("data") instanceof JsonObject ? body.getAsJsonObject("data") : body;
		JsonArray items = data != null ? JsonHelper.getJsonArray(data, "plans") : new JsonArray();
		for (JsonElement item : items)
		{
			if (item instanceof JsonObject)
			{
				JsonObject plan = item.getAsJsonObject();
				plans.add(plan);
				String title = JsonHelper.getString(plan, "title", JsonHelper.getString(plan, "planName", ""));
				String price = JsonHelper.getString(plan, "price", "");
				adapter.add(TextUtils.isEmpty(price) ? title : title + " - " + getString(R.string.Rs) + price);
			}
		}
		adapter.notifyDataSetChanged();
		if (plans.isEmpty())
		{
			emptyLayout.setTitle(getString(R.string.no_ad_packs));
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showError()
	{
		if (isFinishing())
		{
			return;
		}
		progressBar.setVisibility(View.GONE);
		emptyLayout.setMode(LannovelEmptyLayout.MODE.NO_INTERNET_MODE);
		emptyLayout.setButtonClickListener(new LannovelEmptyLayout.ButtonClickListener()
		{
			@Override
			public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view)
			{
				loadPlans();
			}
		});
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/** Opens the payment screen for plan. */
	public void buy(JsonObject plan)
	{
		HashMap<String, Object> productPurchaseRequest = new HashMap<>();
		productPurchaseRequest.put("planId", JsonHelper.getString(plan, "id", JsonHelper.getString(plan, "planId", "")));
		productPurchaseRequest.put("generic", true);
		Intent intent = new Intent(this, PaymentActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("productPurchaseRequest", productPurchaseRequest);
		intent.putExtra("payment_src", "adpacks");
		// The payment screen reads the orders (each with its amount) and the order rows it shows.
		JsonObject order = new JsonObject();
		order.addProperty("productContext", "AdCredits");
		order.addProperty("amount", JsonHelper.getString(plan, "price", "0"));
		order.add("productPurchaseRequest", new Gson().toJsonTree(productPurchaseRequest));
		JsonArray orders = new JsonArray();
		orders.add(order);
		intent.putExtra("orders", orders.toString());
		ArrayList<PaymentHelper.OrderData> orderData = new ArrayList<>();
		PaymentHelper.OrderData data = new PaymentHelper.OrderData();
		data.title = JsonHelper.getString(plan, "title", JsonHelper.getString(plan, "planName", ""));
		data.price = JsonHelper.getString(plan, "price", "0");
		orderData.add(data);
		intent.putParcelableArrayListExtra("order_data", orderData);
		startActivity(intent);
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return true;
	}
}
