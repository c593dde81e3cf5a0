/*
 * Shows one comparison row per OverviewItem: a title plus one value for each of two cars. Each
 * value is read from the item's attributeValues map under firstAttributeKey or secondAttributeKey.
 * A "Yes" or "No" value (any case) is drawn as a tick or cancel icon, and any other value is drawn
 * as title-cased text. The caller fills layoutId, inflater, items and both keys directly after
 * construction and before the list asks for views. Row views are recycled through a
 * CardFormWatcher holder kept in each view's tag.
 */
package com.lannovel.cars.newcars.comparenewcars;

import carcompare.CardFormWatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.models.carscomparison.OverviewItem;
import com.lannovel.cars.vapV2.CNBVapUtils;

import java.util.ArrayList;

public class CompareAttributeDetailsAdapter extends ArrayAdapter<OverviewItem> {
    
    /*
     * the row layout resource
     */
    public int layoutId;
    public LayoutInflater inflater;
    /**
     * Must be set before the list queries the adapter, because getCount and getView read it
     * directly.
     */
    public ArrayList<OverviewItem> items;
    /**
     * Key into each item's attributeValues for the left column; every item must map it to a
     * non-null value, since getView calls equalsIgnoreCase on the lookup result.
     */
    public String firstAttributeKey;
    public String secondAttributeKey;
    
	@Override
    public int getCount() {
	    // Counts the items field rather than ArrayAdapter's own store, which stays empty because
	    // the constructor passes no objects.
	    return items.size();
    }			
    
	public CompareAttributeDetailsAdapter(Context context, int itemLayoutId){
		
        // Only the context and layout id go to ArrayAdapter; inflation uses the layoutId and
        // inflater fields instead.
        super(context, itemLayoutId);
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		OverviewItem overviewItem = items.get(position);
		CardFormWatcher holder = null;
		
		// A fresh row is inflated once and its child views are cached in the holder tag, so
		// recycled rows skip findViewById.
		if(convertView == null) {
			
			holder =  new CardFormWatcher();
			
			v = inflater.inflate(layoutId, parent, false);
			
			holder.titleText = (TextView) v.findViewById(R.id.cr_compare_list_row_item_title);
			holder.firstValueText = (TextView) v.findViewById(R.id.cr_compare_list_row_item_first_value);
			holder.secondValueText = (TextView) v.findViewById(R.id.cr_compare_list_row_item_second_value);
			holder.firstIcon = (ImageView) v.findViewById(R.id.cr_compare_list_row_item_first_icon);
			holder.secondIcon = (ImageView) v.findViewById(R.id.cr_compare_list_row_item_second_icon);
			LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.cr_compare_list_attribute_item_root);
			v.setTag(holder);
			
		} else {
			// Relies on every view this adapter returns having been tagged in the branch above.
			holder = (CardFormWatcher) convertView.getTag();
		}
		
		holder.titleText.setText(CNBVapUtils.toTitleCase(overviewItem.itemTitle));
		
		// Each branch sets both the icon and text visibility, because a recycled row may still
		// carry the other state; "YES" or "yes" also takes this branch.
		if(overviewItem.attributeValues.get(firstAttributeKey).equalsIgnoreCase("Yes")) {
			
			holder.firstIcon.setVisibility(View.VISIBLE);
			holder.firstValueText.setVisibility(View.GONE);
			holder.firstIcon.setImageResource(R.drawable.tick_small);
			
		} else if(overviewItem.attributeValues.get(firstAttributeKey).equalsIgnoreCase("No")){
		
			holder.firstIcon.setVisibility(View.VISIBLE);
			holder.firstValueText.setVisibility(View.GONE);
			holder.firstIcon.setImageResource(R.drawable.cancel_small);
			
		} else {
			
			// Any other value, for example "manual", is shown as text through toTitleCase with the
			// icon hidden.
			holder.firstIcon.setVisibility(View.GONE);
			holder.firstValueText.setVisibility(View.VISIBLE);
			holder.firstValueText.setText(CNBVapUtils.toTitleCase(overviewItem.attributeValues.get(firstAttributeKey)));
			
		}
		
		// Same three-way choice for the second car's column.
		if(overviewItem.attributeValues.get(secondAttributeKey).equalsIgnoreCase("Yes")) {
			
			holder.secondIcon.setVisibility(View.VISIBLE);
			holder.secondValueText.setVisibility(View.GONE);
			holder.secondIcon.setImageResource(R.drawable.tick_small);
			
		} else if(overviewItem.attributeValues.get(secondAttributeKey).equalsIgnoreCase("No")){
		
			holder.secondIcon.setVisibility(View.VISIBLE);
			holder.secondValueText.setVisibility(View.GONE);
			holder.secondIcon.setImageResource(R.drawable.cancel_small);
			
		} else {
			
			holder.secondIcon.setVisibility(View.GONE);
			holder.secondValueText.setVisibility(View.VISIBLE);
			holder.secondValueText.setText(CNBVapUtils.toTitleCase(overviewItem.attributeValues.get(secondAttributeKey)));
			
		}
		
		return v;
    }
    
}
