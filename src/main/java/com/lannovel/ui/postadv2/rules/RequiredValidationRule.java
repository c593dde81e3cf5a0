/*
 * Checks that a required form attribute has a value and, when it does not, shows a type-specific
 * prompt in an inline error view. evaluate and bindWidget both run configure, which binds the
 * widget through the base class, inflates the inline-error stub inside it and registers a
 * RequiredValidationListener on the session. isValid reads the attribute JSON at check time, and
 * reset moves focus back to the widget. The widget may be a View or a Fragment, and getView
 * resolves either to its View.
 */
package com.lannovel.ui.postadv2.rules;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import validation.RequiredValidationListener;

public class RequiredValidationRule extends BaseAttributeValidationRule {

    public RequiredValidationRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject target, Object source) {
        configure(target, source);
        return RequiredValidationRule.this;
    }

    @Override
    public final boolean isValid() {
        // Returns false, meaning no error, when the attribute has a value or is marked "inactive"
        // (as VisibilityRule.setFieldActive does for hidden fields); otherwise it returns true,
        // even when no error view exists to show the prompt.
        if (JsonHelper.hasValue(this.attributeJson) || JsonHelper.getBoolean(this.attributeJson,"inactive",false)) {
            return false;
        }
        TextView tv = ((TextView) (this.getView().findViewById(R.id.inline_error_view)));
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            String def="";
            String type = JsonHelper.getString(this.attributeJson,"type","");
            String title = JsonHelper.getString(this.attributeJson,"title","");
            // Text input types get the "enter" prompt and choice, locality, dropdown and upload
            // types get the "select" prompt; any other type falls back to the "enter" prompt.
            switch (type) {
                case "Input":
                case "InputNumber":
                case "InputText":
                case "InputEmail":
                    def = LannovelApplication.context.getResources().getString(R.string.enter_your_attribute, JsonHelper.getString(this.attributeJson,"title",""));
                    tv.setText(def);
                    break;
                case "RadioDialog":
                case "RadioVertical":
                case "RadioHorizontal":
                case "LocalitySingle":
                case "LocalityMulti":
                case "CheckboxDialog":
                case "CheckboxVertical":
                case "CheckboxHorizontal":
                case "FileUpload":
                case "CityDropdown":
                    // An empty title is replaced by the title_checkbox string, so a "RadioDialog"
                    // with no title still gets a filled-in select prompt.
                    title = TextUtils.isEmpty(title) ? LannovelApplication.context.getResources().getString(R.string.title_checkbox) : title;
                    def = LannovelApplication.context.getResources().getString(R.string.select_your_attribute, title);
                    tv.setText(def);
                    break;
                default:
                    tv.setText(LannovelApplication.context.getResources().getString(R.string.enter_your_attribute, JsonHelper.getString(this.attributeJson,"title","")));
                    break;
            }
        }
        return true;
    }

    @Override
    public final void reset() {
        View view = this.getView();
        view.getParent().requestChildFocus(view, view);
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject target, Object source) {
        configure(target, source);
        return RequiredValidationRule.this;
    }

    public final View getView() {
        View view;
        if (this.widget instanceof View) {
            view = (View) this.widget;
        } else if (this.widget instanceof Fragment) {
            // A Fragment widget must already have its view created, since getView returns null
            // before that and callers use the result directly.
            view = Fragment.class.cast(this.widget).getView();
        } else {
            // Any other widget type stops with an unchecked exception.
            throw new RuntimeException("viewObj should be view or Fragment");
        }
        return view;
    }

    public final void configure(JsonObject target, Object source) {
        super.bindWidget(target, source);
        // Unlike RegexValidationRule, the stub is looked up in the bound widget's view, so
        // super.bindWidget must have set the widget first.
        ViewStub stub = (ViewStub) this.getView().findViewById(R.id.inline_error);
        if (stub != null) {
            stub.setLayoutResource(R.layout.inline_error);
            stub.inflate();
        }
        this.listener = new RequiredValidationListener(this, target);
        this.session.addPropertyChangeListener(this.listener);
    }

}
