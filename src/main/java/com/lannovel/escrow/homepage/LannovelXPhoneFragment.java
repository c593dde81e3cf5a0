/*
 * Shows one horizontal row of phones, taken from the parent MobileHomePageFragment's phones list
 * at the index given by the "position" argument. onCreateView registers a non-exported receiver
 * for "popular_phone_broadcast", and onDestroyView unregisters it. onActivityCreated reads the
 * position, sets up a horizontal LinearLayoutManager and then calls loadPhoneList, which sets a
 * new adapter whenever a list is found.
 */
package com.lannovel.escrow.homepage;

import receivers.CityChangeReceiver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import java.util.List;

public class LannovelXPhoneFragment extends Fragment implements LannovelXListAdapter.LannovelXPhoneListener {

    public RecyclerView recyclerView;
    public int position;
    public List phones;
    /**
     * The receiver is built with this fragment and 12. Its register and unregister calls in
     * onCreateView and onDestroyView must stay paired.
     */
    public final CityChangeReceiver receiver = new CityChangeReceiver(this, 12);

    public final void loadPhoneList() {

        // The method returns early when the activity is gone or finishing, or when its fragment
        // manager is destroyed, because the adapter needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            if (getActivity().getSupportFragmentManager().isDestroyed()) {
                return;
            }
        }

        final View view = getView();
        if (view == null) {
            return;
        }

        int position = this.position;
        List phones = null;
        // The cast assumes the parent is a MobileHomePageFragment. Its phones holds one list per
        // position, so position must be below its size.
        MobileHomePageFragment fragment = (MobileHomePageFragment) getParentFragment();
        if (fragment.phones != null && fragment.phones.size() != 0) {
            phones = (List) fragment.phones.get(position);
        }

        // The field is set even when it is null. In that case no adapter is set, and the
        // RecyclerView keeps whatever adapter it already had.
        this.phones = phones;

        if (phones != null) {
            LannovelXListAdapter lannovelXListAdapter = new LannovelXListAdapter(getActivity(), phones, this);
            recyclerView.setAdapter(lannovelXListAdapter);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // getArguments must hold "position". getView is non-null here because onCreateView has
        // already returned.
        position = getArguments().getInt("position");
        recyclerView = getView().findViewById(R.id.wrapper_phone_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        loadPhoneList();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        IntentFilter filter = new IntentFilter("popular_phone_broadcast");
        ContextCompat.registerReceiver(requireActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return inflater.inflate(R.layout.fragment_qx_wrapper_phones, null);
    }

    @Override
    public final void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
