/*
 * Builds the same set of services form components as ServicesPostAdFactory, adding nothing for
 * editing.
 */
package com.lannovel.ui.postadv2.services;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class ServicesEditAdFactory extends ServicesPostAdFactory {
    public ServicesEditAdFactory(BaseFormSession session, GenericFormActivity activity) {
        super(session, activity);
    }
}
