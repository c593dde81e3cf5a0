/*
 * Declares an empty interface with no methods, so implementing it adds nothing.
 */
package com.lannovel.ui.snbv2.view;

public interface InContentResponseListener
{
}
