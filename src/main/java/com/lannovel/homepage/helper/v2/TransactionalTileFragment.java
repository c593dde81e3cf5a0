/*
 * Builds a transaction tile from JSON passed in the fragment arguments under the key "data". The
 * JSON is converted to a JsonObject, kept in the public field and bound through a view holder.
 */
package com.lannovel.homepage.helper.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.homepage.helper.quikractivities.TransactionTileViewHolder;

public class TransactionalTileFragment extends Fragment {

    public JsonObject data;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created. The local string shadows the field of
        // the same name.
        String data = getArguments().getString("data");
        this.data = (JsonObject) CommonHelpers.fromJson(JsonObject.class, data);
        View v = inflater.inflate(R.layout.lannovel_transaction_tile_transactionaltile, container, false);
        TransactionTileViewHolder viewHolder = new TransactionTileViewHolder(v, getActivity());
        viewHolder.bind(this.data);
        return v;
    }
}
