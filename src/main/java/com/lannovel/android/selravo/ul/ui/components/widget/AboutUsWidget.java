/*
 * A layout-backed widget that shows an about section. It binds its title and description text
 * views once inflation finishes, and setData writes the given text into the description only.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;

public class AboutUsWidget extends LinearLayout {

    /**
     * Tag for logging
     */
    public static final String TAG = LogUtils.makeLogTag("AboutUsWidget");

    public TextView aboutTitleView;

    public TextView aboutDescriptionView;

    public AboutUsWidget(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Views can be found only after inflation has added the children, so calling setData
        // before this point finds a null description view.
        this.aboutTitleView = findViewById(R.id.about_us_title);
        this.aboutDescriptionView = findViewById(R.id.about_us_description);
    }

    /** Shows the company's about text. */
    public void setData(String about) {
        aboutDescriptionView.setText(about);
    }
}
