package inflaters;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormSession;

/** Text building and form attribute lookup for the filter and post-ad screens. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** A builder holding first and then second, e.g. ("Red", " + ") for "Red + 2". */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The attribute JSON of the session's form named identifier, or null. */
    public static Object findAttribute(FormSession session, String identifier) {
        FormAttributes attributes = session.getAttributes();
        if (attributes == null || attributes.toMapOfAttributes() == null) {
            return null;
        }
        return attributes.toMapOfAttributes().get(identifier);
    }
}
