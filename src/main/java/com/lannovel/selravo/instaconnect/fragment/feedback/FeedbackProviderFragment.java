package com.lannovel.selravo.instaconnect.fragment.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.controller.FeedbackController;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.FeedbackProvider;

import java.util.ArrayList;

/**
 * Who did the job: the providers the search reached, one to pick. The pick goes on to the
 * rating screen.
 */
public class FeedbackProviderFragment extends Fragment implements View.OnClickListener {

    public FeedbackController controller;
    public ListView providerList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = (FeedbackController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_provider_fragment, container, false);
        providerList = view.findViewById(R.id.feedback_provider_list);
        providerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        ArrayList<String> names = new ArrayList<>();
        ArrayList<FeedbackProvider> providers = providers();
        for (int i = 0; i < providers.size(); i++) {
            FeedbackProvider provider = providers.get(i);
            names.add(provider.companyName != null ? provider.companyName : provider.ownerName);
        }
        providerList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isSelected) {
                providerList.setItemChecked(i, true);
            }
        }
        view.findViewById(R.id.feedback_provider_next).setOnClickListener(this);
        return view;
    }

    public final ArrayList<FeedbackProvider> providers() {
        ArrayList<FeedbackProvider> providers = controller.getFeedbackSession().providers;
        return providers != null ? providers : new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        int checked = providerList.getCheckedItemPosition();
        if (checked == ListView.INVALID_POSITION) {
            ToastSingleton.showMessage(getString(R.string.feedback_pick_provider));
            return;
        }
        ArrayList<FeedbackProvider> providers = providers();
        for (int i = 0; i < providers.size(); i++) {
            providers.get(i).isSelected = i == checked;
        }
        controller.getFeedbackSession().smeId = providers.get(checked).smeId;
        controller.showScreen(ServicesHelper.FeedbackScreen.FEEDBACK_RATINGS_SUBMIT);
    }
}
