/*
 * Shows the user's VIP account expiry and a list of their application traces. The expiry line
 * appears only when the "vipCreditsEnddate" argument is present; otherwise it is hidden. The list
 * uses a CandidateDashboardAdapter with a DashboardTraceCallback for this fragment. The traces
 * come from a GET request for the current user id, parsed as a JsonArray and delivered to an
 * ApiResponseListener tagged 3.
 */
package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.adapters.CandidateDashboardAdapter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;

public class VipDashBoardFragmentV2 extends Fragment {
    public View rootView;
    public CandidateDashboardAdapter traceAdapter;
    public TextView expiryText;
    public TextView footerText;
    /**
     * Epoch milliseconds, as Date(long) expects, and set only when the argument exists.
     */
    public long vipCreditsEndDate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip_dashboard_v2, container, false);

        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView traceRecycler = rootView.findViewById(R.id.trace_list);
        expiryText = rootView.findViewById(R.id.expiry_text);
        footerText = rootView.findViewById(R.id.server_value);
       // Checking for the key first stops getLong from quietly giving 0 and showing a false expiry
       // date.
       if (getArguments() != null && getArguments().containsKey("vipCreditsEnddate")) {
            vipCreditsEndDate = getArguments().getLong("vipCreditsEnddate");
           expiryText.setText("Your account will expire as on "+DateUtils.displayDateFormat.format(new Date(vipCreditsEndDate)));
        }else {
           expiryText.setVisibility(View.GONE);
       }
        // A vertical list, one trace for each row.
        traceRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        traceAdapter = new CandidateDashboardAdapter(requireContext(), new DashboardTraceCallback(VipDashBoardFragmentV2.this));
        traceRecycler.setAdapter(traceAdapter);
        // The user id is appended straight into the query string.
        String url = "https://api.classifieds.example/jobs/v1/job/applicationtrace?userId="+UserUtils.getUserId();
        HashMap headers = new HashMap();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        HashMap params = new HashMap();
        // The response is parsed as a JsonArray and given to a listener that holds this fragment
        // under tag 3.
        VolleyHelper.sendRequest(Method.GET, url, JsonArray.class, headers, params,
                new ApiResponseListener(VipDashBoardFragmentV2.this, 3), null);
    }
}
