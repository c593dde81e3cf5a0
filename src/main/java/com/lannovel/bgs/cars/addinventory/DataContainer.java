package com.lannovel.bgs.cars.addinventory;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;

/**
 * The ad attributes of the used-car category, as the attributes API gives them (XML): for each
 * attribute key (brand, model, model_brand, variant, year, ...) its server name ("name") and its
 * options ("defaultopts", separated by '|').
 */
public class DataContainer {

    public HashMap<String, HashMap<String, String>> attributeMap;

    /** Reads every element that carries a key (or a name) into attributeMap. */
    public final void parse(String xml) throws Exception {
        if (attributeMap == null) {
            attributeMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        HashMap<String, String> current = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String key = parser.getAttributeValue(null, "key");
                String name = parser.getAttributeValue(null, "name");
                if (key == null && name != null) {
                    key = name.toLowerCase().replace(" ", "");
                }
                if (key != null) {
                    current = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        current.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    attributeMap.put(key, current);
                }
            } else if (event == XmlPullParser.TEXT && current != null && !current.containsKey("defaultopts")
                    && !TextUtils.isEmpty(parser.getText().trim())) {
                current.put("defaultopts", parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                current = null;
            }
        }
    }

    /** The options of an attribute; none when the attribute is unknown. */
    public final String[] getOptions(String key) {
        HashMap<String, String> attribute = attributeMap == null ? null : attributeMap.get(key);
        if (attribute == null || TextUtils.isEmpty(attribute.get("defaultopts"))) {
            return new String[0];
        }
        return attribute.get("defaultopts").split("\\|");
    }

    /** The name the server knows an attribute by (the key itself when it gave none). */
    public final String getAttributeName(String key) {
        HashMap<String, String> attribute = attributeMap == null ? null : attributeMap.get(key);
        if (attribute == null || attribute.get("name") == null) {
            return key;
        }
        return attribute.get("name");
    }
}
