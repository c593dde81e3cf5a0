/*
 * Adds a multi-select action mode to the alert list adapter for unsubscribing from alerts. While
 * actionMode is non-null, rows show check boxes bound to each alert's selection flag. The shared
 * submit button becomes an Unsubscribe button once anything is selected; outside action mode it
 * reads "View All Matching Ads". The select-all and unselect-all items set every flag, recompute
 * selectedCount and swap which of the two items is visible. setItems reads that visibility back to
 * reapply select-all when new data arrives.
 */
package com.lannovel.ui.myalerts;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.AdListAdapter;

import listeners.ContainerClickListener;
import listeners.IdentifierClickListener;
import listeners.AnimationEndListener;

import java.util.ArrayList;

public class MyAlertsActionModeAdapter extends MyAlertsAdapter implements ActionMode.Callback
{
    /**
     * Non-null exactly while action mode is open. onBindViewHolder and setItems use it as the mode
     * flag.
     */
    public ActionMode actionMode;
    public AnimationEndListener checkChangeListener;
    /**
     * Drives the title and the submit button in refreshActionBar.
     */
    public int selectedCount;
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // The guard stops a second create call from inflating the menu again or replacing the
        // stored mode.
        if (actionMode == null) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_action_my_alerts, menu);
            actionMode = mode;
            mode.setTitle("Select Items");
            ((AppCompatActivity) activity).findViewById(R.id.submit).setVisibility(View.GONE);
            // Rebinds every row so that check boxes replace the indicators.
            notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onDataAvailable(boolean alertsAvailable) {
        if(!alertsAvailable)
            ((AppCompatActivity) activity).findViewById(R.id.submit).setVisibility(View.GONE);
        else
        {
            showViewAllButton();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        /**
         * destroy Action Mode
         * Close action mode
         * Hide Bottom buttons if displayed
         * reset selection
         */
        actionMode = null;
        // Clears every flag and sets selectedCount to 0 before the rows are rebound, so the next
        // action mode starts with nothing selected.
        selectAll(false);
        showViewAllButton();
        notifyDataSetChanged();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_select_all:
                selectAll(true);
                refreshActionBar();
                // Which of the two items is visible records the select-all state that setItems
                // later reads.
                if(actionMode!=null && actionMode.getMenu()!=null) {
                    actionMode.getMenu().findItem(R.id.action_select_all).setVisible(false);
                    actionMode.getMenu().findItem(R.id.action_unselect_all).setVisible(true);
                    actionMode.invalidate();
                }
                break;

            case R.id.action_unselect_all:
                selectAll(false);
                refreshActionBar();
                if(actionMode!=null && actionMode.getMenu()!=null) {
                    actionMode.getMenu().findItem(R.id.action_select_all).setVisible(true);
                    actionMode.getMenu().findItem(R.id.action_unselect_all).setVisible(false);
                    actionMode.invalidate();
                }
                break;
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * Example: selecting all with 5 entries gives a selectedCount of 4, and with 3 entries gives
     * 3; unselecting always gives 0.
     */
    public void selectAll(boolean select)
    {
        for (MyAlertsResponse.AlertData data : (ArrayList<MyAlertsResponse.AlertData>) alerts)
        {
            data.setSelectedOnActionMode(select);
        }
        // More than three entries hold the create-alert card's placeholder (see setItems), which
        // is no alert.
        selectedCount = select ? alerts.size() - (alerts.size() > 3 ? 1 : 0) : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only LIST_ITEM rows are bound here: first by the parent adapter, then with the
        // action-mode check box state.
        AdListAdapter.ITEM_TYPE viewType = AdListAdapter.ITEM_TYPE.getItemType(getItemViewType(position));
        switch (viewType)
        {

            case LIST_ITEM:
                super.onBindViewHolder(holder,position);
                CustomListHolder customListHolder = (CustomListHolder) holder;
                boolean actionModeOn = (actionMode != null);
                if (actionModeOn)
                {
                    customListHolder.indicator.setVisibility(View.GONE);
                    customListHolder.checkBox.setVisibility(View.VISIBLE);
                    // The row's alert is stored as the check box tag for the shared
                    // checkChangeListener.
                    customListHolder.checkBox.setTag(alerts.get(position));
                    customListHolder.checkBox.setChecked(((MyAlertsResponse.AlertData) alerts.get(position)).
                            isSelectedOnActionMode());

                    customListHolder.checkBox.setOnCheckedChangeListener(checkChangeListener);
                    // In action mode, tapping the row footer goes to an
                    // ActionModeItemClickListener for this holder instead of the normal
                    // footerClickListener.
                    customListHolder.footer.setOnClickListener(new ActionModeItemClickListener(customListHolder));

                }
                else
                {
                    customListHolder.indicator.setVisibility(View.VISIBLE);
                    customListHolder.checkBox.setVisibility(View.GONE);
                    customListHolder.footer.setOnClickListener(footerClickListener);
                }
                break;

        }

    }

    /**
     * Returns the shared submit button to its browse role, with a new ContainerClickListener.
     */
    public void showViewAllButton(){
        Button viewAll = (Button) ((AppCompatActivity) activity).
                findViewById(R.id.submit);
        viewAll.setVisibility(View.VISIBLE);
        viewAll.setText("View All Matching Ads");
        viewAll.setOnClickListener(new ContainerClickListener(this));

    }

    public void refreshActionBar()
    {
        // Requires an open action mode. Example: 0 selected shows "Select Items" and hides the
        // button; 2 selected shows "(2)" and an Unsubscribe button.
        actionMode.setTitle(selectedCount ==0 ? "Select Items" :
                "(" + selectedCount + ")");
        if(selectedCount ==0)
        {
            ((AppCompatActivity) activity).
                    findViewById(R.id.submit).setVisibility(View.GONE);
        }
        else
        {
            Button viewAll = (Button) ((AppCompatActivity) activity).
                    findViewById(R.id.submit);
            viewAll.setVisibility(View.VISIBLE);
            viewAll.setText("Unsubscribe");
            // The button is tagged with the whole alerts list, and the per-alert flags mark which
            // alerts are selected.
            viewAll.setTag(alerts);
            viewAll.setOnClickListener(new IdentifierClickListener(this));

        }

    }

    @Override
    public void setItems(ArrayList items)
    {
        super.setItems(items);
        if(actionMode!=null)
        {
            // If unselect-all is visible, everything had been selected before the reload, so the
            // new items are all selected too and the count is recomputed.
            boolean checkAll = (actionMode!=null && actionMode.getMenu() !=null) ?
                    actionMode.getMenu().
                            findItem(R.id.action_unselect_all).isVisible(): false;

            if (checkAll)
                selectAll(true);
            refreshActionBar();

        }
    }
}
