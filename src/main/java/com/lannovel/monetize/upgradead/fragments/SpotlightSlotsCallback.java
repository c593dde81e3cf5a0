package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.events.Event;
import com.lannovel.monetize.Utils;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.PremiumPlansAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The two requests of SpotlightAdFragment. 0: the days already booked for a spotlight of the ad,
 * as millisecond timestamps; they go to the fragment's arguments under "key_booked_dates", where
 * the calendar reads them. 1: the plan content; the SPOTLIGHTADS plan becomes the fragment's
 * premiumPlan and the section reports "spotlight" as ready (FALSE when the plan is missing).
 */
public class SpotlightSlotsCallback implements Callback {
    public final SpotlightAdFragment fragment;
    public final int request;

    public SpotlightSlotsCallback(SpotlightAdFragment fragment, int request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(Response response) {
        if (request == 0) {
            ArrayList<String> booked = new ArrayList<>();
            if (response.body instanceof ArrayList) {
                for (Object day : (ArrayList) response.body) {
                    booked.add(String.valueOf(day));
                }
            }
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
                if (!fragment.isStateSaved()) {
                    fragment.setArguments(arguments);
                }
            }
            arguments.putStringArrayList("key_booked_dates", booked);
            return;
        }
        if (!(fragment.getActivity() instanceof UpgradeYourAdActivity) || !(response.body instanceof JsonObject)) {
            EventBus.getDefault().post(new Event("spotlight", Boolean.FALSE));
            return;
        }
        UpgradeAdSession session = ((UpgradeYourAdActivity) fragment.getActivity()).session;
        String category = session.ad != null && session.ad.metacategory != null ? String.valueOf(session.ad.metacategory.getGid()) : "default";
        ArrayList<PremiumPlansAdapter.PremiumPlan> plans = Utils.buildPremiumPlans(session.pricingJson,
                (JsonObject) response.body, ImmutableSet.of("SPOTLIGHTADS"), category);
        fragment.premiumPlan = plans.isEmpty() ? null : plans.get(0);
        EventBus.getDefault().post(new Event("spotlight", fragment.premiumPlan != null));
    }

    @Override
    public void onError(NetworkException exception) {
        if (request == 1) {
            EventBus.getDefault().post(new Event("spotlight", Boolean.FALSE));
        }
    }
}
