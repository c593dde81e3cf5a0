/*
 * Subcategory selector for the alert form. It keeps the base selector's behaviour but reads
 * subcategories for a parent category id from the alert-specific category list, using the
 * application context.
 */
package com.lannovel.ui.createalert;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;

import java.util.ArrayList;

public class BaseSubCategorySelector extends com.lannovel.ui.postadv2.base.BaseSubCategorySelector
{

    @Override
    public final ArrayList getSubcategories(long categoryId)
    {
        return Category.getAlertSubcategories(LannovelApplication.context, categoryId);
    }
    public BaseSubCategorySelector(FormSession formSession, FactoryProvider factoryProvider)
    {
        super(formSession, factoryProvider);
    }
}
