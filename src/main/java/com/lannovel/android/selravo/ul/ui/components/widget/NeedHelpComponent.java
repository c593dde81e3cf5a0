/*
 * A help box with a phone number input and a call button. The button gets an
 * AttributeReviewClickListener for this component, while setCallButtonClickListener only stores
 * the given listener in a public field.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import listeners.AttributeReviewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.CustomTextInputLayout;

public class NeedHelpComponent extends LinearLayout {

    public View.OnClickListener callButtonClickListener;

    public CustomTextInputLayout inputLayout;

    public NeedHelpComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.inputLayout = this.findViewById(R.id.ad_phone_number_layout);
        View callButton = this.findViewById(R.id.call_button);
        callButton.setOnClickListener(new AttributeReviewClickListener(this, 9));
    }

    public void setCallButtonClickListener(final View.OnClickListener listener) {
        this.callButtonClickListener = listener;
    }

    public void setError(final boolean show) {
        // The null check makes setError do nothing before inflation has bound inputLayout.
        if (this.inputLayout != null) {
            this.inputLayout.setErrorEnabled(show);
        }
    }
}
