package com.lannovel.ui.searchv2;

import android.content.Intent;

/**
 * Interface to handle clicks on search items.
 */
public interface SearchItemClickListener
{
	/**
	 * Receives activity results forwarded by the hosting activity.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
