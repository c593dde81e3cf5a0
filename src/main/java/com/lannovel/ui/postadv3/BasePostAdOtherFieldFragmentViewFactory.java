/*
 * Builds the view for a form field's free-text "other" option and keeps whatever the user types in
 * that field's JSON. addOtherField finds the option in fieldList through OtherFieldRule and,
 * unless the option is marked hideOnForm, calls createOtherFieldView. That method inflates a
 * styled label and a text widget, fills the widget from any stored "other" extra, and attaches an
 * OtherTextChangedListener. The listener writes each edit into the extra, adds the extra to the
 * field's "extras" array if it is not there yet, and saves the field object to the session.
 */
package com.lannovel.ui.postadv3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.InputType;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.ViewIdProvider;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;
import com.lannovel.ui.postadv3.rules.OtherFieldRule;
import com.lannovel.ui.postadv3.views.OtherFieldDoneWidgetCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class BasePostAdOtherFieldFragmentViewFactory extends BasePostAdChildFragmentViewFactory {

    public final BaseFormSession session;
    public final GenericFormActivity activity;
    public final ArrayList fieldList;

    public BasePostAdOtherFieldFragmentViewFactory(BaseFormSession session, GenericFormActivity activity,
                                                   PostAdChildFragment childFragment, BaseRuleProvider ruleProvider,
                                                   BasePostAdSubmitHandler submitHandler, BaseAnalyticsHandler analyticsHandler,
                                                   ArrayList fieldList, OtherFieldDoneWidgetCreator doneWidgetCreator) {
        super(session, activity, childFragment, ruleProvider, submitHandler, analyticsHandler, fieldList, doneWidgetCreator);
        new ArrayList<>();
        this.session = session;
        this.activity = activity;
        this.fieldList = fieldList;
        new ViewIdProvider().activity = activity;
    }

    @Override
    public final LinearLayout createOtherFieldView(LinearLayout parentLayout, JsonObject fieldObject, InputType inputType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.bap_child_ad_other_field, null);
        TextView label = (TextView) view.findViewById(R.id.widget_label);
        String hint = JsonHelper.getString(fieldObject, "placeHolder", "");
        label.setText(hint);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        label.setTextColor(activity.getResources().getColor(R.color.primary_black));
        label.setPadding(0, 0, 0, UserUtils.dpToPx(30));
        label.setVisibility(View.VISIBLE);

        // The caller's input type is set before the field's own input config is applied, so any
        // setting in that config is applied last.
        EditText widget = (EditText) inflateWidget(view, R.layout.bottom_text_widget, fieldObject);
        widget.setInputType(inputType.getType());
        BaseViewFactory.applyInputConfig(widget, fieldObject);
        addExtras(view, fieldObject);

        String extraValue = "";
        JsonArray extras = JsonHelper.getJsonArray(fieldObject, "extras");
        // If no "other" extra exists, a new one is made; it joins the field's extras once text is
        // typed, so typed text is kept with fieldObject.
        JsonObject extraJsonObject = null;
        for (int i = 0; i < extras.size(); i++) {
            // The loop stops at the "other" extra
            JsonObject extra = extras.get(i).getAsJsonObject();
            if ("other".equalsIgnoreCase(JsonHelper.getString(extra, "type", ""))) {
                extraJsonObject = extra;
                extraValue = JsonHelper.getString(extra, "extravalue", "");
                break;
            }
        }
        if (extraJsonObject == null) {
            extraJsonObject = new JsonObject();
            extraJsonObject.addProperty("type", "other");
        }
        // Stored text goes into the widget before the listener is attached, so restoring it does
        // not save the field to the session again.
        if (!TextUtils.isEmpty(extraValue)) {
            widget.setText(extraValue);
        }
        OtherTextChangedListener listener = new OtherTextChangedListener(widget, fieldObject, extraJsonObject);
        widget.addTextChangedListener(listener);

        view.setPadding(UserUtils.dpToPx(30), 0, UserUtils.dpToPx(30), 0);
        parentLayout.addView(view);
        return view;
    }

    /**
     * Mirrors each finished edit into extraObject and the session; the other two callbacks do
     * nothing.
     */
    public class OtherTextChangedListener implements TextWatcher {

        public final EditText editText;
        public final JsonObject fieldObject;
        public final JsonObject extraObject;

        public OtherTextChangedListener(EditText editText, JsonObject fieldObject, JsonObject extraObject) {
            this.editText = editText;
            this.fieldObject = fieldObject;
            this.extraObject = extraObject;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The watcher removes itself while it saves and re-attaches at the end, so a text
            // change made during the save does not run it again.
            editText.removeTextChangedListener(this);
            String message = s.toString();
            extraObject.addProperty("extravalue", message);
            JsonArray extras = JsonHelper.getJsonArray(fieldObject, "extras");
            // JsonArray.contains compares JSON content. An extra already in the array, such as one
            // found in createOtherFieldView, is therefore updated in place. A newly made extra is
            // appended on the first edit and is found on later edits.
            if (!extras.contains(extraObject)) {
                extras.add(extraObject);
                fieldObject.add("extras", extras);
            }
            // Every edit, including one that clears the text, saves the whole field object to the
            // session under its "identifier".
            session.saveAttributes(-1, fieldObject, JsonHelper.getString(fieldObject, "identifier", ""));
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public final void addOtherField(LinearLayout autoLL, HashMap widgetMap) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Height 0 with weight 1 gives this container a weighted share of autoLL's free space. It
        // is added even when no "other" option exists.
        autoLL.addView(linearLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        JsonObject fieldObject = OtherFieldRule.findOtherOption(fieldList);

        // With no "other" option the method returns early, so neither an input view nor the done
        // widget is added.
        if (fieldObject == null) {
            return;
        }
        String identifier = JsonHelper.getString(fieldObject, "identifier", "");
        boolean hideOnForm = JsonHelper.getBoolean(fieldObject, "hideOnForm", false);
        // A hidden option gets no input view and no widgetMap entry, but the done widget is still
        // attached.
        if (!hideOnForm) {
            LinearLayout view = createOtherFieldView(linearLayout, fieldObject, InputType.TEXT);
            widgetMap.put(identifier, view);
        }
        doneWidgetCreator.attach(autoLL, formActivity);
    }
}
