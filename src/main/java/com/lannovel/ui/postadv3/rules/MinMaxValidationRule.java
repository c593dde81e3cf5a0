/*
 * Checks how many values an attribute holds against the "min" and "max" limits in its JSON,
 * showing a localized error in the fragment's error_message view and sending an analytics event.
 * Binding inflates the error stub into the fragment and registers a CardFormWatcher on the
 * session. isValid returns true when a limit is broken; the min check runs before the max check,
 * so only the first failure is reported.
 */
package com.lannovel.ui.postadv3.rules;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import watchers.CardFormWatcher;

public class MinMaxValidationRule extends BaseAttributeValidationRule
{

    public MinMaxValidationRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject jsonObject, Object widget) {
        attach(jsonObject, widget);
        return this;
    }
    @Override
    public final void reset() {
    }

    @Override
    public final boolean isValid() {
        // Both limits compare against this one count of the attribute's current values.
        int totalCount = JsonHelper.getValueCount(attributeJson);
        if (attributeJson.has("min"))
        {
            int minCount = attributeJson.get("min").getAsInt();
            // For example, min 3 with 1 value fails here, while min 3 with 3 values passes.
            if(minCount > totalCount)
            {
                // The bound widget must be a Fragment whose view has been created; the error view
                // is looked up through that root view.
                Fragment fragment = (Fragment)widget;
                TextView view = fragment.getView().findViewById(R.id.error_message);
                // The error and the analytics event fire only when the error view exists and is
                // GONE; true is returned either way.
                if (view != null && view.getVisibility() == View.GONE)
                {
                    String errorMessage = getRangeErrorMessage(totalCount, minCount);
                    UserUtils.showError(view, errorMessage);
                    GATracker.sendEvent("lannovel", "lannovel_interactive",
                            attributeJson.get("identifier").getAsString()
                                    + "_" +
                            getRangeErrorMessage(totalCount, minCount));
                }
                return true;
            }
        }
        if(attributeJson.has("max"))
        {
            int maxCount = attributeJson.get("max").getAsInt();
            // For example, max 5 with 6 values fails, while 5 values passes.
            if (maxCount < totalCount)
            {
                Fragment fragment = (Fragment)widget;
                TextView view = fragment.getView().findViewById(R.id.error_message);
                if (view != null && view.getVisibility() == View.GONE) {
                    String errorMessage = getMaxErrorMessage(maxCount);
                    UserUtils.showError(view, errorMessage);
                    GATracker.sendEvent("lannovel", "lannovel_interactive",
                            attributeJson.get("identifier").getAsString()
                                    + "_" +
                                    getMaxErrorMessage(maxCount));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject attributeJson, Object widget) {
        attach(attributeJson, widget);
        return this;
    }

    /**
     * Picks the message by the attribute's "type". Text inputs get max_text and choice widgets get
     * select_up_to, both formatted with the limit. Any other or missing type gets no_error.
     */
    public final String getMaxErrorMessage(int maxCount) {
        String errorMessage;
        switch (JsonHelper.getString(attributeJson, "type", "")) {
            case "InputText":
            case "InputEmail":
            case "Input":
            case "InputNumber": {
                errorMessage = String.format(
                        LannovelApplication.context.getResources().getString(R.string.max_text), maxCount);
                break;
            }
            case "CheckboxVertical":
            case "CheckboxHorizontal":
            case "RadioVertical":
            case "RadioHorizontal":
            case "RadioDialog":
            case "CheckboxDialog":
            case "CityDropdown":
                errorMessage = String.format(
                        LannovelApplication.context.getResources().getString(R.string.select_up_to), maxCount);
                break;
            default :
                errorMessage = LannovelApplication.context.getResources().getString(R.string.no_error);
        }
        return errorMessage;
    }

    /**
     * For text inputs the plural quantity is the shortfall minCount minus totalCount: min 10 with
     * 3 values gives 7 with range_text, and 0 values picks range_text_for_zero with quantity 10.
     * Choice widgets and unknown types get no_error.
     */
    public final String getRangeErrorMessage(int totalCount, int minCount) {
        String errorMessage;
        switch (JsonHelper.getString(attributeJson, "type", ""))
        {
            case "InputText":
            case "InputEmail":
            case "Input":
            case "InputNumber":
                errorMessage = LannovelApplication.context.getResources().getQuantityString(
                        totalCount == 0 ? R.plurals.range_text_for_zero : R.plurals.range_text,
                        minCount - totalCount, minCount - totalCount);
                break;
            case "CheckboxVertical":
            case "CheckboxHorizontal":
            case "RadioVertical":
            case "RadioHorizontal":
            case "RadioDialog":
            case "CheckboxDialog":
            case "CityDropdown":
                errorMessage = LannovelApplication.context.getResources().getString(R.string.no_error);
                break;
            default :
                errorMessage = LannovelApplication.context.getResources().getString(R.string.no_error);
        }
        return errorMessage;
    }

    /**
     * Shared by evaluate and bindWidget; casts the widget to Fragment, so the fragment's view must
     * already exist.
     */
    public final void attach(JsonObject attributeJson, Object widget)
    {
        super.bindWidget(attributeJson, widget);

        Fragment fragment = (Fragment)widget;

        View errorMessage = fragment.getView().findViewById(R.id.error_stub);
        // The stub is inflated with the error_message layout before isValid searches the fragment
        // for its error view.
        if(errorMessage != null)
        {
            ((ViewStub)errorMessage).setLayoutResource(R.layout.error_message);
            ((ViewStub)errorMessage).inflate();
        }

        // Each bind registers a new watcher on the session and overwrites the listener field.
        CardFormWatcher cardFormWatcher = new CardFormWatcher(this, attributeJson);
        listener = cardFormWatcher;

        session.addPropertyChangeListener(cardFormWatcher);
    }

}
