/*
 * Shows a title, an image and a text action button. Fields are filled one by one through the
 * setters or all at once by setData, and the caller supplies the button's click handling. Every
 * setter uses views found in onFinishInflate, so it must run after inflation.
 */
package com.lannovel.selravo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

public class SundaramActionComponent extends RelativeLayout
{
    private final String tag = LogUtils.buildTag(SundaramActionComponent.class.getSimpleName());
    public TextView titleView;
    public TextView actionButton;
    public LannovelImageView imageView;

    public SundaramActionComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.ui_title);
        actionButton = (TextView) findViewById(R.id.action_button);
        imageView = (LannovelImageView) findViewById(R.id.ui_image);
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setImageUrl(String url)
    {
        // A null url becomes an empty string, and the placeholder is set as the default before
        // loading.
        String imageUrl = null != url ? url : "";
        imageView.defaultResId = R.drawable.placeholder_2x;
        imageView.loadImage(imageUrl, null);
    }

    public void setActionBtnText(String btnText)
    {
        actionButton.setText(btnText);
    }

    public void setActionBtnClickListener(View.OnClickListener listener)
    {
        actionButton.setOnClickListener(listener);
    }

    /**
     * The item's subtitle becomes the button text; data must not be null, since its getters are
     * called directly.
     */
    public void setData(WidgetTitleSubtitleItem data)
    {
        titleView.setText(data.getTitle());
        actionButton.setText(data.getSubTitle());
        imageView.defaultResId = R.drawable.placeholder_2x;
        String imageUrl = null != data.getUrl() ? data.getUrl() : "";
        imageView.loadImage(imageUrl, null);
    }
}
