/*
 * Builds a vertical list of the detailed subcategories read from the bundled nw_subcats.json
 * asset. The fragment inflates its layout, gives the RecyclerView a linear layout manager, and
 * reads the asset whole into a string. Gson parses that string into a NationwideSubcatModel, which
 * is handed to NationwideSubcatAdapter with type 1. If the asset cannot be read, the stack trace
 * is printed and the view is returned with no adapter, so the list stays empty.
 */
package com.lannovel.escrow.nationwide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;

import java.io.IOException;
import java.io.InputStream;

public class NationwideAllCategoryFragment extends Fragment {

    public RecyclerView recyclerView;

    public NationwideAllCategoryFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstances) {
        View view = layoutInflater.inflate(R.layout.escrow_nationwide_main_cat_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.nw_subcat_grid);
        // With nested scrolling off, the list does not hand scroll events to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        Gson gson = new Gson();
        try {
            InputStream in = getActivity().getAssets().open("nw_subcats.json");
            // The stream's available() count is used as the full asset size, so one read fills a
            // buffer of that length.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String jsonString = new String(buffer);

            // Gson maps the main_subcats and detailed_subcats keys onto the model's two lists.
            NationwideSubcatModel subcatModel = gson.fromJson(jsonString, NationwideSubcatModel.class);
            // type 1 lists the detailed subcategories
            NationwideSubcatAdapter categoryAdapter = new NationwideSubcatAdapter(getActivity(), subcatModel, 1);
            recyclerView.setAdapter(categoryAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
