package com.lannovel.education.ui.attributesForm;

import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormFactoryProvider;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The education lead form (form 4 of GenericFormActivity): built once and returned on later calls,
 * so every caller shares one set of parts and one session.
 */
public class EducationAttributesFormFactoryProvider implements FormFactoryProvider
{
    public EducationAttributesFactory factory;

    @Override
    public final FormFactory createFactory(GenericFormActivity activity)
    {
        if (factory == null)
        {
            factory = new EducationAttributesFactory(activity);
        }
        return factory;
    }
}
