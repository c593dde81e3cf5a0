/*
 * Holds references to four gallery image views and a more-count label, all bound from the inflated
 * layout. The class sets no images or text itself; that is left to whoever uses the public fields.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;

public class HorizontalImageGallery extends LinearLayout {

    public LannovelImageView firstImage;

    public LannovelImageView secondImage;

    public LannovelImageView thirdImage;

    public LannovelImageView fourthImage;

    public TextView moreCountView;

    public HorizontalImageGallery(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The lookups run here because the children exist only once inflation completes, and each
        // field is null until then.
        this.firstImage = findViewById(R.id.first_image);
        this.secondImage = findViewById(R.id.second_image);
        this.thirdImage = findViewById(R.id.third_image);
        this.fourthImage = findViewById(R.id.fourth_image);
        this.moreCountView = findViewById(R.id.more_count);
    }
}
