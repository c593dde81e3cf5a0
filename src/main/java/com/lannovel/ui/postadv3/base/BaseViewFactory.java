/*
 * Runs an ad posting form as a chain of full-screen steps, one fragment per section of form
 * attributes. updateWidgets fills attributes from the user's profile, groups them into sectionMap
 * by their "section" value, builds the ordered step list sectionKeys, resumes the saved step
 * index, sets up the progress bar and shows the first step. After that, child fragments post
 * PostAdChildFragmentCTAEvent on the EventBus, and onEvent moves currentSectionIndex, skips
 * preselected steps and swaps the fragment in the container. updateWidgets only appends to the
 * lists, so createWidgets is the call that clears them and unregisters from the bus before a
 * rebuild.
 */
package com.lannovel.ui.postadv3.base;

import inflater.ViewInflater;

import analytics.AnalyticsRefreshListener;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.BasePostAdChildFragmentViewFactory;
import com.lannovel.ui.postadv3.BasePostAdOtherFieldFragmentViewFactory;
import com.lannovel.ui.postadv3.BasePostAdReviewFragmentViewFactory;
import com.lannovel.ui.postadv3.PostAdChildFragment;
import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;
import com.lannovel.ui.postadv3.PostAdReviewFragment;
import com.lannovel.ui.postadv3.views.BackNextWidgetCreator;
import com.lannovel.ui.postadv3.views.DoneWidgetCreator;
import com.lannovel.ui.postadv3.views.ImagePickerFragment;
import com.lannovel.ui.postadv3.views.NextWidgetCreator;
import com.lannovel.ui.postadv3.views.OtherFieldDoneWidgetCreator;
import com.lannovel.ui.postadv3.views.ReviewWidgetCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import listeners.IdentifierClickListener;
import listeners.AnimationEndListener;
import listeners.EmptyButtonListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The bindWidget, onStop and onPause hooks are empty here, and the form's navigation state is kept
 * in the public fields below, which every show method reads.
 */
public class BaseViewFactory implements ViewFactory {
    /**
     * Position in sectionKeys of the step on screen; a value equal to sectionKeys.size() means the
     * review screen is the current step.
     */
    public int currentSectionIndex = 0;
    /**
     * Set when a section is opened out of order, from a review item or an "other" choice;
     * onBackPressed reads it and clears it.
     */
    public boolean sectionHideRequested = false;
    /**
     * Section key to that section's attributes, in insertion order; each attribute of a
     * "singleSection" form gets its own key, for example Price and Rooms become
     * "singleSectionPrice" and "singleSectionRooms".
     */
    public final LinkedHashMap<String, ArrayList<JsonObject>> sectionMap = new LinkedHashMap<>();
    /**
     * Created in updateWidgets only when the activity has an action bar, so it can stay null;
     * createWidgets checks for that.
     */
    public BaseFormProgressBarManager progressBarManager;
    /**
     * Keys of the steps the user walks through, in order. A section becomes a step only if its
     * first attribute is mandatory or an image list, so sectionMap can hold sections that are
     * reachable only by key through the review and "other" events.
     */
    public final ArrayList<String> sectionKeys = new ArrayList<>();
    public final GenericFormActivity activity;
    public final BaseFormSession formSession;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BasePostAdSubmitHandler submitHandler;
    public final BaseRuleProvider ruleProvider;
    public final BaseValidator validator;

    /**
     * Only stores the collaborators; no state is built until updateWidgets runs.
     */
    public BaseViewFactory(BaseFormSession formSession, GenericFormActivity activity, BaseRuleProvider ruleProvider,
                           BasePostAdSubmitHandler submitHandler, BaseAnalyticsHandler analyticsHandler,
                           BaseValidator validator) {
        this.formSession = formSession;
        this.activity = activity;
        this.ruleProvider = ruleProvider;
        this.submitHandler = submitHandler;
        this.analyticsHandler = analyticsHandler;
        this.validator = validator;
    }

    @Override
    public final void createWidgets(LinearLayout linearLayout, HashMap map) {
        // Stops CTA events from reaching onEvent while the old fragments and maps are torn down;
        // updateWidgets registers again.
        EventBus.getDefault().unregister(this);
        if (this.progressBarManager != null) {
            // Detaches the listener that updateWidgets added to the session, so the old progress
            // bar no longer hears session events.
            this.progressBarManager.session.removeSessionListener(this.progressBarManager.progressHelper);
        }

        removeAllFragments();
        sectionKeys.clear();
        sectionMap.clear();
    }

    @Override
    public final void updateWidgets(LinearLayout linearLayout, HashMap map) {
        // Needed before any fragment is shown, because the shown fragments report their buttons
        // through @Subscribe onEvent.
        EventBus.getDefault().register(this);

        // A stored session string marks a form in progress, and then the saved step index is
        // resumed; otherwise the index keeps its current value, which is 0 on a new factory.
        String session = KeyValue.getString(LannovelApplication.context, "post_ad_session", null);
        if (!TextUtils.isEmpty(session)) {
            currentSectionIndex = KeyValue.getInt(LannovelApplication.context, "post_ad_session_section_identifier", 0);
        }

        FormAttributes formAttrs = formSession.formAttributes;
        formAttrs.setLang(UserUtils.getLanguage());
        // Collect attribute values from profile if available
        for (JsonElement element : formAttrs.getAttributesList()) {
            JsonObject attr = element.getAsJsonObject();
            String identifier = attr.get("identifier").getAsString();
            String profileValue = null;
            // The primary profile email wins, else the first entry of the user's email list. Every
            // prefilled value is tagged "bycode", which skipSection uses to decide that a step can
            // be jumped over.
            if ("Email".equalsIgnoreCase(identifier)) {
                profileValue = UserUtils.getUserEmail();
                if (!TextUtils.isEmpty(profileValue)) {
                    JsonHelper.setValue(attr, profileValue);
                    attr.addProperty("lastattributechanged", "bycode");
                } else {
                    ArrayList<String> emailArray = (ArrayList<String>) UserUtils.getUserEmails();
                    if (!emailArray.isEmpty() && emailArray.size() > 0) {
                        JsonHelper.setValue(attr, emailArray.get(0));
                        attr.addProperty("lastattributechanged", "bycode");
                    }
                }
            } else if ("Mobile".equalsIgnoreCase(identifier)) {
                // Same rule as Email: the primary mobile number first, else the first stored
                // number.
                profileValue = UserUtils.getUserMobile();
                if (!TextUtils.isEmpty(profileValue)) {
                    JsonHelper.setValue(attr, profileValue);
                    attr.addProperty("lastattributechanged", "bycode");
                } else {
                    ArrayList<String> phoneArray = (ArrayList<String>) UserUtils.getUserMobiles();
                    if (!phoneArray.isEmpty() && phoneArray.size() > 0) {
                        JsonHelper.setValue(attr, phoneArray.get(0));
                        attr.addProperty("lastattributechanged", "bycode");
                    }
                }
            } else if ("Name".equalsIgnoreCase(identifier)) {
                // Name has no list fallback; an empty profile name leaves the attribute untouched.
                profileValue = UserUtils.getUserName();
                if (!TextUtils.isEmpty(profileValue)) {
                    JsonHelper.setValue(attr, profileValue);
                    attr.addProperty("lastattributechanged", "bycode");
                }
            }
            // The type check runs for every attribute, whatever its identifier matched above.
            String attributeType = JsonHelper.getString(attr, "type", "");
            if (attributeType.equalsIgnoreCase("CityDropdown")) {
                // The user's city is filled in only when the dropdown has no value yet, so an
                // existing choice, such as one from a resumed session, is kept.
                if (!JsonHelper.hasValue(attr)) {
                    JsonHelper.setCityValue(attr, UserUtils.getUserCityId());
                    attr.addProperty("lastattributechanged", "bycode");
                }
            } else if (attributeType.equalsIgnoreCase("LocalityMulti")) {
                // Both locality types get their city id from the form attributes through
                // BaseAttributeLoader.setCityId.
                com.lannovel.ui.postadv2.base.BaseAttributeLoader.setCityId(attr, formAttrs);
            } else if (attributeType.equalsIgnoreCase("LocalitySingle")) {
                com.lannovel.ui.postadv2.base.BaseAttributeLoader.setCityId(attr, formAttrs);
            }
        }

        // Second pass over the same attributes, now carrying the prefilled values, to group them
        // into steps.
        for (JsonElement element : formSession.formAttributes.getAttributesList()) {
            JsonObject attr = element.getAsJsonObject();
            // Skip attributes hidden on the form
            if (attr.get("hideOnForm").getAsBoolean()) {
                continue;
            }
            String section = attr.get("section").getAsString();
            // An image list always becomes the first step under the fixed key "ImageList"; add(0,
            // …) shifts any keys already present one place right. In a "singleSection" form it is
            // not also added under its own section.
            if (ViewInflater.hasPropertyValue(attr, "type", "ImageList")) {
                ArrayList<JsonObject> attrArray = new ArrayList<JsonObject>();
                attrArray.add(attr);
                sectionKeys.add(0, "ImageList");
                sectionMap.put("ImageList", attrArray);
                if (section.equals("singleSection")) {
                    continue;
                }
            }
            // Later attributes join the list of a section already seen, and that section's step
            // status was decided by its first attribute. Renamed "singleSection" keys are never
            // looked up under the plain name, so each such attribute starts a new entry.
            if (sectionMap.containsKey(section)) {
                sectionMap.get(section).add(attr);
            } else {
                ArrayList<JsonObject> attrArray = new ArrayList<JsonObject>();
                attrArray.add(attr);
                if (section.equals("singleSection")) {
                    //adding unique identifier with same section name
                    section += attr.get("identifier").getAsString();
                }
                // Decides whether this new section is a step the user walks through or only sits
                // in sectionMap.
                if (attr.get("mandatory").getAsBoolean() || ViewInflater.hasPropertyValue(attr, "type", "ImageList") && !section.equals("singleSection")) {
                    sectionKeys.add(section);
                }
                sectionMap.put(section, attrArray);
            }
        }

        // Skips preselected steps at the start; skipSection returns false once the index reaches
        // sectionKeys.size(), which ends the loop.
        while (skipSection())
            currentSectionIndex++;

        // Stores the possibly advanced index, so a resumed form opens at the same step.
        formSession.putSessionValue(currentSectionIndex, "post_ad_session_section_identifier");

        // Without an action bar there is no progress bar, and progressBarManager stays null.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            View rootView = actionBar.getCustomView().findViewById(R.id.progress_bar);
            int numberOfSections = sectionKeys.size();
            progressBarManager = new BaseFormProgressBarManager(formSession, rootView, numberOfSections);
            rootView.setVisibility(View.VISIBLE);
            // Reads back the index just stored and makes it 1-based for the bar when there are
            // steps. Example: resuming at index 2 of 5 steps calls updateProgress(3).
            int sectionIndex = (Integer) formSession.sessionValues.get("post_ad_session_section_identifier");
            if (numberOfSections != 0) {
                sectionIndex++;
            }
            progressBarManager.updateProgress(sectionIndex);
            // Registered on the session so later session events refresh the bar; it is kept in
            // progressBarManager so createWidgets can remove it.
            AnalyticsRefreshListener progressHelper = new AnalyticsRefreshListener(progressBarManager, 18);
            progressBarManager.progressHelper = progressHelper;
            formSession.addSessionListener(progressHelper);
        }

        // If every step was done or skipped, the review screen opens; an "ImageList" key opens the
        // picker, and any other key opens a child fragment with the NEXT animation.
        if (currentSectionIndex == sectionKeys.size()) {
            showReviewFragment(null, null);
        } else {
            String currentSectionKey = sectionKeys.get(currentSectionIndex);
            if (currentSectionKey.equals("ImageList")) {
                showImagePicker();
            } else {
                showChildFragment(currentSectionKey, createWidgetCreator(currentSectionIndex, currentSectionKey),
                        PostAdChildFragmentCTAEvent.Type.NEXT);
            }
        }
    }

    @Override
    public final void bindWidget(View view, JsonObject attr) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final boolean onBackPressed() {
        if (sectionHideRequested) {
            sectionHideRequested = false;

            Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag("postad_v3_current_fragment");
            if (currentFragment instanceof PostAdChildFragment) {
                new Handler().postDelayed(new EmptyButtonListener(this), 50);
                return true;
            }
        }

        return sectionHideRequested;
    }

    // Handles the CTA events of the child fragments: next, previous, review or edit a section
    @Subscribe
    public void onEvent(PostAdChildFragmentCTAEvent event) {
        switch (event.type) {
            case NEXT:
                // Builds the analytics label from the section's identifiers plus the first value
                // of each choice-type field that has one. Example: City (CityDropdown, value "5")
                // then Title (InputText) gives "_City_5_Title_next", and it is tracked with one
                // more leading underscore.
                ArrayList<JsonObject> currentAttrList2 = sectionMap.get(sectionKeys.get(currentSectionIndex));
                StringBuilder gaBuilder = new StringBuilder();
                for (JsonObject attr : currentAttrList2) {
                    gaBuilder.append("_").append(attr.get("identifier").getAsString());
                    String type = JsonHelper.getString(attr, "type", "");
                    switch (type) {
                        case "InputText":
                        case "InputNumber":
                        case "InputEmail":
                        case "InputNumberWithAccessoryView":
                        case "InputNumberWithTypeDropdown":
                        case "InputDate":
                        case "InputTime":
                        case "Input":
                        case "AutoSuggestTextbox":
                            // No pre-filled available
                            break;
                        case "CheckboxDialog":
                        case "CheckboxVertical":
                        case "CheckboxHorizontal":
                        case "RadioVertical":
                        case "RadioHorizontal":
                        case "RadioDialog":
                        case "CityDropdown":
                        case "LocalitySingle":
                        case "LocalityMulti":
                            if (JsonHelper.hasValue(attr)) {
                                gaBuilder.append("_").append(JsonHelper.getFirstValueOrEmpty(attr));
                            }
                            break;
                        // These types, and any type not listed, add only their identifier.
                        case "RadioSelectWithInputNumberAndUnitSelection":
                        case "SpotLocationOnMap":
                        case "ImageList":
                            break;
                    }
                }
                gaBuilder.append("_next");
                GATracker.trackEvent("lannovel", "lannovel_interactive", "_" + gaBuilder.toString());

                // Advances past the finished step and then past any preselected ones; reaching
                // sectionKeys.size() means the review screen.
                currentSectionIndex++;
                while (skipSection()) {
                    currentSectionIndex++;
                }
                if (currentSectionIndex == sectionKeys.size()) {
                    showReviewFragment(PostAdChildFragmentCTAEvent.Type.NEXT, null);
                    // After each move the index is stored and "section_change_event" is sent, so a
                    // resumed form and the session's listeners see the new step.
                    formSession.putSessionValue(currentSectionIndex, "post_ad_session_section_identifier");
                    formSession.notifyEvent(0, null, "section_change_event");
                } else {
                    String currentSectionKey2 = sectionKeys.get(currentSectionIndex);
                    WidgetCreator widgetCreator = createWidgetCreator(currentSectionIndex, currentSectionKey2);
                    showChildFragment(currentSectionKey2, widgetCreator, PostAdChildFragmentCTAEvent.Type.NEXT);

                    formSession.putSessionValue(currentSectionIndex, "post_ad_session_section_identifier");
                    formSession.notifyEvent(0, null, "section_change_event");

                }
                break;

            case BACK:
                // Steps back past preselected sections but never below index 0, so the first step
                // is shown even when skipSection would jump over it.
                currentSectionIndex--;
                while (currentSectionIndex > 0 && skipSection()) {
                    currentSectionIndex--;
                }

                String currentSectionKey3 = sectionKeys.get(currentSectionIndex);
                WidgetCreator widgetCreator3 = createWidgetCreator(currentSectionIndex, currentSectionKey3);
                showChildFragment(currentSectionKey3, widgetCreator3, PostAdChildFragmentCTAEvent.Type.BACK);

                formSession.putSessionValue(currentSectionIndex, "post_ad_session_section_identifier");
                formSession.notifyEvent(0, null, "section_change_event");
                break;

            case OTHER_ITEM_SELECT:
                // event.data is a section key. That section opens with an
                // OtherFieldDoneWidgetCreator in its own view factory, and currentSectionIndex is
                // left unchanged so returnToCurrentStep can go back. The page title follows the
                // same rule as showChildFragment.
                sectionHideRequested = true;
                OtherFieldDoneWidgetCreator otherFieldWidgetCreator = new OtherFieldDoneWidgetCreator(
                        validator, event.data);
                removeAllFragments();
                PostAdChildFragment childFragment = new PostAdChildFragment();
                childFragment.viewFactory = new BasePostAdOtherFieldFragmentViewFactory(
                        formSession, activity, childFragment, ruleProvider, submitHandler, analyticsHandler, sectionMap.get(event.data), otherFieldWidgetCreator);
                Bundle bundle = new Bundle();
                if (sectionMap.get(event.data).size() > 1) {
                    bundle.putString("page_title", Category.getCategoryNameByGid(activity,
                            formSession.categoryId));
                } else {
                    bundle.putString("page_title", getFieldLabel(sectionMap.get(event.data).get(0)));
                }
                childFragment.setArguments(bundle);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(2130772017, 2130772007);
                fragmentTransaction.replace(R.id.post_ad_fragment_container, childFragment, "postad_v3_current_fragment");
                fragmentTransaction.commit();
                // Sends "section_hide_event" instead of a section change, because the walk
                // position did not move.
                formSession.notifyEvent(0, null, "section_hide_event");
                break;

            case DONE:
                // Ends an out-of-order edit; the edited section's first attribute is handed to the
                // review screen, and the step index stays as it was.
                showReviewFragment(PostAdChildFragmentCTAEvent.Type.DONE, event.data);
                formSession.notifyEvent(0, null, "section_change_event");
                break;

            case REVIEW_SCREEN_ITEM_SELECT:
                // Opens the chosen section in edit mode with Done buttons over its attributes,
                // leaving currentSectionIndex unchanged.
                sectionHideRequested = true;
                showChildFragment(event.data, new DoneWidgetCreator(
                        validator, formSession, sectionMap.get(event.data)), PostAdChildFragmentCTAEvent.Type.REVIEW_SCREEN_ITEM_SELECT);
                formSession.notifyEvent(0, null, "section_hide_event");
                break;

            case POST:
                // Shows the post dialog, passing this factory to all three listeners, which take
                // the dialog's button and animation callbacks.
                DialogRepo.showPostAdDialog(activity, new IdentifierClickListener(this), new AnimationEndListener(this, 0),
                        new AnimationEndListener(this, 1));
                break;
            default:
                return;
        }
    }

    /**
     * Picks the buttons for a step. Index 0 gets Next only, and so does index 1 when step 0 is the
     * image picker, so the first form step has no Back. Later steps get Back and Next while the
     * field currentSectionIndex is within sectionKeys, and Done over the section's attributes
     * otherwise. Example: keys [ImageList, Price, Rooms] give Next at 1 and Back/Next at 2.
     */
    public final WidgetCreator createWidgetCreator(int sectionIndex, String currentSectionKey) {
        WidgetCreator widgetCreator;
        if (sectionIndex == 0) {
            widgetCreator = new NextWidgetCreator(validator);
        } else if (sectionIndex == 1) {
            if (sectionKeys.get(0).equalsIgnoreCase("ImageList")) {
                widgetCreator = new NextWidgetCreator(validator);
            } else {
                widgetCreator = new BackNextWidgetCreator(validator);
            }
        } else if (currentSectionIndex < sectionKeys.size()) {
            widgetCreator = new BackNextWidgetCreator(validator);
        } else {
            ArrayList currentSectionAttrs = sectionMap.get(currentSectionKey);
            widgetCreator = new DoneWidgetCreator(validator, formSession, currentSectionAttrs);
        }
        return widgetCreator;
    }

    // show PostAdChildFragment
    public final void showChildFragment(String sectionKey, WidgetCreator widgetCreator, PostAdChildFragmentCTAEvent.Type eventType) {
        // Runs as its own transaction, committed before the replace below.
        removeAllFragments();
        PostAdChildFragment childFragment = new PostAdChildFragment();
        // Each child gets its own view factory over just this section's attributes and the given
        // button creator.
        childFragment.viewFactory = new BasePostAdChildFragmentViewFactory(
                formSession, activity, childFragment, ruleProvider, submitHandler, analyticsHandler, sectionMap.get(sectionKey),
                widgetCreator);
        Bundle bundle = new Bundle();
        if (sectionMap.get(sectionKey).size() > 1) {
            bundle.putString("page_title", Category.getCategoryNameByGid(activity,
                    formSession.categoryId));
        } else {
            bundle.putString("page_title", getFieldLabel(sectionMap.get(sectionKey).get(0)));
        }
        childFragment.setArguments(bundle);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // NEXT and BACK use different enter animations; the two edit types also set isEditMode.
        // Any other type returns without committing, leaving the container empty after
        // removeAllFragments.
        switch (eventType) {
            case NEXT:
                fragmentTransaction.setCustomAnimations(2130771999, 0);
                fragmentTransaction.replace(R.id.post_ad_fragment_container, childFragment, "postad_v3_current_fragment");
                fragmentTransaction.commit();
                break;

            case BACK:
                fragmentTransaction.setCustomAnimations(2130771998, 0);
                fragmentTransaction.replace(R.id.post_ad_fragment_container, childFragment, "postad_v3_current_fragment");
                fragmentTransaction.commit();
                break;

            case REVIEW_SCREEN_ITEM_SELECT:
            case OTHER_ITEM_SELECT:
                childFragment.isEditMode = true;
                fragmentTransaction.setCustomAnimations(2130772017, 0);
                fragmentTransaction.replace(R.id.post_ad_fragment_container, childFragment, "postad_v3_current_fragment");
                fragmentTransaction.commit();
                break;

            default:
                return;
        }
    }

    // show ImagePickerFragment
    public final void showImagePicker() {
        ((ViewGroup) activity.findViewById(2131298219)).removeAllViews();
        // Overwritten in the loop and used only after a match, so this starting object is never
        // passed on.
        JsonObject attr = new JsonObject();

        boolean isImageListReq = false;
        // Picks the first image list attribute that is not hidden; if there is none, the method
        // returns and nothing replaces the current fragment.
        for (JsonElement item : formSession.formAttributes.getAttributesList()) {
            attr = item.getAsJsonObject();
            if (JsonHelper.getString(attr, "type", "").equals("ImageList") &&
                    !JsonHelper.getBoolean(attr, "hideOnForm", false)) {
                isImageListReq = true;
                break;
            }
        }

        if (!isImageListReq)
            return;

        Bundle bundle = new Bundle();
        // The picker receives only the attribute's identifier, and an empty string if it has none.
        bundle.putString("identifier", JsonHelper.getString(attr, "identifier", ""));

        Fragment imagePickerFragment = new ImagePickerFragment();
        imagePickerFragment.setArguments(bundle);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.post_ad_fragment_container, imagePickerFragment, "postad_v3_current_fragment");
        fragmentTransaction.commit();
    }

    // show PostAdReviewFragment
    public final void showReviewFragment(PostAdChildFragmentCTAEvent.Type eventType, String sectionKey) {
        removeAllFragments();
        PostAdReviewFragment reviewFragment = new PostAdReviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("page_title", Category.getCategoryNameByGid(activity,
                formSession.categoryId));
        reviewFragment.setArguments(bundle);
        JsonObject attr = null;
        if (sectionKey != null) {
            attr = sectionMap.get(sectionKey).get(0);
        }

        reviewFragment.viewFactory = new BasePostAdReviewFragmentViewFactory(
                formSession, activity, reviewFragment, ruleProvider, analyticsHandler,
                new ReviewWidgetCreator(validator, submitHandler), attr);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Only NEXT sets an enter animation; a null type, as on first entry, or any other type
        // uses the default transition.
        if (eventType != null) {
            switch (eventType) {
                case NEXT:
                    fragmentTransaction.setCustomAnimations(2130771999, 0);
                    break;
            }
        }

        fragmentTransaction.replace(R.id.post_ad_fragment_container, reviewFragment, "postad_v3_current_fragment");
        fragmentTransaction.commit();
    }

    /**
     * Page title for a single-attribute step. Inline inputs and checkbox or radio lists show the
     * category name, dialog and picker types show the attribute's "title" (empty if missing), and
     * any other type shows a fixed string resource.
     */
    public final String getFieldLabel(JsonObject attr) {
        String type = JsonHelper.getString(attr, "type", "");
        String title = "";
        switch (type) {
            case "CheckboxVertical":
            case "CheckboxHorizontal":
            case "RadioVertical":
            case "RadioHorizontal":
                title = Category.getCategoryNameByGid(activity, formSession.categoryId);
                break;

            case "CheckboxDialog":
                title = JsonHelper.getString(attr, "title", "");
                break;

            case "RadioDialog":
            case "SpotLocationOnMap":
            case "RadioSelectWithInputNumberAndUnitSelection":
            case "CityDropdown":
                title = JsonHelper.getString(attr, "title", "");
                break;

            case "LocalitySingle":
            case "LocalityMulti":
                title = JsonHelper.getString(attr, "title", "");
                break;

            case "AutoSuggestTextbox":
            case "InputText":
            case "InputNumberWithAccessoryView":
            case "InputNumberWithTypeDropdown":
            case "InputNumber":
            case "InputEmail":
            case "Input":
                title = Category.getCategoryNameByGid(activity, formSession.categoryId);
                break;

            default:
                title = activity.getResources().getString(2131758705);
        }
        return title;
    }

    /**
     * Returns true when the current step may be passed over, and false past the end, which ends
     * both the forward and the backward skip loops. Only the section's first attribute is
     * inspected.
     */
    public final boolean skipSection() {

        if (currentSectionIndex >= sectionKeys.size())
            return false;

        ArrayList<JsonObject> currentSectionAttrs = sectionMap.get(sectionKeys.get(currentSectionIndex));
        JsonObject currentSectionAttr = currentSectionAttrs.get(0);
        String currentSectionAttrIdentifier = JsonHelper.getString(currentSectionAttr, "identifier", "");
        // A Locality step is skipped while the City attribute's first value is "-1".
        if (currentSectionAttrIdentifier.equalsIgnoreCase("Locality")) {
            JsonObject cityAttr = formSession.formAttributes.toMapOfAttributes().get("City");
            if (cityAttr != null) {
                if (JsonHelper.getFirstValueOrEmpty(cityAttr).equalsIgnoreCase("-1")) {
                    return true;
                }
            }
        }

        String lastAttrChanged = JsonHelper.getString(currentSectionAttr, "lastattributechanged", "");
        boolean isCodeChanged = false;
        if (!TextUtils.isEmpty(lastAttrChanged)) {
            isCodeChanged = lastAttrChanged.equalsIgnoreCase("bycode");
        }
        boolean cityChangeByOtherAttr = JsonHelper.getBoolean(currentSectionAttr, "cityChangedByOtherAttribute", false);
        // Otherwise a step is skipped only if it has a value, is marked skipOnPreselected or
        // nonEditable, and its value was set by code or its city was changed by another attribute.
        // Example: a profile-filled Email with skipOnPreselected true is skipped, but it is not
        // skipped when lastattributechanged holds anything other than "bycode" and
        // cityChangedByOtherAttribute is false.
        return JsonHelper.hasValue(currentSectionAttr) &&
                (JsonHelper.getBoolean(currentSectionAttr, "skipOnPreselected", false)
                        || JsonHelper.getBoolean(currentSectionAttr, "nonEditable", false)) &&
                (isCodeChanged || cityChangeByOtherAttr);
    }

    /**
     * After a step opened out of order (from the review screen or an "other" choice) the form shows
     * again where it was: the current step, or the review screen once every step is done.
     */
    public final void returnToCurrentStep() {
        if (currentSectionIndex >= sectionKeys.size()) {
            showReviewFragment(null, null);
        } else {
            String sectionKey = sectionKeys.get(currentSectionIndex);
            if (sectionKey.equals("ImageList")) {
                showImagePicker();
            } else {
                // Uses the BACK animation and a new button creator, so the step gets the same
                // buttons as on a normal visit.
                showChildFragment(sectionKey, createWidgetCreator(currentSectionIndex, sectionKey), PostAdChildFragmentCTAEvent.Type.BACK);
            }
        }
        // Sent on every path, including the review screen, so listeners see the walk resume after
        // a "section_hide_event".
        formSession.notifyEvent(0, null, "section_change_event");
    }

    public final void removeAllFragments() {
        // Removes every fragment in the activity's fragment manager, not only the one in the form
        // container, in one transaction; null entries are skipped, and nothing is committed when
        // there are no fragments.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commit();
    }
}
