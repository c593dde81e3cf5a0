/*
 * Shows the dashboard's completed list in a vertical RecyclerView. The host activity must
 * implement HomeDashboardController, and onAttach stores it. onCreateView then reads the completed
 * list through the controller's dashboard session, builds a DashboardAdapter over it and gives
 * that adapter a CardFormWatcher bound to this fragment.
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

import dashboardtabs.CardFormWatcher;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.adapters.DashboardAdapter;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;

import java.util.ArrayList;

public class CompletedTab extends Fragment {

    public RecyclerView recyclerView;
    public DashboardAdapter adapter;
    public HomeDashboardController controller;

    /**
     * Builds a fresh adapter over the session's completed list and installs it. Both controller
     * and recyclerView must already be set, so it can run only after onAttach and after the
     * inflate in onCreateView.
     */
    public final void showCompletedList(){
        Context context = getActivity();
        ArrayList<DashBoardCoreModel> dataList = controller.getDashboardSession().getDashboard().getCompletedList();
        adapter = new DashboardAdapter(dataList, controller);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at once when the host cannot act as the controller, because every list read and
        // the adapter itself depend on it.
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
        showCompletedList();
        if (controller != null && controller.getDashboardSession() != null && controller.getDashboardSession().getDashboard().getCompletedList() != null &&
                controller.getDashboardSession().getDashboard().getCompletedList().size() > 0) {
            showCompletedList();
        }
        // showCompletedList has already run without any condition above, so adapter is non-null
        // here and the watcher goes to the adapter the view shows.
        adapter.effectHandler = new CardFormWatcher(this);
        return view;
    }
}
