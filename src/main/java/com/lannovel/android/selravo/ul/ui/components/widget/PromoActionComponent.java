/*
 * A promo card with a title, an image and an action button. It hides itself on inflation, and none
 * of its setters make it visible again, so showing it is left to the caller.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;

public class PromoActionComponent extends RelativeLayout {

    public TextView titleView;

    public TextView actionButton;

    public LannovelImageView promoImage;

    public PromoActionComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        this.titleView = findViewById(R.id.promo_title);
        this.actionButton = findViewById(R.id.action_button);
        this.promoImage = (LannovelImageView) findViewById(R.id.promo_image);

        setVisibility(GONE);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setImageUrl(String image) {
        this.promoImage.placeholderResId = R.drawable.promo_placeholder;
        // The placeholder is set before the load so it applies to it. A null URL is passed as an
        // empty string.
        this.promoImage.loadImage(image != null ? image : "", null);
    }

    public void setActionBtnText(String text) {
        this.actionButton.setText(text);
    }

    public void setActionBtnClickListener(View.OnClickListener l) {
        // The listener is attached to the action button only, not to the whole card.
        this.actionButton.setOnClickListener(l);
    }
}
