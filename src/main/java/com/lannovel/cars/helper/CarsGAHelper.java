package com.lannovel.cars.helper;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.models.UTM;
import com.lannovel.old.utils.GATracker;
import com.lannovel.utils.UTMUtils;

/**
 * This is a GA Helper class for cars vertical.
 */
public class CarsGAHelper {


	/**
	 * Function to track page load time
	 */
	public static void trackPageLoadTime(Fragment fragment, String origin) {
		// Skips tracking once the activity is gone or finishing. Arguments must be non-null.
		if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			// -1 means no launch time was passed; only positive times are tracked.
			long intentStartTime = fragment.getArguments().getLong("launchTime", -1L);
			if(intentStartTime > 0) {
				long intentEndTime = System.currentTimeMillis();
				// The dimension is set before the timing so the hit carries the origin.
				GATracker.setCustomDimension(2, origin);
				float density = LannovelApplication.density;
				GATracker.trackSpeed(fragment.getActivity(), intentEndTime - intentStartTime, "page_load_time", "load_time_cat_hp", "load_time_cat_hp");
			}
		}
	}


	/**
	 * Function to track UTM parameters
	 */
	public static void trackUtm(Intent intent) {
		// Missing UTM fields are reported as "NA" so the dimensions are never left unset.
		UTM utm = UTMUtils.extractUtm(intent);
		// Dimensions 9, 10 and 11 hold campaign, medium and source.
		GATracker.setCustomDimension(9, utm.campaign != null ? utm.campaign : "NA");
		GATracker.setCustomDimension(10, utm.medium != null ? utm.medium : "NA");
		GATracker.setCustomDimension(11, utm.source != null ? utm.source : "NA");
	}



}
