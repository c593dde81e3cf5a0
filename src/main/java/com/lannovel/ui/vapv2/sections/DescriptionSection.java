package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The ad's description, in the description tab of the ad page.
 */
public class DescriptionSection extends VapSection {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_description_section, container, false);
    }

    @Override
    public boolean isHidden(GetAdModel response, VAPSession session) {
        return response == null || response.getAd() == null || TextUtils.isEmpty(response.getAd().getDescription());
    }

    @Override
    public void bindData() {
        View view = getView();
        if (view == null || adHolder == null || adHolder.getAd() == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.vap_description_text)).setText(adHolder.getAd().getDescription());
    }
}
