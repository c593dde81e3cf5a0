/*
 * Builds the short list of main subcategories from the bundled nw_subcats.json asset. The fragment
 * inflates the same layout as the all-category fragment, gives its RecyclerView a linear layout
 * manager, and reads the whole asset into a string. Gson parses the string into
 * NationwideSubcatModel, and NationwideSubcatAdapter shows it with type 0. An IOException while
 * reading is printed and leaves the list with no adapter.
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

public class NationwideSubCatFragment extends Fragment {

    public RecyclerView recyclerView;

    public NationwideSubCatFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstances) {
        View view = layoutInflater.inflate(R.layout.escrow_nationwide_main_cat_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.nw_subcat_grid);
        // Nested scrolling is disabled so this list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        Gson gson = new Gson();
        try {
            InputStream in = getActivity().getAssets().open("nw_subcats.json");
            // The buffer is sized from available(), and the single read that follows is expected
            // to fill it with the whole file.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            // Default-charset decoding, which is UTF-8 on Android.
            String jsonString = new String(buffer);

            NationwideSubcatModel subcatModel = gson.fromJson(jsonString, NationwideSubcatModel.class);
            // type 0 lists the main subcategories
            NationwideSubcatAdapter categoryAdapter = new NationwideSubcatAdapter(getActivity(),
                    subcatModel, 0);
            recyclerView.setAdapter(categoryAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
