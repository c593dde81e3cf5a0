package com.lannovel.jobs.ui.fragments;

import android.util.Xml;
import android.view.View;

import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.ApiRepo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * The jobs filter definitions arrived (the getFilterAttributes XML): they are parsed into filter
 * models, kept in the fragment's shared list for later openings, and a control is built for each;
 * the loading header closes either way.
 */
public class FilterAttributesCallback implements LannovelNetworkRequest.Callback<String> {

    public final JobsFilterFragment fragment;

    public FilterAttributesCallback(JobsFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String xml) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.filterViews.headerLayout.setVisibility(View.GONE);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml == null ? "" : xml));
            ArrayList models = ApiRepo.getFilterAttributes(parser);
            JobsFilterFragment.filterModels = models;
            fragment.addFilterViews(models);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (fragment.isAdded()) {
            fragment.filterViews.headerLayout.setVisibility(View.GONE);
        }
    }
}
