/*
 * Picks and builds the filter form factory for a GenericFormActivity. createFactory first fills
 * the session's category and subcategory ids. It prefers the selected values in the filter_result
 * JSON and falls back to the numeric params in query_bundle. It then maps that category id,
 * together with several intent flags, to a form id from 1 to 9, and each form id has its own
 * switch branch that builds a factory and cross-links its managers, fetcher, rule provider and
 * view factory through public fields. The last built factory and its form id stay on the instance,
 * so a repeated call that maps to the same form id returns the same object.
 */
package com.lannovel.ui.filterv2;

import handlers.AuthCallbackHandler;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.search_and_browse.filters.EducationRuleProvider;
import com.lannovel.education.studyAbroad.search_and_browse.filters.StudyAbroadCollegeFilterFactory;
import com.lannovel.education.studyAbroad.search_and_browse.filters.StudyAbroadCollegeFilterFetcher;
import com.lannovel.education.studyAbroad.search_and_browse.filters.StudyAbroadFilterManager;
import com.lannovel.education.ui.educationSearch.EducationApplyButtonWidgetCreator;
import com.lannovel.education.ui.educationSearch.EducationBaseOptionMenuManager;
import com.lannovel.education.ui.educationSearch.EducationCollegeFilterFactory;
import com.lannovel.education.ui.educationSearch.EducationCollegeFilterFetcher;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.filterv2.RE.REApplyHandler;
import com.lannovel.ui.filterv2.RE.REFilterFactory;
import com.lannovel.ui.filterv2.RE.REFilterFetcher;
import com.lannovel.ui.filterv2.RE.REFilterManager;
import com.lannovel.ui.filterv2.RE.REFilterOptionMenuManager;
import com.lannovel.ui.filterv2.base.ApplyButtonWidgetCreator;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.filterv3.Jobs.JobsFilterFactory;
import com.lannovel.ui.filterv3.Jobs.JobsFilterFetcher;
import com.lannovel.ui.filterv3.adsnearyou.AdsNearYouFilterApplyHandler;
import com.lannovel.ui.filterv3.adsnearyou.AdsNearYouFilterFactory;
import com.lannovel.ui.filterv3.adsnearyou.AdsNearYouFilterFetcher;
import com.lannovel.ui.filterv3.base.BaseFilterFactory;
import com.lannovel.ui.filterv3.base.BaseFilterManager;
import com.lannovel.ui.filterv3.base.BaseFilterSaveHandler;
import com.lannovel.ui.filterv3.base.BaseRuleProvider;
import com.lannovel.ui.filterv3.base.BaseViewFactory;
import com.lannovel.ui.filterv3.base.BaseViewManager;
import com.lannovel.ui.filterv3.base.HomeAndLifestyleFilterFactory;
import com.lannovel.ui.filterv3.newcars.NewCarsApplyHandler;
import com.lannovel.ui.filterv3.newcars.NewCarsFilterFactory;
import com.lannovel.ui.filterv3.newcars.NewCarsFilterFetcher;
import com.lannovel.ui.filterv3.newcars.NewCarsRuleProvider;
import com.lannovel.ui.filterv3.quikrx.LannovelXFilterFactory;
import com.lannovel.ui.filterv3.quikrx.LannovelXFilterFetcher;
import com.lannovel.ui.filterv3.quikrx.LannovelXRuleProvider;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormFactoryProvider;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class FilterFormFactoryProvider implements FormFactoryProvider {
    /**
     * Form id (1 to 9) of the cached factory. It starts at 0, which the mapping in createFactory
     * never produces, so the first call always builds a factory.
     */
    public int formId;
    /**
     * Factory last returned by createFactory. Each branch stores its factory here before returning
     * it, and it is reused only when a later call maps to a form id equal to formId.
     */
    public FormFactory formFactory;

    /**
     * Copies the selected value ids of the attributes whose identifier is Category and SubCategory
     * from the filter_result JSON into the session. It returns true only when both were found with
     * a selected value. On false the session may already be partly updated, for example categoryId
     * set while subCategoryId keeps its old value. Missing intent extras or a missing
     * filter_bundle make it throw, and createFactory catches that.
     */
    public static boolean applyFilterResultIds(final BaseFormSession session) {
        boolean bResult = false;
        boolean bCategory = false;
        boolean bSubCategory = false;
        JsonObject filterResult = (JsonObject) CommonHelpers.fromJson(
                JsonObject.class, session.intent.getExtras().getBundle("filter_bundle").getString("filter_result"));
        JsonArray attributeResultArray = filterResult.getAsJsonArray("attributes");

        // Each element is examined and non-object entries are skipped. If several entries share an
        // identifier, the last one with a selected value wins, because each match overwrites the
        // session field.
        for (JsonElement object : attributeResultArray)
        {
            if (object != null && object instanceof JsonObject)
            {
                JsonObject attributeResult = (JsonObject) object;
                // The identifier must equal Category exactly (case-sensitive) and hasSelectedValue
                // must confirm a selection. Only then is the id taken, so an unselected Category
                // entry leaves session.categoryId untouched.
                if (JsonHelper.getStringOrDefault(attributeResult, "identifier", "").equals("Category") && JsonHelper.hasSelectedValue(
                        attributeResult))
                {
                    session.categoryId = JsonHelper.getSelectedValueId(attributeResult);
                    bCategory = true;
                }
                if (JsonHelper.getStringOrDefault(attributeResult, "identifier", "").equals("SubCategory") && JsonHelper.hasSelectedValue(
                        attributeResult))
                {
                    session.subCategoryId = JsonHelper.getSelectedValueId(attributeResult);
                    bSubCategory = true;
                }
            }
        }
        // Both ids are required. A result with only a category gives false, and createFactory then
        // reloads both ids from the query bundle.
        if (bCategory && bSubCategory)
        {
            bResult = true;
        }
        return bResult;
    }

    /**
     * Overwrites both session ids with the longs stored under catId and catid_gId in the params
     * bundle inside query_bundle. Bundle.getLong returns 0 for an absent key, so a missing catId
     * becomes category 0, which the mapping in createFactory sends to form 1 through the default
     * branch. A missing query_bundle or params bundle throws a NullPointerException instead.
     */
    public static void loadCategoryFromQuery(final BaseFormSession session) {
        final Bundle extras = session.intent.getExtras().getBundle("query_bundle");
        final Bundle bundle = extras.getBundle("params");
        long category = bundle.getLong("catId");
        long subCategory = bundle.getLong("catid_gId");
        session.categoryId = category;
        session.subCategoryId = subCategory;
    }

    @Override
    public final FormFactory createFactory(final GenericFormActivity activity) {
        final BaseFormSession session = activity.formSession;
        // getLongExtra defaults to 0, so an intent without an id extra gives the session id "0".
        final String sessionId = String.valueOf(session.intent.getLongExtra("id", 0));
        try
        {
            // A present, non-empty filter_result takes precedence. Without filter_bundle, or with
            // an empty result string, the ids come from the query bundle.
            if (activity.formSession.intent.getExtras().getBundle("filter_bundle") == null || TextUtils.isEmpty(
                    activity.formSession.intent.getExtras().getBundle("filter_bundle").getString("filter_result")))
            {
                loadCategoryFromQuery(session);
            }
            else if(!applyFilterResultIds(session)) {
                loadCategoryFromQuery(session);
            }
        }
        catch (Exception ignored)
        {
        }
        // Any exception above is swallowed. The session then keeps whatever ids were written
        // before the throw. For example, if applyFilterResultIds set categoryId and
        // loadCategoryFromQuery then threw on a missing query_bundle, that categoryId drives the
        // mapping below.
        session.setSessionId(sessionId);
        // This local is a form id (1 to 9) that selects a switch branch below. It is not the
        // session's category id.
        int categoryId;

        // The ads-near-you flag overrides the category mapping entirely. An intent without
        // query_bundle is treated as not coming from ads near you.
        final Bundle queryBundle = activity.getIntent().getExtras().getBundle("query_bundle");
        // Form 7 is chosen regardless of the session's categoryId and of every intent flag checked
        // in the else branch.
        if (queryBundle != null && queryBundle.getBoolean("from_ads_near_you", false)) {
            categoryId = 7;
        }

        else {

            // Read once here and consulted only by the case for category 20.
            boolean isFromGlobalSearch = activity.getIntent().getBooleanExtra("isFromGlobalSearch", false);

            // The long category id is cast to int before matching. A 0 from missing params, and
            // any id not listed, falls to form 1.
            switch ((int) activity.formSession.categoryId) {

                // Example: category 60 with isFromNewCar=true gives form 3 (NewCarsFilterFactory).
                // Without the flag it gives the generic form 1.
                case 60:
                    if (activity.getIntent().getBooleanExtra("isFromNewCar", false)) {
                        categoryId = 3;
                    } else {
                        categoryId = 1;
                    }
                    break;
                // Category 20 gets form 2 (REFilterFactory) unless isFromGlobalSearch is true, in
                // which case the generic form 1 is used.
                case 20:
                    if (!isFromGlobalSearch)
                        categoryId = 2;
                    else
                        categoryId = 1;
                    break;
                // Categories 64, 66 and 58 all map to form 5, the LannovelXFilterFactory, through
                // two separate case groups.
                case 64:
                case 66:
                    categoryId = 5;
                    break;
                case 58:
                    categoryId = 5;
                    break;
                case 93:        //Jobs
                    categoryId = 4;
                    break;
                case 194:       //Edu

                    // Only the isFromColleges flag selects form 6 (EducationCollegeFilterFactory).
                    // Without it, category 194 uses form 1.
                    if (activity.getIntent().getBooleanExtra("isFromColleges", false)) {
                        categoryId = 6;
                    } else {
                        categoryId = 1;
                    }
                    break;
                case 31102:       //Study abroad

                    // Form 8 is used without checking any intent flag.
                    categoryId = 8;

                    break;
                // Category 40 maps to form 9, which builds a HomeAndLifestyleFilterFactory.
                case 40:
                    categoryId = 9;
                    break;

                // Every other category uses form 1, so categoryId always holds a value from 1 to 9
                // after this switch.
                default:
                    categoryId = 1;
            }
        }
        // Reuse the cached factory when the form id has not changed
        if (categoryId == formId && formFactory != null) {
            return formFactory;
        }
        // Recorded before building. Every branch then stores its factory in formFactory, so the
        // pair describes the same form.
        formId = categoryId;
        // Forms 1, 3, 4, 5, 7, 8 and 9 use the filterv3 BaseFilterFactory style, where the filter
        // manager is given a view manager, fetcher, apply handler and view factory through fields.
        // Forms 2 and 6 combine filterv2 managers with postadv2 rule providers and view factories.
        // They also add an option menu manager bound to the view and filter managers, and they set
        // the filter manager's viewFactory to null.
        switch (categoryId) {
            // Generic form, reached through the default mapping and the fallbacks for categories
            // 60, 20 and 194.
            case 1: {
                final BaseFormSession formSession = activity.formSession;
                final BaseFilterFactory baseFilterFactory = new BaseFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                baseFilterFactory.filterManager =
                        new BaseFilterManager(formSession, analyticsHandler, activity);
                baseFilterFactory.filterManager.saveHandler =
                        new BaseFilterSaveHandler(formSession, activity);
                // This is the postadv2 BaseValidator from the imports. Forms 3, 4, 5 and 8 use the
                // filterv2 validator by its full name.
                baseFilterFactory.validator = new BaseValidator();
                baseFilterFactory.filterApplyHandler =
                        new BaseFilterApplyHandler(formSession, activity);
                // The rule provider needs the filter manager, and the view factory needs the rule
                // provider, so these constructions must follow the filter manager's creation.
                BaseRuleProvider baseRuleProvider = new BaseRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(
                        activity,
                        formSession,
                        baseRuleProvider);
                baseFilterFactory.viewManager =
                        new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                // The fetcher is not stored on the factory. It is reachable only through the
                // filter manager's attributeLoader field, set below.
                BaseFilterFetcher filterFetcher = new BaseFilterFetcher(
                        formSession,
                        activity);

                // Network activity results are routed to the same filter manager instance that the
                // factory holds.
                baseFilterFactory.activityResultHandler =
                        new NetworkActivityResultHandler(baseFilterFactory
                                                                 .filterManager,
                                                         activity);
                // The filter manager is created before its collaborators exist, so they are
                // injected afterwards through fields. The local named attributeLoader holds the
                // filter manager itself.
                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;
                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                // Cached before returning, so the next call that maps to form 1 reuses this
                // factory.
                formFactory = baseFilterFactory;
                return baseFilterFactory;
            }

            // RE form, reached for category 20 outside global search.
            case 2: {
                final BaseFormSession formSession = activity.formSession;
                final REFilterFactory reFilterFactory = new REFilterFactory();
                // query_bundle may be absent here. Both reads of it below check for null first.
                final Bundle extras = formSession.intent.getExtras().getBundle("query_bundle");
                if (extras != null)
                {
                    if (extras.containsKey("category") && extras.getString("category")
                            .equalsIgnoreCase("home-page-filter"))
                    {
                    }
                }
                // True only when the bundle exists, contains the key, and stores true under it.
                // The value is handed to the apply handler.
                boolean isFromStaticFilters = extras != null && extras.containsKey("isFromStaticFilters")
                        && extras.getBoolean("isFromStaticFilters");

                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                reFilterFactory.analyticsHandler = analyticsHandler;
                // Subtitle for the filter manager: the for_rent string, a single space, then the
                // user's city name.
                String subtitle = activity.getResources()
                        .getString(R.string.for_rent) + " " + UserUtils.getUserCityName();
                REFilterManager filterManager = new REFilterManager(formSession, analyticsHandler, activity, subtitle);
                reFilterFactory.filterManager = filterManager;
                com.lannovel.ui.filterv2.base.BaseValidator validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                reFilterFactory.validator = validator;
                // The local named reFilterManager holds the REApplyHandler. That one instance
                // becomes the factory's apply handler and is also passed to the rule provider and
                // the view factory, so all three act on the same handler.
                REApplyHandler reFilterManager = new REApplyHandler();
                reFilterManager.session = formSession;
                reFilterManager.activity = activity;
                reFilterManager.isFromStaticFilters = isFromStaticFilters;
                reFilterManager.preferenceManager = REPreferenceManager.getInstance(activity);

                reFilterFactory.filterApplyHandler = reFilterManager;
                // This branch uses the postadv2 rule provider and view factory, whose constructors
                // take the validator and the apply handler directly.
                com.lannovel.ui.postadv2.base.BaseRuleProvider baseRuleProvider = new com.lannovel.ui.postadv2.base.BaseRuleProvider(
                        formSession, validator,
                        filterManager, reFilterManager, activity);
                com.lannovel.ui.postadv2.base.BaseViewFactory baseViewFactory = new com.lannovel.ui.postadv2.base.BaseViewFactory(
                        formSession, activity,
                        baseRuleProvider, reFilterManager, analyticsHandler);
                reFilterFactory.viewFactory = baseViewFactory;

                // The apply button label comes from R.string.filter_re_apply. Form 6 instead uses
                // an education-specific creator with a null buttonText.
                ApplyButtonWidgetCreator applyButtonWidgetCreator = new ApplyButtonWidgetCreator();
                applyButtonWidgetCreator.buttonText = activity.getString(R.string.filter_re_apply);
                baseViewFactory.applyButtonCreator = applyButtonWidgetCreator;

                com.lannovel.ui.filterv2.base.BaseViewManager viewManager = new com.lannovel.ui.filterv2.base.BaseViewManager(formSession, baseViewFactory);
                reFilterFactory.viewManager = viewManager;


                REFilterFetcher attributeLoader = new REFilterFetcher(formSession, activity);
                attributeLoader.preferenceManager = null;
                attributeLoader.params = null;
                attributeLoader.preferenceManager = REPreferenceManager.getInstance(activity);
                // The map is assigned to the fetcher before it is filled. The fetcher holds this
                // same map object, so both puts below are visible through it. For example, a user
                // city id of 12 gives {cityId=12, version=V_3.0}.
                HashMap<String, String> params = new HashMap<>();
                attributeLoader.params = params;
                params.put("cityId", String.valueOf(UserUtils.getUserCityId()));
                params.put("version", "V_3.0");
                reFilterFactory.activityResultHandler = new NetworkActivityResultHandler(filterManager, activity);
                // Unlike the filterv3 forms, the option menu manager here is built from the
                // session, activity, analytics handler, view manager and filter manager.
                reFilterFactory.optionMenuManager =
                        new REFilterOptionMenuManager(formSession, activity, analyticsHandler, viewManager, filterManager);
                // Only the view manager and fetcher are injected here. No apply handler is set on
                // the filter manager, and its viewFactory is set to null.
                filterManager.viewManager = viewManager;
                filterManager.attributeLoader = attributeLoader;
                filterManager.viewFactory = null;

                formFactory = reFilterFactory;
                return reFilterFactory;
            }
            // New cars form, reached for category 60 with isFromNewCar. It follows the form 1
            // wiring with the NewCars factory, apply handler, rule provider and fetcher, and with
            // the filterv2 validator.
            case 3: {
                final BaseFormSession formSession = activity.formSession;
                final BaseFilterFactory baseFilterFactory = new NewCarsFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                baseFilterFactory.filterManager =
                        new BaseFilterManager(formSession, analyticsHandler, activity);
                baseFilterFactory.filterManager.saveHandler =
                        new BaseFilterSaveHandler(formSession, activity);
                baseFilterFactory.validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                // The apply handler is configured only through fields: mManager receives the
                // session and mActivity the activity.
                NewCarsApplyHandler filterApplyHandler = new NewCarsApplyHandler();
                filterApplyHandler.mManager = formSession;
                filterApplyHandler.mActivity = activity;
                baseFilterFactory.filterApplyHandler = filterApplyHandler;
                NewCarsRuleProvider baseRuleProvider = new NewCarsRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(
                        activity,
                        formSession,
                        baseRuleProvider);
                baseFilterFactory.viewManager =
                        new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                // The session is passed to the constructor and is also set on the fetcher's
                // session field.
                NewCarsFilterFetcher filterFetcher = new NewCarsFilterFetcher(formSession, activity);
                filterFetcher.session = formSession;

                baseFilterFactory.activityResultHandler =
                        new NetworkActivityResultHandler(baseFilterFactory
                                                                 .filterManager,
                                                         activity);

                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;
                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                formFactory = baseFilterFactory;
                return baseFilterFactory;
            }
            // Study abroad form. It uses the filterv3 wiring with a StudyAbroadFilterManager, an
            // AuthCallbackHandler as the apply handler, an EducationRuleProvider and a
            // StudyAbroadCollegeFilterFetcher.
            case 8: {
                final BaseFormSession formSession = activity.formSession;
                final BaseFilterFactory baseFilterFactory = new StudyAbroadCollegeFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);



                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();

                // The activity is given to the constructor and is also set on the manager's
                // activity field. The manager is stored as the factory's BaseFilterManager, so the
                // field injection below applies to it as well.
                StudyAbroadFilterManager studyAbroadFilterManager = new StudyAbroadFilterManager(formSession, analyticsHandler, activity);
                studyAbroadFilterManager.activity = activity;
                baseFilterFactory.filterManager = studyAbroadFilterManager;
                baseFilterFactory.filterManager.saveHandler =
                        new BaseFilterSaveHandler(formSession, activity);
                baseFilterFactory.validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                baseFilterFactory.filterApplyHandler =
                        new AuthCallbackHandler(formSession, activity);
                EducationRuleProvider baseRuleProvider = new EducationRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(
                        activity,
                        formSession,
                        baseRuleProvider);
                baseFilterFactory.viewManager =
                        new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                StudyAbroadCollegeFilterFetcher filterFetcher = new StudyAbroadCollegeFilterFetcher(
                        formSession,
                        activity);
                // Session and activity are set on the fetcher's fields in addition to the
                // constructor arguments.
                filterFetcher.session = formSession;
                filterFetcher.activity = activity;


                baseFilterFactory.activityResultHandler =
                        new NetworkActivityResultHandler(baseFilterFactory
                                                                 .filterManager,
                                                         activity);



                // Same injection as form 1: the study abroad filter manager receives its view
                // manager, fetcher, apply handler and view factory.
                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;


                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                formFactory = baseFilterFactory;

                return baseFilterFactory;
            }
            // Jobs form (category 93). It follows the form 1 wiring with JobsFilterFactory and
            // JobsFilterFetcher, the plain BaseRuleProvider and BaseFilterApplyHandler, and the
            // filterv2 validator.
            case 4: {
                final BaseFormSession formSession = activity.formSession;
                final BaseFilterFactory baseFilterFactory = new JobsFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                baseFilterFactory.filterManager = new BaseFilterManager(formSession, analyticsHandler, activity);
                baseFilterFactory.filterManager.saveHandler = new BaseFilterSaveHandler(formSession, activity);
                baseFilterFactory.validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                baseFilterFactory.filterApplyHandler = new BaseFilterApplyHandler(formSession, activity);
                BaseRuleProvider baseRuleProvider = new BaseRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(activity, formSession, baseRuleProvider);
                baseFilterFactory.viewManager = new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                // JobsFilterFetcher is built with no arguments, so its session and activity come
                // only from the two field assignments that follow.
                JobsFilterFetcher filterFetcher = new JobsFilterFetcher();
                filterFetcher.session = formSession;
                filterFetcher.activity = activity;
                baseFilterFactory.activityResultHandler = new NetworkActivityResultHandler(baseFilterFactory.filterManager,
                                                                                           activity);
                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;
                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                formFactory = baseFilterFactory;
                return baseFilterFactory;
            }
            case 5: {
                final BaseFormSession formSession = activity.formSession;
                // This is the same wiring as form 1 apart from the LannovelX factory, rule provider
                // and fetcher.
                final BaseFilterFactory baseFilterFactory = new LannovelXFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                baseFilterFactory.filterManager = new BaseFilterManager(formSession, analyticsHandler, activity);
                baseFilterFactory.filterManager.saveHandler = new BaseFilterSaveHandler(formSession, activity);
                // Unlike form 1, this form uses the filterv2 BaseValidator.
                baseFilterFactory.validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                baseFilterFactory.filterApplyHandler = new BaseFilterApplyHandler(formSession, activity);
                LannovelXRuleProvider baseRuleProvider = new LannovelXRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(activity, formSession, baseRuleProvider);
                baseFilterFactory.viewManager = new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                // As in form 3, the session goes both to the constructor and to the fetcher's
                // session field.
                LannovelXFilterFetcher filterFetcher = new LannovelXFilterFetcher(formSession, activity);
                filterFetcher.session = formSession;

                baseFilterFactory.activityResultHandler = new NetworkActivityResultHandler(baseFilterFactory.filterManager,
                                                                                           activity);
                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;
                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                formFactory = baseFilterFactory;
                return baseFilterFactory;
            }
            // Education college form (category 194 with isFromColleges). It is laid out like form
            // 2: a filterv2 filter manager, validator and view manager, plus a postadv2 rule
            // provider and view factory.
            case 6: {
                final BaseFormSession formSession = activity.formSession;
                final EducationCollegeFilterFactory educationFilterFactory = new EducationCollegeFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                educationFilterFactory.analyticsHandler = analyticsHandler;
                com.lannovel.ui.filterv2.base.BaseFilterManager filterManager = new com.lannovel.ui.filterv2.base.BaseFilterManager(formSession, analyticsHandler, activity);
                educationFilterFactory.filterManager = filterManager;
                com.lannovel.ui.filterv2.base.BaseValidator validator = new com.lannovel.ui.filterv2.base.BaseValidator();
                educationFilterFactory.validator = validator;
                // One BaseFilterApplyHandler instance is the factory's apply handler and is also
                // passed to the rule provider and the view factory.
                BaseFilterApplyHandler collegeFilterApplyHandler = new BaseFilterApplyHandler(formSession, activity);
                educationFilterFactory.filterApplyHandler = collegeFilterApplyHandler;

                com.lannovel.ui.postadv2.base.BaseRuleProvider baseRuleProvider = new com.lannovel.ui.postadv2.base.BaseRuleProvider(
                        formSession, validator,
                        filterManager, collegeFilterApplyHandler, activity);
                com.lannovel.ui.postadv2.base.BaseViewFactory baseViewFactory = new com.lannovel.ui.postadv2.base.BaseViewFactory(
                        formSession, activity,
                        baseRuleProvider,
                        collegeFilterApplyHandler,
                        analyticsHandler);
                educationFilterFactory.viewFactory = baseViewFactory;

                // EducationApplyButtonWidgetCreator is used with buttonText set to null, whereas
                // form 2 sets its label from a string resource.
                ApplyButtonWidgetCreator applyButtonWidgetCreator = new EducationApplyButtonWidgetCreator();
                applyButtonWidgetCreator.buttonText = null;
                baseViewFactory.applyButtonCreator = applyButtonWidgetCreator;

                com.lannovel.ui.filterv2.base.BaseViewManager viewManager = new com.lannovel.ui.filterv2.base.BaseViewManager(formSession, baseViewFactory);
                educationFilterFactory.viewManager = viewManager;


                // The fetcher's context field is set to the activity in addition to the
                // constructor arguments.
                EducationCollegeFilterFetcher attributeLoader = new EducationCollegeFilterFetcher(formSession, activity);
                attributeLoader.context = activity;
                // As in form 2, network activity results and the EducationBaseOptionMenuManager
                // both act on this one filter manager.
                educationFilterFactory.activityResultHandler = new NetworkActivityResultHandler(filterManager, activity);
                educationFilterFactory.optionMenuManager = new EducationBaseOptionMenuManager(
                        formSession, activity, analyticsHandler, viewManager, filterManager);
                // Only the view manager and fetcher are injected. No apply handler is set on the
                // filter manager, and its viewFactory is set to null.
                filterManager.viewManager = viewManager;
                filterManager.attributeLoader = attributeLoader;
                filterManager.viewFactory = null;


                formFactory = educationFilterFactory;
                return educationFilterFactory;
            }
            // Ads near you form, reached only through the from_ads_near_you flag in query_bundle.
            // It uses the filterv3 wiring with AdsNearYouFilterFactory,
            // AdsNearYouFilterApplyHandler and AdsNearYouFilterFetcher, and the postadv2
            // validator.
            case 7: {
                final BaseFormSession formSession = activity.formSession;
                final BaseFilterFactory baseFilterFactory = new AdsNearYouFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);

                baseFilterFactory.filterManager = new BaseFilterManager(formSession, analyticsHandler, activity);
                baseFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                baseFilterFactory.filterManager.saveHandler = new BaseFilterSaveHandler(formSession, activity);
                baseFilterFactory.validator = new BaseValidator();
                // The apply handler is configured only through its session and activity fields
                // after the no-argument constructor.
                AdsNearYouFilterApplyHandler filterApplyHandler = new AdsNearYouFilterApplyHandler();
                filterApplyHandler.session = formSession;
                filterApplyHandler.activity = activity;
                baseFilterFactory.filterApplyHandler = filterApplyHandler;
                BaseRuleProvider baseRuleProvider = new BaseRuleProvider(
                        formSession,
                        baseFilterFactory.filterManager,
                        activity);
                baseFilterFactory.viewFactory = new BaseViewFactory(activity, formSession, baseRuleProvider);
                baseFilterFactory.viewManager = new BaseViewManager(formSession, baseFilterFactory.viewFactory);
                AdsNearYouFilterFetcher filterFetcher = new AdsNearYouFilterFetcher(formSession, activity);

                baseFilterFactory.activityResultHandler = new NetworkActivityResultHandler(baseFilterFactory.filterManager,
                                                                                           activity);

                // Same injection as form 1, so this filter manager loads through the
                // AdsNearYouFilterFetcher and applies through the AdsNearYouFilterApplyHandler.
                BaseViewManager viewManager = baseFilterFactory.viewManager;
                BaseFilterManager attributeLoader = baseFilterFactory.filterManager;
                attributeLoader.viewManager = viewManager;
                attributeLoader.attributeLoader = filterFetcher;
                attributeLoader.applyHandler = baseFilterFactory.filterApplyHandler;
                BaseViewFactory viewFactory = baseFilterFactory.viewFactory;
                attributeLoader.viewFactory = viewFactory;
                formFactory = baseFilterFactory;
                return baseFilterFactory;
            }

            // Form for category 40. It is the form 1 wiring written with named locals, building a
            // HomeAndLifestyleFilterFactory with BaseFilterFetcher and the postadv2 validator.
            case 9: {
                final BaseFormSession formSession = activity.formSession;
                final HomeAndLifestyleFilterFactory homeAndLifestyleFilterFactory = new HomeAndLifestyleFilterFactory();
                final BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler(formSession);
                homeAndLifestyleFilterFactory.optionMenuManager = new BaseOptionMenuManager();
                BaseFilterManager baseFilterManager = new BaseFilterManager(formSession, analyticsHandler, activity);
                homeAndLifestyleFilterFactory.filterManager = baseFilterManager;
                baseFilterManager.saveHandler =
                        new BaseFilterSaveHandler(formSession, activity);
                homeAndLifestyleFilterFactory.validator = new BaseValidator();
                BaseFilterApplyHandler baseFilterApplyHandler = new BaseFilterApplyHandler(formSession, activity);
                homeAndLifestyleFilterFactory.filterApplyHandler = baseFilterApplyHandler;
                BaseRuleProvider baseRuleProvider = new BaseRuleProvider(
                        formSession,
                        baseFilterManager,
                        activity);
                BaseViewFactory baseViewFactory = new BaseViewFactory(activity, formSession, baseRuleProvider);
                homeAndLifestyleFilterFactory.viewFactory = baseViewFactory;
                BaseViewManager baseViewManager = new BaseViewManager(formSession, baseViewFactory);
                homeAndLifestyleFilterFactory.viewManager = baseViewManager;
                // As in form 1, the fetcher is held only by the filter manager and not by the
                // factory.
                BaseFilterFetcher filterFetcher = new BaseFilterFetcher(formSession, activity);
                homeAndLifestyleFilterFactory.activityResultHandler = new NetworkActivityResultHandler(baseFilterManager,
                                                                                                       activity);
                // The filter manager receives the same view manager, fetcher, apply handler and
                // view factory objects that were stored on the factory.
                baseFilterManager.viewManager = baseViewManager;
                baseFilterManager.attributeLoader = filterFetcher;
                baseFilterManager.applyHandler = baseFilterApplyHandler;
                baseFilterManager.viewFactory = baseViewFactory;
                formFactory = homeAndLifestyleFilterFactory;
                return homeAndLifestyleFilterFactory;
            }
            // Every value the mapping above produces has a case, so this branch runs only if that
            // mapping gains a form id with no matching case. The message includes that id.
            default: {
                throw new IllegalArgumentException("No Filter form provider found for id: " + categoryId);
            }
        }
    }
}
