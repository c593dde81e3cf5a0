/*
 * Interface with no methods.
 */
package com.lannovel.ui.postadv2;

public interface WidgetClickHandler
{
}
