/*
 * Builds a vertical list of specification group headers. onCreateView reads the header names and a
 * sub-item map from the arguments, inflates one model_specifications_group row per header into a
 * new container, and adds that container to the inflated layout. Each header text is made
 * focusable and clickable, with an ItemClickListener bound to this fragment and that text view.
 */
package com.lannovel.cars.newcars.fragments;

import B5.ItemClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;
import java.util.HashMap;

public class VariantSpecificationsFragment extends Fragment
{
    public ArrayList headerItems;
    public HashMap subItems;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.varian_specifications_layout, viewGroup, false);

        // The arguments must hold header_items; if sub_items is absent, subItems is left null.
        headerItems = (ArrayList) getArguments().getStringArrayList("header_items");
        subItems = (HashMap) getArguments().getSerializable("sub_items");

        ViewGroup insertPoint = (ViewGroup) view;

        FragmentActivity activity = getActivity();
        LayoutInflater in = getLayoutInflater(bundle);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout scrollablePart = new LinearLayout(activity);
        scrollablePart.setLayoutParams(params1);
        scrollablePart.setOrientation(LinearLayout.VERTICAL);

        // count is the 1-based position of the current header and is used to find the last row.
        int count = 0;
        for (final String header : (ArrayList<String>) headerItems) {
            count+=1;
            // Inflated without a parent, so the row gets its layout params only when addView adds
            // it to the container.
            final View v = in.inflate(R.layout.model_specifications_group, null);
            TextViewCustom textViewCustom = (TextViewCustom)v.findViewById(R.id.headerText);
            textViewCustom.setText(header);

            // Only the last row hides its border; with 3 headers, only the third row has none, and
            // a single header hides its own border.
            if (count == headerItems.size()) {
                v.findViewById(R.id.border).setVisibility(View.GONE);
            }
            scrollablePart.addView(v);

            textViewCustom.setFocusable(true);
            textViewCustom.setClickable(true);
            textViewCustom.setOnClickListener(new ItemClickListener(4, this, textViewCustom, false));
        }

        insertPoint.addView(scrollablePart);
        return view;
    }
}
