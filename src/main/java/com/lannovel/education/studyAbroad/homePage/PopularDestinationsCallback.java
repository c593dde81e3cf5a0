package com.lannovel.education.studyAbroad.homePage;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.studyAbroad.homePage.adapters.PopularDestinationsAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The answer with the popular destinations of the study abroad home: the card lists them and shows when there is at
 * least one. Success or failure, the home page hears that one more section answered.
 */
public class PopularDestinationsCallback implements Callback {

    public final PopularDestinations fragment;

    public PopularDestinationsCallback(PopularDestinations fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        List items = (List) response.body;
        if (items != null && !items.isEmpty() && fragment.rootView != null) {
            fragment.destinationsRecyclerView.setAdapter(new PopularDestinationsAdapter(fragment.context, items));
            fragment.rootView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new StudyAbroadAPIResponseMessageEvent());
    }

    @Override
    public void onError(NetworkException exception) {
        EventBus.getDefault().post(new StudyAbroadAPIResponseMessageEvent());
    }
}
