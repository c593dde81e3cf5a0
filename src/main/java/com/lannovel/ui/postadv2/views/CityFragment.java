/*
 * Fragment that shows the city chooser for a post-ad form attribute. readAttributes builds the
 * spinner row through the view factory, preselects the stored city and registers the title,
 * prefill and page-refresh rules. It also attaches a session listener, which onDestroyView
 * removes. A new city comes back through onActivityResult with request code 1101. When it differs
 * from the stored one, the code updates the attribute value and the saved user city, marks the
 * attribute as changed manually and notifies the session.
 */
package com.lannovel.ui.postadv2.views;

import formlisteners.AnalyticsRefreshListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.CityFilterHelper;
import com.lannovel.ui.controls.QCitySpinner;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

public class CityFragment extends BasePostAdFragment {

    public QCitySpinner citySpinner;
    public AnalyticsRefreshListener cityChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; readAttributes treats the root as a LinearLayout and appends
        // the city row to it.
        return inflater.inflate(R.layout.fragment_dynamic_attribute,null);
    }

    @Override
    public void readAttributes() {
        super.readAttributes();

        // builds the city spinner row and attaches its rules
        BaseViewFactory factory = (BaseViewFactory) viewFactory;
        LinearLayout container = (LinearLayout) getView();
        AppCompatActivity activity = factory.activity;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(2131493048, null);
        QCitySpinner spinner = (QCitySpinner) factory.inflateWidget(layout, 2131493170, attributeJson);
        ((TextView) layout.findViewById(R.id.dynamic_spinner_label)).setText(JsonHelper.getString(attributeJson, "title", ""));
        spinner.setHint(JsonHelper.getString(attributeJson, "placeHolder", ""));
        factory.setupAttributeView(layout, attributeJson);
        String value = JsonHelper.getFirstValueOrEmpty(attributeJson);
        // Catching Exception here also covers failures thrown inside setCity, not only the number
        // parse.
        try {
            spinner.setCity(activity, Long.valueOf(value));
        } catch (Exception e) {
            // value is empty or not a city id
        }
        container.addView(layout);
        ArrayList rules = factory.rules;
        RuleProvider ruleProvider = factory.ruleProvider;
        // Each rule is evaluated against the attribute and this row, and its result is kept in the
        // factory's shared rule list.
        rules.add(ruleProvider.getRule("title_rule").evaluate(attributeJson, layout));
        rules.add(ruleProvider.getRule("auto_detected_city_prefill").evaluate(attributeJson, layout));
        rules.add(ruleProvider.getRule("city_change_page_refresh_rule").evaluate(attributeJson, layout));

        citySpinner = (QCitySpinner)getView().findViewById(R.id.spinner);

        citySpinner.setTypeface(UserUtils.getTypeface(LannovelApplication.context));

        citySpinner.setFragment(this);
        // The "from_page" argument must be a CityFilterHelper.PAGE or absent; any other
        // Serializable fails the cast.
        citySpinner.setPage((CityFilterHelper.PAGE) getArguments().getSerializable("from_page"));
        citySpinner.setCatId(String.valueOf(formSession.categoryId));

        String city_id = JsonHelper.getFirstValueOrEmpty(attributeJson);

        // An empty value is skipped before parsing, and a non-numeric one is dropped by the catch.
        if(!TextUtils.isEmpty(city_id)){
            try {
                citySpinner.setCity(getActivity(), Long.parseLong(city_id));
            } catch (NumberFormatException e) {
                // value is not a city id
            }
        }

        // Kept in a field so that onDestroyView can remove this same listener instance.
        formSession.addPropertyChangeListener(cityChangeListener = new AnalyticsRefreshListener(this, 16));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if((requestCode == 1101) && ( resultCode == Activity.RESULT_OK) && data != null ){

            // -1 is the default when the extra is missing, and it leads to returning without any
            // change.
            long newCityId = data.getLongExtra("selected_city_id", -1);
            if (newCityId == -1)
                return;

            // The spinner is updated before the comparison below, so it shows the result even when
            // the stored city is unchanged.
            if (citySpinner != null)
                citySpinner.setCity(getActivity(), newCityId);


            if(attributeJson != null) {
                String cityId = JsonHelper.getFirstValueOrEmpty(attributeJson);

                // Picking the city already stored ends here, with no saving or notifying: a stored
                // "12" and a result of 12 return early.
                if (cityId.equalsIgnoreCase(String.valueOf(newCityId))) {
                    return;
                }
                JsonHelper.setCityValue(attributeJson,newCityId);
            }

            // The new city's id and name are saved as the user's city.
            Data city = City.getCity(LannovelApplication.context,newCityId);
            UserUtils.saveCityId(city.id, LannovelApplication.context);
            UserUtils.saveCityName(city.name);

            attributeJson.addProperty("lastattributechanged","manual");

            if(formSession != null) {
                String id = JsonHelper.getString(attributeJson, "identifier", "");
                // The session receives the city id narrowed to int, the updated attribute and its
                // identifier.
                formSession.onAttributeChanged((int) newCityId,attributeJson,id);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener only exists once readAttributes has run, hence the null checks.
        if (cityChangeListener != null && formSession != null)
            formSession.removePropertyChangeListener(cityChangeListener);
    }
}
