package com.lannovel.education.studyAbroad.homePage;

import android.view.View;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.studyAbroad.homePage.adapters.StudyAbroadExpertAdapter;
import com.lannovel.education.studyAbroad.models.studyAbroadExperts.StudyAbroadExpertResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The answer with the study abroad experts (the "docs" of the featured ads) of the study abroad home: the card lists them and shows when there is at
 * least one. Success or failure, the home page hears that one more section answered.
 */
public class ExpertsResponseCallback implements Callback {

    public final StudyAbroadExpertsFragment fragment;

    public ExpertsResponseCallback(StudyAbroadExpertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        com.google.gson.JsonObject body = (com.google.gson.JsonObject) response.body;
        StudyAbroadExpertResponse experts = body != null ? new Gson().fromJson(body, StudyAbroadExpertResponse.class) : null;
        List items = experts != null ? experts.docs : null;
        if (items != null && !items.isEmpty() && fragment.rootView != null) {
            fragment.expertsRecyclerView.setAdapter(new StudyAbroadExpertAdapter(fragment.context, items));
            fragment.expertsRecyclerView.setLayoutFrozen(false);
            fragment.rootView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new StudyAbroadAPIResponseMessageEvent());
    }

    @Override
    public void onError(NetworkException exception) {
        EventBus.getDefault().post(new StudyAbroadAPIResponseMessageEvent());
    }
}
