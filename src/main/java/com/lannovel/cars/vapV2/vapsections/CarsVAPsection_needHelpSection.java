/*
 * Shows a help line that contains a contact number read from shared preferences and makes that
 * number tappable. onCreateView stores the TextView, and bindData formats the carsHelpText string
 * with the number. bindData then attaches a RoleListener span over the first occurrence of the
 * number and enables link movement so the span receives taps. The line is hidden when the stored
 * number is empty or does not appear in the formatted text.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.vapv2.VapSection;

import spans.RoleListener;

public class CarsVAPsection_needHelpSection extends VapSection {
    public TextView helpText;
    public final LannovelGAPropertiesModel analyticsProperties = new LannovelGAPropertiesModel();


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.vapv2_cars_need_help, container, false);
        helpText = view.findViewById(R.id.callHelp_TV);
        return view;
    }

    @Override
    public final void bindData() {

        if(adModel.getAd() != null) {

            if (adModel != null && adModel.getAd() != null) {
                adModel.getAd().getId();
                adModel.getAd().getEmail();
                adModel.getAd().getMobile();
                adModel.getAd().getMetacategory().getId();
                adModel.getAd().getSubcategory().getId();
                adModel.getAd().getCity().getId();
                adModel.getAd().getCity().getName();
            }
        }

        // The default is an empty string, which leads to hiding the help line below.
        final String ccNumber = SharedPreferenceManager.getString(helpText.getContext(), "escrow_c2c_ccnumber", "");
        final String textToConvert = getString(R.string.carsHelpText, ccNumber);
        SpannableString spannableString = new SpannableString(textToConvert);
        final int spanStart = textToConvert.indexOf(ccNumber);
        // The empty check is needed because indexOf("") returns 0, which would pass the -1 test
        // and produce a zero-length span.
        if (spanStart == -1 || TextUtils.isEmpty(ccNumber)) {
            helpText.setVisibility(View.GONE);
            return;
        }
        spannableString.setSpan(new RoleListener(this), spanStart, spanStart + ccNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpText.setText(spannableString);
        // LinkMovementMethod is what routes taps in the TextView to the clickable span.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
