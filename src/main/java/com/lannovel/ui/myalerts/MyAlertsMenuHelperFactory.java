/*
 * Holds one MyAlertsMenuHelper in a public field for the alerts list, and declares no methods of
 * its own.
 */
package com.lannovel.ui.myalerts;

import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.MenuHelperFactory;

public class MyAlertsMenuHelperFactory implements MenuHelperFactory<MyAlertsResponse.AlertData>
{
    public MyAlertsMenuHelper menuHelper;
}
