package com.lannovel.cars.helper;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnTexts;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnViaResponseObject;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.ProductContext;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.List;

import tasks.CardFormWatcher;

public class CarsHelper {


   public CarsHelper(Context context, String serializedResponseString, String buyRetailText, String buyAssuredText, String sellRetailText, String sellAssuredText, String sellRetailText20,
                     String sellAssuredText20) {
       // context is set before the watcher receives this instance.
       this.context = context;
       new CardFormWatcher(this, serializedResponseString, buyRetailText, buyAssuredText, sellRetailText, sellAssuredText,
               sellRetailText20, sellAssuredText20).execute();
   }

   	/**
	 * Reads the cached earn texts stored under the given key
	 */
	public static EarnTexts getEarnTexts(final String cacheKey) {
		// SharedPreferenceManager returns null when nothing is cached under cacheKey.
		return (EarnTexts) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(EarnTexts.class, SharedPreferenceManager.getString(LannovelApplication.context, cacheKey, null));
	}

	/**
	 * Returns the rounded earn amount of the first cached product context
	 *
	 * @param categoryKey - key to access serialized Response String
	 * @return Integer earnAmount, or null if none is cached
	 */
	public static Integer getEarnAmount(String categoryKey) {
		final ProductContext context;
		EarnViaResponseObject earnViaResponseObject = (EarnViaResponseObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(EarnViaResponseObject.class, SharedPreferenceManager.getString(LannovelApplication.context, categoryKey, null));
		// Only the first product context counts; any missing level gives null.
		if (earnViaResponseObject != null && earnViaResponseObject.getPayload() != null &&
				earnViaResponseObject.getPayload().getProductContexts() != null &&
				earnViaResponseObject.getPayload().getProductContexts().size() > 0 &&
				earnViaResponseObject.getPayload().getProductContexts().get(0) != null) {
			context = earnViaResponseObject.getPayload().getProductContexts().get(0);
		} else {
			context = null;
		}
		if (context != null) {
			// Rounds half up, e.g. an earn of 149.5 gives 150.
			return Math.round(context.getEarn());
		}
		return null;

	}

	/**
	 * Check if string value is blank
	 */
	public static boolean isBlank(String value) {
		// The literal "null" in any case counts as blank, as does whitespace-only text like "  ".
		return value == null || value.length() == 0 || value.equalsIgnoreCase("null") || value.trim().length() == 0;
	}

	/**
	 * Check if the list empty
	 */
	public static boolean isListEmpty(List list) {
		return list == null || list.size() == 0;
	}


	public Context context;

	/**
	 * Function to check if the EarnPotential API needs to be hit; records the call time when it is
	 *
	 * @param cacheKey : cacheKey for api cache slot in shared pref
	 */
	public static boolean isEarnApiCallDue(String cacheKey) {
		// A default of 0 makes the first call for a key always due.
		long lastCallTimeMillis = SharedPreferenceManager.getLong(LannovelApplication.context, cacheKey + "last_earn_via_api_call_time", 0);
		long currentTimeMillis = System.currentTimeMillis();
		// 86400000 ms is 24 hours.
		if (currentTimeMillis - lastCallTimeMillis >= 86400000L) {
			// The time is stored as soon as true is returned. Another check within 24 hours gives
			// false even if the call never finished.
			SharedPreferenceManager.putLong(currentTimeMillis, cacheKey + "last_earn_via_api_call_time", LannovelApplication.context);
			return true;
		} else {
			return false;
		}
	}

	/** True for a null or empty list. */
	public static boolean isEmpty(java.util.Collection<?> list) {
		return list == null || list.isEmpty();
	}

}
