/*
 * Shows a button that opens the poster's profile. It is hidden for the sources "myads", "reply"
 * and "my_reply", and when the ad holder marks the viewer as the poster.
 */
package com.lannovel.ui.vapv2.sections;

import handlers.AdViewHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

/**
 * View Profile section is a button to view the Poster's profile
 */
public class ViewProfileSection extends VapSection {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_view_profile, null);
    }

    @Override
    public void bindData() {

        VAPSession session = getSession();
        Button button = (Button) ((LinearLayout)getView()).findViewById(R.id.view_profile_button);

        // The session must be a BaseVapSession. Its source string decides the button's visibility,
        // and the click handler receives the session too.
        BaseVapSession baseVapSession = (BaseVapSession) session;
        String source = baseVapSession.getSource();

        if ("myads".equals(source) || "myads".equals(source) || "reply".equals(source) || "my_reply".equals(source) || adHolder.getAd().getIsPoster()) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new AdViewHolder(this, baseVapSession));
        }
    }


}
