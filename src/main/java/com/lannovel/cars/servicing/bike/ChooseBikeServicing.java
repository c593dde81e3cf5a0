/*
 * Lists servicing options for the chosen bike. It fetches services for the servicing id in its
 * arguments, and on proceed it forwards the selected services, together with its own arguments, to
 * ServicesBikeReviewPage. requestProducts has no separate call here and just runs requestServices.
 */
package com.lannovel.cars.servicing.bike;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.servicing.car.ChooseCarServicing;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

public class ChooseBikeServicing extends ChooseCarServicing {

    @Override
    public final void requestServices() {
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        LannovelRequest.Builder builder1 = new LannovelRequest.Builder();
        builder1.requestBuilder.url = "https://api.motozone.example/cnb/servicing/bikes/services?servicedVehicleId=" + id;
        builder1.requestBuilder.method = Method.GET;
        builder1.appendBasicHeaders = true;
        builder1.appendBasicParams = true;
        builder1.requestBuilder.addHeader("X-Lannovel-Client", "Cars");
        // Tagged with this, as ChooseCarServicing's requests are, so onDestroyView cancels it.
        builder1.tag = this;
        // The body is converted to plain Object, so the receiver gets untyped Gson output.
        new LannovelRequest(builder1).execute(this,
                new GsonResponseBodyConverter<>(Object.class));
    }

    @Override
    public final void requestProducts() {
        requestServices();
    }

    @Override
    public final void trackScreenView() {
        float density = LannovelApplication.density;
        String cityId = String.valueOf(UserUtils.getCityId());
        String version = UserUtils.getCityName();
        GATracker.trackScreen("bike_servicing_choose_services");
    }

    @Override
    public final void proceedToReview() {
        GATracker.logEvent("motozoneCars & Bikes", "motozoneCars & Bikes_bikeservicing", "_proceed_click");

        Bundle bundle = new Bundle();
        bundle.putSerializable("reviewPageData", selectedServices);
        bundle.putBundle("extraBundle", getArguments());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ServicesBikeReviewPage();
        fragment.setArguments(bundle);
        transaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
        transaction.add(R.id.servicing_container, fragment, "ServicesBikeReviewPage");
        transaction.addToBackStack("ServicesBikeReviewPage");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }
}
