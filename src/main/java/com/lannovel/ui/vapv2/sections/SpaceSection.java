/*
 * Adds a blank vertical gap to the ad page; its height and starting visibility come from fragment
 * arguments, and nothing changes when it is shown.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.DisplayUtils;

public class SpaceSection extends VapSection {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        Space space = new Space(layoutInflater.getContext());
        space.setId(R.id.space_section_id);
        // Height in dp, 50 when the argument is absent, converted to pixels and cast to int.
        int height = getArguments().getInt("height", 50);
        space.setMinimumHeight((int) DisplayUtils.dpToPx(LannovelApplication.appContext, height));
        // Hidden unless "initial_visibility" is true, so by default the gap takes no space in the
        // layout.
        space.setVisibility(getArguments().getBoolean("initial_visibility", false)? View.VISIBLE : View.GONE);
        return space;
    }

    @Override
    public final void onSectionVisible() {

    }
}
