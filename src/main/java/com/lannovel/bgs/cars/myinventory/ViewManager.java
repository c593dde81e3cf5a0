/*
 * Connects the inventory list to a click handler that opens the ad detail screen for the tapped
 * row, and holds the adapter the fragment fills. The fragment sets all three fields to null in
 * onDestroyView, and onItemClick checks owner, so a click after that opens nothing.
 */
package com.lannovel.bgs.cars.myinventory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.bgs.cars.BGSAdapter;
import com.lannovel.ui.vapv2.VAPActivity;

public class ViewManager implements AdapterView.OnItemClickListener
{

    public ListView listView;

    public BGSAdapter inventoryAdapter;

    public MyInventoryFragment owner;
    public ViewManager(ListView listView, MyInventoryFragment owner)
    {
        this.listView = listView;
        listView.setOnItemClickListener(this);
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        if (owner != null)
        {
            Fragment activity = owner;
            Intent mIntent = new Intent(activity.getActivity(), VAPActivity.class);
            // The ad id comes from the row view's tag under R.id.adId, so each row the adapter
            // builds needs that tag set.
            mIntent.putExtra("adId", (String) view.getTag(R.id.adId));
            mIntent.putExtra("from", "myads");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(mIntent);
        }
    }
}
