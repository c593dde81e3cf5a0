/*
 * Shows the value of an attribute's "other" choice in a clickable text field, hinted with the
 * attribute title, and hands clicks to OtherClickListener with this extra.
 */
package com.lannovel.ui.postadv3.views;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import handlers.OtherClickListener;

public class OtherExtra
        extends BaseExtraContent
{
    public LinearLayout container;
    public AppCompatActivity activity;
    /**
     * Left holding the last object examined in bindView: the "other" entry if one exists, else the
     * array's last entry.
     */
    public JsonObject extraObject;
    /** The attribute whose "other" choice this extra shows. */
    public JsonObject extraJson;
    public View totalView;

    public OtherExtra(FormSession formSession)
    {
        super(formSession);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.slp_cta_component_item_layout;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View parent, ExtraType extraType, JsonObject extraJson, JsonObject jsonObject)
    {
        this.activity = activity;
        this.extraJson = extraJson;
        // A stub is found only before its first inflate, since inflating replaces it in the
        // hierarchy; on later binds totalView becomes null.
        ViewStub viewStub = (ViewStub) parent.findViewById(extraType.getViewStubId());
        if (viewStub == null) {
            totalView = null;
        } else {
            viewStub.setLayoutResource(R.layout.slp_cta_component_item_layout);
            totalView = viewStub.inflate();
        }
        // parent must be a LinearLayout, and the select field is looked up inside it.
        container = (LinearLayout) parent;
        JsonArray jsonArray = JsonHelper.getJsonArray(extraJson, "extras");
        String extraValue = "";
        // Only the first entry whose type equals "other", ignoring case, supplies extravalue; with
        // none, the field text stays empty.
        for (int i = 0; i < jsonArray.size(); i++) {
            extraObject = jsonArray.get(i).getAsJsonObject();
            if ("other".equalsIgnoreCase(JsonHelper.getString(extraObject, "type", ""))) {
                extraValue = JsonHelper.getString(extraObject, "extravalue", "");
                break;
            }
        }
        TextView textView = container.findViewById(R.id.select);
        textView.setText(extraValue);
        // For example, with title "Brand" the hint reads the specify_here string followed by a
        // space and "Brand".
        textView.setHint(this.activity.getString(R.string.specify_here) + " " + JsonHelper.getString(this.extraJson, "title", ""));
        textView.setOnClickListener(new OtherClickListener(this));
    }
}
