package com.lannovel.ui.filterv3.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.EditableFilterRangeBarView;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the rows of the two-pane filter form (LeftPaneFragment, RightPaneFragment) and keeps the
 * rules their views are bound with.
 */
public class BaseViewFactory implements ViewFactory {

    public final AppCompatActivity activity;
    public final FormSession session;
    public final BaseRuleProvider ruleProvider;
    public final ArrayList<Rule> rules = new ArrayList<>();
    /**
     * The editable range bar last shown, if any.
     */
    public EditableFilterRangeBarView editableRangeBar;

    public BaseViewFactory(AppCompatActivity activity, FormSession session, BaseRuleProvider ruleProvider) {
        this.activity = activity;
        this.session = session;
        this.ruleProvider = ruleProvider;
    }

    /**
     * Adds the attribute's row (the given layout) under the row's question, which shows the
     * attribute's title, and returns it.
     */
    public View inflateRow(LinearLayout item, int layoutId, JsonObject attribute) {
        TextView question = item.findViewById(R.id.question);
        if (question != null) {
            question.setText(JsonHelper.getString(attribute, "title", ""));
        }
        View row = LayoutInflater.from(activity).inflate(layoutId, item, false);
        item.addView(row);
        return row;
    }

    /**
     * The panes build their own rows; a new layout drops the rules of the old one.
     */
    @Override
    public void createWidgets(LinearLayout attributeView, HashMap gmap) {
        clearRules();
    }

    @Override
    public void updateWidgets(LinearLayout attributeView, HashMap gmap) {
    }

    @Override
    public void bindWidget(View convertView, JsonObject jsonObject) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    public void clearRules() {
        for (Rule rule : rules) {
            if (rule != null) {
                rule.clear();
            }
        }
        rules.clear();
    }
}
