package com.lannovel.ui.postadv2.cars;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

/**
 * The kilometres driven of a car or bike: a whole number from 1 up to MAX_KMS (commas allowed).
 * An empty field is left to the required rule.
 */
public class KmsDrivenValidationRule extends BaseAttributeValidationRule
{
    public static final long MAX_KMS = 1000000L;

    public KmsDrivenValidationRule(FormSession session, Validator validator)
    {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget)
    {
        bindWidget(attributeJson, widget);
        return this;
    }

    public static boolean isValidKms(String kms)
    {
        String digits = kms.replace(",", "").trim();
        if (digits.isEmpty() || !TextUtils.isDigitsOnly(digits) || digits.length() > 7)
        {
            return false;
        }
        long value = Long.parseLong(digits);
        return value > 0 && value <= MAX_KMS;
    }

    /** True when the field is shown and holds no valid kilometres; the message shows under it. */
    @Override
    public final boolean isValid()
    {
        View view = (View) widget;
        if (view == null || view.getVisibility() != View.VISIBLE)
        {
            return false;
        }
        String kms = JsonHelper.getFirstValueOrEmpty(attributeJson);
        if (TextUtils.isEmpty(kms) || isValidKms(kms))
        {
            return false;
        }
        TextView error = view.findViewById(R.id.inline_error_view);
        if (error != null)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(R.string.err_msg_kms_driven);
        }
        return true;
    }

    @Override
    public final void reset()
    {
        View view = (View) widget;
        view.getParent().requestChildFocus(view, view);
    }
}
