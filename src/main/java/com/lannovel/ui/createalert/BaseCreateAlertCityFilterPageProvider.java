/*
 * Tells the city filter helper it serves the create-alert page by always returning CREATE_ALERT.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.controls.CityFilterHelper;

public class BaseCreateAlertCityFilterPageProvider implements CityFilterHelper.PageProvider
{
    @Override
    public final CityFilterHelper.PAGE getPage()
    {
        return CityFilterHelper.PAGE.CREATE_ALERT;
    }
}
