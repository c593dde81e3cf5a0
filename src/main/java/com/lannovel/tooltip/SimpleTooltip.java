package com.lannovel.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A tooltip shown next to an anchor view in a popup window: a content layout whose text view holds
 * the text, on the given background. It is shown above the anchor for gravity TOP, else below.
 */
public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public final Context context;
        public View anchorView;
        public boolean animated;
        public long animationDuration;
        public int arrowDirection;
        public int gravity = Gravity.BOTTOM;
        public boolean dismissOnOutsideTouch = true;
        public boolean dismissOnClick;
        public boolean transparentOverlay = true;
        int contentLayoutRes;
        int textViewId;
        CharSequence text;
        int textRes;
        int maxWidthRes;
        int marginRes;
        int backgroundRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutRes, int textViewId) {
            this.contentLayoutRes = layoutRes;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int dimenRes) {
            this.maxWidthRes = dimenRes;
            return this;
        }

        public Builder margin(int dimenRes) {
            this.marginRes = dimenRes;
            return this;
        }

        public Builder backgroundDrawable(int drawableRes) {
            this.backgroundRes = drawableRes;
            return this;
        }

        public Builder background(int drawableRes) {
            return backgroundDrawable(drawableRes);
        }

        public Builder transparentOverlay() {
            this.transparentOverlay = true;
            return this;
        }

        /** The usual tooltip: dismissed by a touch outside it, over a transparent overlay. */
        public Builder setDefaults() {
            this.dismissOnOutsideTouch = true;
            this.transparentOverlay = true;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }

    private View createContent() {
        Context context = builder.context;
        View content;
        TextView textView;
        if (builder.contentLayoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.contentLayoutRes, null, false);
            View found = builder.textViewId != 0 ? content.findViewById(builder.textViewId) : null;
            textView = found instanceof TextView ? (TextView) found : null;
        } else {
            textView = new TextView(context);
            content = textView;
        }
        if (textView != null) {
            if (builder.text != null) {
                textView.setText(builder.text);
            } else if (builder.textRes != 0) {
                textView.setText(builder.textRes);
            }
            if (builder.maxWidthRes != 0) {
                textView.setMaxWidth(context.getResources().getDimensionPixelSize(builder.maxWidthRes));
            }
        }
        if (builder.backgroundRes != 0) {
            content.setBackground(ContextCompat.getDrawable(context, builder.backgroundRes));
        }
        if (builder.dismissOnClick) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return content;
    }

    public void show() {
        if (builder.anchorView == null || builder.anchorView.getWindowToken() == null) {
            return;
        }
        View content = createContent();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setFocusable(false);
        if (builder.animated) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        int margin = builder.marginRes != 0 ? builder.context.getResources().getDimensionPixelSize(builder.marginRes) : 0;
        if (builder.gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(builder.anchorView, 0,
                    -(builder.anchorView.getHeight() + content.getMeasuredHeight() + margin));
        } else {
            popupWindow.showAsDropDown(builder.anchorView, 0, margin);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }
}
