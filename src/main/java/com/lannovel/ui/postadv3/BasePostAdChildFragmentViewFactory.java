package com.lannovel.ui.postadv3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.InputType;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the fields of one step of the step-by-step post-ad form (its section's attributes, in
 * order) into the child fragment, binds their rules, and ends the step with its button (next,
 * back and next, or done). The step's validation rules check the fragment or the field's own
 * inline error.
 */
public class BasePostAdChildFragmentViewFactory extends BaseViewFactory {

    public final PostAdChildFragment childFragment;
    public final ArrayList fieldList;
    public final WidgetCreator doneWidgetCreator;
    public final GenericFormActivity formActivity;
    public final BaseFormSession formSession;

    public BasePostAdChildFragmentViewFactory(BaseFormSession session, GenericFormActivity activity,
                                              PostAdChildFragment childFragment, BaseRuleProvider ruleProvider,
                                              BasePostAdSubmitHandler submitHandler, BaseAnalyticsHandler analyticsHandler,
                                              ArrayList fieldList, WidgetCreator doneWidgetCreator) {
        super(session, activity, ruleProvider, submitHandler, analyticsHandler);
        this.formSession = session;
        this.formActivity = activity;
        this.childFragment = childFragment;
        this.fieldList = fieldList;
        this.doneWidgetCreator = doneWidgetCreator;
    }

    @Override
    public void updateWidgets(LinearLayout attributeView, HashMap map) {
        createWidgets(attributeView, map);
        if (fieldList != null) {
            for (Object element : fieldList) {
                if (!(element instanceof JsonObject)) {
                    continue;
                }
                JsonObject attribute = (JsonObject) element;
                if (JsonHelper.getBoolean(attribute, "hideOnForm", false)) {
                    continue;
                }
                View widget = createWidget(attributeView, attribute);
                if (widget != null) {
                    map.put(JsonHelper.getString(attribute, "identifier", ""), widget);
                }
            }
        }
        addOtherField(attributeView, map);
        clearButtonBars(formActivity);
        if (doneWidgetCreator != null) {
            doneWidgetCreator.attach(attributeView, formActivity);
        }
    }

    /**
     * Image, city and locality fields are fragments inside the step (children of the step's
     * fragment), so they come and go with it.
     */
    @Override
    public View addFragment(LinearLayout parent, JsonObject attribute, androidx.fragment.app.Fragment fragment) {
        android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
        frame.setId(View.generateViewId());
        parent.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        android.os.Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new android.os.Bundle();
        arguments.putString("identifier", JsonHelper.getString(attribute, "identifier", ""));
        fragment.setArguments(arguments);
        androidx.fragment.app.FragmentManager fragmentManager = childFragment.getChildFragmentManager();
        if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().add(frame.getId(), fragment).commitNowAllowingStateLoss();
            fragments.add(fragment);
        }
        return frame;
    }

    @Override
    public void removeFragments() {
        fragments.clear();
    }

    /** A free-text input for the attribute, in a row of its own added to parentLayout. */
    public LinearLayout createOtherFieldView(LinearLayout parentLayout, JsonObject fieldObject, InputType inputType) {
        LinearLayout row = inflateRow();
        EditText editText = (EditText) inflateWidget(row, R.layout.post_ad_edit_text, fieldObject);
        editText.setInputType(inputType.getType());
        applyInputConfig(editText, fieldObject);
        editText.addTextChangedListener(new ValueWatcher(fieldObject));
        setupAttributeView(row, fieldObject);
        parentLayout.addView(row);
        return row;
    }

    /** Steps of the form have no separate "other" input; the "other" step adds one. */
    public void addOtherField(LinearLayout autoLL, HashMap widgetMap) {
    }

    /**
     * The rules of a step's field: required and regex show their message in the field's inline
     * error, min/max and mobile check the step (the fragment), the others the field's row.
     */
    @Override
    public void bindRules(JsonObject attribute, View widget) {
        boolean required = JsonHelper.getBoolean(attribute, "mandatory", false);
        boolean hasRegex = !TextUtils.isEmpty(JsonHelper.getString(JsonHelper.getJsonObject(attribute, "validations"), "regex", ""));
        View error = required || hasRegex ? inlineErrorOf(widget) : null;
        if (required && error != null) {
            addStepRule("required_rule", attribute, error);
        }
        if (hasRegex && error != null) {
            addRule("regex_rule", attribute, error);
        }
        if (attribute.has("min") || attribute.has("max")) {
            addStepRule("min_max_validation_rule", attribute, childFragment);
        }
        if (attribute.get("enableFor") instanceof JsonArray) {
            addRule("visibility_rule", attribute, widget);
        }
        if (attribute.get("depends") instanceof JsonObject) {
            addRule("depends_mapping", attribute, widget);
        }
        if (session.isEditMode() && attribute.has("editableAfterCreation")
                && !JsonHelper.getBoolean(attribute, "editableAfterCreation", true)) {
            addRule("editable_after_creation_rule", attribute, widget);
        }
        switch (JsonHelper.getString(attribute, "identifier", "")) {
            case FormAttributes.MOBILE:
                addStepRule("mobile_rule", attribute, childFragment);
                break;
            case FormAttributes.EMAIL:
                addRule("email_rule", attribute, widget);
                break;
            case FormAttributes.NAME:
                addRule("name_rule", attribute, widget);
                break;
            default:
                break;
        }
    }

    /**
     * The step buttons live in the activity's bottom bars (ll_bottombuttons, form_layout); the
     * buttons of the step shown before are taken away before this step adds its own.
     */
    public static void clearButtonBars(GenericFormActivity activity) {
        for (int id : new int[]{R.id.ll_bottombuttons, R.id.form_layout}) {
            View bar = activity.findViewById(id);
            if (bar instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) bar).removeAllViews();
                bar.setVisibility(View.GONE);
            }
        }
    }

    /** The field's inline error (a TextView that shows while the field is wrong), inflated on first use. */
    public static View inlineErrorOf(View row) {
        View error = row.findViewById(R.id.inline_error_view);
        if (error == null) {
            View stub = row.findViewById(R.id.inline_error);
            if (stub instanceof ViewStub) {
                ((ViewStub) stub).setLayoutResource(R.layout.inline_error);
                error = ((ViewStub) stub).inflate();
            }
        }
        return error;
    }

    /** Binds a rule that checks the whole step: its widget is the child fragment. */
    public void addStepRule(String name, JsonObject attribute, Object step) {
        com.lannovel.ui.postadv2.Rule rule = ruleProvider.getRule(name);
        if (rule != null) {
            rules.add(rule.evaluate(attribute, step));
        }
    }

    /** The sectionMap key of an attribute's step: its "section", made unique for "singleSection". */
    public static String sectionKeyOf(JsonObject attribute) {
        if ("ImageList".equals(JsonHelper.getString(attribute, "type", ""))) {
            return "ImageList";
        }
        String section = JsonHelper.getString(attribute, "section", "");
        if (section.equals("singleSection")) {
            section += JsonHelper.getString(attribute, "identifier", "");
        }
        return section;
    }
}
