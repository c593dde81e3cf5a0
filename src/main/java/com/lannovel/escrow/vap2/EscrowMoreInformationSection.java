/*
 * Shows a list of assured-policy entries for the ad's metacategory. updateSection takes a policy
 * object for the metacategory id from a stored JSON config, then a condition block inside it. It
 * passes that block's keys and matching values to an EscrowPolicyInfoAdapter in a vertical
 * RecyclerView. The section is hidden when the config has no entry for the category, or when the
 * category is "269".
 */
package com.lannovel.escrow.vap2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.escrow.EscrowPolicyInfoAdapter;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

public class EscrowMoreInformationSection extends VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493485, null);
    }

    @Override
    public void updateSection() {
        super.updateSection();
        String category = adResponse.getAd().getMetacategory().getGid();
        String condition = JsonHelper.getString(adResponse.getAd().getAttributes(), "Condition", "");
        LinearLayout rootView = (LinearLayout) getView();
        String jsonString = SharedPreferenceManager.getString(rootView.getContext(), "escrow_config", "escrow_assured_policy_information_android", "");
        JsonObject jsonObject = JsonHelper.parseJsonObject(jsonString);
        // Category "269" is always hidden, even when the config has an entry for it.
        if (jsonObject.has(category)&& !category.equals("269")) {
            ArrayList<String> key;
            ArrayList<String> value;
            JsonObject categoryPolicy = JsonHelper.getJsonObject(jsonObject, category);
            // Only category "40" with condition "Brand New" uses a condition-specific block; every
            // other case reads the "default" block. Example: category "40" with condition "Used"
            // reads "default".
            if (category.equals("40") && condition.equals("Brand New")) {
                key = getPolicyKeys(categoryPolicy, condition);
                value = getPolicyValues(categoryPolicy, condition);
            } else {
                key = getPolicyKeys(categoryPolicy, "default");
                value = getPolicyValues(categoryPolicy, "default");
            }
            RecyclerView itemRecycler = rootView.findViewById(R.id.item_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
            itemRecycler.setLayoutManager(layoutManager);
            Context adapterContext = rootView.getContext();
            EscrowPolicyInfoAdapter adapter = new EscrowPolicyInfoAdapter();
            adapter.expandedPosition = 0;
            adapter.inflater = LayoutInflater.from(adapterContext);
            adapter.keys = key;
            adapter.values = value;
            // The ternary gives the same number as key.size(). With no matching condition block,
            // both lists are empty and the section still shows, with zero rows.
            adapter.count = key.isEmpty() ? 0 : key.size();
            itemRecycler.setAdapter(adapter);
            itemRecycler.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the block's keys in the JSON object's own order, or an empty list when the block is
     * missing.
     */
    public static ArrayList<String> getPolicyKeys(JsonObject categoryPolicy, String condition){
        if(categoryPolicy.has(condition)){
            JsonObject policyconditionObject = JsonHelper.getJsonObject(categoryPolicy, condition);
            return  new ArrayList<>(policyconditionObject.keySet());
        }
        return new ArrayList<>();
    }

    public static ArrayList<String> getPolicyValues(JsonObject categoryPolicy, String condition){
        ArrayList<String> values = new ArrayList<>();
        if(categoryPolicy.has(condition)) {
            JsonObject policyconditionObject = JsonHelper.getJsonObject(categoryPolicy, condition);
            // Keys are read in the same order as in getPolicyKeys, so values.get(i) pairs with
            // keys.get(i). A value that is a nested object makes getAsString throw.
            ArrayList<String> keys = new ArrayList<>(policyconditionObject.keySet());
            for (String key : keys){
                String value = policyconditionObject.get(key).getAsString();
                values.add(value);
            }
        }
        return values;
    }
}
