/*
 * Chooses and caches the factory for the alert form. Form id 1 means create and 2 means edit,
 * decided by formSession.isEditMode. A cached factory is returned while the resolved id stays the
 * same, and a new one is built and cached when the id changes.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.PostAdFormFactoryProvider;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class CreateAlertFormFactoryProvider extends PostAdFormFactoryProvider
{

    @Override
    public final FormFactory createFactory(GenericFormActivity genericFormActivity)
    {
        // The session is initialised first; resolveFormId then reads the activity's formSession.
        initSession(genericFormActivity);

        int i = resolveFormId(genericFormActivity);
        // Example: two create calls in a row both resolve to 1, so the second returns the cached
        // factory. A later edit call resolves to 2 and builds a new one.
        if (i == formId)
        {
            FormFactory formFactory = factory;
            if (formFactory != null)
            {
                return formFactory;
            }
        }

        formId = i;
        if (i != 1)
        {
            if (i != 2)
            {
                throw new IllegalArgumentException("No post ad form factory found for id: " + i);
            }
            else
            {
                BaseFormSession formSession = genericFormActivity.formSession;
                BaseCreateAlertFactory basicCreateAlertFactory = new BaseEditAlertFactory(formSession, genericFormActivity);
                // editing loads the existing alert's attributes
                BaseEditAlertAttributeLoader attributeLoader = new BaseEditAlertAttributeLoader(basicCreateAlertFactory.attributeLoader, formSession, basicCreateAlertFactory.analyticsHandler);
                // The edit loader wraps the factory's own loader and is set on its page manager,
                // so the page manager uses it in place of that loader.
                basicCreateAlertFactory.formPageManager.attributeLoader = attributeLoader;
                factory = basicCreateAlertFactory;
                return basicCreateAlertFactory;
            }
        }

        // Id 1 always builds a fresh create factory and replaces the cache.
        BaseCreateAlertFactory basicCreateAlertFactory = new BaseCreateAlertFactory(genericFormActivity.formSession, genericFormActivity);
        factory =  basicCreateAlertFactory;
        return basicCreateAlertFactory;

    }

    @Override
    public final int resolveFormId(GenericFormActivity genericFormActivity)
    {
        return !genericFormActivity.formSession.isEditMode ? 1 : 2;
    }
}
