/*
 * Works on page-info attributes in two ways. collectSelectedAttributes flattens each attribute's
 * selected values into a map keyed by hyphen-joined attribute and value ids, recursing into values
 * that carry child attributes. buildAttributeString joins the selected value ids of each top-level
 * attribute into an "attrId:ids|attrId:ids" parameter, using getTokenValueString for each
 * attribute's comma-separated part.
 */
package com.lannovel.android.selravo.ul.helpers;

import android.text.TextUtils;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.AttrList;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.AttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttributeHelperV1 {
    public static final String TAG = LogUtils.makeLogTag("AttributeHelper");

    /**
     * Every entry from getSelectedValues is treated as selected. A value with child attributes
     * becomes a branch: its children are collected under key "attrId-valueId", and its own id is
     * not recorded. Example: attribute 4 with value 9 that has child attribute 2 (value 5) stores
     * [5] under "4-9-2".
     */
    public static void collectSelectedAttributes(HashMap<String, ArrayList> map, String parentKey, ArrayList<AttrList> list) {

        for (AttrList item : list) {
            ArrayList<AttributeValue> attributeValues = item.getSelectedValues();

            String key;
            if (TextUtils.isEmpty(parentKey)) {
                key = String.valueOf(item.getAttributeId());
            } else {
                key = parentKey + "-" + String.valueOf(item.getAttributeId());
            }

            ArrayList<Integer> selectedValues = new ArrayList<>();

            for (AttributeValue attr : attributeValues) {
                ArrayList<AttrList> childAttributeList = new ArrayList<>();

                if (attr.getChildAttributes() != null && attr.getChildAttributes().size() > 0) {
                    childAttributeList.addAll(attr.getChildAttributes());
                    String childAttrKey = key + "-" + attr.getValueId();
                    LogUtils.log(TAG);
                    collectSelectedAttributes(map, childAttrKey, childAttributeList);
                } else {
                    selectedValues.add(attr.getValueId());
                }
            }

            // An attribute whose selected values are all branches adds no key of its own. Existing
            // map entries with the same key are overwritten.
            if (selectedValues.size() > 0) {
                map.put(key, selectedValues);
            }

        }
    }

    /**
     * build attribute string in the form "attrId:valueId,valueId|attrId:valueId"
     */
    public static String buildAttributeString(ArrayList<AttrList> mainAttrList) {
        // Attributes with a null value list, or with no selected value, are skipped. Example:
        // attribute 5 with 10 and 11 selected and attribute 8 with 2 selected gives
        // "5:10,11|8:2|", and the trailing pipe is then cut. No selections at all yields an empty
        // string.
        String facParam = "";
        String attrName;
        String attrValueId;

        for (AttrList attrList : mainAttrList) {
            if (attrList.getAttributeValues() != null) {
                attrName = String.valueOf(attrList.getAttributeId()) + ":";
                attrValueId = getTokenValueString(attrList.getAttributeValues());
                if (!attrValueId.isEmpty()) {
                    facParam += attrName + attrValueId + "|";
                }
            }
        }
        if (facParam.endsWith("|")) {
            facParam = facParam.substring(0, facParam.length() - 1);
        }
        LogUtils.log(TAG);
        return facParam;

    }

    /**
     * Returns "" for a null list. Otherwise it appends each selected value id, followed by a comma
     * unless that value sits at the last index. Unselected values add nothing, so a gap never
     * leaves a double comma.
     */
    public static String getTokenValueString(List<AttributeValue> attributes) {
        LogUtils.log(TAG);

        if (attributes == null)
            return "";

        StringBuilder value = new StringBuilder();

        int size = attributes.size();
        for (int index = 0; index < size; index++) {
            AttributeValue attr = attributes.get(index);

            if (attr.isSelected()) {
                value.append(attr.getValueId());

                if (index < size - 1) {
                    value.append(",");
                }
            }
        }

        String newValue = value.toString();

        // A trailing comma only appears when the last value is unselected. Example: 1 and 2
        // selected with 3 unselected gives "1,2,", which is trimmed to "1,2".
        if (newValue.endsWith(",")) {
            newValue = newValue.substring(0, newValue.length() - 1);
        }

        return newValue;
    }
}
