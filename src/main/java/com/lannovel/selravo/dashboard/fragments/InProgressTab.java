/*
 * Shows the dashboard's in-progress list in a vertical RecyclerView. The host activity must
 * implement HomeDashboardController, and onAttach stores it. onCreateView builds a
 * DashboardAdapter only when the in-progress list is present and non-empty, and only then attaches
 * an AuthCallbackHandler bound to this fragment. With no items, the recycler view gets its layout
 * manager but no adapter.
 */
package com.lannovel.selravo.dashboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dashboardtabs.AuthCallbackHandler;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.adapters.DashboardAdapter;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;

import java.util.ArrayList;

public class InProgressTab extends Fragment {

    public RecyclerView recyclerView;
    public DashboardAdapter adapter;
    public HomeDashboardController controller;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at once when the host does not implement the controller interface, since the list
        // is read only through it.
        if(!(activity instanceof HomeDashboardController)) {
            throw new RuntimeException(activity.toString()
                    + " must implement HomeDashboardController");
        }
        controller = (HomeDashboardController) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.posting_listView);
        Context mContext = getContext();
        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The controller, the session and the list are each checked in order before use, so a
        // missing one leaves the view empty instead of throwing. A list of size 0 is treated the
        // same as a missing list.
        if (controller != null && controller.getDashboardSession() != null && controller.getDashboardSession().getDashboard().getInProgressList() != null &&
                controller.getDashboardSession().getDashboard().getInProgressList().size() > 0) {
            Context context = getActivity();
            ArrayList<DashBoardCoreModel> dataList = controller.getDashboardSession().getDashboard().getInProgressList();
            adapter = new DashboardAdapter(dataList, controller);
            recyclerView.setAdapter(adapter);
        }
        // Attached after the adapter is built, so the handler belongs to the adapter the recycler
        // view shows; with nothing in progress there is no adapter to attach it to.
        if (adapter != null) {
            adapter.effectHandler = new AuthCallbackHandler(this);
        }
        return view;
    }
}
