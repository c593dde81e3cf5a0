package com.lannovel.ui.postadv2;

/**
 * Handles the result of a screen the form started (e.g. the no-network screen's retry).
 */
public interface ActivityResultManager
{
	void handleActivityResult(int requestCode, int resultCode);
}
