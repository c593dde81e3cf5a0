package com.lannovel.ui.searchv2;

/**
 * This class handles the menu options within the ActionBar.
 *
 */
public interface OptionMenuManager
{
}
