/*
 * A banner with a title, subtitle and image. It starts hidden after inflation and becomes visible
 * only when setTitle is called; setSubTitle and setBannerImage do not change visibility.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;

public class LandingPageImageComponent extends RelativeLayout {


    public TextView titleView;

    public TextView subTitleView;

    public LannovelImageView bannerImage;


    public LandingPageImageComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.banner_title);
        subTitleView = findViewById(R.id.restricted_title);
        bannerImage = (LannovelImageView) findViewById(R.id.restricted_ad_deco);

        setVisibility(GONE);
    }

    public void setBannerImage(String image) {
        // The placeholder is set before loadImage so it applies to this load. A null URL is passed
        // on as an empty string.
        bannerImage.placeholderResId = R.drawable.restricted_placeholder;
        bannerImage.loadImage(image != null ? image : "", null);

    }


    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        setVisibility(VISIBLE);
        titleView.setText(title);
    }
}
