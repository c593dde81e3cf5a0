/*
 * Shows the variant's images in a grid. onCreateView keeps the images list from the fragment
 * arguments and inflates the layout. onActivityCreated, which runs after the view exists, finds
 * the grid, calls setExpanded(true) on it and attaches an OverViewVariantAdapter built over that
 * list.
 */
package com.lannovel.cars.newcars.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.cars.newcars.adapters.OverViewVariantAdapter;
import com.lannovel.cars.newcars.view.ExpandableHeightGridView;

import java.util.ArrayList;

public class VariantOverViewFragment extends Fragment
{
    public ArrayList images;
    public ExpandableHeightGridView imageGrid;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            imageGrid = (ExpandableHeightGridView) getView().findViewById(R.id.gridView);
        }
        imageGrid.setExpanded(true);
        FragmentActivity activity = getActivity();
        ArrayList list = images;
        // The layout, activity and list are also assigned to the adapter's fields after
        // construction.
        OverViewVariantAdapter overViewVariantAdapter = new OverViewVariantAdapter(activity,R.layout.over_view_variant_item);
        overViewVariantAdapter.layoutResId = R.layout.over_view_variant_item;
        overViewVariantAdapter.activity = activity;
        overViewVariantAdapter.items = list;
        imageGrid.setAdapter(overViewVariantAdapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Bundle args = getArguments();
            // The arguments have to be set, with an images entry; the list is read here and handed
            // to the adapter in onActivityCreated.
            this.images = (ArrayList) args.getSerializable("images");

        return inflater.inflate(R.layout.variant_overview, viewGroup, false);
    }
}
