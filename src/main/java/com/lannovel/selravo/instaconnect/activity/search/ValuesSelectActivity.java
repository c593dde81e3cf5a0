/*
 * Lets the user pick one or several values of a search attribute passed in as a parcelable model,
 * and returns the choice to the caller. Before display, refreshValues drops every value whose id
 * already appears in the selected_values map. The remaining values are shown through
 * SearchValuesAdapter and filtered as the search box text changes. In multi-select mode taps
 * toggle values until the confirm button returns them; in other modes a tap marks one value and
 * returns at once. Without a network refreshValues opens a no-network screen and retries when that
 * screen returns OK.
 */
package com.lannovel.selravo.instaconnect.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.old.BaseActivity;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.adapter.search.SearchValuesAdapter;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ValuesSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    public static final int NO_VALUE = 0;
    public EditText searchEditText;
    
    public ListView valuesListView;
    public Button confirmButton;
    
    public SearchValuesAdapter valuesAdapter;
    /**
     * Must be present: onCreate reads its select type without a null check.
     */
    public SearchAttributeModel attributeModel;
    /**
     * Null until refreshValues copies the model's list into it.
     */
    public ArrayList displayedValues; 
    /**
     * Maps attribute ids to lists of value ids already chosen; only the ids in the lists are
     * checked when hiding values.
     */
    public HashMap selectedValuesMap;

    static
    {
        LogUtils.makeTag("ValuesSelectActivity");
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.values_select_activity);
        
        if (getIntent().getExtras() != null)
        {
            attributeModel = (SearchAttributeModel) getIntent().getExtras().getParcelable("model");
            selectedValuesMap = (HashMap) getIntent().getExtras().getSerializable("selected_values");
        }
        
        valuesListView = (ListView) findViewById(R.id.list_view_search_select_value);
        confirmButton = (Button) findViewById(R.id.button_service_select_value_confirmed);
        
        valuesListView.setOnItemClickListener(this);
        // Multi-select shows the confirm button and checkboxes; any other type hides the button,
        // because a tap returns immediately.
        boolean showCheckBox = false;
        if (attributeModel.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT)
        {
            confirmButton.setVisibility(View.VISIBLE);
            showCheckBox = true;
        }
        else 
        {
            confirmButton.setVisibility(View.GONE);
        }
        
        SearchValuesAdapter adapter = new SearchValuesAdapter();
        // These lists are replaced by clones when refreshValues runs below.
        adapter.originalValues = new ArrayList<>();
        adapter.inflater = LayoutInflater.from(this);
        adapter.values = displayedValues;
        adapter.showCheckBox = showCheckBox;
        valuesAdapter = adapter;
        valuesListView.setAdapter(valuesAdapter);
        
        refreshValues();
        
        searchEditText = (EditText) findViewById(R.id.edittext_search_input);
        searchEditText.setVisibility(View.VISIBLE);
        
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (valuesAdapter != null)
                {
                    // Each change runs the adapter's Filter, so the rows shown can be a subset of
                    // the model's values.
                    valuesAdapter.getFilter().filter(s);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
    }
    
    public final void refreshValues() 
    {
        if (!com.lannovel.old.utils.Utils.isNetworkAvailable(ValuesSelectActivity.this))
        {
            // The result for code 500 is handled in onActivityResult: OK runs this method again,
            // anything else finishes the screen.
            Intent i = new Intent("com.lannovel.ui.NoNetwork");
            startActivityForResult(i, 500);
        }
        else
        {
            if (attributeModel != null && attributeModel.attributeValues != null) 
            {
                HashMap selectedValuesMap = this.selectedValuesMap;
                ArrayList<SearchValueModel> attrValues = attributeModel.attributeValues;
                // Hide values that are already selected
                if (selectedValuesMap != null && selectedValuesMap.size() > 0 && attrValues != null)
                {
                    // Matches are collected and removed after the loop, because removing inside a
                    // for-each would throw ConcurrentModificationException.
                    ArrayList<SearchValueModel> toRemove = new ArrayList<>();
                    for (final SearchValueModel value : attrValues)
                    {
                        int id = value.valueId;
                        for (Map.Entry<Integer, ArrayList<Integer>> entry
                                : (Set<Map.Entry<Integer, ArrayList<Integer>>>) selectedValuesMap.entrySet())
                        {
                            // The int id is boxed for contains; a value is dropped as soon as any
                            // attribute's list holds its id.
                            if (entry.getValue().contains(id))
                            {
                                toRemove.add(value);
                                break;
                            }
                        }
                    }
                    // This edits the model's own list, so the hidden values stay removed from
                    // attributeModel while this screen is open.
                    attrValues.removeAll(toRemove);
                }
                displayedValues = attributeModel.attributeValues;
                if (displayedValues != null)
                {
                    // Shallow clones: filtering changes only the adapter's lists, not the model's,
                    // but the SearchValueModel objects are shared, so isSelected changes made in
                    // onItemClick appear in both.
                    valuesAdapter.values = (ArrayList) displayedValues.clone();
                    valuesAdapter.originalValues = (ArrayList) displayedValues.clone();
                }
                valuesAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode) {
            case 500:
            if (resultCode == RESULT_OK)
            {
                refreshValues();
            }
            else
            {
                finish();
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View selectedView, int position, long id)
    {
        if (attributeModel != null && attributeModel.attributeValues != null) 
        {
            // getItemAtPosition reads from the adapter, so the position refers to the filtered
            // rows, not to the model's list.
            SearchValueModel selectedValue = (SearchValueModel) adapterView.getItemAtPosition(position);
            String selectedValueName = selectedValue.blpDisplayName;
            
            boolean isSelectTypeMulti = attributeModel.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT;
            if(isSelectTypeMulti)
            {
                // Multi-select toggles the tapped value and leaves all others as they are.
                if(selectedValue.isSelected)
                {
                    selectedValue.isSelected = false;
                }
                else 
                {
                    attributeModel.isAnyOptionsSelected = true;
                    selectedValue.isSelected = true;
                }
            }
            else
            {
                // Single select walks the full model list, marking each value equal to the tapped
                // one and clearing the rest, so earlier choices are dropped.
                if (attributeModel != null && attributeModel.attributeValues != null
                        && attributeModel.attributeValues.size() > 0)
                {
                    boolean isAnyOptionSelected = false;
                    for (SearchValueModel valueModel : attributeModel.attributeValues)
                    {
                        if (valueModel.equals(selectedValue))
                        {
                            valueModel.isSelected = true;
                            isAnyOptionSelected = true;
                        }
                        else
                        {
                            valueModel.isSelected = false;
                        }
                    }
                    attributeModel.isAnyOptionsSelected = isAnyOptionSelected;
                }
            }
            
            valuesAdapter.notifyDataSetChanged();
        }
        
        // Non-multi select returns as soon as a tap is handled; multi-select waits for the confirm
        // button.
        if(attributeModel.getSelectType() != ServicesHelper.AttributeSelectType.MULTI_SELECT)
        {
            returnSelection();
        }
    }
    
    /**
     * Writes the attribute id and selected value ids onto the intent this activity was started
     * with and returns that intent as an OK result; with a null model nothing is returned and the
     * screen stays open.
     */
    public final void returnSelection()
    {
        if (attributeModel != null)
        {
            getIntent().putExtra("attribute_id", attributeModel.attributeId);
            getIntent().putIntegerArrayListExtra("selected_values", attributeModel.getSelectedValuesId());
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
