/*
 * Builds the left pane of the filter screen with one row for each JSON object attribute in the
 * shared FormSession. Each row carries its attribute JSON as its tag and is styled as selected
 * when its identifier equals the session's "key_item_click_identifier" value. onActivityCreated
 * takes the session, view factory, form manager and rule provider from the host activity and then
 * calls renderItems. Rules built for each row are appended to the view factory's shared rules
 * list. When the intent's "identifierName" matches a rendered row, that row becomes the clicked
 * one and its attribute is saved to the session.
 */
package com.lannovel.ui.filterv3.base;

import listeners.ItemClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

public class LeftPaneFragment extends Fragment {

    public FormSession session;
    public BaseViewFactory viewFactory;
    public BaseRuleProvider ruleProvider;
    public FormManager formManager;
    public ArrayList identifiers;

    public String clickIdentifier;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_filter_list, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The host activity must implement FactoryProvider; if the cast fails, the exception
            // is printed, the fields stay null and no rows are rendered.
            FactoryProvider provider = (FactoryProvider) getActivity();
            session = provider.getFormSession();
            // The view factory must be a BaseViewFactory, because its ruleProvider and rules list
            // are used directly.
            viewFactory = (BaseViewFactory) provider.createFormFactory().getViewFactory();
            formManager = provider.createFormFactory().getFormManager();
            ruleProvider = viewFactory.ruleProvider;
            // Holds the identifier of each rendered row, so renderItems can check that the
            // intent's identifier was actually shown.
            identifiers = new ArrayList();
            clickIdentifier = getActivity().getIntent().getStringExtra("identifierName");
            renderItems();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        if (session != null) {
            session.removePropertyChangeListener(null);
        }
        super.onDestroyView();
    }

    public final void renderItems() {
        LinearLayout root = (LinearLayout) getView().findViewById(R.id.items);
        // Clears any earlier rows before the attribute list is walked again.
        root.removeAllViews();

        JsonObject current = null;
        for (int i = 0; i < session.getAttributes().getAttributesList().size(); i++) {
            JsonElement temp = session.getAttributes().getAttributesList().get(i);
            // Entries that are not JSON objects get no row.
            if (temp instanceof JsonObject) {
                current = (JsonObject) temp;
            } else {
                continue;
            }
            // Attributes with either of these two exact titles are never shown.
            if ((JsonHelper.getString(current, "title", "").equals("Lannovel Store"))
                    || (JsonHelper.getString(current, "title", "").equals("LannovelScanner Tested"))) {
                current = null;
                continue;
            }

            // Localities is hidden when no category is set, that is when the category id is 0.
            if ((session.getCategoryId() == 0L) && (JsonHelper.getString(current, "title", "").equals("Localities"))) {
                current = null;
                continue;
            }

            View item = LayoutInflater.from(getActivity()).inflate(R.layout.new_listitem_filterleftpane, root, false);
            // A click is routed through ItemClickListener with code 12 and this row's identifier.
            item.setOnClickListener(new ItemClickListener(12, this, JsonHelper.getString(current, "identifier", ""), false));
            identifiers.add(JsonHelper.getString(current, "identifier", ""));
            // refreshItemStyles reads this tag back to restyle the row without rebuilding it.
            item.setTag(current);
            styleItem(item, current);
            root.addView(item);

            //Set Rules
            viewFactory.rules.add(ruleProvider.getRule("leftpane_highlight_selection_rule").evaluate(current, item));

            // Optional rules are added only when their key has the expected JSON type: enableFor
            // must be an array and depends an object, so a missing key or one of another type adds
            // nothing.
            if (current.has("enableFor") && (current.get("enableFor") instanceof JsonArray)) {
                viewFactory.rules.add(ruleProvider.getRule("visibility_rule").evaluate(current, item));
            }

            if (current.has("depends") && (current.get("depends") instanceof JsonObject)) {
                viewFactory.rules.add(ruleProvider.getRule("child_modification_rule").evaluate(current, item));
            }

            if (JsonHelper.getBoolean(current, "refreshesPageOnSubcatChange", false)) {
                viewFactory.rules.add(ruleProvider.getRule("refreshesPageOnSubcatChange").evaluate(current, item));
            }

            if (JsonHelper.getBoolean(current, "refreshesPageOnEducationAttributeChange", false)) {
                viewFactory.rules.add(ruleProvider.getRule("refreshesPageOnEducationAttributeChange").evaluate(current, item));
            }
            if (current.has("ispreselected")) {
                viewFactory.rules.add(ruleProvider.getRule("preselected_rule").evaluate(current, item));
            }
        }

        // A null, blank or whitespace-only identifier, or one whose row was filtered out, leaves
        // the selection as it is.
        if (clickIdentifier != null && !clickIdentifier.trim().equals("") && identifiers.contains(clickIdentifier)) {
            // The identifier is stored as the value under the key that styleItem compares against,
            // so this must run before the restyle.
            session.setAttribute(clickIdentifier, "key_item_click_identifier");
            refreshItemStyles();

            // Looks up the full attribute JSON by identifier and saves it with code 100.
            JsonObject item = session.getAttributes().toMapOfAttributes().get(clickIdentifier);
            session.saveAttributes(100, item, "");
        }
    }

    /**
     * Sets the row's label from "title" and switches between the selected look (app colour,
     * visible circle, active strip colour) and the unselected look.
     */
    public final void styleItem(View item, JsonObject assignItem) {
        TextView label = (TextView) item.findViewById(R.id.label);
        label.setText(JsonHelper.getString(assignItem, "title", ""));
        // If the session holds no clicked identifier, equals(null) is false and every row is
        // styled as unselected.
        if (JsonHelper.getString(assignItem, "identifier", "").equals(session.getAttribute("key_item_click_identifier"))) {
            label.setTypeface(UserUtils.getSelectedTypeface(LannovelApplication.context));
            label.setTextColor(LannovelApplication.context.getResources().getColor(R.color.app_color));
            item.findViewById(R.id.circle).setVisibility(View.VISIBLE);
            item.findViewById(R.id.colorstrip).setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.filter_leftpane_color_active));
        } else {
            label.setTypeface(UserUtils.getUnselectedTypeface(LannovelApplication.context));
            label.setTextColor(LannovelApplication.context.getResources().getColor(R.color.black_new));
            item.findViewById(R.id.circle).setVisibility(View.GONE);
            item.findViewById(R.id.colorstrip).setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.white_new));
        }
    }

    /**
     * Restyles every tagged row in place after the clicked identifier changes; untagged children
     * are skipped.
     */
    public final void refreshItemStyles() {
        LinearLayout root = (LinearLayout) getView().findViewById(R.id.items);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getTag() != null) {
                // The cast relies on renderItems having tagged each row with its attribute
                // JsonObject.
                JsonObject assignItem = (JsonObject) root.getChildAt(i).getTag();
                styleItem(root.getChildAt(i), assignItem);
            }
        }
    }
}
