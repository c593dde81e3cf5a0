package com.lannovel.homes.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.adapters.RELocalitiesAdapter;
import com.lannovel.homes.models.localities.Localities;
import com.lannovel.homes.models.localities.LocalityInfo;
import com.lannovel.homes.requests.RELocalitiesRequest;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lets the user pick the localities of a requirement among all localities of the city. The
 * localities chosen before are preselected; "Done" hands the selection to the caller.
 */
public class RELocalities extends DialogFragment implements RELocalitiesRequest.CallBack, View.OnClickListener {

    public SelectedLocalitiesResult resultListener;
    /**
     * The selection, keyed by locality id, in the order of picking.
     */
    public final LinkedHashMap<String, LocalityInfo> selectedLocalities = new LinkedHashMap<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RELocalitiesRequest request;

    public RELocalities() {
    }

    public RELocalities(SelectedLocalitiesResult resultListener, List preselected) {
        this.resultListener = resultListener;
        if (preselected != null) {
            for (Object item : preselected) {
                LocalityInfo locality = (LocalityInfo) item;
                selectedLocalities.put(locality.getId(), locality);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.re_localities_dialog, container, false);
        recyclerView = view.findViewById(R.id.re_localities_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.re_localities_progress);
        emptyText = view.findViewById(R.id.re_localities_empty);
        view.findViewById(R.id.re_localities_done).setOnClickListener(this);
        request = new RELocalitiesRequest(this);
        request.fetchLocalities(UserUtils.getCityId());
        return view;
    }

    @Override
    public void onLocalitiesResult(int resultCode, Localities localities) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (resultCode == RELocalitiesRequest.ResultCode.SUCCESS && localities.getData() != null && !localities.getData().isEmpty()) {
            RELocalitiesAdapter adapter = new RELocalitiesAdapter();
            adapter.activity = getActivity();
            adapter.localities = new ArrayList(localities.getData());
            adapter.localitiesWidget = this;
            recyclerView.setAdapter(adapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (resultListener != null) {
            resultListener.onLocalitiesSelected(new ArrayList<>(selectedLocalities.values()));
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.callBack = null;
            if (request.request != null) {
                request.request.cancel();
            }
        }
        super.onDestroyView();
    }

    public interface SelectedLocalitiesResult {
        void onLocalitiesSelected(ArrayList<LocalityInfo> localities);
    }
}
