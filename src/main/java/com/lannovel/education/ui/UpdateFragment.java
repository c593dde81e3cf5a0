/*
 * Fragment that shows a list of updates. onCreateView inflates the layout and keeps its
 * LinearLayout in container, onActivityCreated sets the action bar title, and onViewCreated starts
 * an authorized request whose JSON reply is parsed into a List of UpdateItem. The reply goes to a
 * FeedbackCallback that is built with this fragment and the code 29. Within this class, container
 * and items are only created and are never filled.
 */
package com.lannovel.education.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.reflect.TypeToken;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.models.UpdateItem;

import updatecallbacks.FeedbackCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UpdateFragment extends Fragment
{
    /**
     * Assigned in onCreateView, so it stays null until the view has been inflated.
     */
    public LinearLayout container;
    /**
     * Raw list, empty when the fragment is constructed.
     */
    public final ArrayList items = new ArrayList();

    /**
     * The host must be an AppCompatActivity that has a support action bar, or the cast or the
     * setTitle call throws.
     */
    @Override
    public final void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Updates");
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // attachToRoot is false, so the parent supplies only layout params and the fragment
        // manager attaches the view itself.
        View localView = paramLayoutInflater.inflate(2131493429, paramViewGroup, false);
        container = ((LinearLayout)localView.findViewById(2131297580));
        return localView;
    }

    @Override
    public final void onViewCreated(View paramView, Bundle paramBundle)
    {
        super.onViewCreated(paramView, paramBundle);
        // The anonymous TypeToken subclass keeps the generic type List<UpdateItem> at runtime, so
        // the Gson converter can build typed elements.
        Type localType = new TypeToken<List<UpdateItem>>() {}.getType();
        LannovelRequest.Builder localBuilder = new LannovelRequest.Builder();
        localBuilder.requestBuilder.url = "https://blog.classifieds.example/education-learning/news-updates?feed=json";
        localBuilder.authorize = true;
        // Runs only after onCreateView has returned, so container is already set when the request
        // starts.
        new LannovelRequest(localBuilder).execute(new FeedbackCallback(this, 29), new GsonResponseBodyConverter(localType));
    }
}
