/*
 * Loads country-page data for the country at a given position of the session's id list, with at
 * most one network fetch running per country. fetchStatusMap is seeded from the id list when the
 * loader is built and tracks each country's fetch. onDetailsLoaded answers from the session's
 * cached model when one exists, and otherwise issues a GET whose result goes to a
 * CountryDataCallback. onStatusChanged puts an in-progress country back to init, so a later
 * onDetailsLoaded fetches it again.
 */
package com.lannovel.education.studyAbroad.CountryPage;

import countrypagecallbacks.CountryDataCallback;

import callbacks.AdDetailsCallback;

import androidx.collection.ArrayMap;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryPageDetailsLoader implements AdDetailsLoader
{

	/**
	 * Overwritten on every onDetailsLoaded call with the id at the requested position.
	 */
	public   String  selectedCountryId;
	public final BaseVapSession vapSession;
	public final HashMap<String, FetchStatus> fetchStatusMap;
	/**
	 * Maps a position to false when a fetch is issued for it, and to true after onStatusChanged
	 * for that position.
	 */
	public final ArrayMap<Integer, Boolean> requestStates;

	public CountryPageDetailsLoader(BaseVapSession vapSession) {
		this.vapSession = vapSession;
		fetchStatusMap = new HashMap<>();
		requestStates = new ArrayMap<>(0);
		for (String adId  : this.vapSession.getAdIdListCopy() ) {
			fetchStatusMap.put(adId, FetchStatus.STATUS_INIT);
		}
	}

	@Override
	public final void onDetailsLoaded(Integer position, AdDetailsCallback callback) {

		selectedCountryId = vapSession.getAdIdListCopy().get(position);

		// A second call for a country that is still being fetched returns without calling the
		// callback at all.
		if (fetchStatusMap.get(selectedCountryId) == FetchStatus.STATUS_INPROGRESS) {
			// already in progress
			return;
		}

		GetAdModel model = vapSession.getAdModel(selectedCountryId);
		if (model != null) {
			//already  present
			callback.onSuccess(model);
			return;
		}
		requestStates.put(position, false);

		int index = position;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("countryId", selectedCountryId+"");
		LannovelRequest.Builder builder = new LannovelRequest.Builder()
				.setGet()
				.setContentType("application/json")
				.setHeaders(true)
				.setUrl(Utils.buildUrlWithParams("https://api.classifieds.example/education/mobile/studyabroad/countrypage/countrydata?", params))
				.setCancelTag(this)
				.setOkHttpOption(true)
				.addHeader("X-Lannovel-Client", "android");
		LannovelRequest request = new LannovelRequest(builder);
		request.execute( new CountryDataCallback(this, index, callback),
				new GsonResponseBodyConverter(CountryPageResponse.class));
		// Set only after execute, so a cached model or an early return above leaves the status as
		// it was.
		fetchStatusMap.put(selectedCountryId , FetchStatus.STATUS_INPROGRESS);
	}

	@Override
	public final void onStatusChanged(int position) {
		// This resets the country at the position passed in.
		String countryId = vapSession.getAdIdListCopy().get(position);
		if (fetchStatusMap.get(countryId) == FetchStatus.STATUS_INPROGRESS) {
			fetchStatusMap.put(countryId, FetchStatus.STATUS_INIT);
		}

		// Only positions that have had a fetch issued get flagged; other positions stay absent
		// from the map.
		if (requestStates.getOrDefault(position, null) != null) {
			requestStates.put(position, true);
		}
	}
}
