/*
 * Rule that, when evaluated, registers an AttributeMappingListener on the form session tied back
 * to this rule, and whose refreshForm asks the FormManager to refresh the form; clear removes that
 * listener again.
 */
package com.lannovel.ui.postadv2.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

import listeners.AttributeMappingListener;

import java.beans.PropertyChangeListener;

public class RefreshPageRule implements Rule
{

    public final FormSession session;
    public final FormManager formManager;
    /**
     * Only the listener from the latest bindListener call is kept here, and clear removes just
     * that one.
     */
    public PropertyChangeListener listener;


    @Override
    public Rule evaluate(JsonObject target, Object source) {
        return this.bindListener(target , source);
    }

    /**
     * Ignores both arguments and refreshes the whole form through the FormManager, whichever
     * attribute triggered it.
     */
    public void refreshForm(JsonObject target, Object source){
        formManager.refresh();
    }

    @Override
    public final void clear() {
        session.removePropertyChangeListener(this.listener);
    }


    public RefreshPageRule(FormSession session,FormManager formManager)
    {
        this.session=session;
        this.formManager=formManager;
    }

    public RefreshPageRule bindListener(JsonObject target, Object source) {
        listener = new AttributeMappingListener(this, target, source, 6);
        session.addPropertyChangeListener(listener);
        return RefreshPageRule.this;
    }
}
