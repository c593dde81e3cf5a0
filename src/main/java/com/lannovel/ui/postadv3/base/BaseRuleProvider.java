/*
 * Maps a rule type string from the form definition to a new Rule object, injecting whatever
 * collaborators that rule needs. Each call builds a fresh rule, so rules never share instance
 * state through this provider. Some rules take the session, validator, page manager or submit
 * handler in their constructors. Others are built with no arguments and then have their session
 * set through a field. Any type not listed falls back to an attribute-mapping rule.
 */
package com.lannovel.ui.postadv3.base;

import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.cars.CarsDescriptionRule;
import com.lannovel.ui.postadv2.rules.AdPlanChangeRule;
import com.lannovel.ui.postadv2.rules.AnalyticsUpdateRule;
import com.lannovel.ui.postadv2.rules.AssociatedRule;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;
import com.lannovel.ui.postadv2.rules.CityChangedRule;
import com.lannovel.ui.postadv2.rules.EmailRule;
import com.lannovel.ui.postadv2.rules.MinSalaryRule;
import com.lannovel.ui.postadv2.rules.MobileVerificationRule;
import com.lannovel.ui.postadv2.rules.NameRule;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;
import com.lannovel.ui.postadv2.rules.VisibilityRule;
import com.lannovel.ui.postadv3.rules.EditableAfterCreation;
import com.lannovel.ui.postadv3.rules.MaxSalaryRule;
import com.lannovel.ui.postadv3.rules.MinMaxValidationRule;
import com.lannovel.ui.postadv3.rules.MobileRule;
import com.lannovel.ui.postadv3.rules.OtherFieldRule;
import com.lannovel.ui.postadv3.rules.RegexValidationRule;
import com.lannovel.ui.postadv3.rules.RequiredValidationRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenCarsDescriptionRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenEmailRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenMobileRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenNameRule;
import com.lannovel.ui.postadv3.rules.ReviewScreenVisibilityRule;

public class BaseRuleProvider implements RuleProvider {

    public final BaseFormSession session;
    public final BaseValidator validator;
    /**
     * Declared as the base page manager type; BasePostAdFactory passes its V3 page manager here,
     * and only RefreshPageRule uses it.
     */
    public final com.lannovel.ui.postadv2.base.BasePostAdFormPageManager pageManager;
    /**
     * Used only by MobileVerificationRule.
     */
    public final BasePostAdSubmitHandler submitHandler;

    public BaseRuleProvider(BaseFormSession formSession, BaseValidator validator, BasePostAdFormPageManager pageManager, BasePostAdSubmitHandler submitHandler) {
        this.session = formSession;
        this.validator = validator;
        this.pageManager = pageManager;
        this.submitHandler = submitHandler;
    }

    @Override
    public final Rule getRule(String type) {
        BaseFormSession session = this.session;
        BaseValidator validator = this.validator;

        // A switch on a String compares with equals, so matching is case-sensitive, and a null
        // type throws NullPointerException instead of reaching the default.
        switch (type) {
            case "visibility_rule":
                return new VisibilityRule(session);

            case "city_changed":
                return new CityChangedRule(session);

            case "analytics_update_rule":
                return new AnalyticsUpdateRule(session);

            case "min_max_validation_rule":
                return new MinMaxValidationRule(session, validator);

            case "mobile_rule":
                return new MobileRule(session, validator);

            // The one rule built with no collaborators at all.
            case "editable_after_creation_rule":
                return new EditableAfterCreation();

            case "regex_rule":
                return new RegexValidationRule(session, validator);

            case "ad_plan_change_rule":
                return new AdPlanChangeRule(session);

            // This rule and several below are created with no arguments and get the session by
            // field assignment before being returned, so a rule is never handed out without a
            // session.
            case "review_screen_cars_description_rule":
                ReviewScreenCarsDescriptionRule reviewScreenCarsDescriptionRule = new ReviewScreenCarsDescriptionRule();
                reviewScreenCarsDescriptionRule.session = session;
                return reviewScreenCarsDescriptionRule;

            case "min_salary":
                return new MinSalaryRule(session, validator);

            // The only rule that gets the page manager.
            case "refresh_page":
                return new RefreshPageRule(session, pageManager);

            case "review_screen_name_rule":
                ReviewScreenNameRule reviewScreenNameRule = new ReviewScreenNameRule();
                reviewScreenNameRule.formSession = session;
                return reviewScreenNameRule;

            case "description_rule":
                CarsDescriptionRule carsDescriptionRule = new CarsDescriptionRule();
                carsDescriptionRule.session = session;
                return carsDescriptionRule;

            case "review_screen_email_rule":
                ReviewScreenEmailRule reviewScreenEmailRule = new ReviewScreenEmailRule();
                reviewScreenEmailRule.formSession = session;
                return reviewScreenEmailRule;

            case "review_screen_mobile_rule":
                return new ReviewScreenMobileRule(session, validator);

            // Builds the rule that BasePostAdOtherFieldFragmentViewFactory also uses, through its
            // static findOtherOption, to locate a field's "other" option.
            case "other_field_rule":
                OtherFieldRule otherFieldRule = new OtherFieldRule();
                otherFieldRule.session = session;
                return otherFieldRule;

            case "required_rule":
                return new RequiredValidationRule(session, validator);

            case "name_rule":
                NameRule nameRule = new NameRule();
                nameRule.session = session;
                return nameRule;

            case "max_salary":
                return new MaxSalaryRule(session, validator);

            case "email_rule":
                EmailRule emailRule = new EmailRule();
                emailRule.session = session;
                return emailRule;

            case "depends_mapping":
                return new AttributeMappingRule(session);

            // The only rule that gets the submit handler, in addition to the session and
            // validator.
            case "mobile_verification":
                return new MobileVerificationRule(session, validator, submitHandler);

            case "review_screen_visibility_rule":
                ReviewScreenVisibilityRule reviewScreenVisibilityRule = new ReviewScreenVisibilityRule();
                reviewScreenVisibilityRule.formSession = session;
                return reviewScreenVisibilityRule;

            case "associated":
                return new AssociatedRule(session);

            // Unknown types, such as "Visibility_Rule" with different case, get the same rule as
            // "depends_mapping", so a misspelled type in the form definition gives no error.
            default:
                return new AttributeMappingRule(session);

        }
    }
}
