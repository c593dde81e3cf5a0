package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.education.util.ReadMoreWithTitle;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;

/**
 * An ad's description alone (no attributes beside it), folded to a few lines with "read more".
 * Institute and course pages use it, and so do ad pages whose ad has only a description.
 */
public class EducationDesriptionOnlySection extends VapSection {

    public ReadMoreWithTitle descriptionView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.education_description_only_section, container, false);
        descriptionView = root.findViewById(R.id.education_description);
        descriptionView.setTitleText("Description");
        return root;
    }

    @Override
    public boolean isHidden(GetAdModel response, VAPSession session) {
        return response == null || response.getAd() == null || TextUtils.isEmpty(response.getAd().getDescription());
    }

    @Override
    public final void bindData() {
        if (adHolder == null || adHolder.getAd() == null || descriptionView == null) return;
        String description = adHolder.getAd().getDescription();
        descriptionView.setContentText(description != null ? description.trim() : "");
    }
}
