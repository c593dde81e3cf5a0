package com.lannovel.ui.filterv3.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.rules.FilterAttributeMappingRule;
import com.lannovel.ui.filterv3.rules.FilterChildAttributeModificationRule;
import com.lannovel.ui.filterv3.rules.FilterCountBasedDisplayRule;
import com.lannovel.ui.filterv3.rules.NoOpRule;
import com.lannovel.ui.filterv3.rules.PreSelectedRule;
import com.lannovel.ui.filterv3.rules.SubcatChangeRule;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.rules.VisibilityRule;

/**
 * The rules of the filter form's attributes, by name; a new rule each time. Names it does not know
 * get a rule that does nothing.
 */
public class BaseRuleProvider implements RuleProvider {
    public final FormSession formSession;
    public final BaseFilterManager filterManager;
    public final AppCompatActivity activity;

    public BaseRuleProvider(FormSession formSession, BaseFilterManager filterManager, AppCompatActivity activity) {
        this.formSession = formSession;
        this.filterManager = filterManager;
        this.activity = activity;
    }

    @Override
    public final Rule getRule(String name) {
        return createRule(name);
    }

    public Rule createRule(String name) {
        switch (name) {
            case "preselected_rule":
                return new PreSelectedRule();
            case "depends_mapping":
                return new FilterAttributeMappingRule(formSession);
            case "child_modification_rule":
                return new FilterChildAttributeModificationRule(formSession);
            case "refreshesPageOnSubcatChange":
                return new SubcatChangeRule(formSession, filterManager);
            case "visibility_rule":
                return new VisibilityRule(formSession);
            case "count_based_display_rule": {
                FilterCountBasedDisplayRule rule = new FilterCountBasedDisplayRule();
                rule.formSession = formSession;
                rule.activity = activity;
                return rule;
            }
            default:
                return new NoOpRule();
        }
    }
}
