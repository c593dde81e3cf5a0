package forminflation;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormSession;

/** Looks up the attributes of a filter form's session. */
public final class ViewInflater {

    private ViewInflater() {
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
