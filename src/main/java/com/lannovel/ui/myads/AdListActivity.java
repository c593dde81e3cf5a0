package com.lannovel.ui.myads;

/**
 * A screen that shows lists of the user's ads or alerts and keeps their data session.
 */
public interface AdListActivity
{
	DataSession getDataSession();
}
