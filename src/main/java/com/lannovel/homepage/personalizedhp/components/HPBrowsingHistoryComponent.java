/*
 * Shows browsing-history subcategory tiles by wrapping a PersonalizedSubCategoryPersonalization
 * around the inflated layout. onViewCreated only stores the view. The personalization is built on
 * the first onResume after that, with its hidden flag taken from the "showTitle" JSON value, and
 * each later resume asks it to fetch tiles again. onDestroy forwards to it when it exists.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomepageSubCategoryPersonaliazation;
import com.lannovel.homepage.helper.PersonalizedSubCategoryPersonalization;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPBrowsingHistory;

import org.json.JSONObject;

public class HPBrowsingHistoryComponent extends BaseComponent<HPBrowsingHistory> {
    public View rootView;
    /**
     * Built once from componentJson, with showTitle defaulting to false when the key is absent.
     */
    public HPBrowsingHistory model;
    public PersonalizedSubCategoryPersonalization personalization;

    public HPBrowsingHistoryComponent(Context context, JSONObject jsonObject, CommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {}

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject jsonObject) {
        return LayoutInflater.from(context).inflate(R.layout.subcat_personalization_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        rootView = view;
    }

    @Override
    public final void onDestroy() {
        if (personalization != null) {
            personalization.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        if (personalization != null) {
            personalization.getClass();
        }
    }

    @Override
    public final void onStop() {
        if (personalization != null) {
            personalization.getClass();
        }
    }

    @Override
    public final void onResume() {
        // A resume before onViewCreated does nothing, so the first resume after the view exists
        // builds the personalization.
        if (personalization == null) {
            if (rootView != null) {
                if (model == null) {
                    boolean showTitle = componentJson.optBoolean("showTitle", false);
                    model = new HPBrowsingHistory();
                    model.setShowTitle(showTitle);
                }

                // The inverse of showTitle. With the default showTitle of false, hidden is true.
                boolean hidden = !model.isShowTitle();
                HomepageSubCategoryPersonaliazation personalization = new PersonalizedSubCategoryPersonalization(rootView.getContext(), rootView);
                // Set before onViewCreated is called on the personalization, so the flag is in
                // place when its setup runs.
                personalization.hidden = hidden;
                this.personalization = (PersonalizedSubCategoryPersonalization) personalization;
                personalization.onViewCreated();
            }
        } else {
            // Every resume after the first one refetches the tiles.
            personalization.fetchSubCatTiles();
            personalization.getClass();
        }
    }

    @Override
    public final void onPause() {
        if (personalization != null) {
            personalization.getClass();
        }
    }

    @Override
    public final void onTimeUpdate(long timeInMilliSeconds) {
        if (personalization != null) {
            personalization.getClass();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (personalization != null) {
            personalization.getClass();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (personalization != null) {
            personalization.getClass();
        }
    }
}
