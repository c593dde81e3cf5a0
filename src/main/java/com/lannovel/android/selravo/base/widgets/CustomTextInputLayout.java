package com.lannovel.android.selravo.base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with its hint above and an error line below. The error line shows while the error
 * is enabled: the text set with setErrorText, or else "Required".
 */
public class CustomTextInputLayout extends LinearLayout {

    public final EditText editText;
    public final TextView errorView;
    public boolean errorEnabled;
    public CharSequence errorText;

    public CustomTextInputLayout(Context context) {
        this(context, null);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
        errorView.setVisibility(View.GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setErrorText(CharSequence text) {
        errorText = text;
        if (errorEnabled) {
            errorView.setText(text != null ? text : "Required");
        }
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        errorView.setText(errorText != null ? errorText : "Required");
        errorView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean getErrorEnabled() {
        return errorEnabled;
    }
}
