/*
 * Listener interface that declares no methods.
 */
package com.lannovel.ui.crosscategory;

public interface RecommendationClickListener
{
}
