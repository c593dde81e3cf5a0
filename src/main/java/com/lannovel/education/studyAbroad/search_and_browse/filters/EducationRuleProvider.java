/*
 * Maps rule names from the filter form to rule objects for the education filters:
 * "count_based_display_rule" gets a NoOpRule, "refreshesPageOnEducationAttributeChange" gets an
 * EducationAttributeChangeRule bound to the form session and filter manager, and every other name
 * falls through to BaseRuleProvider.
 */
package com.lannovel.education.studyAbroad.search_and_browse.filters;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.base.BaseFilterManager;
import com.lannovel.ui.filterv3.base.BaseRuleProvider;
import com.lannovel.ui.filterv3.rules.EducationAttributeChangeRule;
import com.lannovel.ui.filterv3.rules.NoOpRule;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

public class EducationRuleProvider extends BaseRuleProvider
{

    public EducationRuleProvider(FormSession baseFormSession, BaseFilterManager baseFilterManager, AppCompatActivity baseActivity)
    {
        super(baseFormSession, baseFilterManager, baseActivity);
    }

    @Override
    public final Rule createRule(String str)
    {
        // Matching is exact and case-sensitive, and a null name throws here before it can reach
        // the base provider.
        if (str.equals("count_based_display_rule"))
            return new NoOpRule();
        if (str.equals("refreshesPageOnEducationAttributeChange"))
            return new EducationAttributeChangeRule(this.formSession, this.filterManager);
        return super.createRule(str);
    }
}
