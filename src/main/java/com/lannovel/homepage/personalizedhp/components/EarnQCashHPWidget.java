/*
 * Hosts the earn-QCash home widget. It inflates the widget layout, builds an
 * EarnQcashHPWidgetHelper on the created view in onViewCreated, and forwards onDestroy and onStart
 * to that helper. The helper exists only after onViewCreated, and the null checks skip forwarding
 * before then.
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
import com.lannovel.homepage.helper.EarnQcashHPWidgetHelper;
import com.lannovel.homepage.personalizedhp.components.models.EarnQCashWidget;

import org.json.JSONObject;

public class EarnQCashHPWidget extends BaseComponent<EarnQCashWidget> {
    public View rootView;
    public EarnQcashHPWidgetHelper helper;

    protected EarnQCashHPWidget() {
        // Hands null context, JSON and communicator to the base class.
        super(null, null, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {}

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject jsonObject) {
        rootView = LayoutInflater.from(context).inflate(R.layout.earn_qcash_hp_widget, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        // A new helper is built on each onViewCreated, and init must run on it before the
        // lifecycle calls are forwarded.
        helper = new EarnQcashHPWidgetHelper(context, view);
        helper.init();
    }

    @Override
    public final void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        if (helper != null) {
            helper.onStart();
        }
    }

    @Override
    public final void onStop() {
        if (helper != null) {
            helper.getClass();
        }
    }

    @Override
    public final void onResume() {
        if (helper != null) {
            helper.getClass();
        }
    }

    @Override
    public final void onPause() {
        if (helper != null) {
            helper.getClass();
        }
    }

    @Override
    public final void onTimeUpdate(long timeInMilliSeconds) {}

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    @Override
    public final void onSaveInstanceState(Bundle outState) {}
}
