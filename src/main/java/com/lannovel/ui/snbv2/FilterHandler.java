/*
 * Applies a filter map to the filter screen's request params and handles view clicks. The nested
 * Adapter does nothing on apply and returns false from onClick, marking every click as unhandled.
 */
package com.lannovel.ui.snbv2;

import android.os.Bundle;
import android.view.View;

import com.lannovel.ui.snbv3.FilterActivity;

import java.util.HashMap;

public interface FilterHandler {

	void applyFilter(HashMap<String, Object> filterMap, FilterActivity activity, Bundle params, boolean forceCityId);

	boolean onClick(View view);

	final class Adapter implements FilterHandler {

		@Override
		public final boolean onClick(View view) {
			return false;
		}

		@Override
		public final void applyFilter(HashMap<String, Object> filterMap, FilterActivity activity, Bundle params, boolean forceCityId) {

		}


	}
}
