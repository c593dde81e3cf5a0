/*
 * Edit-mode factory with no behaviour of its own. CreateAlertFormFactoryProvider creates it for
 * edit mode and installs an edit attribute loader on it.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseEditAlertFactory extends BaseCreateAlertFactory
{

    public BaseEditAlertFactory(BaseFormSession formSession, GenericFormActivity genericFormActivity)
    {
        super(formSession, genericFormActivity);
    }


}
