/*
 * Fragment that shows the locality chooser for a post-ad form attribute, in single or multiple
 * selection mode depending on the attribute's type. readAttributes registers a receiver for a
 * city-changed broadcast, builds the spinner row with its rules, adds a session listener and shows
 * the stored localities. loadLocations refills the spinner for a city and hides the fragment when
 * fewer than two localities exist; its first call also restores the stored selection. Picker
 * results arrive through onActivityResult with request code 1102, and they replace the attribute's
 * values before the session is notified. onDestroyView unregisters both the receiver and the
 * listener.
 */
package com.lannovel.ui.postadv2.views;

import formlisteners.AnalyticsRefreshListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.Location;
import com.lannovel.ui.ChatMessageReceiver;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashSet;

import clicklisteners.CityClickListener;

public class LocalityFragment extends BasePostAdFragment {


    /**
     * Mode 1 means single selection and mode 2 multiple, as set in readAttributes from the
     * attribute type.
     */
    public SpinnerCustom localitySpinner;
    public long cityId;
    public ChatMessageReceiver cityChangedReceiver;
    public AnalyticsRefreshListener attributeListener;

    /**
     * True until the first loadLocations call, so the stored selection is reapplied only once,
     * after the spinner first gets data.
     */
    public boolean firstLoad = true;

    public LocalityFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_attribute,null);
    }

    @Override
    public void readAttributes() {
        super.readAttributes();
        cityChangedReceiver= new ChatMessageReceiver(this, 4);
        IntentFilter intent_filter = new IntentFilter("android.intent.action.CITY_CHANGED");
        // Registered on the activity as not exported, so only broadcasts from inside the app
        // arrive; onDestroyView unregisters it from the activity.
        ContextCompat.registerReceiver(requireActivity(), cityChangedReceiver, intent_filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // builds the locality spinner row and attaches its rules
        BaseViewFactory factory = (BaseViewFactory) viewFactory;
        LinearLayout container = (LinearLayout) getView();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(factory.activity).inflate(2131493048, null);
        SpinnerCustom spinner = (SpinnerCustom) factory.inflateWidget(layout, 2131494393, attributeJson);
        ((TextView) layout.findViewById(R.id.dynamic_spinner_label)).setText(JsonHelper.getString(attributeJson, "title", ""));
        spinner.setHint(JsonHelper.getString(attributeJson, "placeHolder", ""));
        // If localitySpinner below is this same view, the CityClickListener set at the end of
        // readAttributes replaces this listener.
        spinner.setOnClickListener(spinner);
        factory.setupAttributeView(layout, attributeJson);
        // Only a type of "LocalitySingle", in any letter case, gives single selection; any other
        // type, or none, gives multiple.
        if ("LocalitySingle".equalsIgnoreCase(JsonHelper.getString(attributeJson, "type", ""))) {
            spinner.setMode(1);
        } else {
            spinner.setMode(2);
        }
        container.addView(layout);
        ArrayList rules = factory.rules;
        RuleProvider ruleProvider = factory.ruleProvider;
        rules.add(ruleProvider.getRule("title_rule").evaluate(attributeJson, layout));
        rules.add(ruleProvider.getRule("city_changed").evaluate(attributeJson, layout));
        rules.add(ruleProvider.getRule("auto_detected_locality_prefill").evaluate(attributeJson, layout));

        localitySpinner = (SpinnerCustom)getView().findViewById(R.id.edittext);

        formSession.addPropertyChangeListener(attributeListener = new AnalyticsRefreshListener(this, 17));

        // The summary text is shown first. applySavedLocations then selects the stored localities
        // in the spinner and refreshes the text again when there are any.
        updateDisplayText();

        applySavedLocations();
        localitySpinner.setOnClickListener(new CityClickListener(this, 3));
    }

    /**
     * Refills the spinner with the city's localities in whichever mode it is in, then decides
     * visibility and the default value from how many there are.
     */
    public void loadLocations(long cityId) {
        boolean isMultiSelection = (localitySpinner.getMode() == 2);

        ArrayList<String> locationsToLoad = Location.getLocations(getActivity(), cityId);

        if(isMultiSelection){
            localitySpinner.setMultiDataAdapter(-1,locationsToLoad);
        }else
            localitySpinner.setSingleDataAdapter(locationsToLoad);

        // With fewer than two choices there is nothing to pick, so the attribute is marked
        // inactive and the fragment hidden; commitAllowingStateLoss avoids an exception if state
        // was already saved. A city with one locality is hidden and gets that locality as its
        // value, one with none is hidden and cleared, and two or more show the fragment.
        if(locationsToLoad.size() < 2) {
            attributeJson.addProperty("inactive", true);
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }else {
            attributeJson.addProperty("inactive", false);
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }

        if(firstLoad) {
            applySavedLocations();
            firstLoad = false;
        }

        // This runs after the first-load restore, so a lone locality overwrites whatever was
        // stored.
        if(locationsToLoad.size() == 1){
            JsonHelper.setValue(attributeJson,locationsToLoad.get(0));
        }else if (locationsToLoad.isEmpty()) {
            JsonHelper.clearValue(attributeJson);
        }

    }

    /**
     * Puts the stored values back into the spinner. Nothing happens when none are stored; single
     * mode selects only the first one's name, and multi mode replaces selectedItems with the names
     * of all of them.
     */
    public void applySavedLocations() {
        ArrayList<String> existingLocations = JsonHelper.getValues(attributeJson);

        if(existingLocations.isEmpty())
            return;

        boolean isSingleSelection = (localitySpinner.getMode() == 1);

        if(isSingleSelection){
            localitySpinner.setSelectedByItem(Location.getLocationName(getActivity(), existingLocations.get(0)));
        }else {
            localitySpinner.selectedItems.clear();
            localitySpinner.selectedItems.addAll(getLocationNames(new ArrayList<String>(existingLocations), false));
        }

        updateDisplayText();
    }

    /**
     * Maps each code in order and keeps duplicates; reverse picks getLocationDefaultName instead
     * of getLocationName.
     */
    public static ArrayList<String> getLocationNames(ArrayList<String> selectedCodes, boolean reverse){
        ArrayList<String> locationNames = new ArrayList<>();
        for(int i = 0; i< selectedCodes.size(); i++){
            if(reverse) {
                locationNames.add(Location.getLocationDefaultName(LannovelApplication.context, selectedCodes.get(i)));
            }else
                locationNames.add(Location.getLocationName(LannovelApplication.context, selectedCodes.get(i)));
        }
        return locationNames;
    }

    /**
     * Summarises the stored values as at most two names: none clears the text, one shows "A", two
     * show "A, B", and three or more show "A, B etc".
     */
    public void updateDisplayText() {

        ArrayList<String> textList = getLocationNames(new ArrayList<String>(JsonHelper.getValues(attributeJson)), false);

        if(textList.isEmpty()){
            localitySpinner.setText(null);
        }else if(textList.size() == 1){
            localitySpinner.setText(textList.get(0));
        }else if(textList.size() == 2){
            localitySpinner.setText(textList.get(0) +", "+ textList.get(1));
        }else {
            localitySpinner.setText(textList.get(0) +", "+ textList.get(1) + " etc");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the locality picker result only once the spinner exists and the result carries
        // data.
        if((requestCode == 1102) && localitySpinner != null && data != null) {

            String mLocation = data.getStringExtra("selected_location");

            // Selection and stored value are cleared first, so a multi-mode result with an empty
            // or missing list leaves the attribute empty.
            localitySpinner.selectedItems.clear();
            JsonHelper.clearValue(attributeJson);

            if(localitySpinner.getMode() == 1) {
                // Single mode stores the default-name form of the returned location, while the
                // spinner is selected by the returned string itself.
                JsonHelper.setValue(attributeJson,Location.getLocationDefaultName(getActivity(),mLocation));
                localitySpinner.setSelectedByItem(mLocation);
            }else if(localitySpinner.getMode() == 2){

                ArrayList<String> selectionList = data.getStringArrayListExtra("selected_locations_list");

                if(selectionList != null && selectionList.size()>0){
                    localitySpinner.selectedItems.clear();
                    localitySpinner.selectedItems.addAll(selectionList);
                    // The HashSet drops duplicate names and does not keep the picker's order.
                    JsonHelper.setMultipleValues(attributeJson, new HashSet<>(getLocationNames(selectionList,true)), true);
                }

                // Only the multi-selection branch rebuilds the summary text here.
                updateDisplayText();
            }

            // The change is marked manual and reported to the session with 0 as the first
            // argument.
            attributeJson.addProperty("lastattributechanged","manual");
            String id = JsonHelper.getString(attributeJson, "identifier", "");
            formSession.onAttributeChanged(0, attributeJson, id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws if the receiver was never registered, and getActivity may
        // return null here. The catch ignores both cases, and the field is cleared only when
        // unregistering succeeds.
        try{
            if (cityChangedReceiver != null) {
                getActivity().unregisterReceiver(cityChangedReceiver);
            }
            cityChangedReceiver = null;
        }catch (Exception e){
        }

        formSession.removePropertyChangeListener(attributeListener);
    }

}
