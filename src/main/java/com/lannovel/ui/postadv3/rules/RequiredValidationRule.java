/*
 * Flags an attribute that has no value and is not marked "inactive", showing a required message
 * built from the attribute's title; isValid returns true when the field is missing. The widget may
 * be a View or a Fragment, and getTargetView resolves it to the view that receives the error.
 */
package com.lannovel.ui.postadv3.rules;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

public class RequiredValidationRule extends BaseAttributeValidationRule
{

    public RequiredValidationRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget) {
        // Calling getTargetView here makes a widget of any other type throw at bind time rather
        // than during validation.
        super.bindWidget(attributeJson, widget);
        getTargetView();
        return this;
    }

    @Override
    public final void reset()
    {

    }

    @Override
    public final boolean isValid()
    {
        // An inactive attribute is never required; a field with "inactive": true passes even when
        // empty.
        if (!JsonHelper.hasValue(attributeJson) && !JsonHelper.getBoolean(attributeJson, "inactive", false))
        {
            String message;
            View target = getTargetView();
            // The error appears only if the target is a TextView that is currently GONE; true is
            // returned regardless.
            TextView view = target instanceof TextView ? (TextView) target : null;
            if (view != null && view.getVisibility() == View.GONE)
            {
                switch (JsonHelper.getString(attributeJson, "type", ""))
                {
                    case "RadioVertical":
                    case "CheckboxHorizontal":
                    case "CityDropdown":
                    case "CheckboxDialog":
                    case "RadioHorizontal":
                    case "CheckboxVertical":
                    case "RadioDialog":
                    case "LocalityMulti":
                    case "LocalitySingle":
                    {
                        // For choice and location widgets, an empty title falls back to the
                        // lbl_location string inside the required_list message.
                        String title = JsonHelper.getString(attributeJson, "title", "");
                        message = LannovelApplication.context.getResources().getString(R.string.required_list,
                                TextUtils.isEmpty(title)
                                        ? LannovelApplication.context.getResources().getString(R.string.lbl_location)
                                        :title);
                        break;
                    }
                    case "InputText":
                    case "InputEmail":
                    case "Input":
                    case "InputNumber":
                        message = LannovelApplication.context.getResources().getString(R.string.required,
                                JsonHelper.getString(attributeJson, "title", ""));
                        break;

                    // Unlisted types get the same required message as text inputs.
                    default:
                        message = LannovelApplication.context.getResources().getString(R.string.required,
                                JsonHelper.getString(attributeJson, "title", ""));
                        break;
                }
                UserUtils.showError(view, message);
            }
            return true;
        }

        return false;
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject attributeJson, Object widget)
    {
        super.bindWidget(attributeJson, widget);
        getTargetView();
        return this;
    }

    /**
     * Returns a View widget as it is, or a Fragment's root view, which is null before the fragment
     * creates it; any other type throws RuntimeException.
     */
    public final View getTargetView()
    {
        if (widget instanceof View) {
            return (View) widget;
        }
        if (widget instanceof Fragment) {
            return Fragment.class.cast(widget).getView();
        } else {
            throw new RuntimeException("viewObj should be view or Fragment");
        }
    }
}
