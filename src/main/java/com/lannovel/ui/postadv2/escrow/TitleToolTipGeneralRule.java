/*
 * Fills a form extra-content row with the title edit field: bindView keeps the activity and
 * container, looks up the "Title" attribute through the session, hides the row's label, and
 * registers a TitleChangeListener on the session.
 */
package com.lannovel.ui.postadv2.escrow;

import attributes.ViewInflater;

import messaging.ActivityMessageHandler;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import escrowui.TitleChangeListener;

public class TitleToolTipGeneralRule extends BaseExtraContent
{
    public SimpleTooltip tooltip;
    public EditText titleEdit;
    public LinearLayout container;
    public JsonObject titleAttribute;
    public AppCompatActivity activity;
    public ActivityMessageHandler titleRuleListener;

    /**
     * Runs after the base binding so formSession is set; the layout from getLayoutId must contain
     * the value and label_container views.
     */
    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType type, JsonObject finalAttributesMap, JsonObject childAttributes)
    {
        super.bindView(activity, view, type, finalAttributesMap, childAttributes);
        this.activity = activity;
        container = (LinearLayout) view;
        FormSession session = formSession;
        titleAttribute = (JsonObject) ViewInflater.getAttribute(session, "Title");
        titleEdit = container.findViewById(R.id.value);
        container.findViewById(R.id.label_container).setVisibility(View.GONE);
        // A listener is added on every bindView call, and each one keeps a reference to this
        // object.
        session.addPropertyChangeListener(new TitleChangeListener(this));
    }


    @Override
    public final int getLayoutId()
    {
        return R.layout.title_edit_text_layout;
    }

    public TitleToolTipGeneralRule(FormSession session)
    {
        super(session);
    }

}
