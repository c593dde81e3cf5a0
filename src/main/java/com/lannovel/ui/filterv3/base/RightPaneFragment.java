/*
 * Shows the editor for a single filter attribute in the right pane of the filter screen.
 * onActivityCreated picks the attribute to show: the first one whose "ispreselected" flag is true,
 * otherwise the one whose identifier is stored in the session under "key_item_click_identifier".
 * renderAttribute clears the pane and builds a view from the attribute's "type". Checkbox types
 * get a multi-choice list manager, radio and toggle types get a single-choice list manager, and
 * three seekbar types get range bar views. It then appends rules to the view factory's shared
 * rules list. A ReviewRefreshAction is registered as a session property listener so the pane can
 * react to session changes, and onDestroyView removes it.
 */
package com.lannovel.ui.filterv3.base;

import inflaters.ViewInflater;

import actions.ReviewRefreshAction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.jobs.ui.rangebar.RangeBar;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.EditableFilterRangeBarView;
import com.lannovel.ui.FilterRangeBarView;
import com.lannovel.ui.FilterSingleRangeBarView;
import com.lannovel.ui.RangeBarView;
import com.lannovel.ui.filterv3.MultiChoiceRightPaneListManager;
import com.lannovel.ui.filterv3.ParentChildListManager;
import com.lannovel.ui.filterv3.ParentListManager;
import com.lannovel.ui.filterv3.SingleChoiceRightPaneListManager;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class RightPaneFragment extends Fragment {

    public FormSession session;
    public ReviewRefreshAction sessionListener;
    public BaseViewFactory viewFactory;
    public BaseRuleProvider ruleProvider;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_details, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The host activity must implement FactoryProvider; if it does not, the exception is
            // printed and nothing is rendered or registered.
            FactoryProvider provider = (FactoryProvider) getActivity();
            session = provider.getFormSession();
            viewFactory = (BaseViewFactory) provider.createFormFactory().getViewFactory();
            ruleProvider = viewFactory.ruleProvider;
            // The inflated fragment_filter_details root is used as a LinearLayout container, and
            // renderAttribute clears it on each call.
            LinearLayout root = (LinearLayout) getView();
            JsonObject assignItem = null;
            // With an empty attribute list nothing is rendered, but the session listener below is
            // still registered.
            if (session.getAttributes().getAttributesList().size() > 0) {
                JsonArray items = session.getAttributes().getAttributesList();
                // Show the first preselected attribute, otherwise the one last clicked in the left pane
                for (int i = 0; i < items.size(); i++) {
                    JsonElement temp = items.get(i);
                    if (temp instanceof JsonObject) {
                        assignItem = (JsonObject) temp;
                    } else {
                        continue;
                    }
                    // Each object either ends the loop or is reset to null, so only an object with
                    // a true flag survives. For example, with [A without the key, B with false, C
                    // with true], A and B are nulled and C is chosen; if no object has a true
                    // flag, assignItem is null after the loop.
                    if (assignItem.has("ispreselected")) {
                        if (JsonHelper.getBoolean(assignItem, "ispreselected", false)) {
                            break;
                        } else {
                            assignItem = null;
                        }
                    } else {
                        assignItem = null;
                    }
                }
                // Falls back to the attribute last clicked in the left pane, found by its
                // identifier in the session's attribute map.
                if (assignItem == null) {
                    assignItem = session.getAttributes().toMapOfAttributes().get((String) session.getAttribute("key_item_click_identifier"));
                }
                renderAttribute(root, assignItem);
            }
            // The listener instance is kept in a field so onDestroyView can remove the same
            // object.
            session.addPropertyChangeListener(sessionListener = new ReviewRefreshAction(0, this, root));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        session.removePropertyChangeListener(sessionListener);
        super.onDestroyView();
    }

    public final void renderAttribute(LinearLayout root, JsonObject attributeItem) {
        root.removeAllViews();

        LinearLayout item = null;

        // A type matching no case leaves the pane empty and item null, and the rule evaluations
        // below receive that null view.
        switch (JsonHelper.getString(attributeItem, "type", "")) {
            case "CheckboxVertical":
            case "CheckboxDialog":
                // A checkbox attribute whose "depends" object names a parent identifier gets a
                // parent-child list; otherwise it gets a plain ParentListManager.
                if (JsonHelper.getJsonObject(attributeItem, "depends").has("identifier")) {
                    ParentChildListManager manager = new ParentChildListManager(viewFactory.activity, viewFactory.session, attributeItem);

                    // The search bar is shown only when the number of values exceeds the stored
                    // "showSearchBarMinLength" threshold. For example, with a threshold of 10, 12
                    // values show it and 10 do not; with the default of 0, any non-empty list
                    // shows it.
                    manager.searchVisible = JsonHelper.getJsonArray(attributeItem, "values").size() > SharedPreferenceManager.getInt(LannovelApplication.context, "showSearchBarMinLength", 0);

                    manager.items = JsonHelper.getJsonArray(attributeItem, "values");

                    // The parent attribute is found in the session by the identifier in "depends",
                    // and the values selected in it are passed to the child list; if no parent is
                    // found, this step is skipped.
                    JsonObject parent = (JsonObject) ViewInflater.findAttribute(viewFactory.session, JsonHelper.getString(JsonHelper.getJsonObject(attributeItem, "depends"), "identifier", ""));
                    if (parent != null) {
                        manager.loadParentItems(JsonHelper.getJsonArray(JsonHelper.extractSelection(parent), "values"));
                    }
                    item = manager.createView();
                    root.addView(item);
                } else {
                    MultiChoiceRightPaneListManager manager = new ParentListManager(viewFactory.activity, viewFactory.session, attributeItem);

                    manager.searchVisible = JsonHelper.getJsonArray(attributeItem, "values").size() > SharedPreferenceManager.getInt(LannovelApplication.context, "showSearchBarMinLength", 0);

                    manager.items = JsonHelper.getJsonArray(attributeItem, "values");
                    item = manager.createView();
                    root.addView(item);
                }
                break;
            case "RadioVertical":
            case "RadioDialog":
            case "ToggleButton":
                SingleChoiceRightPaneListManager manager = new SingleChoiceRightPaneListManager(viewFactory.activity, viewFactory.session, attributeItem);

                manager.searchVisible = JsonHelper.getJsonArray(attributeItem, "values").size() > SharedPreferenceManager.getInt(LannovelApplication.context, "showSearchBarMinLength", 0);

                manager.items = JsonHelper.getJsonArray(attributeItem, "values");

                item = manager.createView();
                root.addView(item);
                break;
            case "Seekbar":
                // Each seekbar type wraps its range form item in a filter row, hides the row's
                // question header and adds the bar into the inflated row.
                item = (LinearLayout) LayoutInflater.from(viewFactory.activity).inflate(R.layout.filter_list_row_layout, null);
                LinearLayout rangeRow = (LinearLayout) viewFactory.inflateRow(item, R.layout.form_item_filter_range, attributeItem);

                //hide header
                item.findViewById(R.id.question).setVisibility(View.GONE);

                ConstraintLayout container = (ConstraintLayout) rangeRow.findViewById(R.id.rangebarcontainer);

                // The range bar view needs the session before create is called.
                RangeBarView rangeBarView = new FilterRangeBarView();
                rangeBarView.session = viewFactory.session;

                rangeRow.addView(rangeBarView.create(container, attributeItem));
                root.addView(item);
                break;
            case "EditableSeekbar":
                item = (LinearLayout) LayoutInflater.from(viewFactory.activity).inflate(R.layout.filter_list_row_layout, null);
                LinearLayout editableRangeRow = (LinearLayout) viewFactory.inflateRow(item, 2131493531, attributeItem);
                //hide header
                item.findViewById(R.id.question).setVisibility(View.GONE);

                ConstraintLayout editableContainer = (ConstraintLayout) editableRangeRow.findViewById(R.id.rangebarcontainer);
                EditableFilterRangeBarView editableRangeBarView = new EditableFilterRangeBarView();
                editableRangeBarView.session = viewFactory.session;

                editableRangeRow.addView(editableRangeBarView.create(editableContainer, attributeItem));
                root.addView(item);

                // Stores the editable range bar on the shared view factory, replacing any bar
                // stored earlier.
                viewFactory.editableRangeBar = editableRangeBarView;
                break;
            case "SingleSeekbar":
                item = (LinearLayout) LayoutInflater.from(viewFactory.activity).inflate(R.layout.filter_list_row_layout, null);
                LinearLayout singleSeekbarRow = (LinearLayout) viewFactory.inflateRow(item, R.layout.filter_singleseekbar_form_item, attributeItem);

                //hide header
                item.findViewById(R.id.question).setVisibility(View.GONE);

                RangeBarView singleSeekbarView = new FilterSingleRangeBarView();
                singleSeekbarView.session = viewFactory.session;
                RangeBar rangeBar = singleSeekbarView.create(singleSeekbarRow, attributeItem);
                // The single seekbar is created with its bar disabled.
                rangeBar.setRangeBarEnabled(false);
                singleSeekbarRow.addView(rangeBar);

                root.addView(item);
                break;
        }

        // Attributes with a "depends" object also get the depends_mapping rule on the built view.
        if (attributeItem.has("depends") && (attributeItem.get("depends") instanceof JsonObject)) {
            viewFactory.rules.add(ruleProvider.getRule("depends_mapping").evaluate(attributeItem, item));
        }

        // The count-based display rule applies to every type except Seekbar and SingleSeekbar, so
        // EditableSeekbar still gets it.
        if (!JsonHelper.getString(attributeItem, "type", "").equals("Seekbar")
                && !JsonHelper.getString(attributeItem, "type", "").equals("SingleSeekbar")) {
            viewFactory.rules.add(ruleProvider.getRule("count_based_display_rule").evaluate(attributeItem, item));
        }
    }
}
