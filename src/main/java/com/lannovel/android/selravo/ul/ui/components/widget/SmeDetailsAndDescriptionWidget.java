/*
 * Looks up a CustomViewPager and a TabLayout among its inflated children and keeps them in public
 * fields, beside two fixed tab labels and a pager adapter field.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.widgets.CustomViewPager;
import com.lannovel.android.selravo.ul.ui.components.adapter.SmeDetailsPagerAdapter;

public class SmeDetailsAndDescriptionWidget extends LinearLayout {

    public static final String TAG = LogUtils.makeLogTag("SmeDetailsAndDescriptionWidget");

    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public final String[] tabTitles = {"DETAILS", "ABOUT US"};

    public SmeDetailsPagerAdapter pagerAdapter;

    public SmeDetailsAndDescriptionWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Both lookups give null if the layout lacks these ids, and neither field is set before
        // onFinishInflate runs.
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

    }
}
