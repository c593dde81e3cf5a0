/*
 * Shows one city's localities as a full-screen list. The launching intent must carry a
 * PreferredLocality parcel under locality_data; its city becomes the header and its locality
 * strings feed a LocalityListingAdapter in a vertical RecyclerView. The close text is handled by
 * an AttributeReviewClickListener built with this activity and 0.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import com.lannovel.R;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.models.remote.smelisting.PreferredLocality;
import com.lannovel.android.selravo.ul.ui.components.adapter.LocalityListingAdapter;

import listeners.AttributeReviewClickListener;

import java.util.List;

public class LocalityListingActivity extends BaseActivity
{

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_locality_listing);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The up arrow, navigation icon and title are all cleared, so the toolbar shows only the
		// close text.
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			toolbar.setNavigationIcon(null);
			getSupportActionBar().setTitle("");
		}

		// Both getExtras() and the parcel must be present; if either is missing, this line or the
		// header line below throws a NullPointerException.
		PreferredLocality data = (PreferredLocality) getIntent().getExtras().getParcelable("locality_data");
		findViewById(R.id.txt_close).setOnClickListener(new AttributeReviewClickListener(this,0));

		RecyclerView recyclerView = findViewById(R.id.rv_localities);
		TextView txtHeader = findViewById(R.id.txt_city_title);

		txtHeader.setText(data.getCity());
		List<String> localitiesList = data.getLocalities();
		LocalityListingAdapter adapter = new LocalityListingAdapter();
		// Items are assigned before the adapter is attached, and setHasFixedSize tells the
		// RecyclerView that item changes do not resize it.
		adapter.items = localitiesList;
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
	}
}
