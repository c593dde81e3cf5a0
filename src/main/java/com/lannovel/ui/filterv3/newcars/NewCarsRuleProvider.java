/*
 * Supplies form rules for the new-cars filter. Every rule name is taken from BaseRuleProvider
 * except count_based_display_rule, which maps to a NoOpRule.
 */
package com.lannovel.ui.filterv3.newcars;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.base.BaseFilterManager;
import com.lannovel.ui.filterv3.base.BaseRuleProvider;
import com.lannovel.ui.filterv3.rules.NoOpRule;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

public class NewCarsRuleProvider extends BaseRuleProvider {

    public NewCarsRuleProvider(FormSession formSession, BaseFilterManager formManager, AppCompatActivity activity) {
        super(formSession,formManager, activity);
    }

    /**
     * equals is called on rule itself, so a null rule name throws here before reaching the base
     * class.
     */
    @Override
    public final Rule createRule(String rule) {
        // Count based display is switched off here
        if(rule.equals("count_based_display_rule")) {
            return new NoOpRule();
        }
        return super.createRule(rule);
    }
}
