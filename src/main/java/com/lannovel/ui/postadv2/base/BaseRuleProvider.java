/*
 * Builds form rules from rule-name strings, handing each new rule the session, validator, form
 * manager, submit handler or activity it needs. The constructor clears two static rule instances
 * so that a new provider does not reuse a shared mapping rule tied to an earlier session. After
 * that, each getRule call returns a fresh rule object, except "attributeValueMapRule", which is
 * created once and then shared until the next provider is constructed.
 */
package com.lannovel.ui.postadv2.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.cars.CarsDescriptionRule;
import com.lannovel.ui.postadv2.cars.KmsDrivenValidationRule;
import com.lannovel.ui.postadv2.rules.AdPlanChangeRule;
import com.lannovel.ui.postadv2.rules.AnalyticsUpdateRule;
import com.lannovel.ui.postadv2.rules.AssociatedRule;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;
import com.lannovel.ui.postadv2.rules.AttributeUpdateRule;
import com.lannovel.ui.postadv2.rules.AttributeValueMappingRule;
import com.lannovel.ui.postadv2.rules.CityChangeRefreshPageRule;
import com.lannovel.ui.postadv2.rules.CityChangedRule;
import com.lannovel.ui.postadv2.rules.EditableAfterCreationRule;
import com.lannovel.ui.postadv2.rules.EmailRule;
import com.lannovel.ui.postadv2.rules.LoadAutoDetectedCityRule;
import com.lannovel.ui.postadv2.rules.LoadAutoDetectedLocalityRule;
import com.lannovel.ui.postadv2.rules.MaxSalaryRule;
import com.lannovel.ui.postadv2.rules.MinMaxValidationRule;
import com.lannovel.ui.postadv2.rules.MinSalaryRule;
import com.lannovel.ui.postadv3.rules.MobileRule;
import com.lannovel.ui.postadv2.rules.MobileVerificationRule;
import com.lannovel.ui.postadv2.rules.NameRule;
import com.lannovel.ui.postadv2.rules.NotificationWARule;
import com.lannovel.ui.postadv2.rules.OtherFieldRule;
import com.lannovel.ui.postadv2.rules.PreSelectedRule;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;
import com.lannovel.ui.postadv2.rules.RegexValidationRule;
import com.lannovel.ui.postadv2.rules.RequiredIndicatorRule;
import com.lannovel.ui.postadv2.rules.RequiredValidationRule;
import com.lannovel.ui.postadv2.rules.TitleRule;
import com.lannovel.ui.postadv2.rules.UserGPSBasedLocationDataFetchRule;
import com.lannovel.ui.postadv2.rules.VisibilityRule;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * All five collaborators are fixed at construction, and every rule that getRule builds receives
 * them.
 */
public class BaseRuleProvider implements RuleProvider {

    public final FormSession session;
    public final FormManager formManager;
    public final Validator validator;
    public final SubmitHandler submitHandler;
    public final AppCompatActivity activity;

    public BaseRuleProvider(
            FormSession session,
            Validator validator,
            FormManager formManager,
            SubmitHandler submitHandler,
            AppCompatActivity activity
    ) {

        this.session = session;
        this.validator = validator;
        this.formManager = formManager;
        this.submitHandler = submitHandler;
        this.activity = activity;

        // reset shared rule instances
        AttributeValueMappingRule.instance = null;
        // The old shared update rule is unregistered from the default EventBus before its
        // reference is dropped, so it stops getting events.
        if (AttributeUpdateRule.instance != null) {
            EventBus.getDefault().unregister(AttributeUpdateRule.instance);
        }
        AttributeUpdateRule.instance = null;
    }

    /**
     * A null rule name throws NullPointerException, because Java's switch on a String calls
     * hashCode on it.
     */
    @Override
    public final Rule getRule(String rule) {

        switch (rule) {
            // Rules built with a no-argument constructor get their dependencies through public
            // fields, so each one is assigned before it is returned.
            case "auto_detected_city_prefill": {
                LoadAutoDetectedCityRule cityRule = new LoadAutoDetectedCityRule();
                cityRule.session = session;
                return cityRule;
            }
            case "auto_detected_locality_prefill": {
                LoadAutoDetectedLocalityRule localityRule = new LoadAutoDetectedLocalityRule();
                localityRule.session = session;
                return localityRule;
            }
            // The GPS location rule gets only the activity and no session.
            case "gps_user_location_data_rule": {
                UserGPSBasedLocationDataFetchRule locationRule = new UserGPSBasedLocationDataFetchRule();
                locationRule.activity = activity;
                return locationRule;
            }
            case "associated":
                return new AssociatedRule(session);
            case "refresh_page":
                return new RefreshPageRule(session, formManager);
            case "preselected_rule": {
                PreSelectedRule preSelectedRule = new PreSelectedRule();
                preSelectedRule.session = session;
                return preSelectedRule;
            }
            case "depends_mapping":
                return new AttributeMappingRule(session);
            case "editable_after_creation_rule":
                return new EditableAfterCreationRule();
            // Double-checked creation of the shared mapping rule: its empty maps and listener list
            // are set up before it is published to the static field. It stays bound to the session
            // of whichever provider created it first after the last reset.
            case "attributeValueMapRule":
                if (AttributeValueMappingRule.instance == null) {
                    synchronized (AttributeValueMappingRule.class) {
                        if (AttributeValueMappingRule.instance == null) {
                            AttributeValueMappingRule mappingRule = new AttributeValueMappingRule();
                            mappingRule.session = session;
                            mappingRule.updateWidgetEntries = new HashMap<>();
                            mappingRule.widgetEntries = new HashMap<>();
                            mappingRule.listeners = new ArrayList<>();
                            AttributeValueMappingRule.instance = mappingRule;
                        }
                    }
                }
                return AttributeValueMappingRule.instance;
            case "notification_rule": {
                NotificationWARule notificationRule = new NotificationWARule();
                notificationRule.session = session;
                return notificationRule;
            }
            case "ad_plan_change_rule":
                return new AdPlanChangeRule(session);
            case "description_rule": {
                CarsDescriptionRule descriptionRule = new CarsDescriptionRule();
                descriptionRule.session = session;
                return descriptionRule;
            }
            case "title_rule": {
                TitleRule titleRule = new TitleRule();
                titleRule.session = session;
                return titleRule;
            }
            case "name_rule": {
                NameRule nameRule = new NameRule();
                nameRule.session = session;
                return nameRule;
            }
            case "email_rule": {
                EmailRule emailRule = new EmailRule();
                emailRule.session = session;
                return emailRule;
            }
            case "other_field_rule": {
                OtherFieldRule otherFieldRule = new OtherFieldRule();
                otherFieldRule.session = session;
                return otherFieldRule;
            }
            // Validation rules get the shared validator, and the mobile verification rule also
            // gets the submit handler.
            case "required_rule":
                return new RequiredValidationRule(session, validator);
            case "regex_rule":
                return new RegexValidationRule(session, validator);
            case "mobile_rule":
                return new MobileRule(session, validator);
            case "mobile_verification":
                return new MobileVerificationRule(session, validator, submitHandler);
            case "kmsdriven_rule":
                return new KmsDrivenValidationRule(session, validator);
            case "min_max_validation_rule":
                return new MinMaxValidationRule(session, validator);
            case "min_salary":
                return new MinSalaryRule(session, validator);
            case "max_salary":
                return new MaxSalaryRule(session, validator);
            case "visibility_rule":
                return new VisibilityRule(session);
            case "city_change_page_refresh_rule":
                return new CityChangeRefreshPageRule(session, formManager);
            case "city_changed":
                return new CityChangedRule(session);
            case "analytics_update_rule":
                return new AnalyticsUpdateRule(session);
            case "asterisk_rule": {
                RequiredIndicatorRule indicatorRule = new RequiredIndicatorRule();
                indicatorRule.session = session;
                return indicatorRule;
            }
            // Unknown names fall back to a mapping rule, the same as "depends_mapping", so getRule
            // never returns null.
            default:
                return new AttributeMappingRule(session);
        }
    }
}
