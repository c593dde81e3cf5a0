package com.lannovel.ui.postadv2.base;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.a_2;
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

public class JsonHelper {

	/**
	 * Returns the element's JSON form, so a string keeps its quotes ("abc" comes back with them)
	 * while the number 5 gives 5. A missing or non-primitive element gives "".
	 */
	public static String getPrimitiveValue(JsonObject jsonObject, String key) {
		JsonElement jsonElement = jsonObject.s(key);
		if(jsonElement == null || !(jsonElement instanceof JsonPrimitive)) {
			return "";
		}

		return jsonElement.toString();
	}

	/**
	 * Seekbars count as set only when the selection differs from the endpoints. Otherwise the
	 * seekbar falls through to hasValue.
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
				// Low and high are compared ignoring case, and infinity must match too. Any
				// difference counts as a user choice.
				if (endPointSelectedInfinity == endPointInfinity && getString(endPointsSelected, "low", "").equalsIgnoreCase(endpointLow) && getString(endPointsSelected, "high", "").equalsIgnoreCase(endPointHigh)) {
					return false;
				}
			default:
				return hasValue(attribute);
		}

	}

	/**
	 * Judges the data from extractSelection, so only selected list entries count, and for
	 * subattribute types the source "value" is rebuilt as a side effect.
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
				value = selectedValuesObject.s("value");
				return (value != null && !(value instanceof JsonNull) && !TextUtils.isEmpty(value.k()));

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
				values = selectedValuesObject.t("values");
				return values != null && values.a.size() > 0;
			case "Seekbar":
			case "EditableSeekbar":
			case "SingleSeekbar":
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
						// A selection equal to the endpoints counts as no value.
						if (endPointSelectedInfinity == endPointInfinity && getString(endPointsSelected, "low", "").equalsIgnoreCase(endpointLow) && getString(endPointsSelected, "high", "").equalsIgnoreCase(endPointHigh)) {
							return false;
						}
				}
				value = selectedValuesObject.s("selectedEndPoints");
				return (value != null && !(value instanceof JsonNull));

			case "FileUpload":
			case "ImageList":
				urls = selectedValuesObject.t("urls");
				return urls.a.iterator().hasNext();
			case "SpotLocationOnMap":
				JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");

				ArrayList<String> vallst = JsonHelper.getAllValues(subattributes);
				// getAllValues keeps empty strings, so they are skipped here. Any one non-empty
				// subvalue is enough.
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
				return false;
		}
	}

	public static void clearValue(JsonObject attribute) {
		JsonArray values;
		JsonArray urls;
		// The defaults are filled in first, so list types have a "values" array to walk below.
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
				attribute.p("value", "");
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
				values = attribute.t("values");
				for (JsonElement valueElement : values.a) {
					valueElement.g().m("selected", false);
				}
				break;
			case "Seekbar":
			case "EditableSeekbar":
			case "SingleSeekbar":
				JsonObject endpoints = getJsonObject(attribute, "endpoints");
				String endpointLow = getString(endpoints, "low", "");
				String endPointHigh = getString(endpoints, "high", "");
				// When selectedEndPoints is absent or not an object, getJsonObject returns a
				// detached empty object and these writes do not reach the attribute.
				JsonObject endPointsSelected = getJsonObject(attribute, "selectedEndPoints");
				// An empty endpoint leaves the selected bound as it was.
				if (!TextUtils.isEmpty(endpointLow)) {
					endPointsSelected.p("low", endpointLow);
				}
				if (!TextUtils.isEmpty(endPointHigh)) {
					endPointsSelected.p("high", endPointHigh);
				}
				boolean endPointInfinity = getBoolean(endpoints, "infinity", false);
				endPointsSelected.m("infinity", endPointInfinity);
				break;
			case "SyncAndScanView":
				attribute.l("report", new JsonArray());
				attribute.p("syncAndScanScore", "");
				attribute.p("syncAndScanReportId", "");
				attribute.m("published", false);
				break;
			case "FileUpload":
			case "ImageList":
				urls = new JsonArray();
				attribute.l("urls", urls);
				break;
			default:
				break;
		}
	}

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
					// The copy keeps the caller's set unchanged. Each match is removed from it, so
					// if two list entries share a serverValue only the first is selected, and
					// whatever is left afterwards was not in the list.
					_values = new HashSet<>(values);
					JsonArray valueArray = attribute.t("values");
					for (JsonElement _value : valueArray.a) {
						if (_values.remove(_value.g().s("serverValue").k())) {
							_value.g().m("selected", true);
						} else {
							_value.g().m("selected", false);
						}
					}
					// Missing values are appended as new selected entries whose displayText equals
					// the serverValue.
					if (creatNonExistingFields) {
						for (String value : _values) {
							JsonObject valueObject = new JsonObject();
							valueObject.m("selected", true);
							valueObject.p("serverValue", value);
							valueObject.p("displayText", value);
							attribute.t("values").l(valueObject);
						}
					}
					break;
				case "ImageList":
				case "FileUpload":
					urls = new JsonArray();
					for (String url : values) {
						urls.l(new JsonPrimitive(url));
					}
					attribute.l("urls", urls);
					break;
				default:
					break;
			}
		} catch (UnsupportedOperationException e) {
			FirebaseCrashlytics.a().b(e);
		}


	}

	/**
	 * The value is stored as a number, and displayText is looked up from the city id in string
	 * form.
	 */
	public static void setCityValue(JsonObject attribute, long value) {

		JsonObject jsonValue = new JsonObject();
		jsonValue.n("serverValue", value);
		jsonValue.m("selected", true);
		jsonValue.p("displayText", City.getCityName(LannovelApplication.context, String.valueOf(value)));
		JsonHelper.putValue(attribute, jsonValue);
	}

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
				attribute.l("value", value);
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
				// Selection here is single: the entry whose serverValue matches is selected and
				// all others are deselected, even for checkbox types. A value with no match is
				// appended as given, keeping whatever "selected" flag it carries.
				boolean existingInList = false;
				values = attribute.t("values");
				for (JsonElement listvalue : values.a) {
					JsonElement serverValue = listvalue.g().s("serverValue");
					if (value.g().s("serverValue").equals(serverValue)) {
						listvalue.g().m("selected", true);
						existingInList = true;
					} else {
						listvalue.g().m("selected", false);
					}
				}
				if (!existingInList) {
					values.l(value);
				}
				break;
			case "FileUpload":
			case "ImageList":
				attribute.l("urls", value);
				break;
			default:
				break;
		}
	}

	/**
	 * List types get a selected entry whose displayText equals the serverValue. putValue then
	 * makes it the only selection.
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
				urls = new JsonArray();
				urls.l(new JsonPrimitive(value));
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
				vanillavalue.m("selected", true);
				vanillavalue.p("serverValue", value);
				vanillavalue.p("displayText", value);
				putValue(attribute, vanillavalue);
				break;
			default:
				break;
		}
	}

	public static void addAttribute(JsonObject jsonObject, String identifier, String type, String[] values) {
		JsonArray attributesArray = jsonObject.s("attributes").f();
		JsonObject attribute = a_2.d("identifier", identifier, "type", type);
		JsonArray valuesArray = new JsonArray();
		for (String value : values) {
			JsonObject jobj = new JsonObject();
			jobj.m("selected", true);
			jobj.p("serverValue", value);
			valuesArray.l(jobj);
		}

		attribute.l("values", valuesArray);
		attributesArray.l(attribute);
	}

	public static void addPriceAttribute(JsonObject jsonObject, String[] setPrice) {
		JsonArray attributesArray = jsonObject.s("attributes").f();
		JsonObject attribute = a_2.d("identifier", "Price", "type", "Seekbar");

		JsonObject seekbarValue = new JsonObject();

		// Anything other than exactly two entries falls back to the range 0 to 60000 with no
		// infinity.
		if (setPrice == null || setPrice.length != 2) {
			seekbarValue.p("low", "0");
			seekbarValue.p("high", "60000");
			seekbarValue.m("infinity", false);
		} else {
			seekbarValue.p("low", setPrice[0]);
			seekbarValue.p("high", setPrice[1]);
			// A high of "0" marks an open-ended range, so {"5000", "0"} sets infinity to true.
			seekbarValue.m("infinity", setPrice[1].equals("0"));
		}

		attribute.l("selectedEndPoints", seekbarValue);
		attributesArray.l(attribute);
	}

	/**
	 * Only primitive elements are added, and duplicates collapse in the set.
	 */
	public static void collectStrings(JsonArray urls, HashSet<String> nonemptyStrings) {
		for (JsonElement urlElement : urls.a) {
			if (urlElement != null && urlElement instanceof JsonPrimitive) {
				nonemptyStrings.add(urlElement.k());
			}
		}
	}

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
				if (!attr.a.containsKey("values") || !(attr.s("values") instanceof JsonArray)) {
					attr.l("values", new JsonArray());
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
				if (!attr.a.containsKey("value") || !(attr.s("value") instanceof JsonPrimitive)) {
					attr.p("value", "");
				}
			case "ImageList":
			case "FileUpload":
				if (!attr.a.containsKey("urls") || !(attr.s("urls") instanceof JsonArray)) {
					attr.l("urls", new JsonArray());
				}
				return;
			default:
				return;
		}
	}

	/**
	 * A missing or non-array entry gives a new detached array, so adding to it does not change the
	 * attribute.
	 */
	public static JsonArray getJsonArray(JsonObject attribute, String name) {
		JsonArray emptyArray = new JsonArray();
		JsonArray jsonArray;
		if (attribute.a.containsKey(name) && attribute.s(name) instanceof JsonArray) {
			jsonArray = attribute.t(name);
		} else {
			jsonArray = emptyArray;
		}
		return jsonArray;
	}

	public static JsonObject createAttributes() {
		JsonObject jsonObject = new JsonObject();
		JsonArray jsonArray = new JsonArray();
		jsonObject.l("attributes", jsonArray);
		return jsonObject;
	}

	/**
	 * Strings are matched case-insensitively. "true", "y", "yes" and "1" give true, an empty
	 * string gives the default, and any other text gives false, so "Yes" is true and "no" is
	 * false. Numbers are true when non-zero, so 2 is true.
	 */
	public static boolean getBoolean(JsonObject object, String key, boolean _default) {
		if (!object.a.containsKey(key)) {
			return _default;
		}
		JsonElement element = object.s(key);
		if (element instanceof JsonPrimitive && element.h().a instanceof Boolean) {
			return element.a();
		}
		if (element instanceof JsonPrimitive && element.h().a instanceof Number) {
			return element.e() != 0;
		}
		if (element instanceof JsonPrimitive && element.h().a instanceof String) {
			switch (element.k().toLowerCase()) {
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
	 * -1 marks both a missing key and a non-numeric element, so a stored -1 cannot be told apart
	 * from absence.
	 */
	public static double getDouble(JsonObject object, String key) {
		if (!object.a.containsKey(key)) {
			return -1;
		}
		JsonElement element = object.s(key);
		if (!(element instanceof JsonPrimitive)) {
			return -1;
		}
		if (element.h().a instanceof Number || element.h().a instanceof String) {
			return element.c();

		} else {
			return -1;
		}

	}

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
				value = selectedValuesObject.s("value");
				// For text-like inputs this is the character count, not a value count: "abc" gives
				// 3.
				return (value == null || value instanceof JsonNull) ? 0 : value.k().length();
			case "FileUpload":
			case "ImageList":
				urls = selectedValuesObject.t("urls");
				return urls.a.size();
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
				values = selectedValuesObject.t("values");
				return values != null ? values.a.size() : 0;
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
	 * Builds a new object with identifier, type and only the selected data for that type. Nothing
	 * is cleared in the source, but the source may gain defaults from ensureDefaults and, for
	 * subattribute types, a rebuilt "value".
	 */
	public static JsonObject extractSelection(JsonObject attribute) {
		JsonObject updatedAttribute = new JsonObject();
		JsonArray values;
		JsonArray updatedValues;

		ensureDefaults(attribute);

		updatedAttribute.l("identifier", attribute.s("identifier"));
		updatedAttribute.l("type", attribute.s("type"));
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
				updatedAttribute.l("value", attribute.s("value"));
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
				values = attribute.t("values");
				updatedValues = new JsonArray();
				updatedAttribute.l("values", updatedValues);
				for (JsonElement valueElement : values.a) {
					JsonObject value = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value, "selected", false);
					if (isSelected) {
						JsonObject updatedValue = new JsonObject();
						updatedValue.m("selected", true);
						String serverValue = value.s("serverValue").k();
						// Selected "other" or "others" entries report the text from the
						// attribute's "other" extra instead, falling back to the raw
						// "other"/"others" string when no extra text is set.
						if (!"other".equalsIgnoreCase(serverValue) && !"others".equalsIgnoreCase(serverValue)) {
							updatedValue.l("serverValue", value.s("serverValue"));
						} else {
							updatedValue.l("serverValue", getOtherValue(attribute, serverValue));
						}

						updatedValue.l("displayText", value.s("displayText"));
						//check for city dropdown serverValue=0 do not set Selected Values
						if ("CityDropdown".equalsIgnoreCase(getString(attribute, "type", ""))) {
							if ("0".equals(serverValue)) {
								continue;
							} else {
								updatedValues.l(updatedValue);
							}
						} else {
							updatedValues.l(updatedValue);
						}
					}
				}
				break;
			case "Seekbar":
			case "SingleSeekbar":
			case "EditableSeekbar":
				updatedAttribute.l("selectedEndPoints", attribute.s("selectedEndPoints"));
				updatedAttribute.l("endpoints", attribute.s("endpoints"));
				break;
			case "SyncAndScanView":
				// A non-empty report id takes priority. Otherwise score and report are copied only
				// when the attribute is published and both are non-empty.
				if (!TextUtils.isEmpty(getString(attribute, "syncAndScanReportId", ""))) {
					updatedAttribute.p("syncAndScanReportId", attribute.s("syncAndScanReportId").k());
					updatedAttribute.p("syncAndScanScore", attribute.s("syncAndScanScore").k());
				} else if (JsonHelper.getBoolean(attribute, "published", false)) {
					String score = JsonHelper.getString(attribute, "syncAndScanScore", "");
					JsonArray report = JsonHelper.getJsonArray(attribute, "report");
					if (!TextUtils.isEmpty(score) && report.a.size() != 0) {
						updatedAttribute.p("syncAndScanScore", score);
						updatedAttribute.l("report", report);
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				updatedAttribute.l("urls", attribute.s("urls"));
				break;
			case "SpotLocationOnMap":
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "InputNumberWithTypeDropdown":
				// This writes the joined subattribute values back into the source attribute, so a
				// read here also changes the attribute. Every value is followed by ", ", so "2"
				// and "BHK" give "2, BHK, ", and empty values stay in.
				JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");
				ArrayList<String> chValue = JsonHelper.getAllValues(subattributes);
				StringBuilder allsubvalues = new StringBuilder();
				for (String val : chValue) {
					allsubvalues.append(val + ", ");
				}
				attribute.p("value", allsubvalues.toString());
				updatedAttribute.l("value", attribute.s("value"));
			default:
				break;
		}
		return updatedAttribute;
	}

	/**
	 * Unlike hasValue, this reads the attribute directly, so empty strings and unselected defaults
	 * are not filtered.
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
				value = attribute.s("value");
				if (value != null && !(value instanceof JsonNull)) {
					nonemptyStrings.add(value.k());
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
				values = attribute.t("values");
				for (JsonElement valueElement : values.a) {
					JsonObject value1 = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value1, "selected", false);
					if (isSelected) {
						String _value = value1.s("serverValue").k();
						// For "other" entries both the extra text and the raw "other"/"others"
						// string are added, in that order.
						if ("other".equalsIgnoreCase(_value) || "others".equalsIgnoreCase(_value)) {
							JsonElement otherValue = getOtherValue(attribute, _value);
							nonemptyStrings.add(otherValue.k());
						}
						nonemptyStrings.add(_value);
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				urls = attribute.t("urls");
				if (urls != null) {
					for (JsonElement urlElement : urls.a) {
						nonemptyStrings.add(urlElement.k());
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
	 * Recurses into nested subattributes. Empty strings are kept, which is why callers test for
	 * "".
	 */
	public static ArrayList<String> getAllValues(JsonArray attributes) {
		ArrayList<String> allValues = new ArrayList<>();
		for (JsonElement je : attributes.a) {
			JsonObject attribute = je.g();

			if (attribute.a.containsKey("subattributes")) {
				ArrayList<String> chValue = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				for (String val : chValue) {
					allValues.add(val);
				}
			} else if (attribute.t("values") != null ||
					attribute.s("value") != null) {
				ArrayList<String> values = getValues(attribute);
				for (String value : values) {
					allValues.add(value);
				}
			}

		}
		return allValues;
	}

	/**
	 * The default comes first here, unlike getBoolean and getString.
	 */
	public static int getInt(int _default, JsonObject object, String key) {
		if (!object.a.containsKey(key)) {
			return _default;
		}
		JsonElement element = object.s(key);
		if (!(element instanceof JsonPrimitive)) {
			return _default;
		}
		if (element.h().a instanceof Number || element.h().a instanceof String) {
			return element.e();
		} else {
			return _default;
		}
	}

	/**
	 * A null or empty string gives a new empty array without parsing.
	 */
	public static JsonArray parseJsonArray(String json) {
		JsonArray jarray;
		if (!TextUtils.isEmpty(json)) {
			jarray = JsonParser.a(json).f();
		} else {
			jarray = new JsonArray();
		}
		return jarray;
	}

	/**
	 * A missing or non-object entry gives a new detached object. Writes to it are lost.
	 */
	public static JsonObject getJsonObject(JsonObject jsonObject, String name) {
		if (jsonObject.a.containsKey(name) && jsonObject.s(name) instanceof JsonObject) {
			return jsonObject.s(name).g();
		}
		return new JsonObject();
	}

	/**
	 * A null or empty string gives a new empty object without parsing.
	 */
	public static JsonObject parseJsonObject(String json) {
		JsonObject jobject;
		if (!TextUtils.isEmpty(json)) {
			jobject = JsonParser.a(json).g();
		} else {
			jobject = new JsonObject();
		}
		return jobject;
	}

	/**
	 * Same -1 convention as getDouble.
	 */
	public static long getLong(JsonObject object, String key) {
		if (!object.a.containsKey(key)) {
			return -1;
		}
		JsonElement element = object.s(key);
		if (!(element instanceof JsonPrimitive)) {
			return -1;
		}
		if (element.h().a instanceof Number || element.h().a instanceof String) {
			return element.j();
		} else {
			return -1;
		}
	}

	public static String getDisplayTexts(JsonObject attribute) {
		StringBuilder valuesString = new StringBuilder();
		JsonArray values = attribute.t("values");
		// Each displayText is appended in its JSON form, quotes included, followed by " ,". The
		// last character is then cut and the quotes are stripped, so "A" and "B" selected give "A
		// ,B ".
		for (JsonElement valueElement : values.a) {
			JsonObject value = (JsonObject) valueElement;
			boolean isSelected = getBoolean(value, "selected", false);
			if (isSelected) {
				valuesString.append(value.s("displayText") + " ,");
			}
		}
		String values_displaylist = valuesString.substring(0, valuesString.length() - 1).replace("\"", "");
		return values_displaylist;
	}

	public static String buildVehicleAttributes(String categoryId, String model, String brand) {
		JsonObject attribute = createAttributes();

		try {
			// For category "139" only Vehicle_Type is added, taken from model, and it is added
			// even when model is empty.
			if (!"139".equals(categoryId)) //special vehicleCategory - 139 - not to set model & Brand name
			{
				if (!TextUtils.isEmpty(model)) {
					addAttribute(attribute, "Model", "CheckboxDialog", new String[]{model});
				}

				if (!TextUtils.isEmpty(brand)) {
					addAttribute(attribute, "Brand_name", "CheckboxDialog", new String[]{brand});
				}
			} else {
				addAttribute(attribute, "Vehicle_Type", "CheckboxVertical", new String[]{model});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return attribute.toString();
	}

	/**
	 * Returns the first extra of type "other" (any case) with non-empty extravalue. Otherwise the
	 * given default is wrapped as a primitive.
	 */
	public static JsonElement getOtherValue(JsonObject attribute, String defaultReturn) {
		JsonArray extras = JsonHelper.getJsonArray(attribute, "extras");
		for (JsonElement ex : extras.a) {
			JsonObject extra = (JsonObject) ex;
			String extraType = JsonHelper.getString(extra, "type", "");

			if ("other".equalsIgnoreCase(extraType)) {
				if (extra != null && extra.a.containsKey("extravalue")) {
					if (extra.s("extravalue") != null && !TextUtils.isEmpty(extra.s("extravalue").k())) {
						return extra.s("extravalue");
					}
				}
			}
		}
		return new JsonPrimitive(defaultReturn);
	}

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
				value = attribute.s("value");
				if (value != null && !(value instanceof JsonNull)) {
					return value.k();
				}
				break;
			case "FixedLabel":
			case "CheckboxHorizontal":
			case "ActionSheet":
			case "CityDropdown":
			case "CheckboxDialog":
			case "CheckboxVertical":
			case "SubcategorySelector":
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
				values = attribute.t("values");
				// Only the first selected entry is shown.
				for (JsonElement valueElement : values.a) {
					JsonObject value1 = (JsonObject) valueElement;
					boolean isSelected = getBoolean(value1, "selected", false);
					if (isSelected) {
						String _value = value1.s("serverValue").k();
						if ("other".equalsIgnoreCase(_value) || "others".equalsIgnoreCase(_value)) {
							JsonElement otherValue = getOtherValue(attribute, _value);
							return otherValue.k();
						}
						return value1.s("displayText").k();
					}
				}
				break;
			case "FileUpload":
			case "ImageList":
				urls = attribute.t("urls");
				if (urls != null) {
					// Only the first url is shown.
					for (JsonElement urlElement : urls.a) {
						return urlElement.k();
					}
				}
				break;
			case "SpotLocationOnMap":
			case "InputNumberWithTypeDropdown":
			case "RadioSelectWithInputNumberAndUnitSelection":
				ArrayList<String> chValue = JsonHelper.getAllValues(JsonHelper.getJsonArray(attribute, "subattributes"));
				// Empty subvalues are skipped, but the result still ends in ", ".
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
	 * Returns null rather than "" when the attribute has no value.
	 */
	public static String getFirstValueFromSession(FormSession session, String key) {
		JsonObject attributeObject = (JsonObject) ViewInflater.getAttribute(session, key);
		String value = getFirstValueOrDefault(attributeObject, null, false);
		return value;
	}

	/**
	 * A null attribute or key, a missing or non-primitive element, or any exception gives the
	 * default. Exceptions are also reported to Crashlytics.
	 */
	public static String getString(JsonObject attribute, String key, String _default) {
		try {
			if (attribute != null && key != null) {
				JsonElement valueElem = attribute.s(key);
				if (valueElem != null && valueElem instanceof JsonPrimitive) {
					return valueElem.k();
				}
			}
		} catch (Exception e) {
			FirebaseCrashlytics.a().b(e);
		}
		return _default;

	}

	/**
	 * The result is discarded. The call has no effect beyond what getString does while reading.
	 */
	public static void touchString(JsonObject object, String name) {
		getString(object, name, "");
	}
}
