/*
 * Backs a multi-choice list that can be narrowed by a name prefix. original_items holds every
 * option and items holds the rows currently shown, which the filter swaps for a matching subset.
 * Selection lives in each option's isSelected flag, and the select-all helpers also rewrite the
 * caller's selectedData list of names. Rows show the flag through a decorator when one is set,
 * otherwise through a check box, and each row view carries its option as its tag.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;

import com.lannovel.R;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;

public class multiSelectionAdapter extends ArrayAdapter<MultiSelectionData> {

    /**
     * Rows currently shown; this is the same list as original_items until a filter replaces it.
     */
    public ArrayList<MultiSelectionData> items;
    /** the row layout; 0 = filter_checkbox_dialog_row */
    public int itemLayoutId;
    /** how a row shows its selection; null = the row's check box (checkBoxFilterRow) */
    public ListItemSelectionDecorator decorator;
    private  ArrayList<MultiSelectionData> original_items;
    private  ArrayList<String> selectedData;

    @Override
    public int getCount() {

    	return items.size();
    }
    
    public boolean isFilterApplied(){
    	
    	// A filter that matches every option leaves the sizes equal, so this returns false then.
    	return items != null && original_items != null && items.size() < original_items.size();
    }
    
    public ArrayList<MultiSelectionData> getItems(){
    	
    	return original_items;
    }
    
    /**
     * Points both lists at the new one, dropping any filter.
     */
    public void setItems(ArrayList<MultiSelectionData> items1){
    	
    	items = items1;
    	original_items = items1;
    }
    
    /**
     * Works on all options, including ones hidden by the current filter, and refills the caller's
     * selectedData with every name.
     */
    public void selectAllitems() {

    	selectedData.clear();

        for(MultiSelectionData option: original_items) {

        	selectedData.add(option.dataName);
            option.isSelected = true;
        }
    }
    
    public void unSelectAllitems() {

    	selectedData.clear();

        for(MultiSelectionData option: original_items) {

            option.isSelected = false;
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        if (convertView == null) {
        	
            LayoutInflater vi =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(itemLayoutId != 0 ? itemLayoutId : R.layout.filter_checkbox_dialog_row, null);
        }

        MultiSelectionData o = items.get(position);

        if (decorator != null) {
            if (o.isSelected) decorator.select(convertView);
            else decorator.deselect(convertView);
        } else if (o.isSelected){
        	
        	((CheckBox) convertView.findViewById(R.id.checkBoxFilterRow)).setChecked(true);
        	
        } else {

           ((CheckBox) convertView.findViewById(R.id.checkBoxFilterRow)).setChecked(false);
        }
  
        ((TextViewCustom) convertView.findViewById(R.id.txtFilterRow)).setText(o.dataName);
  
        // The option is the row's tag, so a click handler can toggle isSelected on it directly.
        convertView.setTag(o);
        
        return convertView;
    }

  @Override
    public MultiSelectionData getItem(int position) {
        
	  // A position past the end of the filtered list reads from the full list: with 3 visible
	  // rows, position 5 returns original_items.get(5).
	  if((items.size()-1)<position){
		  
		  return original_items.get(position);
		  
	  } else {
		  
          return items.get(position);
       }
    }
  
  public MultiSelectionData getItemFromOriginalList(int position) {
      
  	  return original_items.get(position);
  }

  @Override
  public Filter getFilter() {

       Filter filter = new Filter(){

            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {

                multiSelectionAdapter.this.clear();

                   items = filteredItems;
                   multiSelectionAdapter.this.notifyDataSetChanged();
            }

            // Kept on the filter object between runs, so a null original_items leaves the previous
            // result in place. publishResults reads this field, not results.values.
            ArrayList<MultiSelectionData> filteredItems = new ArrayList<MultiSelectionData>();

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                   FilterResults results = new FilterResults();
     
                   if(original_items != null) {

                        if(constraint.length() > 0) {

                              filteredItems = new ArrayList<MultiSelectionData>();

                              for(final MultiSelectionData item : original_items) {

                                    // Prefix match ignoring case: the constraint "red" keeps
                                    // "Redwood" but not "Dark red".
                                    if(item.dataName.toLowerCase().startsWith(constraint.toString().toLowerCase())) {

                                          filteredItems.add(item);
                                    }
                              }

                        } else {

                              // An empty constraint restores the full list object itself.
                              filteredItems = original_items;
                        }
                   }

                   results.count = filteredItems.size();
                   results.values = filteredItems;
     
                 return results;
            }
       };

       return filter;
  }

    public multiSelectionAdapter(Context context, int textViewResourceId, ArrayList<MultiSelectionData> items1, ArrayList<String> selectedData) {

        // No objects go to ArrayAdapter; rows come from items through the overridden getCount,
        // getItem and getView.
        super(context, textViewResourceId);

        items = items1;
        original_items = items1;

        this.selectedData = selectedData;
    }
    
    public ArrayList<String> getAllItemsStr(){
    	
    	  ArrayList<String> itemStr = new ArrayList<String>();
    	  
    	  // A null full list yields an empty list rather than null.
    	  if(original_items !=null){
    		  
			    for(MultiSelectionData temp :original_items){
			    	
				      itemStr.add(temp.dataName);
				}
				return itemStr;
			  
		  } else {
				  
			  return itemStr;
		  }
    }
}
