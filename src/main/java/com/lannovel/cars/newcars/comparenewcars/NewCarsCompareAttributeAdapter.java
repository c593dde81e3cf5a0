/*
 * Drives an accordion list of comparison categories (Overviews). Each row shows the category title
 * with an arrow. A selected category gets a ComparisonListCategorySelector background and a
 * nested, fully expanded NewCarsAttributeListView. That nested list is fed by a
 * CompareAttributeDetailsAdapter built from the category's items and this adapter's two attribute
 * keys. The caller sets inflater, itemLayoutId, overviews and the keys directly, and
 * toggleSelection changes which category is open.
 */
package com.lannovel.cars.newcars.comparenewcars;

import clickhandlers.ItemClickListener;

import carcompare.AuthCallbackHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.models.carscomparison.OverviewItem;
import com.lannovel.cars.newcars.models.carscomparison.Overviews;

import java.util.ArrayList;

public class NewCarsCompareAttributeAdapter extends ArrayAdapter<Overviews> {

	public Context context;
	public int itemLayoutId;
	public LayoutInflater inflater;
	public ArrayList<Overviews> overviews;
	public String firstAttributeKey;
	public String secondAttributeKey;
	
	public NewCarsCompareAttributeAdapter(Context context, int layoutId){
		
		super(context, layoutId);
		this.context = context;
		
	}
	
	/**
	 * Matches by equals: the matched entry flips and every other entry is cleared, so after the
	 * call at most one category is selected. For example, with A selected, toggling B leaves only
	 * B selected, and toggling B again leaves none; notifyDataSetChanged then rebinds the rows.
	 */
	public static void toggleSelection(NewCarsCompareAttributeAdapter adapter, Overviews overview) {
		
		for(int i=0; i<adapter.overviews.size(); i++) {
			
			if(overview.equals(adapter.overviews.get(i))) {
				
				if(adapter.overviews.get(i).isSelected) {
					
					adapter.overviews.get(i).isSelected = false;
					
				} else {
					
					adapter.overviews.get(i).isSelected = true;
					
				}
				
			} else {
				
				adapter.overviews.get(i).isSelected = false;
				
			}
			
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
    public int getCount() {
		// overviews must be set before the list queries the count.
		return this.overviews.size();
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		final Overviews overview = overviews.get(position);
		
		View v = convertView;
		
		AuthCallbackHandler holder = null;
		// New rows cache their title, root and details views in an AuthCallbackHandler tag for
		// reuse.
		if(convertView == null) {
			
			holder = new AuthCallbackHandler();
			
			v = inflater.inflate(this.itemLayoutId, parent, false);
			
			holder.titleView = (TextView) v.findViewById(R.id.cr_new_car_compare_title);
			holder.rootLayout = (RelativeLayout) v.findViewById(R.id.cr_new_car_compare_root_layout);
			holder.detailsLayout = (LinearLayout) v.findViewById(R.id.cr_new_car_compare_details_layout);
			
			v.setTag(holder);
			
		} else {
			
			holder = (AuthCallbackHandler) v.getTag();
			
		}
		
		holder.titleView.setText(overview.title);
		
		// A new selector drawable is created on each bind of a selected row, while unselected rows
		// drop their background so a recycled row loses any old highlight.
		if(overview.isSelected) {
			
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow_small, 0);
			ComparisonListCategorySelector selector = new ComparisonListCategorySelector(this.getContext());
			holder.rootLayout.setBackgroundDrawable(selector);
			
		} else {
			
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow_small, 0);
			holder.rootLayout.setBackgroundDrawable(null);
			
		}
		
		// The listener is rebuilt on each bind, so a recycled row points at the category of its
		// current position.
		holder.rootLayout.setOnClickListener(new ItemClickListener(1, this, overviews.get(position), false));
		
		if(overviews.get(position).isSelected) {
			
			int id = position;
			LinearLayout detailsLayout = holder.detailsLayout;
			ArrayList<OverviewItem> list = overview.list;
			
			// Clears the nested list from an earlier bind of this row; without it, each rebind
			// would stack another list.
			if(detailsLayout != null && detailsLayout.getChildCount() > 0) {
				
				detailsLayout.removeAllViews();
			}
			
			NewCarsAttributeListView listView;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			
			/*
			 * set the table
			 */
			if(list != null && !list.isEmpty()) {
				
				// The list is marked expanded so it measures to its full content height inside the
				// outer row.
				listView = new NewCarsAttributeListView(context);
				listView.setExpanded(false);
				listView.setLayoutParams(params);
				listView.setVisibility(View.VISIBLE);
				listView.setExpanded(true);
				
				/*
				 * render the child
				 */
				CompareAttributeDetailsAdapter adapter1 = new CompareAttributeDetailsAdapter(context, R.layout.cr_compare_attribute_list_row_item);
				// The empty keys are overwritten a few lines later by this adapter's keys, which
				// are what the child's getView looks up.
				adapter1.firstAttributeKey = "";
				adapter1.secondAttributeKey = "";
				adapter1.layoutId = R.layout.cr_compare_attribute_list_row_item;
				adapter1.items = list;
				adapter1.inflater = LayoutInflater.from(context);
				adapter1.firstAttributeKey = firstAttributeKey;
				adapter1.secondAttributeKey = secondAttributeKey;
				listView.setAdapter(adapter1);
				
				detailsLayout.addView(listView);
				
				// With an empty or null item list, this block is skipped, so old children are
				// still removed but the details visibility stays as it was.
				if(overviews.get(id).isSelected) {
					detailsLayout.setVisibility(View.VISIBLE);
				} else {
					detailsLayout.setVisibility(View.GONE);
				}
				
			} 
			
		} else {
			
			// The nested list stays a child of the hidden layout until the row is next bound as
			// selected.
			holder.detailsLayout.setVisibility(View.GONE);
			
		}
		
		return v;
    }

}
