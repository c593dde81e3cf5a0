/*
 * Runs a full-list picker fragment that shows one of three adapters, chosen by mode: 1 uses
 * dataAdapter, 2 uses multiSelectionAdapter and 3 uses the cursor-backed spinnerAdapter. The
 * chosen adapter has to be set before onActivityCreated. That method attaches it to the list view
 * built in onCreateView and shows either a plain title or a search field in the action bar. Text
 * typed into that field comes back through SpinnerSearchViewHelper to onSearchTextChanged, which
 * filters whichever adapter mode selects. selectedNames holds the current selection labels and is
 * also handed to multiSelectionAdapter, so both read the same list.
 */
package com.lannovel.ui.postadv3.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.GenericFormActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import filters.AdapterFilter;

public class SpinnerCustom extends Fragment implements SpinnerSearchViewHelper.SearchViewInterface
{
    /**
     * Filled by initMultiSelection with every MultiSelectionData item whose isSelected flag is
     * set.
     */
    public final HashSet selectedItems;
    public View rootView;
    /**
     * Only the values 1, 2 and 3 are acted on; setDataAdapter resets it to 1, and the other modes
     * must be assigned directly.
     */
    public int mode = 1;
    public String title;
    public boolean showSearch = true;
    /**
     * Holds item names in mode 1 and decimal id strings when set by selectSpinnerItem, so what it
     * contains depends on which method filled it.
     */
    public final ArrayList selectedNames;
    public final int noSelectionId;
    public final boolean allowMultiple;
    public final SpinnerItemClickListener itemClickListener;
    public DoneButtonListener doneListener;
    public SpinnerCustomItemSelected itemSelectedListener;

    public SpinnerSearchViewHelper searchViewHelper;

    public DataAdapter dataAdapter;
    public multiSelectionAdapter multiSelectionAdapter;
    public QSpinnerAdapter spinnerAdapter;

    public SpinnerCustom()
    {
        selectedNames = new ArrayList();
        new HashMap<>();
        selectedItems = new HashSet();
        noSelectionId = -10;
        allowMultiple = true;
        // Item clicks in every mode go to this listener, which is built with a reference to this
        // fragment.
        itemClickListener = new SpinnerItemClickListener(this);
    }

    public final void initMultiSelection(ArrayList arrayList, GenericFormActivity activity)
    {
        // Clears earlier selections first, so calling this again reflects only the new list's
        // isSelected flags.
        selectedItems.clear();
        for (MultiSelectionData data : (ArrayList<MultiSelectionData>) arrayList)
        {
            if (data.isSelected)
                selectedItems.add(data);
        }

        // Passes selectedNames in, so this adapter and the fragment share one list.
        multiSelectionAdapter = new multiSelectionAdapter(activity, android.R.layout.select_dialog_item, arrayList, selectedNames);
        multiSelectionAdapter.itemLayoutId = R.layout.list_item_multi_choice_toggle;
        multiSelectionAdapter.decorator = new FormMultiItemSelectionDecorator();
    }

    public final void selectDataItem(long selectedId)
    {
        if (dataAdapter != null)
        {
            Data data;
            // Every matching item is handled, so if several ids match, each name is added once and
            // selectedId ends on the last match; if nothing matches, nothing changes.
            for (int i = 0; i < dataAdapter.getCount(); i++)
                if ((data = (Data)dataAdapter.getItem(i)) != null && data.id == selectedId)
                {
                    if (!selectedNames.contains(data.name))
                        selectedNames.add(data.name);
                    dataAdapter.selectedId = data.id;
                    dataAdapter.notifyDataSetChanged();
                }
        }
    }

    public final void selectSpinnerItem(long selectedId)
    {
        if (spinnerAdapter != null)
        {
            for (int i = 0; i < spinnerAdapter.getCount(); i++)
            {
                // The id is stored as text, for example 42 becomes "42". Nothing happens when the
                // adapter has zero rows, because the loop body never runs.
                if (!selectedNames.contains(String.valueOf(selectedId)))
                    selectedNames.add(String.valueOf(selectedId));
                spinnerAdapter.selectedId = selectedId;
                spinnerAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void setDataAdapter(DataAdapter dataAdapter)
    {
        selectedNames.clear();
        this.dataAdapter = dataAdapter;
        selectedNames.clear();
        mode = 1;
        // If the view already exists, the adapter is attached now; otherwise onActivityCreated
        // attaches it later.
        if (rootView != null && dataAdapter != null)
        {
            dataAdapter.selectionEnabled = allowMultiple;
            View view = rootView.findViewById(R.id.lv_halfcustom_dialog_fragment);
            if (view != null)
            {
                ListView listView = (ListView)view;
                listView.setAdapter(dataAdapter);
                dataAdapter.notifyDataSetChanged();
            }
        }
        showSearch = true;
    }

    @Override
    public final void onSearchTextChanged(String text)
    {
        // Saves the query so onPrepareOptionsMenu can decide whether to offer the Clear item.
        searchViewHelper.query = text;
        if (mode == 2)
        {
            multiSelectionAdapter multiSelectionAdapter = this.multiSelectionAdapter;
            new AdapterFilter(multiSelectionAdapter).filter(text);
            return;
        }
        if (mode == 1)
        {
            DataAdapter dataAdapter = this.dataAdapter;
            new AdapterFilter(dataAdapter).filter(text);
            return;
        }
        if (mode == 3)
        {
            // For example, typing Ab sends "name LIKE 'Ab%' ", which runQueryOnBackgroundThread
            // ANDs with whereClause. Empty text sends null, which leaves only whereClause in
            // force.
            if (text.length() > 0)
            {
                // quotes are doubled so the typed text stays inside the SQL literal
                spinnerAdapter.getFilter().filter("name LIKE '" + text.replace("'", "''") + "%' ");
                return;
            }
            spinnerAdapter.getFilter().filter(null);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ListView listView;
        if (mode == 1)
        {
            if (dataAdapter != null)
            {
                long itemId;
                String selectedName;
                // Restores the selection from the first stored name by finding the first item with
                // an equal name and using its id. A selectedId is applied only when that id is
                // above zero.
                if (selectedNames.size() > 0)
                {
                    selectedName = (String)selectedNames.get(0);
                    int position = -1;
                    int count = dataAdapter.getCount();
                    for (int i = 0; i < count; i++)
                    {
                        if (((Data)dataAdapter.getItem(i)).name.equals(selectedName))
                        {
                            position = i;
                            break;
                        }
                    }
                    itemId = dataAdapter.getItemId(position);
                    if (itemId > 0)
                    {
                        dataAdapter.selectedId = itemId;
                    }
                }
                else
                {
                    dataAdapter.selectedId = 0;
                }
                // The search field appears only if showSearch is set and there are more than nine
                // items: 10 items show the search field, while 9 keep the plain title.
                if (!showSearch || dataAdapter.getCount() <= 9)
                {
                    ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                    if (actionBar != null && actionBar.getCustomView() != null && !TextUtils.isEmpty(title)) {
                        ((TextView) actionBar.getCustomView().findViewById(R.id.capAndTitle)).setText(title);
                    }
                }
                else
                {
                    searchViewHelper = new SpinnerSearchViewHelper(this);
                    if (!TextUtils.isEmpty(title))
                        searchViewHelper.showSearchView(getResources().getString(R.string.search) + title);
                    else
                        searchViewHelper.showSearchView(getString(R.string.search));
                }
                listView = (ListView)rootView.findViewById(R.id.lv_halfcustom_dialog_fragment);
                listView.setAdapter(dataAdapter);
                listView.setOnItemClickListener(itemClickListener);
                return;
            }
        }
        else if (mode == 3)
        {
            if (spinnerAdapter != null)
            {
                // In this mode the item count is not checked, so the search field appears whenever
                // showSearch is set.
                if (!showSearch)
                {
                    ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                    if (actionBar != null && actionBar.getCustomView() != null && !TextUtils.isEmpty(title)) {
                        ((TextView) actionBar.getCustomView().findViewById(R.id.capAndTitle)).setText(title);
                    }
                }
                else
                {
                    searchViewHelper = new SpinnerSearchViewHelper(this);
                    if (!TextUtils.isEmpty(title))
                        searchViewHelper.showSearchView(getResources().getString(R.string.search) + title);
                    else
                        searchViewHelper.showSearchView(getString(R.string.search));
                }

                ((ListView)rootView.findViewById(R.id.lv_halfcustom_dialog_fragment)).setAdapter(spinnerAdapter);
                ((ListView)rootView.findViewById(R.id.lv_halfcustom_dialog_fragment)).setOnItemClickListener(itemClickListener);
                return;
            }
        }
        else if (mode == 2)
        {
            // multiSelectionAdapter is used here without a null check, so initMultiSelection must
            // have run before this point.
            if (!showSearch || multiSelectionAdapter.items.size() <= 9)
            {
                ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                if (actionBar != null && actionBar.getCustomView() != null && !TextUtils.isEmpty(title)) {
                    ((TextView) actionBar.getCustomView().findViewById(R.id.capAndTitle)).setText(title);
                }
            }
            else
            {
                searchViewHelper = new SpinnerSearchViewHelper(this);
                if (!TextUtils.isEmpty(title))
                    searchViewHelper.showSearchView(getResources().getString(R.string.search) + title);
                else
                    searchViewHelper.showSearchView(getResources().getString(R.string.search));
            }
            ((ListView)rootView.findViewById(R.id.lv_halfcustom_dialog_fragment)).setAdapter(multiSelectionAdapter);
            ((ListView)rootView.findViewById(R.id.lv_halfcustom_dialog_fragment)).setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Not attached to the container; the stored rootView is what setDataAdapter and
        // onActivityCreated search for the list view.
        rootView = layoutInflater.inflate(R.layout.dialog_half_screen_titlebar, viewGroup, false);
        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Home is consumed here with no action taken.
        if (menuItem.getItemId() == android.R.id.home)
            return true;
        SpinnerSearchViewHelper spinnerSearchViewHelper = searchViewHelper;
        if (menuItem.getItemId() == R.id.action_clear)
        {
            // Setting empty text fires the search field's watcher, which calls onSearchTextChanged
            // with "" and clears the filter.
            spinnerSearchViewHelper.searchView.setText("");
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressLint(value={"MissingSuperCall"})
    @Override
    public final void onPrepareOptionsMenu(Menu menu)
    {
        if (showSearch)
        {
            SpinnerSearchViewHelper spinnerSearchViewHelper = searchViewHelper;
            // The menu is cleared first, so the Clear item is present only while a non-empty query
            // is stored.
            menu.clear();
            MenuItem menuItem;
            if (spinnerSearchViewHelper != null && !TextUtils.isEmpty(spinnerSearchViewHelper.query) && menu.findItem(R.id.action_clear) == null)
            {
                menuItem = menu.add(0, R.id.action_clear, 0, "Clear");
                menuItem.setIcon(R.drawable.c_crossible);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    public static interface DoneButtonListener
    {
        void onDone(HashSet hashSet);
    }

    public static interface SpinnerCustomItemSelected
    {
        /**
         * Receives a selected item's id together with an associated object.
         */
        void onItemSelected(long l, Object o);
    }

    public static interface SpinnerCustomMultiItemSelected
    {
    }
}
