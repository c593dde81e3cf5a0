package leadcallbacks;

import com.lannovel.api.GenericCallback;
import com.lannovel.education.ui.attributesForm.EducationAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;

/**
 * The fields of the education lead form arrived: they are read like any attribute form's (filled
 * with defaults and the user's details, checked, kept in the session) and handed to the form's
 * callback; a failure goes to the callback too.
 */
public class AttributesLoadCallback extends BaseAttributeLoader.Callback {

    public AttributesLoadCallback(EducationAttributeLoader loader, GenericCallback callback) {
        super(callback, loader.formSession, loader.analyticsHandler, loader);
    }
}
