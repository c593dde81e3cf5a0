package com.lannovel.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The first page of the sell-your-car carousel (deep link app/carexchange): what selling here
 * gives, and the button that opens the post-ad form, carrying the deep link's bundle on.
 */
public class PostAdCarCarouselFragmentPage1 extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_ad_car_carousel_page1, container, false);
        view.findViewById(R.id.sell_car_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelCars & Bikes", "lannovelCars & Bikes_postadcarousel", "_sell_click");
        Intent intent = new Intent(getActivity(), GenericFormActivity.class);
        intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
        intent.putExtra("from", "postadcarousel");
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
