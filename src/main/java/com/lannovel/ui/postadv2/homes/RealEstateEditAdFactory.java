/*
 * Editing uses exactly the post-ad wiring: the session and activity are passed straight to
 * RealEstatePostAdFactory, and nothing is added or overridden.
 */
package com.lannovel.ui.postadv2.homes;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class RealEstateEditAdFactory extends RealEstatePostAdFactory {

    public RealEstateEditAdFactory(BaseFormSession formSession, GenericFormActivity formActivity) {
        super(formSession, formActivity);
    }

}
