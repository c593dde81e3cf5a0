/*
 * Rule that does nothing: evaluate returns itself and clear is empty. NewCarsRuleProvider hands it
 * out to switch a rule off.
 */
package com.lannovel.ui.filterv3.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.Rule;

public class NoOpRule implements Rule {
    @Override
    public final Rule evaluate(JsonObject attribute, Object currentView) {
        return this;
    }

    @Override
    public final void clear() {

    }
}
