/*
 * Callback that receives the new page position each time ViewPagerHelper announces a page change.
 */
package com.lannovel.ui.postadv2;

public interface ViewPagerObserver
{
	void onPageChanged(int position);
}
