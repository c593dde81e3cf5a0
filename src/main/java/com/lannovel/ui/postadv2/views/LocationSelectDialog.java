/*
 * Shows a dialog where the user picks a city, locality, project and street address against a
 * Google map, then writes the choice back into the parent form's sub-attribute JSON. onCreate
 * parses the "attribute" argument and onCreateView wires the buttons and starts the asynchronous
 * map load. onMapReady then builds one row per recognised sub-attribute and centers the map from
 * any preset values. Every programmatic map move goes through moveMapTo, which reverse-geocodes
 * through applyLocation and installs camera listeners: a user drag clears the city, and an idle
 * camera asks localityFetcher for a locality. Results from the city picker and the place search
 * arrive in onActivityResult. The done button checks city and locality, posts EventBus events and
 * copies locationDetail into the form fragment; locationDetail and the has* flags are the state
 * that all methods share.
 */
package com.lannovel.ui.postadv2.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.events.UpdateAssociation;
import com.lannovel.homes.events.UpdateWidgetEvent;
import com.lannovel.homes.models.LocationDetail;
import com.lannovel.homes.models.RELocation;
import com.lannovel.homes.requests.REFetchLocationFromLatLong;
import com.lannovel.models.postad.homes.projects.Datum;
import com.lannovel.models.postad.homes.projects.Unit;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeUpdateRule;
import com.lannovel.utils.LocationUtils;
import com.lannovel.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import F7.CacheLoadRunnable;

import l4.CityClickListener;

import l7.DialogKeyListener;
import l7.FieldClickListener;
import l7.FieldTouchListener;
import l7.LayoutListener;
import l7.LocalityClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the map-ready callback, as the one click listener for every button (onClick
 * switches on the view id) and as the callback handed to localityFetcher.
 */
public class LocationSelectDialog extends DialogFragment implements OnMapReadyCallback, View.OnClickListener, REFetchLocationFromLatLong.CallBack {

    /**
     * Log tag built once from the class name string.
     */
    private static final String TAG = LogUtils.buildTag("LocationSelectDialog");
    public static final int NONE_TYPE  = 0;
    public View rootView;
    /**
     * Parsed in onCreate from the "attribute" argument and left null when that argument is absent;
     * onCreateView reads "title" from it and onMapReady and getMapLocation read "subattributes".
     */
    public JsonObject attribute;
    /**
     * Working copy of the selection, created fresh in onCreate, filled from presets, geocoder
     * answers and picker results, and read by the done button when writing back to the form.
     */
    public LocationDetail locationDetail;
    /**
     * Set by setCityText: true only for a non-empty name other than "All India"; clearCity sets it
     * false, and the done button accepts a city when this is true or cityId is at least 1.
     */
    public boolean hasCity = false;
    /**
     * Kept in step with the locality text by setLocalityText; the done button will not finish
     * while it is false.
     */
    public boolean hasLocality = false;
    /**
     * True once onMapReady shows a saved city with id above zero; it picks the initial map center
     * and is the only condition that shows cityErrorText in updateClearIcons.
     */
    public boolean hasCityPreset = false;
    /**
     * Set in onMapReady when the project sub-attribute has a non-empty "value"; together with
     * hasLocalityPreset it makes the map center on stored coordinates.
     */
    public boolean hasProjectPreset = false;
    /**
     * Set in onMapReady when the locality sub-attribute has a non-empty "value" or a selected
     * entry in "values".
     */
    public boolean hasLocalityPreset = false;
    /**
     * Unit groups built by loadProjectUnits; sent as the payload of UpdateAssociation when the
     * done button runs with unitsChanged true.
     */
    public JsonObject selectedUnits = null;
    /**
     * Amenity objects built by loadProjectUnits; sent as widgetItems of UpdateWidgetEvent when
     * hasRuleUpdate is true.
     */
    public JsonArray selectedAmenities = null;
    /**
     * Set true by every loadProjectUnits call, including the null-project reset, so any reset
     * makes the done button post an association with empty units.
     */
    public boolean unitsChanged = false;
    /**
     * Set in onMapReady when the project sub-attribute has "attributeUpdateRule" true; makes the
     * done button post an UpdateWidgetEvent tagged with updateRuleTag.
     */
    public boolean hasRuleUpdate = false;
    public String updateRuleTag = null;
    public boolean hasPendingUpdate = false;
    /**
     * Must be assigned before the done button is pressed, because that branch reaches the form
     * fragment through locationController.listener.fragment.
     */
    public LocationSelectController locationController;
    /** One fetcher for all points, so only the answer for the latest point is applied. */
    public final REFetchLocationFromLatLong localityFetcher = new REFetchLocationFromLatLong(this);

    public final ArrayList<LatLng> candidates = new ArrayList<LatLng>(1);

    public LinearLayout fieldContainer;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public View cityRow;
    public TextView cityText;
    public TextView cityErrorText;
    public View addressSeparator;
    public View projectRow;
    public TextView projectText;
    public TextView projectErrorText;
    public View localitySeparator;
    public View projectSeparator;
    public View localityRow;
    public TextView localityText;
    public TextView localityErrorText;
    public TextView addressErrorText;
    public EditText addressInput;
    public TextView fetchLocationView;
    public TextView messageText;
    public Button confirmButton;
    public Button refreshButton;
    /**
     * One-shot switch read by applyLocation: when false, the next reverse-geocoded address is not
     * written into addressInput, and applyLocation then sets it back to true.
     */
    public boolean showAddress = true;
    /**
     * Read by the close button: true lets it dismiss the dialog, false (edit mode) makes it only
     * leave edit mode.
     */
    public boolean canDismiss = true;
    public boolean hasInitialized = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString("attribute");
            if (json != null) {
                // The argument must hold a JSON object; getAsJsonObject throws if the string
                // parses to an array or a primitive.
                attribute = JsonParser.parseString(json).getAsJsonObject();
            }
        }
        // A new LocationDetail on each creation, so no selection survives from an earlier instance
        // of the dialog.
        locationDetail = new LocationDetail();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
            // The root view must be focusable and focused so key events reach it and are handed to
            // the key listener attached next.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new DialogKeyListener(this));
        }
    }

    /**
     * Kept from onCreateView because onMapReady, which runs later after the asynchronous map load,
     * inflates the field rows with it.
     */
    public LayoutInflater inflater;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.view_location_select, container, false);

        // requestFeature only takes effect before the dialog's content is set, so the title bar is
        // removed here, ahead of the dialog attaching this view.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        this.inflater = inflater;

        final ImageButton dismissButton = (ImageButton) rootView.findViewById(R.id.close_button);
        dismissButton.setOnClickListener(this);

        final TextView titleText = (TextView) rootView.findViewById(R.id.message_text);
        // Falls back to an empty title when the attribute has no "title" key.
        String title = JsonHelper.getString(attribute, "title", "");
        titleText.setText(title);

        fieldContainer = (LinearLayout) this.rootView.findViewById(R.id.field_container);
        messageText = (TextView) this.rootView.findViewById(R.id.message);

        final ImageButton refreshLocation = (ImageButton) this.rootView.findViewById(R.id.refreshLocation);
        refreshLocation.setOnClickListener(this);

        confirmButton = (Button) this.rootView.findViewById(R.id.done_button);
        confirmButton.setOnClickListener(this);

        refreshButton = (Button) this.rootView.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);

        fetchLocationView = (TextView) this.rootView.findViewById(R.id.fetch_location_button);
        fetchLocationView.setOnClickListener(this);

        // Starts the map load; the field rows are built only in onMapReady, so cityRow,
        // projectRow, localityText and addressInput stay null until the map is ready.
        setupMapFragment();

        final View view = rootView;
        // The layout listener receives both the dialog and the root view it is registered on.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));


        return this.rootView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first, because moveMapTo, disableMapGestures and the other map helpers called
        // below all use this field.
        this.googleMap = googleMap;

        /*
         * First build the dialog.
         */
        final JsonArray subAttributes = JsonHelper.getJsonArray(attribute, "subattributes");
        // Rows are added to fieldContainer in the order of "subattributes"; types other than the
        // three handled below add nothing, since the switch has no default.
        final Iterator<JsonElement> iterator = subAttributes.iterator();

        while (iterator.hasNext()) {
            final JsonObject attributeObject = iterator.next().getAsJsonObject();
            final String type = JsonHelper.getString(attributeObject, "type", "");
            final java.util.Map<String, JsonElement> members = attributeObject.asMap();

            switch (type) {
                case "CityDropdown":
                    cityRow = inflater.inflate(R.layout.locality_selection_type_clear, null);
                    cityText = (TextView) cityRow.findViewById(R.id.txtTitle);
                    cityErrorText = (TextView) cityRow.findViewById(R.id.txtErrorField);
                    final boolean cityMandatory = JsonHelper.getBoolean(attributeObject, "mandatory", false);
                    if (cityMandatory) {
                        // For mandatory fields, the placeholder plus the mandatory indicator
                        // string goes through Html.fromHtml, so the indicator may carry HTML
                        // markup; the label text below gets the same string.
                        cityText.setHint(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                        cityErrorText.setText(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                    } else {
                        cityText.setHint(JsonHelper.getString(attributeObject, "placeHolder", ""));
                        cityErrorText.setText(JsonHelper.getString(attributeObject, "placeHolder", ""));
                    }

                    // The integer given to CityClickListener tells it apart from the other click
                    // listeners created in this class.
                    cityText.setOnClickListener(new CityClickListener(this, 4));

                    // -1 from the saved city means none was stored. Any other id loads the saved
                    // name, but only an id above zero fills the row: a saved id 0 loads the name
                    // yet leaves the row empty and hasCityPreset false.
                    locationDetail.cityId = UserUtils.getSavedCityId();
                    if (locationDetail.cityId != -1) {
                        locationDetail.cityName = UserUtils.getSavedCityName();
                        if (locationDetail.cityId > 0) {
                            setCityText(locationDetail.cityName);
                            hasCityPreset = true;
                            updateClearIcons();
                        }
                    }

                    fieldContainer.addView(cityRow);
                    break;

                case "AutoSuggestTextbox":
                    final String dataSource = JsonHelper.getString(attributeObject, "datasource", "");

                    // Only the "locality" and "project" data sources build a row; an
                    // AutoSuggestTextbox with any other datasource adds nothing.
                    if (dataSource.equals("locality")) {
                        localitySeparator = inflater.inflate(R.layout.vertical_divider_horizontal_view,null);
                        fieldContainer.addView(localitySeparator);

                        localityRow = inflater.inflate(R.layout.locality_selection_type_clear,null);
                        localityText = (TextView) localityRow.findViewById(R.id.txtTitle);
                        localityErrorText = (TextView) localityRow.findViewById(R.id.txtErrorField);
                        boolean mandatory = JsonHelper.getBoolean(attributeObject, "mandatory", false);
                        if (mandatory) {
                            localityText.setHint(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                            localityErrorText.setText(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                        } else {
                            localityText.setHint(JsonHelper.getString(attributeObject, "placeHolder", ""));
                            localityErrorText.setText(JsonHelper.getString(attributeObject, "placeHolder", ""));
                        }

                        // A plain "value" wins over a "values" array. In the array, each element
                        // marked selected is applied in turn, so with two selected entries the
                        // later one ends up shown.
                        if (members.containsKey("value")) {
                            locationDetail.localityName = JsonHelper.getString(attributeObject, "value", "");
                            if (!TextUtils.isEmpty(locationDetail.localityName)) {
                                setLocalityText(locationDetail.localityName);
                                hasLocalityPreset = true;
                            }
                        } else if (members.containsKey("values")) {
                            final JsonArray values = JsonHelper.getJsonArray(attributeObject, "values");

                            for (final JsonElement element : values) {
                                if (JsonHelper.getBoolean(element.getAsJsonObject(), "selected", false)) {
                                    locationDetail.localityName = JsonHelper.getString(element.getAsJsonObject(), "serverValue", "");
                                    setLocalityText(locationDetail.localityName);
                                    hasLocalityPreset = true;
                                }
                            }
                        }

                        updateClearIcons();
                        // The trailing 1 marks the locality row; the project row below uses 0 with
                        // the same listener class.
                        localityText.setOnClickListener(new LocalityClickListener(this, attributeObject,1));
                        fieldContainer.addView(localityRow);
                    } else if (dataSource.equals("project")) {
                        projectSeparator = inflater.inflate(R.layout.vertical_divider_horizontal_view,null);
                        fieldContainer.addView(projectSeparator);

                        projectRow = inflater.inflate(R.layout.locality_selection_type_clear,null);
                        projectText = (TextView) projectRow.findViewById(R.id.txtTitle);
                        projectErrorText = (TextView) projectRow.findViewById(R.id.txtErrorField);
                        boolean mandatory = JsonHelper.getBoolean(attributeObject, "mandatory", false);
                        if (mandatory) {
                            projectText.setHint(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                            projectErrorText.setText(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                        } else {
                            projectText.setHint(JsonHelper.getString(attributeObject, "placeHolder", ""));
                            projectErrorText.setText(JsonHelper.getString(attributeObject, "placeHolder", ""));
                        }


                        // A present but empty "value" shows the down arrow and leaves
                        // hasProjectPreset false; a non-empty one shows the cross icon and the
                        // positive message.
                        if (members.containsKey("value")) {
                            locationDetail.societyName = JsonHelper.getString(attributeObject, "value", "");
                            projectText.setText(locationDetail.societyName);
                            if (TextUtils.isEmpty(locationDetail.societyName)) {
                                projectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                            } else {
                                projectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.crosslogo, 0);
                            }

                            if (!TextUtils.isEmpty(locationDetail.societyName)) {
                                updateErrorMessage(true, true, false);
                                hasProjectPreset = true;
                            }
                        }

                        updateClearIcons();

                        // getAsBoolean reads the flag directly. The parent fragment must be a
                        // LocationSelectFragment for the cast, and the tag saved here is sent by
                        // the done button.
                        if (members.containsKey("attributeUpdateRule")) {
                            if (attributeObject.get("attributeUpdateRule").getAsBoolean() == true) {
                                LocationSelectFragment fragment = (LocationSelectFragment) getParentFragment();
                                AttributeUpdateRule rule = AttributeUpdateRule.getInstance(fragment.formSession);
                                rule.evaluate(attributeObject, projectText);
                                hasRuleUpdate = true;
                                updateRuleTag = JsonHelper.getString(attributeObject, "attributeUpdateRuleTag", "");
                            }
                        }

                        projectText.setOnClickListener(new LocalityClickListener(this, attributeObject,0));
                        // Index 1 marks the project field; the address field registers the same
                        // touch listener class with 0.
                        projectText.setOnTouchListener(new FieldTouchListener(this,1));
                        fieldContainer.addView(projectRow);
                    }
                    break;

                // Builds the street address row, a separator and then an EditText with its own
                // label text.
                case "InputText":
                    addressSeparator = inflater.inflate(R.layout.vertical_divider_horizontal_view,null);
                    fieldContainer.addView(addressSeparator);

                    View view = inflater.inflate(R.layout.edittext_show_error,null);
                    addressInput = (EditText) view.findViewById(R.id.txtTitle);
                    addressErrorText = (TextView) view.findViewById(R.id.txtErrorField);
                    boolean mandatory = JsonHelper.getBoolean(attributeObject, "mandatory", false);
                    if (mandatory) {
                        addressInput.setHint(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                        addressErrorText.setText(Html.fromHtml(JsonHelper.getString(attributeObject, "placeHolder", "") + getActivity().getString(R.string.mandatoryFieldIndicator)));
                    } else {
                        addressInput.setHint(JsonHelper.getString(attributeObject, "placeHolder", ""));
                        addressErrorText.setText(JsonHelper.getString(attributeObject, "placeHolder", ""));
                    }
                    addressInput.setBackground(null);
                    addressInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // "numLines" defaults to -1 when absent, and that value is passed straight to
                    // setMaxLines.
                    addressInput.setMaxLines(JsonHelper.getInt(-1, attributeObject, "numLines"));

                    // A preset address goes through setAddressText, which also picks the icon;
                    // without a preset the down arrow is shown.
                    if (members.containsKey("value")) {
                        locationDetail.address = JsonHelper.getString(attributeObject, "value", "");
                        setAddressText(locationDetail.address);
                    } else {
                        addressInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    }

                    /*
                     * Set fields to non-editable
                     */
                    addressInput.setFocusable(false);
                    addressInput.setClickable(true);
                    addressInput.setCursorVisible(false);

                    updateClearIcons();
                    // Passes status false and leftDrawable true, which shows the "left" message
                    // regardless of the address contents.
                    updateErrorMessage(false, false, true);
                    addressInput.setOnClickListener(new FieldClickListener(this, 0));
                    addressInput.setOnTouchListener(new FieldTouchListener(this,0));
                    fieldContainer.addView(view);
                    break;
            }
        }

        // The my-location layer is turned off only when both fine and coarse location are denied;
        // either grant enables it.
        if (ContextCompat.checkSelfPermission(LannovelApplication.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(LannovelApplication.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(false);
        } else {
            googleMap.setMyLocationEnabled(true);
        }

        /*
         * With a preset project or locality, center on the stored
         * coordinates, or on the city if none are stored. Otherwise
         * center on the preset city, or on the default location.
         */
        if (hasProjectPreset || hasLocalityPreset) {
            // Called first for its side effect as well: it copies the stored coordinates, project
            // id, builder name and locality id into locationDetail.
            final LatLng latLng = getMapLocation();

            // Both coordinates must be non-zero. With nothing stored, getMapLocation returns
            // 20.5937, 78.9629, both non-zero, so the map moves there with the "city" zoom of 14;
            // only an explicit 0 leads to geocoding the city name.
            if ((latLng.latitude != 0) && (latLng.longitude != 0)) {
                moveMapTo(getMapLocation(), "city");
            } else {
                final LatLng location = geocodeLocation(locationDetail.cityName);
                moveMapTo(location, "city");
            }
        } else if (hasCityPreset && (locationDetail.cityId > 0)) {
            // Suppresses the reverse-geocoded address for this first move, so a preset city does
            // not fill the address field with geocoder text.
            showAddress = false;
            final LatLng location = geocodeLocation(locationDetail.cityName);
            moveMapTo(location, "city");
        } else {
            // The "default" type makes moveMapTo zoom out to level 2 instead of 14.
            moveMapTo(new LatLng(20.5937, 78.9629), "default");
        }

        // The map stays locked after the first layout; only enableEditMode turns gestures back on.
        disableMapGestures();
    }

    /**
     * Reads the stored coordinates, project id, builder name and
     * locality id from the sub-attributes into the location detail.
     *
     * @return               The stored coordinates, or the default
     *                       center where none are stored.
     */
    public final LatLng getMapLocation() {
        // Each identifier overwrites its locationDetail field only when the sub-attribute has a
        // "value" key, so earlier values survive for keys that are absent.
        final JsonArray subAttributes = JsonHelper.getJsonArray(attribute, "subattributes");

        /*
         * Walk the subAttributes and copy the stored values
         * into the locationDetail fields.
         */
        for (JsonElement subAttribute : subAttributes) {
            final String identifier = JsonHelper.getString(subAttribute.getAsJsonObject(), "identifier", "");
            if (identifier.equals("Map_Latitude")) {
                if (subAttribute.getAsJsonObject().has("value")) {
                    locationDetail.mapLatitude = JsonHelper.getString(subAttribute.getAsJsonObject(), "value", "");
                }
            } else if (identifier.equals("Map_Longitude")) {
                if (subAttribute.getAsJsonObject().has("value")) {
                    locationDetail.mapLongitude = JsonHelper.getString(subAttribute.getAsJsonObject(), "value", "");
                }
            } else if (identifier.equals("ProjectId")) {
                if (subAttribute.getAsJsonObject().has("value")) {
                    locationDetail.societyId = JsonHelper.getString(subAttribute.getAsJsonObject(), "value", "");
                }
            } else if (identifier.equals("builder_name")) {
                if (subAttribute.getAsJsonObject().has("value")) {
                    locationDetail.builderName = JsonHelper.getString(subAttribute.getAsJsonObject(), "value", "");
                }
            } else if (identifier.equals("locality_id")) {
                 if (subAttribute.getAsJsonObject().has("value")) {
                    locationDetail.localityId = JsonHelper.getString(subAttribute.getAsJsonObject(), "value", "");
                }
            }
        }

        double lat, lng;

        if ((locationDetail.mapLatitude != null) && !locationDetail.mapLatitude.equalsIgnoreCase("")) {
            // The stored text must be numeric; Double.parseDouble throws NumberFormatException
            // otherwise, and an empty string falls through to the default below instead.
            lat = Double.parseDouble(locationDetail.mapLatitude);
        } else {
            lat = 20.5937; // Center on the predefined Location of Lat/Lng if there is no lat/lng.
        }
        if ((locationDetail.mapLongitude != null) && !locationDetail.mapLongitude.equalsIgnoreCase("")) {
            lng = Double.parseDouble(locationDetail.mapLongitude);
        } else {
            lng = 78.9629; // Center on the predefined Location of Lat/Lng if there is no lat/lng.
        }

        return new LatLng(lat, lng);
    }

    /**
     * Opens the place search as an overlay, limited by country filter "IN". The field rows are
     * hidden while it is open and shown again by disableEditMode once onActivityResult handles
     * PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    public final void startPlaceSearch() {
        try {
            fieldContainer.setVisibility(View.GONE);
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setCountry("IN")
                    .build();
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .setFilter(typeFilter)
                    .build(getActivity());
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesNotAvailableException e) {
            // If Play services are unavailable or need repair, the search never opens; the user is
            // dropped into manual edit mode and the steps after the try block are skipped.
            enableEditMode();
            return;
        } catch (GooglePlayServicesRepairableException e) {
            enableEditMode();
            return;
        } // Results handled by onActivityResult.

        // These steps run only after the search activity has been launched: message hidden, map
        // locked, fetch button hidden, close allowed.
        updateErrorMessage(false, false, false);
        disableMapGestures();
        fetchLocationView.setVisibility(View.GONE);
        canDismiss = true;
    }

    /**
     * Manual edit mode: hides the selection rows and separators, swaps the confirm button for
     * refresh, makes the address editable and the map draggable. cityRow and projectRow must
     * already exist, so onMapReady has to have run.
     */
    public final void enableEditMode() {
        cityRow.setVisibility(View.GONE);
        projectRow.setVisibility(View.GONE);

        if (localityRow != null) {
            localityRow.setVisibility(View.GONE);
        }
        if (localitySeparator != null) {
            localitySeparator.setVisibility(View.GONE);
        }

        if (projectSeparator != null) {
            projectSeparator.setVisibility(View.GONE);
        }
        if (addressSeparator != null) {
            addressSeparator.setVisibility(View.GONE);
        }

        refreshButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);

        addressInput.setVisibility(View.VISIBLE);
        fieldContainer.setVisibility(View.VISIBLE);

        /*
         * Set fields to editable
         */
        addressInput.setClickable(true);
        addressInput.setCursorVisible(true);
        addressInput.setFocusableInTouchMode(true);
        // Mode 1 is the edit-mode click action; onMapReady installs mode 0 and disableEditMode
        // installs mode 2.
        addressInput.setOnClickListener(new FieldClickListener(this, 1));

        updateErrorMessage(false, false, false);

        // Dragging is allowed only here; a drag that starts a camera move clears the city through
        // the listener that moveMapTo installs.
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);

        fetchLocationView.setVisibility(View.VISIBLE);

        // With canDismiss false, the close button leaves edit mode rather than closing the dialog.
        canDismiss = false;
    }

    /**
     * Turns off scroll, zoom and rotate together; called after the first build, after starting the
     * place search and when leaving edit mode.
     */
    public final void disableMapGestures() {
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * applyLocation runs before the coordinates are stored, so reverse geocoding fills the city,
     * locality and address texts first; then mapLatitude and mapLongitude hold this point as
     * strings for onClick to parse later.
     */
    public final void moveMapTo(LatLng latLng, String resultType) {

        applyLocation(latLng, resultType);
        locationDetail.mapLatitude = String.valueOf(latLng.latitude);
        locationDetail.mapLongitude = String.valueOf(latLng.longitude);

        if (resultType.equals("default")) {
            // "default" zooms to 2; any other result type ("city", "locality") zooms to 14.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 2));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }

        // clear removes the previous circle before a 4000 m circle is drawn at the new point, so
        // only one circle is ever shown.
        googleMap.clear();
        googleMap.addCircle(new CircleOptions().center(latLng).radius(4000).strokeColor(Color.RED).strokeWidth(1.0f).fillColor(0x20FFB6C1));

        // Camera movement started by a user gesture clears the chosen city and project. Moves
        // started by the app keep them.
        googleMap.setOnCameraMoveStartedListener(cause -> {
            if (cause == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                clearCity();
            }
        });

        // Each call replaces the idle listener, which captures this call's latLng. After this
        // programmatic move the camera target equals latLng, so nothing is fetched; a later drag
        // of 0.001 degrees latitude exceeds the 0.00001 threshold and asks for a locality.
        googleMap.setOnCameraIdleListener(() -> {
            LatLng center = googleMap.getCameraPosition().target;
            double latDiff = Math.abs(center.latitude - latLng.latitude);
            double longDiff = Math.abs(center.longitude - latLng.longitude);
            // True only when the project text is empty, so once a project is chosen, panning no
            // longer fetches localities.
            boolean isAddressSelected = projectText.getText()  != null && projectText.getText().length() == 0;

            if ((latDiff > 0.00001f || longDiff > 0.00001f) && isAddressSelected){
                localityFetcher.fetch(center.latitude, center.longitude, locationDetail.cityId);
            }
        });
    }

    /**
     * Resets the city to id 0 and takes the name City.getCityName returns for "0", then empties
     * the row and resets the project. geocodeLocation also calls it when nothing matches.
     */
    public final void clearCity() {
        locationDetail.cityId = 0;
        locationDetail.cityName = City.getCityName(LannovelApplication.context, String.valueOf(locationDetail.cityId));
        cityText.setText("");
        hasCity = false;

        resetProjectSelection();
    }

    /**
     * Clears the project id, name and builder in locationDetail, then resets the project field,
     * units, locality and address state on screen.
     */
    public final void resetProjectSelection() {
        locationDetail.societyId = null;
        locationDetail.societyName =null;
        locationDetail.builderName = null;


        // Before the map is ready the rows do not exist, so this only asks again for the map (by
        // tag, or through setupMapFragment) and returns without touching any view.
        if (googleMap == null) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT);

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            } else {
                setupMapFragment();
            }
            return;
        }

        projectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231543, 0);
        updateErrorMessage(true, false, false);
        // A null project resets units and amenities to empty and sets unitsChanged, so the done
        // button then posts an empty association.
        loadProjectUnits(null);
        if (projectText != null) {
            projectText.setText("");
        }
        if (localityText != null && addressInput != null) {
            // Re-enables the locality and address fields, but only when both have been built.
            localityText.setEnabled(true);
            addressInput.setEnabled(true);
        }
        updateClearIcons();

        // Shows the "left" message when an address is present, and hides the message otherwise.
        if (addressInput.getText() != null && addressInput.getText().length() > 0) {
            updateErrorMessage(false,false,true);
        } else {
            updateErrorMessage(false, false, false);
        }



    }


    /**
     * Shows an address and sets its icon: the cross when non-empty, the down arrow otherwise, and
     * the arrow again when a real project value is shown.
     */
    public final void setAddressText(final String address) {
        // Removes each occurrence of the text "null", so "12 MG Road, null, Pune" built by
        // applyLocation from a null locality becomes "12 MG Road, , Pune"; the icon is still
        // chosen from the original string.
        final String sa = address.replaceAll("null", "");
        addressInput.setText(sa);

        if (!TextUtils.isEmpty(address)) {
            addressInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.crosslogo, 0);
        } else {
            addressInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }

        // The project field counts as filled when its text is non-empty and differs, ignoring
        // case, from its label text, which holds the placeholder.
        if (projectErrorText!= null && projectText.getText().length() > 0 && !projectText.getText().toString().equalsIgnoreCase(projectErrorText.getText().toString())) {
            addressInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
        updateClearIcons();
    }

    public final void setCityText(final String city) {
        // "All India" is treated like an empty name: the text is still shown but hasCity is false,
        // so the done button then depends on cityId being at least 1.
        hasCity = !TextUtils.isEmpty(city) && !city.equals("All India");
        cityText.setText(city);
    }

    /**
     * Shows a locality and keeps hasLocality in step with it; an empty or null name clears both.
     */
    public final void setLocalityText(final String locality) {
        // Before onMapReady has built the locality row, the name is not shown; the map is
        // requested again instead, while the value stays in locationDetail.
        if (null == localityText) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT);

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            } else {
                setupMapFragment();
            }
            return;
        }
        if (!TextUtils.isEmpty(locality)) {
            localityText.setText(locality);
            hasLocality = true;
        } else {
            localityText.setText("");
            hasLocality = false;
        }

        updateClearIcons();
    }

    /**
     * Reuses the map fragment if the child manager already holds one; otherwise it adds one under
     * the tag MAP_FRAGMENT looks up.
     */
    public final void setupMapFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();

        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.mapFragment);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mapFragment, mapFragment, "mapFragment");
            fragmentTransaction.commit();
            // Runs the commit at once so the new fragment is attached before getMapAsync is called
            // on it.
            fragmentManager.executePendingTransactions();
        }

        // Each call leads to another onMapReady on this dialog.
        mapFragment.getMapAsync(this);
    }

    /**
     * Fills selectedUnits and selectedAmenities from a project, or empties both for null; either
     * way unitsChanged becomes true.
     */
    public final void loadProjectUnits(Datum project) {
        if (project != null) {
            final JsonObject unitsObject = new JsonObject();
            for (Unit unit : project.getUnits()) {
                if (unit.getType() != null) {
                    // Groups units by type into arrays of "superArea|id" strings and skips units
                    // without a type. For example, two units of type 2BHK with area 1200 and id 7,
                    // and area 1500 and id 9, give {"2BHK":["1200|7","1500|9"]}.
                    if (unitsObject.has(unit.getType())) {
                        final String unitInfo = unit.getSuperArea() + "|" + unit.getId();
                        ((JsonArray) unitsObject.get(unit.getType())).add(unitInfo);
                    } else {
                        final JsonArray unitArray = new JsonArray();
                        final String unitInfo = unit.getSuperArea() + "|" + unit.getId();
                        unitArray.add(unitInfo);
                        unitsObject.add(unit.getType(), unitArray);
                    }
                }
            }

            selectedUnits = unitsObject;


            final JsonArray amenitiesArray = new JsonArray();
            if (project.getAmenities() != null && project.getAmenities().size() > 0) {
                for (String amenity : project.getAmenities()) {
                    // Each amenity string is passed as both serverValue and displayText, and the
                    // resulting object is marked selected.
                    final JsonObject amenityObject = com.google.android.gms.measurement.internal.CommonHelpers.jsonObjectOf("serverValue", amenity, "displayText", amenity);
                    amenityObject.addProperty("selected", true);
                    amenitiesArray.add(amenityObject);
                }
            }
            // A project with no amenities, or a null amenity list, still yields an empty array
            // rather than null.
            selectedAmenities = amenitiesArray;
        } else {
            selectedUnits = new JsonObject();
            selectedAmenities = new JsonArray();
        }

        unitsChanged = true;
    }

    /**
     * status chooses between the positive and the "left" message. valid controls visibility when
     * status is true, and leftDrawable when it is false: (true, true, false) shows the positive
     * message, (false, false, true) shows the "left" one, and (true, false, x) hides it.
     */
    public final void updateErrorMessage(boolean status, boolean valid, boolean leftDrawable) {
        if (status) {
            String cityText = getContext().getString(R.string.locationSelectMessageLeftPositive);
            messageText.setText(cityText);
            if (valid) {
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }
        } else {
             String cityText = getContext().getString(R.string.locationSelectMessageLeft);
            messageText.setText(cityText);
            if (leftDrawable) {
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int CITY_REQ = 1101;
    /**
     * Request code for the place search started by startPlaceSearch.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 19999;
    /**
     * Must match the tag setupMapFragment uses, because resetProjectSelection and setLocalityText
     * look the map up by this tag.
     */
    private static final String MAP_FRAGMENT = "mapFragment";

    public final void openCityPicker() {
        // The chosen city comes back in onActivityResult under CITY_REQ as the long extra
        // "selected_city_id".
        startActivityForResult(new Intent(getActivity(), CitySelectionActivity.class), CITY_REQ);
    }

    public interface LocationSelectDialogResult {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes other than CITY_REQ and PLACE_AUTOCOMPLETE_REQUEST_CODE are ignored here.
        switch (requestCode) {
            case CITY_REQ:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        locationDetail.cityId = data.getLongExtra("selected_city_id", -1);
                        // A result without the extra yields -1, and the method returns before any
                        // view or map update.
                        if (locationDetail.cityId == -1) {
                            return;
                        }
                        // The whole city update runs only once the city row exists, so a result
                        // that arrives before onMapReady changes only the stored id.
                        if (cityText != null) {
                            locationDetail.cityName = City.getCityName(LannovelApplication.context, locationDetail.cityId + "");
                            setCityText(locationDetail.cityName);

                            resetProjectSelection();
                            // The new city clears project and locality. showAddress is set false
                            // before moveMapTo so the geocoded city center does not replace the
                            // typed address.
                            showAddress = false;
                            locationDetail.localityName = "";
                            locationDetail.localityId = "";
                            setLocalityText(locationDetail.localityName);

                            // The point comes from geocoding the city name; when that fails,
                            // geocodeLocation clears the city and returns the default point.
                            LatLng bangalore = geocodeLocation(locationDetail.cityName);
                            moveMapTo(bangalore, "city");
                            updateClearIcons();
                        }
                    }
                }
                break;

            case PLACE_AUTOCOMPLETE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Place place = PlaceAutocomplete.getPlace(LannovelApplication.context, data);

                    String placeName = "";
                    // Name and address are each dropped when empty or equal to the text "null",
                    // ignoring case, so with both dropped the field shows ", ".
                    if (!TextUtils.isEmpty(place.getName()) && !place.getName().toString().equalsIgnoreCase("null")) {
                         placeName = place.getName().toString();
                    }
                    String placeAddress = "";
                    if (!TextUtils.isEmpty(place.getAddress()) && !place.getAddress().toString().equalsIgnoreCase("null")) {
                        placeAddress = place.getAddress().toString();
                    }
                    addressInput.setText(placeName + ", " + placeAddress);

                    // A locality is requested for the place's own coordinates; the move that
                    // follows uses the "locality" type and zoom 14.
                    localityFetcher.fetch(place.getLatLng().latitude, place.getLatLng().longitude, locationDetail.cityId);

                    moveMapTo(place.getLatLng(), "locality");
                    disableEditMode();

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancel and error both return to the normal field view; any other result code
                    // leaves the screen as the search left it.
                    disableEditMode();
                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    disableEditMode();
                }
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
            case R.id.fetch_location_button:
                // Keeps the typed address before leaving edit mode, then fetches a locality for
                // the coordinates moveMapTo last stored; mapLatitude must hold numeric text here
                // or parseDouble throws.
                locationDetail.address = addressInput.getText().toString();

                disableEditMode();
                double latitude = Double.parseDouble(locationDetail.mapLatitude);
                double longitude = Double.parseDouble(locationDetail.mapLongitude);
                localityFetcher.fetch(latitude, longitude, locationDetail.cityId);
                break;

            case R.id.close_button:
                // In edit mode canDismiss is false, so close only leaves edit mode.
                if (canDismiss) {
                    dismiss();
                } else {
                    disableEditMode();
                }
                break;

            case R.id.done_button:
               // The city check runs first, then the locality check, and each failure shows a
               // toast and keeps the dialog open. A city passes when hasCity is true or cityId is
               // at least 1.
               if (!hasCity && (locationDetail.cityId < 1)) {
                    String message = getString(R.string.il_city_selection_message);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
               } else if (!hasLocality) {
                    String message = getString(R.string.il_locality_selection_message);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
               } else {
                   // Events are posted before the form is updated: units only when changed, and
                   // the widget update only when the project carried an update rule.
                   if (unitsChanged) {
                       UpdateAssociation association = new UpdateAssociation();
                       association.payload = selectedUnits;
                       EventBus.getDefault().post(association);
                   }
                   if (hasRuleUpdate) {
                       UpdateWidgetEvent event = new UpdateWidgetEvent();
                       event.widgetType = updateRuleTag;
                       event.widgetItems = selectedAmenities;
                       EventBus.getDefault().post(event);
                   }

                   // The target form is the fragment reached through the controller's listener;
                   // its "subattributes" are written below.
                   LocationSelectFragment fragment = locationController.listener.fragment;
                   JsonArray subAttributes = JsonHelper.getJsonArray(fragment.attributeJson, "subattributes");

                   // Store the selected city unless the form already holds it
                   JsonObject cityAttribute = LocationSelectFragment.findAttributeByIdentifier("City", subAttributes);
                   long cityId = locationDetail.cityId;
                   // The city is written only when the form has no City attribute or its first
                   // value differs from the id. If it holds "12" and cityId is 12, this block is
                   // skipped; otherwise the id and name are also saved through UserUtils.
                   if (cityAttribute == null || !JsonHelper.getFirstValueOrEmpty(cityAttribute).equalsIgnoreCase(String.valueOf(cityId))) {
                       if (cityAttribute != null) {
                           JsonHelper.setCityValue(cityAttribute, cityId);
                       }
                       Data city = City.getCity(LannovelApplication.context, cityId);
                       UserUtils.saveCityId(city.id, LannovelApplication.context);
                       UserUtils.saveCityName(city.name);
                       if (cityAttribute != null) {
                           cityAttribute.addProperty("lastattributechanged", "manual");
                       }
                       BaseFormSession citySession = fragment.formSession;
                       if (citySession != null && cityAttribute != null) {
                           // The session is told about the city with the id cast to int.
                           citySession.notifyAttributeChanged((int) cityId, cityAttribute, JsonHelper.getString(cityAttribute, "identifier", ""));
                       }
                   }

                   JsonObject localityAttribute = LocationSelectFragment.findAttributeByIdentifier("Locality", subAttributes);
                   String localityName = locationDetail.localityName;
                   // The locality value is cleared before the new name is set, so it ends up
                   // holding this one name.
                   JsonHelper.clearValue(localityAttribute);
                   JsonHelper.setValue(localityAttribute, localityName);
                   BaseFormSession formSession = fragment.formSession;
                   if (formSession != null) {
                       formSession.notifyAttributeChanged(0, localityAttribute, JsonHelper.getString(localityAttribute, "identifier", ""));
                   }

                   // For locality id, project name, project id and builder, an empty value only
                   // notifies the fragment, while a non-empty one is written through
                   // setAttributeValue.
                   if (TextUtils.isEmpty(locationDetail.localityId)) {
                       fragment.notifyAttributeChanged(LocationSelectFragment.findAttributeByIdentifier("locality_id", subAttributes));
                   } else {
                       fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("locality_id", subAttributes), locationDetail.localityId);
                   }
                   if (TextUtils.isEmpty(locationDetail.societyName)) {
                       fragment.notifyAttributeChanged(LocationSelectFragment.findAttributeByIdentifier("project_name", subAttributes));
                   } else {
                       fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("project_name", subAttributes), locationDetail.societyName);
                   }
                   if (TextUtils.isEmpty(locationDetail.societyId)) {
                       fragment.notifyAttributeChanged(LocationSelectFragment.findAttributeByIdentifier("ProjectId", subAttributes));
                   } else {
                       fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("ProjectId", subAttributes), locationDetail.societyId);
                   }
                   if (TextUtils.isEmpty(locationDetail.builderName)) {
                       fragment.notifyAttributeChanged(LocationSelectFragment.findAttributeByIdentifier("builder_name", subAttributes));
                   } else {
                       fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("builder_name", subAttributes), locationDetail.builderName);
                   }
                   // The street address gets the project name in front when one is set: "Green
                   // Park" with "12 MG Road" gives "Green Park, 12 MG Road", and with no project
                   // just "12 MG Road".
                   fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("StreetAddress", subAttributes), (locationDetail.societyName != null ? locationDetail.societyName + ", " : "") + locationDetail.address);
                   fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("Map_Latitude", subAttributes), locationDetail.mapLatitude);
                   fragment.setAttributeValue(LocationSelectFragment.findAttributeByIdentifier("Map_Longitude", subAttributes), locationDetail.mapLongitude);
                   // The location attribute itself is marked "Filled".
                   fragment.setAttributeValue(fragment.attributeJson, "Filled");

                   // The summary joins project, locality and address, each passed through
                   // appendSeparator, and ends with the city name, which gets no separator.
                   String societyPart = locationDetail.societyName != null ? LocationSelectFragment.appendSeparator(locationDetail.societyName) : "";
                   fragment.locationSpinner.setText(new StringBuilder(societyPart)
                           .append(LocationSelectFragment.appendSeparator(locationDetail.localityName))
                           .append(LocationSelectFragment.appendSeparator(locationDetail.address))
                           .append(locationDetail.cityName).toString());
                   fragment.attributeJson.addProperty("lastattributechanged", "manual");
                   dismiss();
               }
                break;

            case R.id.refreshLocation:
                // Clears units, then centers on the device's last known location, with the "map"
                // type so the city is taken from the reverse-geocoded locality.
                loadProjectUnits(null);

                final Location location = LocationUtils.getBestLastLocation(LannovelApplication.context);
                final double lat = location.getLatitude();
                final double lng = location.getLongitude();
                final LatLng latLng = new LatLng(lat, lng);
                applyLocation(latLng, "map");
                locationDetail.mapLatitude = String.valueOf(latLng.latitude);
                locationDetail.mapLongitude = String.valueOf(latLng.longitude);
                // Unlike moveMapTo, this draws no circle and keeps the old listeners. When the
                // animation ends, the idle listener compares against the earlier point and may
                // fetch a locality.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

                break;

        }
    }

    /**
     * resultType 1 stores and shows the fetched locality name and id; any other value clears both,
     * which turns hasLocality false.
     */
    public final void applyLocality(final int resultType, final RELocation.Location reLocation) {
        if (resultType == 1) {
            locationDetail.localityName = reLocation.getName();
            locationDetail.localityId = reLocation.getId();
            setLocalityText(reLocation.getName());
        } else {
            // No locality
            locationDetail.localityName = "";
            locationDetail.localityId = "";
            setLocalityText(locationDetail.localityName);
        }
        updateClearIcons();
    }

    /**
     * Forward-geocodes a city name to the first of up to five results that have coordinates.
     */
    public final LatLng geocodeLocation(final String addressString) {
        final ArrayList<LatLng> candidates = new ArrayList<LatLng>(5);

        // Without a Geocoder, or after an IOException, the list stays empty and the fallbacks
        // below decide the result.
        if (Geocoder.isPresent()) {
            try {
                final Geocoder geocoder = new Geocoder(this.getActivity().getApplicationContext(), Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocationName(addressString, 5);

                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        candidates.add(new LatLng(address.getLatitude(), address.getLongitude()));
                    }
                }

            } catch (IOException ioException) {
                ioException.getMessage();
                ioException.printStackTrace();
            }
        }

        if (candidates.size() > 0) {
            return candidates.get(0);
        }

        if(!TextUtils.isEmpty(addressString)) {
            // Only the name "patna", ignoring case, has a fixed point; any other unmatched name
            // clears the city and project before the default point is returned.
            if (addressString.equalsIgnoreCase("patna")) {
                return new LatLng(25.612677, 85.158875);
            }
        }
        clearCity();
        return new LatLng(20.5937, 78.9629);
    }

    /**
     * Reverse-geocodes one address for the point and updates the city, locality and address texts
     * from it. If there is no Geocoder, no result or an IOException, nothing changes, and
     * showAddress stays as it was for the next call.
     */
    public final void applyLocation(final LatLng latLng, final String resultType) {
        if (Geocoder.isPresent()) {
            final Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());

            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude,1);
                if (addresses != null && addresses.size() > 0) {

                    // Only "map" moves derive the city from the geocoder; "city", "locality" and
                    // "default" keep the city already in locationDetail.
                    if (resultType.equals("map")) {
                        final String locality = addresses.get(0).getLocality();
                        locationDetail.cityName = locality != null ? locality.trim() : "";
                        // Two locality spellings are renamed before the lookup, so City.getCityId
                        // is given "Bangalore" and "Hyderabad" for them.
                        if (locationDetail.cityName.equals("Bengaluru")) {
                            locationDetail.cityName = "Bangalore";
                        } else if (locationDetail.cityName.equals("Secunderabad")) {
                            locationDetail.cityName = "Hyderabad";
                        }

                        final String cityId = City.getCityId(LannovelApplication.context, locationDetail.cityName);
                        // A known city sets the id and resets the project; an unknown or empty
                        // name clears the city.
                        if (cityId != null && !cityId.equals("")) {
                            locationDetail.cityId = Long.parseLong(cityId);
                            setCityText(locationDetail.cityName);
                            resetProjectSelection();
                        } else {
                            clearCity();
                        }
                    }

                    final String localityName = locationDetail.localityName;
                    final String cityName = locationDetail.cityName;
                    // Built from the first address line plus the current locality and city names;
                    // a null locality shows up as the text "null", which setAddressText removes.
                    locationDetail.address = addresses.get(0).getAddressLine(0) + ", " + localityName + ", " + cityName;
                    setCityText(locationDetail.cityName);
                    setLocalityText(locationDetail.localityName);

                    // Honours a one-time suppression set by onMapReady or the city picker, then
                    // re-arms it so later moves write the address again.
                    if (showAddress) {
                        setAddressText(locationDetail.address);
                    }
                    showAddress = true;
                    updateClearIcons();
                }
            } catch (IOException ioException) {
            }
        }
    }


    /**
     * Restores the normal view: rows and separators shown, confirm in place of refresh, address
     * read-only with click mode 2, map locked and close allowed.
     */
    public final void disableEditMode() {
        fieldContainer.setVisibility(View.VISIBLE);

        cityRow.setVisibility(View.VISIBLE);
        projectRow.setVisibility(View.VISIBLE);
        if (localityRow != null) {
            localityRow.setVisibility(View.VISIBLE);
        }

        if (localitySeparator != null) {
            localitySeparator.setVisibility(View.VISIBLE);
        }

        if (projectSeparator != null) {
            projectSeparator.setVisibility(View.VISIBLE);
        }

        if (addressSeparator != null) {
            addressSeparator.setVisibility(View.VISIBLE);
        }

        refreshButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);

        addressInput.setOnClickListener(new FieldClickListener(this, 2));

        addressInput.setFocusable(false);
        addressInput.setClickable(true);
        addressInput.setCursorVisible(false);

        // The "left" message is visible only while the address holds text.
        if ((addressInput.getText() != null) && (addressInput.getText().length() > 0)) {
            updateErrorMessage(false,false,true);
        } else {
            updateErrorMessage(false, false, false);
        }

        disableMapGestures();

        fetchLocationView.setVisibility(View.GONE);

        if (addressInput != null) {
            // Posted 100 ms later with the field and the code 13, so it runs after the visibility
            // changes above.
            addressInput.postDelayed(new CacheLoadRunnable(addressInput, 13), 100);
        }

        canDismiss = true;
    }

    /**
     * Shows or hides the label under each built row; rows not yet built are skipped.
     */
    public final void updateClearIcons() {
        if (null != cityErrorText) {
            if (hasCityPreset) {
                cityErrorText.setVisibility(View.VISIBLE);
            } else {
                cityErrorText.setVisibility(View.GONE);
            }
        }

        if (null != projectErrorText) {
            // Project and locality labels hold the placeholder set in onMapReady, so each is shown
            // only when its field holds text that differs from that placeholder, ignoring case.
            if ((projectText.getText().length() > 0) && !projectText.getText().toString().equalsIgnoreCase(projectErrorText.getText().toString())){
                projectErrorText.setVisibility(View.VISIBLE);
            } else {
                projectErrorText.setVisibility(View.GONE);
            }
        }

        if (null != localityErrorText) {
            if ((localityText.getText().length() > 0) && !localityText.getText().toString().equalsIgnoreCase(localityErrorText.getText().toString())) {
                localityErrorText.setVisibility(View.VISIBLE);
            } else {
                localityErrorText.setVisibility(View.GONE);
            }
        }

        if (addressErrorText != null) {
            // The address label is shown whenever the address field holds any text.
            int addressLength = addressInput.getText().length();
            if (addressLength > 0) {
                addressErrorText.setVisibility(View.VISIBLE);
            } else {
                addressErrorText.setVisibility(View.GONE);
            }
        }
    }

}
