package com.lannovel.ui.postadv3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;
import com.lannovel.ui.postadv3.views.ReviewWidgetCreator;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Builds the review screen: a row per field shown on the form (title, value and an edit link that
 * opens the field's step again), the review rules of the email, mobile and name rows, and the post
 * button. focusAttribute, the field of the step just done, is scrolled into view.
 */
public class BasePostAdReviewFragmentViewFactory extends BaseViewFactory {

    public final BaseFormSession formSession;
    public final GenericFormActivity formActivity;
    public final PostAdReviewFragment reviewFragment;
    public final ReviewWidgetCreator reviewWidgetCreator;
    public final JsonObject focusAttribute;

    public BasePostAdReviewFragmentViewFactory(BaseFormSession session, GenericFormActivity activity,
                                               PostAdReviewFragment reviewFragment, BaseRuleProvider ruleProvider,
                                               BaseAnalyticsHandler analyticsHandler, ReviewWidgetCreator reviewWidgetCreator,
                                               JsonObject focusAttribute) {
        super(session, activity, ruleProvider, reviewWidgetCreator.submitHandler, analyticsHandler);
        this.formSession = session;
        this.formActivity = activity;
        this.reviewFragment = reviewFragment;
        this.reviewWidgetCreator = reviewWidgetCreator;
        this.focusAttribute = focusAttribute;
    }

    @Override
    public void updateWidgets(LinearLayout attributeView, HashMap map) {
        createWidgets(attributeView, map);
        FormAttributes attributes = formSession.formAttributes;
        View focusRow = null;
        if (attributes != null) {
            for (JsonElement element : attributes.getAttributesList()) {
                if (!(element instanceof JsonObject)) {
                    continue;
                }
                JsonObject attribute = element.getAsJsonObject();
                if (JsonHelper.getBoolean(attribute, "hideOnForm", false)) {
                    continue;
                }
                View row = addReviewRow(attributeView, attribute);
                map.put(JsonHelper.getString(attribute, "identifier", ""), row);
                if (attribute == focusAttribute) {
                    focusRow = row;
                }
            }
        }
        BasePostAdChildFragmentViewFactory.clearButtonBars(formActivity);
        reviewWidgetCreator.attach(attributeView, formActivity);
        if (focusRow != null) {
            final View row = focusRow;
            row.post(new Runnable() {
                @Override
                public void run() {
                    row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
                }
            });
        }
    }

    public View addReviewRow(LinearLayout parent, JsonObject attribute) {
        View row = LayoutInflater.from(context).inflate(R.layout.post_ad_review_row, parent, false);
        ((TextView) row.findViewById(R.id.title)).setText(JsonHelper.getString(attribute, "title", ""));
        ((TextView) row.findViewById(R.id.value)).setText(JsonHelper.getDisplayValue(attribute));
        TextView edit = row.findViewById(R.id.tv_edit);
        edit.setOnClickListener(new EditClickListener(attribute));
        row.setTag(attribute);
        parent.addView(row);
        bindRules(attribute, row);
        return row;
    }

    /** The review rules of a row: email, mobile and name keep their edit link in step with the user's data. */
    @Override
    public void bindRules(JsonObject attribute, View row) {
        if (attribute.get("enableFor") instanceof JsonArray) {
            addRule("review_screen_visibility_rule", attribute, row);
        }
        if (session.isEditMode() && attribute.has("editableAfterCreation")
                && !JsonHelper.getBoolean(attribute, "editableAfterCreation", true)) {
            addRule("editable_after_creation_rule", attribute, row);
        }
        switch (JsonHelper.getString(attribute, "identifier", "")) {
            case FormAttributes.MOBILE:
                // The mobile rule shows its error on the edit link itself.
                addRule("review_screen_mobile_rule", attribute, row.findViewById(R.id.tv_edit));
                break;
            case FormAttributes.EMAIL:
                addRule("review_screen_email_rule", attribute, row);
                break;
            case FormAttributes.NAME:
                addRule("review_screen_name_rule", attribute, row);
                break;
            default:
                break;
        }
    }

    /** Opens the step of attribute again, from the review screen. */
    public static void openSection(JsonObject attribute) {
        EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.REVIEW_SCREEN_ITEM_SELECT,
                BasePostAdChildFragmentViewFactory.sectionKeyOf(attribute)));
    }

    /** The edit link of a review row. */
    public static class EditClickListener implements View.OnClickListener {
        public final JsonObject attribute;

        public EditClickListener(JsonObject attribute) {
            this.attribute = attribute;
        }

        @Override
        public void onClick(View v) {
            openSection(attribute);
        }
    }
}
