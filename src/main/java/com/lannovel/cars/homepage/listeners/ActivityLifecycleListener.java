package com.lannovel.cars.homepage.listeners;

import android.os.Bundle;

public interface ActivityLifecycleListener {
	
	/**
	 * Implementers write the state they want restored later into outState.
	 */
	public void onSaveState(Bundle outState);

	/**
	 * The host activity has finished its own setup (onPostCreate, action bar built); nothing to do
	 * unless the implementer needs it.
	 */
	default void onActivityPostCreate(Bundle savedInstanceState) {
	}

}
