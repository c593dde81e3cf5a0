/*
 * Shows two tappable count lines for one car model, one for assured listings and one for used
 * listings. onCreateView inflates the layout, keeps both TextViews in fields and gives each a
 * CardFormWatcher. bindModelPage later fills their text from the model page response held by
 * adHolder, so the view must exist before binding. When the response or its model page is missing,
 * the whole section view is hidden instead.
 */
package com.lannovel.cars.newcars.fragments.upcomingcars;

import sections.CardFormWatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.model.NewCarsModelPage.ModelPage;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;

public class CarsEntityFlowCtaSection extends VapSection {

    public TextView assuredCountView;
    public TextView usedCountView;
    public NewCarsModelPageResponse modelPageResponse;
    public String carMake = "";
    public String carModel = "";

    @Override
    public final void bindModelPage() {
        // The cast has no instanceof check, so any other object type stored there throws
        // ClassCastException; null passes the cast and is handled by the check below.
        modelPageResponse = (NewCarsModelPageResponse) adHolder.GetAdResponse.GetAd;

        if (modelPageResponse != null && modelPageResponse.getModelPageResponse() != null && modelPageResponse.getModelPageResponse().getModelPage() != null) {
            NewCarsModelPageResponse modelPageResponse = this.modelPageResponse;
            ModelPage modelPage = modelPageResponse.getModelPageResponse().getModelPage();
            // carMake and carModel keep their empty-string defaults unless both the make and model
            // objects are present; this method only stores them and shows neither.
            if (modelPage.getCarMake() != null && modelPage.getCarModel() != null) {
                carMake = modelPage.getCarMake().getMake();
                carModel = modelPage.getCarModel().getModel();
            }

            getActivity();
            UserUtils.getUserInfo();

            // The text is label, opening bracket, count and closing bracket: "Assured cars (12)".
            // This expects getUsedCarStats() to be present.
            assuredCountView.setText(getString(R.string.cars_new_cars_label) + getString(R.string.cars_updated_rupee_symbol) +
                    modelPageResponse.getModelPageResponse().getModelPage().getUsedCarStats().getAssuredCount() + getString(R.string.cars_less_sign));

            // Built like the assured line, from four parts in order: the used-stats label, the
            // cars_updated_rupee_symbol string, getUsedCount() and the cars_less_sign string.
            usedCountView.setText(getString(R.string.cars_used_car_stats_label) + getString(R.string.cars_updated_rupee_symbol)
                    + modelPageResponse.getModelPageResponse().getModelPage().getUsedCarStats().getUsedCount() +
                    getString(R.string.cars_less_sign));
        } else {
            // getView() can return null when no view exists, and in that case nothing is hidden.
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned for the caller to attach.
        View view = layoutInflater.inflate(R.layout.layout_cars_entity_seller_cta_section, viewGroup, false);
        usedCountView = view.findViewById(R.id.cta_used_car_count);
        assuredCountView = view.findViewById(R.id.cta_assured_car_count);
        // the int argument selects which click action the listener performs
        usedCountView.setOnClickListener(new CardFormWatcher(this, 0));

        // The used line gets action 0 and the assured line gets action 1, so swapping the numbers
        // swaps what each line does on tap.
        assuredCountView.setOnClickListener(new CardFormWatcher(this, 1));
        return view;
    }

}
