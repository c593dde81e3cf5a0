/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.lannovel.shortlist.listeners;

public interface CompareAdListener
{
}
