/*
 * Contract for building an options menu and handling its selections, each returning a boolean.
 */
package com.lannovel.ui.postadv2;

import android.view.Menu;
import android.view.MenuItem;

public interface OptionMenuManager {

    boolean createMenu(Menu menu);

    boolean handleItemSelected(MenuItem item);

}
