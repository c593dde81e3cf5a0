/*
 * Builds the location row of the post-ad form and fills it from the attribute JSON. readAttributes
 * inflates a title and spinner widget, registers a title rule with the view factory, then scans
 * the sub-attributes for a city, a locality, a project and an area. When city, locality and area
 * are all found, it marks the attribute "Filled" and shows them joined on one line in the spinner.
 * setAttributeValue and notifyAttributeChanged rewrite an attribute's value and then save it to
 * the form session when a session is present.
 */
package com.lannovel.ui.postadv2.views;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.City;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * Fragment to select the location of an ad
 */
public class LocationSelectFragment extends BasePostAdFragment
{
    /**
     * Set in readAttributes; it receives the joined location text and the click listener.
     */
    public SpinnerCustom locationSpinner;

    /**
     * Finds attribute by identifier
     *
     * @param identifier Attribute identifier to find
     * @param attributes List of attributes
     * @return the attribute, null if not found
     */
    public static JsonObject findAttributeByIdentifier(String identifier, JsonArray attributes)
    {
        // Linear scan in array order, so the first attribute whose "identifier" matches wins; each
        // element must be a JSON object or getAsJsonObject throws. An attribute without an
        // identifier reads as "" and only matches an empty identifier.
        JsonObject found = null;
        for (JsonElement attribute : attributes)
        {
            JsonObject object = attribute.getAsJsonObject();

            // identifier must be non-null because equals is called on it.
            if (identifier.equals(JsonHelper.getString(object, "identifier", "")))
            {
                found = object;
                break;
            }
        }

        // The result passes through ensureDefaults whether or not a match was found; with no match
        // the method returns null.
        JsonHelper.ensureDefaults(found);
        return found;
    }

    /**
     * appends ", " to non-empty text
     *
     * @param text text
     * @return appended text, empty if text is null or empty
     */
    public static String appendSeparator(String text)
    {
        // For example, "Pune" becomes "Pune, ", while both null and "" become "", so empty parts
        // add no stray separator when joined.
        return text == null || text.isEmpty() ? "" : text.concat(", ");
    }

    @Override
    public final void readAttributes()
    {
        // Base handling runs first, before this method reads attributeJson and viewFactory.
        super.readAttributes();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CITY_CHANGED");

        // add the title and the spinner widget of the attribute
        BaseViewFactory factory = (BaseViewFactory) viewFactory;
        // The fragment's root view must already exist and be a LinearLayout; it comes from
        // onCreateView.
        ViewGroup parent = (LinearLayout) getView();
        LayoutInflater inflater = LayoutInflater.from(factory.context);
        LinearLayout layout = (LinearLayout) inflater.inflate(2131493048, null);
        // This assignment compiles only because SpinnerCustom is a TextView subclass; the same
        // object is kept as locationSpinner below.
        TextView widget = (SpinnerCustom) factory.addWidget(layout, 2131494393, attributeJson);
        ((TextView) layout.findViewById(2131296658)).setText(JsonHelper.getString(attributeJson, "title", ""));
        widget.setHint(JsonHelper.getString(attributeJson, "placeHolder", ""));
        parent.addView(layout);
        // The title rule is evaluated against this attribute and its new layout, and the result is
        // added to the factory's shared rule list.
        factory.rules.add(factory.ruleProvider.getRule("title_rule").evaluate(attributeJson, layout));

        locationSpinner = (SpinnerCustom) widget;
        locationSpinner.setHint(JsonHelper.getString(attributeJson, "placeHolder", ""));

        // Each stays null until its sub-attribute is found, and null means missing in the check
        // that follows the loop.
        String city = null, locality = null, project = null, area = null;

        //read the sub attributes
        if (attributeJson.has("subattributes"))
        {
            JsonArray subAttributes = JsonHelper.getJsonArray(attributeJson, "subattributes");

            for (JsonElement element1 : subAttributes)
            {
                JsonObject subAttribute = element1.getAsJsonObject();
                String type = JsonHelper.getString(subAttribute, "type", "");

                // Type matching is exact and case-sensitive; sub-attributes of any other type are
                // ignored.
                if (type.equals("CityDropdown"))
                {
                    JsonArray options = JsonHelper.getJsonArray(subAttribute, "values");
                    for (JsonElement element2 : options)
                    {
                        JsonObject option = element2.getAsJsonObject();
                        // Every selected option overwrites city, so if several are marked
                        // selected, the last one wins.
                        if (JsonHelper.getBoolean(option, "selected", false))
                        {
                            // The option's serverValue is turned into a display name through
                            // City.getCityName.
                            city = City.getCityName(getContext(), JsonHelper.getString(option, "serverValue", ""));
                        }
                    }
                }
                else if (type.equals("AutoSuggestTextbox"))
                {
                    String source = JsonHelper.getString(subAttribute, "datasource", "");

                    // A direct "value" takes precedence over a "values" list; the locality found,
                    // or null if neither key exists, is always written back through
                    // setAttributeValue.
                    if (source.equals("locality"))
                    {
                        if (subAttribute.has("value"))
                        {
                            locality = JsonHelper.getString(subAttribute, "value", "");
                        }
                        else if (subAttribute.has("values"))
                        {
                            JsonArray options = JsonHelper.getJsonArray(subAttribute, "values");
                            //in case of suggestion locality is selected from an array.
                            for (JsonElement element2 : options)
                            {
                                JsonObject option = element2.getAsJsonObject();

                                if (JsonHelper.getBoolean(option, "selected", false))
                                {
                                    // As with the city, the last selected option's displayText
                                    // wins.
                                    locality = JsonHelper.getString(option, "displayText", "");
                                }
                            }
                        }
                        //store the locality value
                        setAttributeValue(subAttribute, locality);
                    }
                    else if (source.equals("project"))
                    {
                        // The project is read only from a direct "value", and it is optional for
                        // the filled check below.
                        if (subAttribute.has("value"))
                        {
                            project = JsonHelper.getString(subAttribute, "value", "");
                        }
                    }
                }
                else if (type.equals("InputText"))
                {
                    if (subAttribute.has("value"))
                    {
                        // If several InputText sub-attributes carry a value, the last one wins.
                        area = JsonHelper.getString(subAttribute, "value", "");
                    }
                }
            }
        }
        // When any of the three is missing, the spinner text and the attribute's value are left as
        // they were.
        if (city != null && area != null && locality != null)
        {
            setAttributeValue(attributeJson, "Filled");
            attributeJson.addProperty("lastattributechanged", "manual");

            // Example: project "Palm Grove", locality "Baner", area "Lane 5", city "Pune" gives
            // "Palm Grove, Baner, Lane 5, Pune"; with no project it gives "Baner, Lane 5, Pune".
            area = appendSeparator(area);
            // if project value is there in area field, remove project value from area field
            if (project != null)
            {
                // For example, area "MG Road" with project "Palm Grove" gives "MG Road, " with
                // every match of the project removed. The project text is matched literally.
                area = area.replace(project, "");
            }

            // project, locality, area and city in one line
            locationSpinner.setText(appendSeparator(project)
                    + appendSeparator(locality) + area + city);
        }

        // The listener is attached whether or not the summary text was filled.
        locationSpinner.setOnClickListener(new SpinnerClickListener(this));
    }

    /**
     * Clears first and then sets, so no earlier value survives; value may be null, as for a
     * missing locality.
     */
    public final void setAttributeValue(JsonObject attribute, String value)
    {
        JsonHelper.clearValue(attribute);
        JsonHelper.setValue(attribute, value);
        savePairInSession(attribute);
    }

    /**
     * Does nothing when there is no form session; otherwise saves the attribute under its
     * identifier, or under "" when it has none.
     */
    private void savePairInSession(JsonObject attribute)
    {
        BaseFormSession session = formSession;
        if (session != null)
        {
            session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
        }
    }

    /**
     * Clears the value without setting a new one, then saves the emptied attribute.
     */
    public final void notifyAttributeChanged(JsonObject attribute)
    {
        JsonHelper.clearValue(attribute);
        savePairInSession(attribute);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; readAttributes later casts this root to LinearLayout.
        return inflater.inflate(R.layout.fragment_location_select, null);
    }
}
