/*
 * Shows the parent MobileHomePageFragment's products as a three-column grid of brand tiles. The
 * grid has thin light-grey borders and one-second animations for every kind of item change. The
 * inflated root view is itself the RecyclerView. onCreateView registers a non-exported
 * "popular_phone_broadcast" receiver, and onDestroyView unregisters it. onActivityCreated
 * configures the grid and then calls loadPhones, which binds a new PopularPhoneListAdapter
 * whenever the parent has products.
 */
package com.lannovel.escrow.homepage;

import receivers.CityChangeReceiver;

import layoutmanagers.GridLayoutManagerHelper;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.ColorItemDecoration;

import java.util.List;

public class PopularPhoneFragment extends Fragment implements PopularPhoneListAdapter.PopularPhoneListener {

    public RecyclerView recyclerView;
    /**
     * The receiver is built with this fragment and 11 and stays registered from onCreateView until
     * onDestroyView.
     */
    public final CityChangeReceiver receiver = new CityChangeReceiver(this, 11);
    public List phones;

    public final void loadPhones() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            if (getActivity().getSupportFragmentManager().isDestroyed()) {
                return;
            }
        }

        // The field is reset on every call, so a missing parent or a null products list leaves
        // phones null and the current adapter in place.
        phones = null;
        if (getParentFragment() != null)
            phones = ((MobileHomePageFragment) getParentFragment()).products;
        if (phones != null) {
            PopularPhoneListAdapter lannovelXListAdapter = new PopularPhoneListAdapter(getActivity(), phones, this);
            recyclerView.setAdapter(lannovelXListAdapter);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // fragment_popular_item's root must be a RecyclerView or this cast throws. A null view
        // skips all setup, including loadPhones.
        recyclerView = (RecyclerView) getView();
        if (recyclerView == null) {
            return;
        }

        int spanCount = 3;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManagerHelper(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // add the decorator for basic border between cells
        int space = getResources().getDimensionPixelSize(R.dimen.xxxtiny);
        // Each cell is offset by the xxxtiny dimension in pixels, and the gaps are painted in
        // colorE7E7E7.
        ColorItemDecoration.DefaultOffsetProvider basicDecorator = new ColorItemDecoration.DefaultOffsetProvider(space);
        recyclerView.addItemDecoration(new ColorItemDecoration(basicDecorator, getResources().getColor(R.color.colorE7E7E7)));

        // slow item animations
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Each duration is 1000 ms, which is slower than DefaultItemAnimator's defaults.
        animator.setAddDuration(1000L);
        animator.setRemoveDuration(1000L);
        animator.setChangeDuration(1000L);
        animator.setMoveDuration(1000L);
        recyclerView.setItemAnimator(animator);

        loadPhones();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        IntentFilter filter = new IntentFilter("popular_phone_broadcast");
        ContextCompat.registerReceiver(requireActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return inflater.inflate(R.layout.fragment_popular_item, null);
    }

    @Override
    public final void onDestroyView() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The finally block makes super.onDestroyView run even then, while the
            // exception still propagates.
            getActivity().unregisterReceiver(receiver);
        } finally {
            super.onDestroyView();
        }
    }
}
