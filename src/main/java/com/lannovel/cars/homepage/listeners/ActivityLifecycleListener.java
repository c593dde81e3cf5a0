package com.lannovel.cars.homepage.listeners;

import android.os.Bundle;

public interface ActivityLifecycleListener {
	
	/**
	 * Implementers write the state they want restored later into outState.
	 */
	public void onSaveState(Bundle outState);

}
