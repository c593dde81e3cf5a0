package entries;

import com.google.gson.JsonObject;

/** One attribute of the form with the widget that shows it, as a rule keeps it. */
public class AttributeUpdateEntry {

    public JsonObject attributeJson;

    public Object widget;
}
