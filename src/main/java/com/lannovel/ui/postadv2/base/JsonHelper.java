/*
 * Reads, changes and summarizes Gson "attribute" objects whose "type" string decides where the
 * user's answer is stored. Text-like types keep it in a "value" primitive. Choice types keep a
 * "values" array of option objects carrying "selected", "serverValue" and "displayText". Seekbars
 * use "selectedEndPoints" against "endpoints", uploads use a "urls" array, and composite types
 * nest further attributes under "subattributes". Most methods switch on the type, and several call
 * ensureDefaults first so the expected container exists. extractSelection builds a reduced copy
 * that hasValue and getValueCount inspect, while getValues and getAllValues recurse through nested
 * attributes.
 */
package com.lannovel.ui.postadv2.base;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.City;
import com.lannovel.ui.postadv2.FormSession;

import java.util.ArrayList;
import java.util.HashSet;

import helpers.ViewInflater;

/**
 * Holds only static methods and no state. Type names are matched case-sensitively, and each switch
 * lists its own set of types, so a type left out of one switch falls to that method's default
 * branch.
 */
public class JsonHelper {

	/**
	 * Uses toString, so string primitives come back with their JSON quotes: "abc" gives "\"abc\"",
	 * while the number 5 gives "5". A missing key or a non-primitive element gives "".
	 */
	public static String getPrimitiveValue(JsonObject jsonObject, String key) {
		JsonElement jsonElement = jsonObject.get(key);
		if(jsonElement == null || !(jsonElement instanceof JsonPrimitive)) {
			return "";
		}

		return jsonElement.toString();
	}

	/**
	 * For the three seekbar types, reports false when the selection still equals the configured
	 * range. Any other outcome is decided by hasValue.
	 */
	public static boolean hasNonDefaultValue(JsonObject attribute) {
		String type = getString(attribute, "type", "");
		switch (type) {
			case "Seekbar":
			case "SingleSeekbar":
			case "EditableSeekbar":
				JsonObject endpoints = getJsonObject(attribute, "endpoints");
				String endpointLow = getString(endpoints, "low", "");
				String endPointHigh = getString(endpoints, "high", "");
				JsonObject endPointsSelected = getJsonObject(attribute, "selectedEndPoints");
				boolean endPointSelectedInfinity = getBoolean(endPointsSelected, "infinity", false);
				boolean endPointInfinity = getBoolean(endpoints, "infinity", false);
				// Low and high are compared as strings, ignoring case, together with the infinity
				// flag. Example: endpoints low "0", high "60000", and selectedEndPoints with the
				// same two strings and equal infinity flags give false. When either object is
				// missing, getJsonObject supplies an empty one, so the missing side reads as ""
				// and false.
				if (endPointSelectedInfinity == endPointInfinity && getString(endPointsSelected, "low", "").equalsIgnoreCase(endpointLow) && getString(endPointsSelected, "high", "").equalsIgnoreCase(endPointHigh)) {
					return false;
				}
			// A seekbar whose selection differs from its endpoints has no break, so it continues
			// into this branch.
			default:
				return hasValue(attribute);
		}

	}

	/**
	 * Works on the copy made by extractSelection. For choice types it therefore counts only
	 * selected options, and a CityDropdown option whose serverValue is "0" is not counted.
	 * extractSelection also writes "value" into composite attributes and runs ensureDefaults on
	 * the source.
	 */
	public static boolean hasValue(JsonObject attribute) {
		JsonElement value;
		JsonArray values;
		JsonArray urls;

		// extract selected values from source attribute
		JsonObject selectedValuesObject = extractSelection(attribute);

		String type = getString(attribute, "type", "");
		switch (type) {
			case "InputText":
			case "InputEmail":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "MapLatitude":
			case "MapLongitude":
			case "EntityWidget":
			case "AutoSuggestTextbox":
			case "Input":
			case "Calendar":
			case "Auto_Detect_Location_Type":
			case "DataPoint":
				// An empty string counts as no value, just like a missing value or JsonNull.
				value = selectedValuesObject.get("value");
				return (value != null && !(value instanceof JsonNull) && !TextUtils.isEmpty(value.getAsString()));

			case "checkboxCustom":
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "ToggleButton":
			case "LocalitySingle":
			case "CityDropdown":
			case "ActionSheet":
			case "CategorySelector":
			case "SubcategorySelector":
			case "LocalityMulti":
			case "MultiLineRadioGroup":
			case "RadioHorizontal":
			case "RadioVertical":
			case "FixedLabel":
			case "RadioDialog":
				// The copied array holds only selected options, so any element means something was
				// chosen.
				values = selectedValuesObject.getAsJsonArray("values");
				return values != null && values.size() > 0;
			case "Seekbar":
			case "EditableSeekbar":
			case "SingleSeekbar":
				// Repeats the comparison from hasNonDefaultValue: an unchanged range means no
				// value, whether this method is reached directly or through that one.
				String seekbarType = getString(attribute, "type", "");
				switch (seekbarType) {
					case "Seekbar":
					case "SingleSeekbar":
					case "EditableSeekbar":
						JsonObject endpoints = getJsonObject(attribute, "endpoints");
						String endpointLow = getString(endpoints, "low", "");
						String endPointHigh = getString(endpoints, "high", "");
						JsonObject endPointsSelected = getJsonObject(attribute, "selectedEndPoints");
						boolean endPointSelectedInfinity = getBoolean(endPointsSelected, "infinity", false);
						boolean endPointInfinity = getBoolean(endpoints, "infinity", false);
						if (endPointSelectedInfinity == endPointInfinity && getString(endPointsSelected, "low", "").equalsIgnoreCase(endpointLow) && getString(endPointsSelected, "high", "").equalsIgnoreCase(endPointHigh)) {
							return false;
						}
				}
				// extractSelection copied selectedEndPoints as it stands, so this is false only
				// when the attribute has no such key or holds JsonNull there.
				value = selectedValuesObject.get("selectedEndPoints");
				return (value != null && !(value instanceof JsonNull));

			case "FileUpload":
			case "ImageList":
				urls = selectedValuesObject.getAsJsonArray("urls");
				// The iterator test reports whether the list holds at least one URL.
				// ensureDefaults inside extractSelection has already made "urls" an array.
				return urls.iterator().hasNext();
			case "SpotLocationOnMap":
				// For composite types, the result is true as soon as any nested value collected by
				// getAllValues is non-empty. Example: nested values "" and "3" give true. The next
				// two types use the same test.
				JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");

				ArrayList<String> vallst = JsonHelper.getAllValues(subattributes);
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						return true;
					}
				}
				return false;
			case "InputNumberWithTypeDropdown":
				vallst = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						return true;
					}
				}
				return false;
			case "RadioSelectWithInputNumberAndUnitSelection":
				vallst = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						return true;
					}
				}
				return false;
			default:
				// Types missing from this switch, such as ImageCheckbox, RadioCustom and
				// SyncAndScanView, always report false.
				return false;
		}
	}

	/**
	 * Resets the user's answer but keeps the attribute's structure, for example the option list.
	 */
	public static void clearValue(JsonObject attribute) {
		JsonArray values;
		JsonArray urls;
		// Must run before the switch, because the choice branch iterates "values" without checking
		// it for null.
		ensureDefaults(attribute);
		String type = getString(attribute, "type", "");
		switch (type) {
			case "InputText":
			case "SpotLocationOnMap":
			case "InputEmail":
			case "InputNumber":
			case "InputNumberWithTypeDropdown":
			case "InputNumberWithAccessoryView":
			case "MapLatitude":
			case "MapLongitude":
			case "EntityWidget":
			case "AutoSuggestTextbox":
			case "Input":
			case "Calendar":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "Auto_Detect_Location_Type":
			case "DataPoint":
				// Composite types only get their joined "value" reset; their "subattributes" are
				// left untouched.
				attribute.addProperty("value", "");
				break;
			case "checkboxCustom":
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "ToggleButton":
			case "LocalitySingle":
			case "CityDropdown":
			case "ActionSheet":
			case "CategorySelector":
			case "SubcategorySelector":
			case "LocalityMulti":
			case "ImageCheckbox":
			case "MultiLineRadioGroup":
			case "RadioCustom":
			case "RadioHorizontal":
			case "RadioVertical":
			case "RadioDialog":
				values = attribute.getAsJsonArray("values");
				for (JsonElement valueElement : values) {
					// Options stay in the list and only their "selected" flags are cleared. Each
					// element must be a JsonObject, or getAsJsonObject throws.
					valueElement.getAsJsonObject().addProperty("selected", false);
				}
				break;
			case "Seekbar":
			case "EditableSeekbar":
			case "SingleSeekbar":
				// Copies the configured range back into the selection. The writes reach the
				// attribute only when it already holds a "selectedEndPoints" object; otherwise
				// getJsonObject returns a new object that is not attached to it.
				JsonObject endpoints = getJsonObject(attribute, "endpoints");
				String endpointLow = getString(endpoints, "low", "");
				String endPointHigh = getString(endpoints, "high", "");
				JsonObject endPointsSelected = getJsonObject(attribute, "selectedEndPoints");
				// An empty configured low or high leaves the previously selected bound in place.
				if (!TextUtils.isEmpty(endpointLow)) {
					endPointsSelected.addProperty("low", endpointLow);
				}
				if (!TextUtils.isEmpty(endPointHigh)) {
					endPointsSelected.addProperty("high", endPointHigh);
				}
				boolean endPointInfinity = getBoolean(endpoints, "infinity", false);
				// Infinity is always written, as false when "endpoints" has no such flag.
				endPointsSelected.addProperty("infinity", endPointInfinity);
				break;
			case "SyncAndScanView":
				attribute.add("report", new JsonArray());
				attribute.addProperty("syncAndScanScore", "");
				attribute.addProperty("syncAndScanReportId", "");
				attribute.addProperty("published", false);
				break;
			case "FileUpload":
			case "ImageList":
				urls = new JsonArray();
				attribute.add("urls", urls);
				break;
			default:
				break;
		}
	}

	/**
	 * Selects options by server value for choice types, or replaces the URL list for uploads.
	 * Calling it on a single-value type throws, and the catch below records the exception to
	 * Crashlytics instead of passing it on. In that case only ensureDefaults has changed the
	 * attribute.
	 */
	public static void setMultipleValues(JsonObject attribute, HashSet<String> values, boolean creatNonExistingFields) {
		try {
			JsonArray urls;
			ensureDefaults(attribute);

			HashSet<String> _values;
			String type = getString(attribute, "type", "");
			switch (type) {
				case "InputText":
				case "InputNumber":
				case "InputEmail":
				case "EntityWidget":
				case "InputNumberWithAccessoryView":
				case "MapLatitude":
				case "MapLongitude":
				case "AutoSuggestTextbox":
				case "Input":
				case "SpotLocationOnMap":
				case "RadioSelectWithInputNumberAndUnitSelection":
				case "InputNumberWithTypeDropdown":
				case "Calendar":
				case "Auto_Detect_Location_Type":
				case "DataPoint":
					throw new UnsupportedOperationException("cant set multiple values on input");
				case "CheckboxHorizontal":
				case "CheckboxVertical":
				case "checkboxCustom":
				case "CityDropdown":
				case "LocalityMulti":
				case "LocalitySingle":
				case "ToggleButton":
				case "RadioVertical":
				case "RadioHorizontal":
				case "RadioCustom":
				case "RadioDialog":
				case "ImageCheckbox":
				case "CategorySelector":
				case "SubcategorySelector":
				case "MultiLineRadioGroup":
				case "ActionSheet":
				case "CheckboxDialog":
					// Works on a copy so the caller's set is left intact. Each matched value is
					// removed, so what remains afterwards is the values that had no option.
					// Example: options A, B and C with values {B, X} select B, deselect A and C,
					// and leave X.
					_values = new HashSet<>(values);
					JsonArray valueArray = attribute.getAsJsonArray("values");
					for (JsonElement _value : valueArray) {
						// Each option must carry "serverValue". Without it, get returns null and
						// the call throws an exception that the UnsupportedOperationException
						// catch does not handle.
						if (_values.remove(_value.getAsJsonObject().get("serverValue").getAsString())) {
							_value.getAsJsonObject().addProperty("selected", true);
						} else {
							_value.getAsJsonObject().addProperty("selected", false);
						}
					}
					// Example continued: with the flag set, X is appended as a new selected option
					// whose displayText is also X.
					if (creatNonExistingFields) {
						for (String value : _values) {
							JsonObject valueObject = new JsonObject();
							valueObject.addProperty("selected", true);
							valueObject.addProperty("serverValue", value);
							valueObject.addProperty("displayText", value);
							attribute.getAsJsonArray("values").add(valueObject);
						}
					}
					break;
				case "ImageList":
				case "FileUpload":
					// The whole URL list is replaced, in the HashSet's iteration order rather than
					// the order in which values were added.
					urls = new JsonArray();
					for (String url : values) {
						urls.add(new JsonPrimitive(url));
					}
					attribute.add("urls", urls);
					break;
				default:
					break;
			}
		} catch (UnsupportedOperationException e) {
			// Only UnsupportedOperationException reaches this handler.
			FirebaseCrashlytics.getInstance().recordException(e);
		}


	}

	/**
	 * Builds one selected option whose serverValue is a number and whose displayText is the
	 * looked-up city name, then lets putValue select it. Gson compares a numeric primitive with a
	 * string primitive as unequal, so a list that stores "5" as text does not match 5, and the new
	 * option is appended instead.
	 */
	public static void setCityValue(JsonObject attribute, long value) {

		JsonObject jsonValue = new JsonObject();
		jsonValue.addProperty("serverValue", value);
		jsonValue.addProperty("selected", true);
		jsonValue.addProperty("displayText", City.getCityName(LannovelApplication.context, String.valueOf(value)));
		JsonHelper.putValue(attribute, jsonValue);
	}

	/**
	 * Stores an element that has already been shaped. Text-like types take it as-is. List types
	 * treat it as one option object to select exclusively, and uploads take it as the whole "urls"
	 * value. ImageCheckbox and checkboxCustom are not handled here.
	 */
	public static void putValue(JsonObject attribute, JsonElement value) {
		String type = getString(attribute, "type", "");
		JsonArray values;
		switch (type) {
			case "Input":
			case "InputNumberWithTypeDropdown":
			case "EntityWidget":
			case "SpotLocationOnMap":
			case "MapLatitude":
			case "MapLongitude":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "InputEmail":
			case "InputText":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "AutoSuggestTextbox":
			case "Calendar":
			case "DataPoint":
			case "Auto_Detect_Location_Type":
				attribute.add("value", value);
				break;
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "RadioHorizontal":
			case "RadioVertical":
			case "RadioDialog":
			case "RadioCustom":
			case "MultiLineRadioGroup":
			case "SubcategorySelector":
			case "CategorySelector":
			case "LocalityMulti":
			case "LocalitySingle":
			case "CityDropdown":
			case "ActionSheet":
			case "ToggleButton":
				boolean existingInList = false;
				// Unlike clearValue, this method does not call ensureDefaults, so "values" must
				// already be an array or the loop fails.
				values = attribute.getAsJsonArray("values");
				for (JsonElement listvalue : values) {
					JsonElement serverValue = listvalue.getAsJsonObject().get("serverValue");
					// The value must be a JsonObject carrying "serverValue". Each matching option
					// is selected and every other option is deselected, so this branch behaves as
					// a single selection even for checkbox types.
					if (value.getAsJsonObject().get("serverValue").equals(serverValue)) {
						listvalue.getAsJsonObject().addProperty("selected", true);
						existingInList = true;
					} else {
						listvalue.getAsJsonObject().addProperty("selected", false);
					}
				}
				if (!existingInList) {
					// The passed object itself is appended rather than a copy, so later changes to
					// it show up in the attribute.
					values.add(value);
				}
				break;
			case "FileUpload":
			case "ImageList":
				// Replaces the URL list with the given element.
				attribute.add("urls", value);
				break;
			default:
				break;
		}
	}

	/**
	 * Wraps a plain string in the shape each type expects and hands it to putValue. Example: "Red"
	 * on RadioVertical becomes the option {selected:true, serverValue:"Red", displayText:"Red"},
	 * which selects an existing "Red" option or is appended.
	 */
	public static void setValue(JsonObject attribute, String value) {
		String type = getString(attribute, "type", "");
		JsonElement urlsElement;
		JsonArray urls;
		switch (type) {
			case "Input":
			case "SpotLocationOnMap":
			case "InputNumberWithTypeDropdown":
			case "EntityWidget":
			case "MapLatitude":
			case "MapLongitude":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "InputEmail":
			case "InputText":
			case "AutoSuggestTextbox":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "Calendar":
			case "DataPoint":
			case "Auto_Detect_Location_Type":
				urlsElement = new JsonPrimitive(value);
				putValue(attribute, urlsElement);
				break;
			case "FileUpload":
			case "ImageList":
				// The URL list is replaced by a one-element list, so any earlier URLs are dropped.
				urls = new JsonArray();
				urls.add(new JsonPrimitive(value));
				putValue(attribute, urls);
				break;
			case "RadioVertical":
			case "CheckboxHorizontal":
			case "ActionSheet":
			case "CityDropdown":
			case "CheckboxDialog":
			case "SubcategorySelector":
			case "RadioHorizontal":
			case "CheckboxVertical":
			case "MultiLineRadioGroup":
			case "ToggleButton":
			case "RadioCustom":
			case "RadioDialog":
			case "LocalityMulti":
			case "LocalitySingle":
			case "CategorySelector":
				JsonObject vanillavalue = new JsonObject();
				vanillavalue.addProperty("selected", true);
				vanillavalue.addProperty("serverValue", value);
				vanillavalue.addProperty("displayText", value);
				putValue(attribute, vanillavalue);
				break;
			default:
				break;
		}
	}

	/**
	 * Requires an "attributes" array on jsonObject, as made by createAttributes; otherwise get
	 * returns null and the call throws. Every given string becomes a selected option without a
	 * displayText.
	 */
	public static void addAttribute(JsonObject jsonObject, String identifier, String type, String[] values) {
		JsonArray attributesArray = jsonObject.get("attributes").getAsJsonArray();
		JsonObject attribute = CommonHelpers.jsonObjectOf("identifier", identifier, "type", type);
		JsonArray valuesArray = new JsonArray();
		for (String value : values) {
			JsonObject jobj = new JsonObject();
			jobj.addProperty("selected", true);
			jobj.addProperty("serverValue", value);
			valuesArray.add(jobj);
		}

		attribute.add("values", valuesArray);
		attributesArray.add(attribute);
	}

	/**
	 * Falls back to the range 0 to 60000 unless exactly two strings are given. Example: {"5000",
	 * "0"} gives low "5000", high "0" and infinity true, because a high of "0" sets the flag. Only
	 * "selectedEndPoints" is written; no "endpoints" object is added.
	 */
	public static void addPriceAttribute(JsonObject jsonObject, String[] setPrice) {
		JsonArray attributesArray = jsonObject.get("attributes").getAsJsonArray();
		JsonObject attribute = CommonHelpers.jsonObjectOf("identifier", "Price", "type", "Seekbar");

		JsonObject seekbarValue = new JsonObject();

		if (setPrice == null || setPrice.length != 2) {
			seekbarValue.addProperty("low", "0");
			seekbarValue.addProperty("high", "60000");
			seekbarValue.addProperty("infinity", false);
		} else {
			seekbarValue.addProperty("low", setPrice[0]);
			seekbarValue.addProperty("high", setPrice[1]);
			seekbarValue.addProperty("infinity", setPrice[1].equals("0"));
		}

		attribute.add("selectedEndPoints", seekbarValue);
		attributesArray.add(attribute);
	}

	/**
	 * Adds every primitive as text, empty strings included. JsonNull, objects and arrays are
	 * skipped, since none of them is a JsonPrimitive.
	 */
	public static void collectStrings(JsonArray urls, HashSet<String> nonemptyStrings) {
		for (JsonElement urlElement : urls) {
			if (urlElement != null && urlElement instanceof JsonPrimitive) {
				nonemptyStrings.add(urlElement.getAsString());
			}
		}
	}

	/**
	 * Makes sure the container each type reads from exists and has the right shape. A wrong-shaped
	 * entry is replaced: "values":"x" becomes [], and a value holding JsonNull or an object
	 * becomes "". Seekbar, SyncAndScanView and FixedLabel attributes are left unchanged.
	 */
	public static void ensureDefaults(JsonObject attr) {
		String type = getString(attr, "type", "");
		switch (type) {
			case "RadioDialog":
			case "CheckboxHorizontal":
			case "CheckboxDialog":
			case "SubcategorySelector":
			case "ToggleButton":
			case "RadioCustom":
			case "ActionSheet":
			case "CheckboxVertical":
			case "ImageCheckbox":
			case "CategorySelector":
			case "CityDropdown":
			case "checkboxCustom":
			case "MultiLineRadioGroup":
			case "RadioHorizontal":
			case "RadioVertical":
			case "LocalityMulti":
			case "LocalitySingle":
				if (!attr.has("values") || !(attr.get("values") instanceof JsonArray)) {
					attr.add("values", new JsonArray());
				}
				return;

			case "InputText":
			case "SpotLocationOnMap":
			case "InputEmail":
			case "Input":
			case "InputNumber":
			case "InputNumberWithTypeDropdown":
			case "InputNumberWithAccessoryView":
			case "EntityWidget":
			case "MapLatitude":
			case "MapLongitude":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "AutoSuggestTextbox":
			case "Calendar":
			case "DataPoint":
			case "Auto_Detect_Location_Type":
				if (!attr.has("value") || !(attr.get("value") instanceof JsonPrimitive)) {
					attr.addProperty("value", "");
				}
				return;
			case "ImageList":
			case "FileUpload":
				if (!attr.has("urls") || !(attr.get("urls") instanceof JsonArray)) {
					attr.add("urls", new JsonArray());
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Returns the attribute's own array when one is present, so the caller's changes write through
	 * to the attribute. Otherwise it returns a new empty array that is not attached to anything.
	 */
	public static JsonArray getJsonArray(JsonObject attribute, String name) {
		JsonArray emptyArray = new JsonArray();
		JsonArray jsonArray;
		if (attribute.has(name) && attribute.get(name) instanceof JsonArray) {
			jsonArray = attribute.getAsJsonArray(name);
		} else {
			jsonArray = emptyArray;
		}
		return jsonArray;
	}

	/** Adds each primitive element of the array, as text, to the set. */
	public static void addToSet(JsonArray array, java.util.Set<String> set) {
		for (JsonElement element : array) {
			if (element instanceof JsonPrimitive) {
				set.add(element.getAsString());
			}
		}
	}

	/**
	 * Creates the container that addAttribute and addPriceAttribute append to.
	 */
	public static JsonObject createAttributes() {
		JsonObject jsonObject = new JsonObject();
		JsonArray jsonArray = new JsonArray();
		jsonObject.add("attributes", jsonArray);
		return jsonObject;
	}

	/**
	 * Converts loosely. Booleans are returned as they are, and numbers are true unless getAsInt
	 * gives 0, so 2 is true and 0.5 truncates to 0 and is false. The strings "true", "y", "yes"
	 * and "1" are true in any case, any other non-empty string is false, and "" gives the default.
	 * A missing key or JsonNull also gives the default.
	 */
	public static boolean getBoolean(JsonObject object, String key, boolean _default) {
		if (!object.has(key)) {
			return _default;
		}
		JsonElement element = object.get(key);
		if (element instanceof JsonPrimitive && element.getAsJsonPrimitive().isBoolean()) {
			return element.getAsBoolean();
		}
		if (element instanceof JsonPrimitive && element.getAsJsonPrimitive().isNumber()) {
			return element.getAsInt() != 0;
		}
		if (element instanceof JsonPrimitive && element.getAsJsonPrimitive().isString()) {
			switch (element.getAsString().toLowerCase()) {
				case "":
					return _default;
				case "true":
				case "y":
				case "yes":
				case "1":
					return true;
				default:
					return false;
			}
		}
		return _default;

	}

	/**
	 * Returns -1 for a missing key, a non-primitive or a boolean, which cannot be told apart from
	 * a stored -1. A non-numeric string makes Gson's getAsDouble throw NumberFormatException.
	 */
	public static double getDouble(JsonObject object, String key) {
		if (!object.has(key)) {
			return -1;
		}
		JsonElement element = object.get(key);
		if (!(element instanceof JsonPrimitive)) {
			return -1;
		}
		if (element.getAsJsonPrimitive().isNumber() || element.getAsJsonPrimitive().isString()) {
			return element.getAsDouble();

		} else {
			return -1;
		}

	}

	/**
	 * Counts in a unit that depends on the type. Text types count characters, so "abc" gives 3.
	 * Uploads count URLs, choice types count selected options kept by extractSelection, and
	 * composite types count non-empty nested values. Seekbars and any unlisted type give 0.
	 */
	public static int getValueCount(JsonObject attribute) {
		JsonArray urls;
		JsonArray subattributes;
		JsonArray values;
		JsonElement value;

		// extract selected values from source attribute
		JsonObject selectedValuesObject = extractSelection(attribute);

		String type = getString(attribute, "type", "");
		switch (type) {
			case "InputText":
			case "InputEmail":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "EntityWidget":
			case "MapLatitude":
			case "MapLongitude":
			case "Input":
			case "AutoSuggestTextbox":
			case "Calendar":
			case "DataPoint":
			case "Auto_Detect_Location_Type":
				value = selectedValuesObject.get("value");
				// An empty string gives 0 here as well.
				return (value == null || value instanceof JsonNull) ? 0 : value.getAsString().length();
			case "FileUpload":
			case "ImageList":
				urls = selectedValuesObject.getAsJsonArray("urls");
				return urls.size();
			case "CategorySelector":
			case "SubcategorySelector":
			case "MultiLineRadioGroup":
			case "LocalityMulti":
			case "ActionSheet":
			case "RadioDialog":
			case "RadioHorizontal":
			case "RadioVertical":
			case "CityDropdown":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "FixedLabel":
			case "CheckboxHorizontal":
			case "LocalitySingle":
				values = selectedValuesObject.getAsJsonArray("values");
				return values != null ? values.size() : 0;
			case "InputNumberWithTypeDropdown":
				int count = 0;
				subattributes = JsonHelper.getJsonArray(attribute, "subattributes");

				ArrayList<String> vallst = JsonHelper.getAllValues(subattributes);
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						count++;
					}
				}
				return count;
			case "SpotLocationOnMap":
				count = 0;
				subattributes = JsonHelper.getJsonArray(attribute, "subattributes");

				vallst = JsonHelper.getAllValues(subattributes);
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						count++;
					}
				}
				return count;
			case "RadioSelectWithInputNumberAndUnitSelection":
				count = 0;
				subattributes = JsonHelper.getJsonArray(attribute, "subattributes");

				vallst = JsonHelper.getAllValues(subattributes);
				for (String val : vallst) {
					if (!val.equalsIgnoreCase("")) {
						count++;
					}
				}
				return count;
			default:
				return 0;
		}
	}

	/**
	 * Returns a new object holding the identifier, the type and only the selected data. Elements
	 * such as "value", "urls", "endpoints" and "report" are the source's own instances, because
	 * Gson's add stores references rather than copies.
	 */
	public static JsonObject extractSelection(JsonObject attribute) {
		JsonObject updatedAttribute = new JsonObject();
		JsonArray values;
		JsonArray updatedValues;

		// Side effect on the caller's object: containers are created or repaired before anything
		// is read.
		ensureDefaults(attribute);

		updatedAttribute.add("identifier", attribute.get("identifier"));
		updatedAttribute.add("type", attribute.get("type"));
		String type = getString(attribute, "type", "");
		switch (type) {
			case "InputText":
			case "InputEmail":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "EntityWidget":
			case "MapLatitude":
			case "MapLongitude":
			case "AutoSuggestTextbox":
			case "Input":
			case "Calendar":
			case "Auto_Detect_Location_Type":
			case "DataPoint":
				updatedAttribute.add("value", attribute.get("value"));
				break;
			case "FixedLabel":
			case "ImageCheckbox":
			case "checkboxCustom":
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "ToggleButton":
			case "LocalitySingle":
			case "CityDropdown":
			case "ActionSheet":
			case "CategorySelector":
			case "SubcategorySelector":
			case "LocalityMulti":
			case "RadioCustom":
			case "MultiLineRadioGroup":
			case "RadioHorizontal":
			case "RadioVertical":
			case "RadioDialog":
				values = attribute.getAsJsonArray("values");
				updatedValues = new JsonArray();
				updatedAttribute.add("values", updatedValues);
				for (JsonElement valueElement : values) {
					// The cast requires every entry in "values" to be a JsonObject.
					JsonObject value = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value, "selected", false);
					if (isSelected) {
						JsonObject updatedValue = new JsonObject();
						updatedValue.addProperty("selected", true);
						String serverValue = value.get("serverValue").getAsString();
						// Options named "other" or "others", in any case, take their serverValue
						// from getOtherValue. Example: with extras [{type:"other",
						// extravalue:"Blue"}], the serverValue becomes "Blue" while displayText
						// stays unchanged.
						if (!"other".equalsIgnoreCase(serverValue) && !"others".equalsIgnoreCase(serverValue)) {
							updatedValue.add("serverValue", value.get("serverValue"));
						} else {
							updatedValue.add("serverValue", getOtherValue(attribute, serverValue));
						}

						updatedValue.add("displayText", value.get("displayText"));
						//check for city dropdown serverValue=0 do not set Selected Values
						if ("CityDropdown".equalsIgnoreCase(getString(attribute, "type", ""))) {
							// The test uses the raw serverValue from before any "other"
							// substitution. Skipping the entry means a CityDropdown whose selected
							// option is "0" reads as empty in hasValue and getValueCount.
							if ("0".equals(serverValue)) {
								continue;
							} else {
								updatedValues.add(updatedValue);
							}
						} else {
							updatedValues.add(updatedValue);
						}
					}
				}
				break;
			case "Seekbar":
			case "SingleSeekbar":
			case "EditableSeekbar":
				updatedAttribute.add("selectedEndPoints", attribute.get("selectedEndPoints"));
				updatedAttribute.add("endpoints", attribute.get("endpoints"));
				break;
			case "SyncAndScanView":
				// A report id takes priority and copies only the id and the score; the score must
				// be present because getAsString is called on it. Without an id, a published
				// attribute copies its score and report, but only when both are non-empty.
				if (!TextUtils.isEmpty(getString(attribute, "syncAndScanReportId", ""))) {
					updatedAttribute.addProperty("syncAndScanReportId", attribute.get("syncAndScanReportId").getAsString());
					updatedAttribute.addProperty("syncAndScanScore", attribute.get("syncAndScanScore").getAsString());
				} else if (JsonHelper.getBoolean(attribute, "published", false)) {
					String score = JsonHelper.getString(attribute, "syncAndScanScore", "");
					JsonArray report = JsonHelper.getJsonArray(attribute, "report");
					if (!TextUtils.isEmpty(score) && report.size() != 0) {
						updatedAttribute.addProperty("syncAndScanScore", score);
						updatedAttribute.add("report", report);
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				updatedAttribute.add("urls", attribute.get("urls"));
				break;
			case "SpotLocationOnMap":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "InputNumberWithTypeDropdown":
				JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");
				ArrayList<String> chValue = JsonHelper.getAllValues(subattributes);
				StringBuilder allsubvalues = new StringBuilder();
				for (String val : chValue) {
					allsubvalues.append(val + ", ");
				}
				// Writes into the source attribute as well as the copy. Nested values are joined
				// with a trailing separator, so ["3", "BHK"] becomes "3, BHK, ".
				attribute.addProperty("value", allsubvalues.toString());
				updatedAttribute.add("value", attribute.get("value"));
			default:
				break;
		}
		return updatedAttribute;
	}

	/**
	 * Reads the attribute directly, not through extractSelection, so a CityDropdown option "0" is
	 * returned too. Empty strings are included. For an "other" option, the looked-up extra value
	 * comes first and the raw server value follows: ["Blue", "Other"].
	 */
	public static ArrayList<String> getValues(JsonObject attribute) {
		ArrayList<String> nonemptyStrings = new ArrayList<>();
		JsonArray values, urls;
		JsonElement value;
		String type = getString(attribute, "type", "");
		switch (type) {
			case "Input":
			case "InputText":
			case "InputEmail":
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "MapLongitude":
			case "MapLatitude":
			case "AutoSuggestTextbox":
			case "EntityWidget":
			case "Calendar":
			case "DataPoint":
			case "Auto_Detect_Location_Type":
				value = attribute.get("value");
				if (value != null && !(value instanceof JsonNull)) {
					nonemptyStrings.add(value.getAsString());
				}
				break;
			case "FixedLabel":
			case "ImageCheckbox":
			case "checkboxCustom":
			case "CheckboxHorizontal":
			case "ActionSheet":
			case "CityDropdown":
			case "CheckboxDialog":
			case "SubcategorySelector":
			case "CheckboxVertical":
			case "MultiLineRadioGroup":
			case "RadioVertical":
			case "RadioHorizontal":
			case "ToggleButton":
			case "RadioCustom":
			case "RadioDialog":
			case "LocalityMulti":
			case "CategorySelector":
			case "LocalitySingle":
				values = attribute.getAsJsonArray("values");
				for (JsonElement valueElement : values) {
					JsonObject value1 = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value1, "selected", false);
					if (isSelected) {
						String _value = value1.get("serverValue").getAsString();
						if ("other".equalsIgnoreCase(_value) || "others".equalsIgnoreCase(_value)) {
							JsonElement otherValue = getOtherValue(attribute, _value);
							nonemptyStrings.add(otherValue.getAsString());
						}
						nonemptyStrings.add(_value);
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				urls = attribute.getAsJsonArray("urls");
				// getAsJsonArray gives null when there is no "urls" key, and the loop is then
				// skipped.
				if (urls != null) {
					for (JsonElement urlElement : urls) {
						nonemptyStrings.add(urlElement.getAsString());
					}
				}
				break;
			case "SpotLocationOnMap":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "InputNumberWithTypeDropdown":
				ArrayList<String> chValue = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				for (String val : chValue) {
					nonemptyStrings.add(val);
				}
				break;
			default:
				break;
		}
		return nonemptyStrings;
	}

	/**
	 * Recurses through nested attributes. An entry that has "subattributes" contributes only its
	 * nested values, never its own. Other entries go through getValues only if they have a
	 * "values" array or a "value" key, and getValues returns nothing for a type it does not list.
	 * Every entry must be a JsonObject.
	 */
	public static ArrayList<String> getAllValues(JsonArray attributes) {
		ArrayList<String> allValues = new ArrayList<>();
		for (JsonElement je : attributes) {
			JsonObject attribute = je.getAsJsonObject();

			if (attribute.has("subattributes")) {
				ArrayList<String> chValue = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				for (String val : chValue) {
					allValues.add(val);
				}
			} else if (attribute.getAsJsonArray("values") != null ||
					attribute.get("value") != null) {
				ArrayList<String> values = getValues(attribute);
				for (String value : values) {
					allValues.add(value);
				}
			}

		}
		return allValues;
	}

	/**
	 * The default comes first in the parameter list, unlike getBoolean. Numbers truncate, so 1.5
	 * gives 1. A string must parse as an integer, so "12" gives 12, while "1.5" or "abc" throws
	 * NumberFormatException.
	 */
	public static int getInt(int _default, JsonObject object, String key) {
		if (!object.has(key)) {
			return _default;
		}
		JsonElement element = object.get(key);
		if (!(element instanceof JsonPrimitive)) {
			return _default;
		}
		if (element.getAsJsonPrimitive().isNumber() || element.getAsJsonPrimitive().isString()) {
			return element.getAsInt();
		} else {
			return _default;
		}
	}

	/**
	 * Null or empty text gives a new empty array. Malformed JSON, or a root that is not an array,
	 * throws.
	 */
	public static JsonArray parseJsonArray(String json) {
		JsonArray jarray;
		if (!TextUtils.isEmpty(json)) {
			jarray = JsonParser.parseString(json).getAsJsonArray();
		} else {
			jarray = new JsonArray();
		}
		return jarray;
	}

	/**
	 * Like getJsonArray: returns the live nested object when present, otherwise a new detached
	 * one, so writes to the result reach the parent only in the first case.
	 */
	public static JsonObject getJsonObject(JsonObject jsonObject, String name) {
		if (jsonObject.has(name) && jsonObject.get(name) instanceof JsonObject) {
			return jsonObject.get(name).getAsJsonObject();
		}
		return new JsonObject();
	}

	/**
	 * Null or empty text gives a new empty object. Malformed JSON, or a root that is not an
	 * object, throws.
	 */
	public static JsonObject parseJsonObject(String json) {
		JsonObject jobject;
		if (!TextUtils.isEmpty(json)) {
			jobject = JsonParser.parseString(json).getAsJsonObject();
		} else {
			jobject = new JsonObject();
		}
		return jobject;
	}

	/**
	 * Uses the same -1 sentinel and the same string parsing as getDouble, but with getAsLong.
	 */
	public static long getLong(JsonObject object, String key) {
		if (!object.has(key)) {
			return -1;
		}
		JsonElement element = object.get(key);
		if (!(element instanceof JsonPrimitive)) {
			return -1;
		}
		if (element.getAsJsonPrimitive().isNumber() || element.getAsJsonPrimitive().isString()) {
			return element.getAsLong();
		} else {
			return -1;
		}
	}

	/**
	 * Each displayText is appended through toString, so it keeps its JSON quotes, and all quote
	 * characters are then removed. Example: "Red" and "Blue" give "\"Red\" ,\"Blue\" ," before the
	 * last character is dropped and the quotes are stripped, ending as "Red ,Blue ". A missing
	 * displayText shows up as "null". A missing "values" array makes the loop fail.
	 */
	public static String getDisplayTexts(JsonObject attribute) {
		StringBuilder valuesString = new StringBuilder();
		JsonArray values = attribute.getAsJsonArray("values");
		for (JsonElement valueElement : values) {
			JsonObject value = (JsonObject) valueElement;
			boolean isSelected = getBoolean(value, "selected", false);
			if (isSelected) {
				valuesString.append(value.get("displayText") + " ,");
			}
		}
		if (valuesString.length() == 0) {
			return "";
		}
		String values_displaylist = valuesString.substring(0, valuesString.length() - 1).replace("\"", "");
		return values_displaylist;
	}

	public static String buildVehicleAttributes(String categoryId, String model, String brand) {
		JsonObject attribute = createAttributes();

		try {
			if (!"139".equals(categoryId)) //special vehicleCategory - 139 - not to set model & Brand name
			{
				// Model and brand are each added only when non-empty, as single selected
				// CheckboxDialog options.
				if (!TextUtils.isEmpty(model)) {
					addAttribute(attribute, "Model", "CheckboxDialog", new String[]{model});
				}

				if (!TextUtils.isEmpty(brand)) {
					addAttribute(attribute, "Brand_name", "CheckboxDialog", new String[]{brand});
				}
			} else {
				// In this branch, model is used as the only Vehicle_Type option without any
				// emptiness check, and brand is ignored.
				addAttribute(attribute, "Vehicle_Type", "CheckboxVertical", new String[]{model});
			}
		} catch (Exception e) {
			// A failure is only printed, and whatever attributes were added before it are still
			// returned.
			e.printStackTrace();
		}
		return attribute.toString();
	}

	/**
	 * Returns the first non-empty "extravalue" from an "extras" entry whose type is "other",
	 * ignoring case. If none is found, it wraps defaultReturn, so callers get back the original
	 * option text. Every entry in "extras" must be a JsonObject for the cast.
	 */
	public static JsonElement getOtherValue(JsonObject attribute, String defaultReturn) {
		JsonArray extras = JsonHelper.getJsonArray(attribute, "extras");
		for (JsonElement ex : extras) {
			JsonObject extra = (JsonObject) ex;
			String extraType = JsonHelper.getString(extra, "type", "");

			if ("other".equalsIgnoreCase(extraType)) {
				if (extra != null && extra.has("extravalue")) {
					if (extra.get("extravalue") != null && !TextUtils.isEmpty(extra.get("extravalue").getAsString())) {
						return extra.get("extravalue");
					}
				}
			}
		}
		return new JsonPrimitive(defaultReturn);
	}

	/**
	 * Produces one string to show for the attribute. Choice types return only the first selected
	 * option, or its extra value for "other", and uploads return only the first URL. Composite
	 * types join their non-empty nested values with a trailing ", ". Seekbars, types not listed
	 * here and empty answers give "".
	 */
	public static String getDisplayValue(JsonObject attribute) {
		JsonArray values;
		JsonArray urls;
		JsonElement value;
		String type1 = getString(attribute, "type", "");
		switch (type1) {
			case "Input":
			case "InputNumber":
			case "Calendar":
			case "InputText":
			case "DataPoint":
			case "MapLatitude":
			case "MapLongitude":
			case "InputEmail":
			case "EntityWidget":
			case "AutoSuggestTextbox":
			case "InputNumberWithAccessoryView":
			case "Auto_Detect_Location_Type":
				value = attribute.get("value");
				if (value != null && !(value instanceof JsonNull)) {
					return value.getAsString();
				}
				break;
			case "FixedLabel":
			case "CheckboxHorizontal":
			case "ActionSheet":
			case "CityDropdown":
			case "CheckboxDialog":
			case "CheckboxVertical":
			case "SubcategorySelector":
			// CourseDisciplineSelector and CitySelector are recognised only in this method.
			case "CourseDisciplineSelector":
			case "MultiLineRadioGroup":
			case "RadioVertical":
			case "RadioHorizontal":
			case "CategorySelector":
			case "RadioCustom":
			case "CitySelector":
			case "RadioDialog":
			case "LocalityMulti":
			case "LocalitySingle":
				values = attribute.getAsJsonArray("values");
				for (JsonElement valueElement : values) {
					JsonObject value1 = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value1, "selected", false);
					if (isSelected) {
						String _value = value1.get("serverValue").getAsString();
						if ("other".equalsIgnoreCase(_value) || "others".equalsIgnoreCase(_value)) {
							JsonElement otherValue = getOtherValue(attribute, _value);
							return otherValue.getAsString();
						}
						return value1.get("displayText").getAsString();
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				urls = attribute.getAsJsonArray("urls");
				if (urls != null) {
					for (JsonElement urlElement : urls) {
						// The loop returns on its first element, so only the first URL is ever
						// shown.
						return urlElement.getAsString();
					}
				}
				break;
			case "SpotLocationOnMap":
			case "InputNumberWithTypeDropdown":
			case "RadioSelectWithInputNumberAndUnitSelection":
				ArrayList<String> chValue = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				StringBuilder dispTxt = new StringBuilder();
				for (String val : chValue) {
					if (!val.equalsIgnoreCase("")) {
						dispTxt.append(val + ", ");
					}
				}
				return dispTxt.toString();
		}
		return "";
	}

	public static String getFirstValueOrEmpty(JsonObject attribute) {
		return getFirstValueOrDefault(attribute, "", false);
	}

	/**
	 * Takes the first entry of getValues, so for an "other" selection that entry is the extra
	 * value, not the raw option. Trimming applies only to a found value, never to the default.
	 */
	public static String getFirstValueOrDefault(JsonObject attribute, String _default, boolean trim) {
		ArrayList<String> values = getValues(attribute);
		if (values.isEmpty()) {
			return _default;
		}
		String value = values.get(0);
		if (trim) {
			return value.trim();
		}
		return value;
	}

	/**
	 * Passes null as the default, so the result is null when the attribute has no values. The cast
	 * requires the looked-up element to be a JsonObject.
	 */
	public static String getFirstValueFromSession(FormSession session, String key) {
		JsonObject attributeObject = (JsonObject) ViewInflater.getAttribute(session, key);
		String value = getFirstValueOrDefault(attributeObject, null, false);
		return value;
	}

	/**
	 * Returns the default for a null object or key, a missing key, JsonNull or a non-primitive.
	 * Numbers and booleans come back as text, for example "true". Any exception thrown here is
	 * recorded to Crashlytics and the default is returned.
	 */
	public static String getString(JsonObject attribute, String key, String _default) {
		try {
			if (attribute != null && key != null) {
				JsonElement valueElem = attribute.get(key);
				if (valueElem != null && valueElem instanceof JsonPrimitive) {
					return valueElem.getAsString();
				}
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return _default;

	}

	public static void touchString(JsonObject object, String name) {
		getString(object, name, "");
	}

	/**
	 * The string under the key, or the default when it is missing.
	 */
	public static String getStringOrDefault(JsonObject attribute, String key, String _default) {
		return getString(attribute, key, _default);
	}

	/**
	 * True when one of the attribute's values is selected.
	 */
	public static boolean hasSelectedValue(JsonObject attribute) {
		// Reads the raw "values" array rather than extractSelection's copy. Unlike hasValue, it
		// therefore counts a selected CityDropdown "0" and does not change the attribute.
		return firstSelectedValue(attribute) != null;
	}

	/**
	 * The id of the attribute's first selected value: its "id", else its "serverValue", as a
	 * number; 0 when no value is selected or it is not a number.
	 */
	public static long getSelectedValueId(JsonObject attribute) {
		JsonObject value = firstSelectedValue(attribute);
		if (value == null) {
			return 0L;
		}
		// The mere presence of an "id" key decides the choice, even when that id is not a number;
		// "serverValue" is then not consulted. Example: id " 42 " gives 42 after trimming, "abc"
		// gives 0, and a non-primitive id reads as "" and gives 0.
		String id = value.has("id") ? getString(value, "id", "") : getString(value, "serverValue", "");
		try {
			return Long.parseLong(id.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/**
	 * Returns the first entry that is an object with a truthy "selected" flag, or null. Entries
	 * that are not objects are skipped, and a missing "values" key gives an empty array instead of
	 * an exception.
	 */
	private static JsonObject firstSelectedValue(JsonObject attribute) {
		JsonArray values = getJsonArray(attribute, "values");
		for (JsonElement element : values) {
			if (element != null && element.isJsonObject() && getBoolean(element.getAsJsonObject(), "selected", false)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}
}
