/*
 * Builds a tracking attributes JSON string from vehicle fields that a caller sets on an instance,
 * and shortens raw price strings into K, L or C units. buildTrackingJson reads the public fields,
 * so they must be assigned before it is called. formatPrice is static and depends only on the
 * character count and digits of its string argument.
 */
package com.lannovel.cars.rangemeter;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class RangeMeterUtil {

    public String brandName;
    public String modelName;
    public String vehicleType;
    public String variant;
    public String fuelType;
    /**
     * Held as text and parsed as a long in buildTrackingJson; a null or non-numeric value leaves
     * the returned attributes without any vehicle entry.
     */
    public String categoryId;

    /**
     * Category 139 yields only a Vehicle_Type attribute; any other category yields Model and then
     * Brand_name, each added only when non-empty.
     */
    public final String buildTrackingJson() {
        JsonObject attributesJson = JsonHelper.createAttributes();
        try {
            // parseLong throws on a null or non-numeric categoryId, and the catch below then
            // returns the attributes without any of these entries.
            if (Long.parseLong(this.categoryId) != 139L) {
                if (!android.text.TextUtils.isEmpty(this.modelName)) {
                    JsonHelper.addAttribute(attributesJson, "Model", "CheckboxDialog", new String[]{this.modelName});
                }
                if (!android.text.TextUtils.isEmpty(this.brandName)) {
                    JsonHelper.addAttribute(attributesJson, "Brand_name", "CheckboxDialog", new String[]{this.brandName});
                }
            } else {
                // No emptiness check here, so a null or empty vehicleType is still passed in as
                // the single value.
                JsonHelper.addAttribute(attributesJson, "Vehicle_Type", "CheckboxVertical", new String[]{this.vehicleType});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attributesJson.toString();
    }

    /**
     * Abbreviates by digit count and truncates rather than rounds: it keeps one or two leading
     * digits, plus the next digit after a dot unless that digit is 0. For example "1299999" gives
     * "12.9L", not "13L".
     */
    public static String formatPrice(RangeMeterUtil rangeMeterUtil, String str) {
        String value = String.valueOf(str);
        String result;
        StringBuilder stringBuilder;
        StringBuilder stringBuilder2;
        // Length picks the unit: 4 or 5 characters give K, 6 or 7 give L, 8 or 9 give C; any other
        // length is returned unchanged.
        int length = value.length();
        switch (length) {
            // "1250000" gives "12.5L"; "1200000" gives "12L" because the third digit is 0.
            case 7:
                stringBuilder = new StringBuilder();
                stringBuilder.append(value.substring(0, 2));
                stringBuilder.append("L");
                result = stringBuilder.toString();
                if (!value.substring(2, 3).equals("0")) {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(value.substring(0, 2));
                    stringBuilder2.append(".");
                    stringBuilder2.append(value.substring(2, 3));
                    stringBuilder2.append("L");
                    result = stringBuilder2.toString();
                }
                return result;
            // "15000000" gives "1.5C"; "10000000" gives "1C".
            case 8:
                stringBuilder = new StringBuilder();
                stringBuilder.append(value.substring(0, 1));
                stringBuilder.append("C");
                result = stringBuilder.toString();
                if (!value.substring(1, 2).equals("0")) {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(value.substring(0, 1));
                    stringBuilder2.append(".");
                    stringBuilder2.append(value.substring(1, 2));
                    stringBuilder2.append("C");
                    result = stringBuilder2.toString();
                }
                return result;
            // "120000000" gives "12C"; "125000000" gives "12.5C".
            case 9:
                stringBuilder = new StringBuilder();
                stringBuilder.append(value.substring(0, 2));
                stringBuilder.append("C");
                result = stringBuilder.toString();
                if (!value.substring(2, 3).equals("0")) {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(value.substring(0, 2));
                    stringBuilder2.append(".");
                    stringBuilder2.append(value.substring(2, 3));
                    stringBuilder2.append("C");
                    result = stringBuilder2.toString();
                }
                return result;
            default:
                // The shorter lengths sit in a nested switch; since every case returns, this
                // behaves like a single switch.
                switch (length) {
                    // "4500" gives "4.5K"; "4000" gives "4K".
                    case 4:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(value.substring(0, 1));
                        stringBuilder.append("K");
                        result = stringBuilder.toString();
                        if (!value.substring(1, 2).equals("0")) {
                            stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(value.substring(0, 1));
                            stringBuilder2.append(".");
                            stringBuilder2.append(value.substring(1, 2));
                            stringBuilder2.append("K");
                            result = stringBuilder2.toString();
                        }
                        return result;
                    // "45600" gives "45.6K"; "45000" gives "45K".
                    case 5:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(value.substring(0, 2));
                        stringBuilder.append("K");
                        result = stringBuilder.toString();
                        if (!value.substring(2, 3).equals("0")) {
                            stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(value.substring(0, 2));
                            stringBuilder2.append(".");
                            stringBuilder2.append(value.substring(2, 3));
                            stringBuilder2.append("K");
                            result = stringBuilder2.toString();
                        }
                        return result;
                    // "350000" gives "3.5L"; "300000" gives "3L".
                    case 6:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(value.substring(0, 1));
                        stringBuilder.append("L");
                        result = stringBuilder.toString();
                        if (!value.substring(1, 2).equals("0")) {
                            stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(value.substring(0, 1));
                            stringBuilder2.append(".");
                            stringBuilder2.append(value.substring(1, 2));
                            stringBuilder2.append("L");
                            result = stringBuilder2.toString();
                        }
                        return result;
                    // Strings of three or fewer, or ten or more, characters come back as given,
                    // e.g. "999" or "1000000000".
                    default:
                        return value;
                }
        }
    }
}
