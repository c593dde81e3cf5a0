/*
 * Builds one BaseMyAdsMenuHelper when constructed and gives it the activity, view and use-case
 * handler factory it needs. The helper is then reachable through the final menuHelper field.
 */
package com.lannovel.ui.myads;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;

public class MyAdsMenuHelperFactory implements MenuHelperFactory<MyAdsResponse.MyAdsApplication.Ad> {
    public final BaseMyAdsMenuHelper menuHelper;

    public MyAdsMenuHelperFactory(final FragmentActivity activity, final View view,
                                  final UseCaseHandlerFactory useCaseHandlerFactory) {
        this.menuHelper = new BaseMyAdsMenuHelper();
        // The activity must be a BaseActivity, or this cast throws ClassCastException.
        this.menuHelper.activity = (BaseActivity) activity;
        this.menuHelper.view = view;
        this.menuHelper.useCaseHandlerFactory = useCaseHandlerFactory;
    }

}
