/*
 * Drives the landing page, which loads its page data from a deep link or an intent service id and
 * hands the result to an AnimationEndListener. It reads and resets the shared FilterSession
 * singleton and picks the user's city from CitySelectorContextImpl. It also routes results from
 * the child screens it opens, keyed by request codes 505–509, into reloads, list updates, a
 * top-provider fetch or a need-details request. handleDeepLink must run first, since it stores the
 * intent and slug parts that the request builders read.
 */
package com.lannovel.android.selravo.ul.presenter;

import comparators.CalendarDayComparator;

import callbacks.AnimationEndListener;
import callbacks.EmptyButtonListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.CitySelectorContext;
import com.lannovel.android.selravo.base.manager.GATrackerContext;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.handlers.TspHandler;
import com.lannovel.android.selravo.ul.handlers.TspHandlerImpl;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsRequest;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Data;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherService;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.PageInformationResponse;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.request.PageInfoV3Request;
import com.lannovel.android.selravo.ul.mvpcontract.LandingPageContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.utils.DeepLinkHandler;
import com.lannovel.android.selravo.ul.utils.ModelHelper;
import com.lannovel.selravo.di.AppContextImpl;
import com.lannovel.selravo.di.CitySelectorContextImpl;

import tracking.GATrackerContextImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LandingPageActivityPresenter
		extends BasePresenter<LandingPageContract.View>
		implements LandingPageContract.Presenter, TspHandler.CallBack {

	public static final String logTag = LogUtils.makeLogTag("LandingPageActivityPresenter");

	/**
	 * Reset to 0 each time filter results come back; it is the position handed to
	 * ModelHelper.insertPromoModels.
	 */
	public int selectedIndex;

	/**
	 * Set by handleDeepLink; onDestroy reads its "Internal" extra, and non-deep-link requests read
	 * its "serviceId" extra.
	 */
	public Intent intent;

	/**
	 * Filled from the "selected_service" result (code 508) and read by buildServiceRequest(true).
	 */
	public long selectedServiceId;

	/**
	 * The deep link split on "-", kept for the city and keyword lookups in buildPageInfoRequest.
	 */
	public String[] slugParts;

	/**
	 * Kept so onDestroy can cancel a top-provider request still in flight.
	 */
	public TspHandlerImpl tspHandler;

	public LandingPageActivityPresenter(final Context context) {
		super(context);
	}

	/**
	 * Keeps every slug part except the last three, joined with "-". Parts [ac, repair, in, town,
	 * evaluate] give "ac-repair"; four parts give one word; three or fewer, or a null array, give
	 * an empty string.
	 */
	public static String buildKeyword(final String[] slugParts) {

		ArrayList<String> slugWords = new ArrayList<>();

		if (slugParts != null && slugParts.length > 0) {
			for (int i = slugParts.length - 1; i >= 0; i--) {
				if (i < slugParts.length - 3) {
					slugWords.add(0, slugParts[i]);
				}
			}
		}

		String displayName;
		if (slugWords.size() == 1) {
			displayName = slugWords.get(0);
		} else {
			StringBuilder displayNameBuilder = new StringBuilder();
			for (int i = 0; i < slugWords.size(); i++) {
				displayNameBuilder.append(slugWords.get(i));
				if (i != slugWords.size() - 1) {
					displayNameBuilder.append("-");
				}
			}
			displayName = displayNameBuilder.toString();
		}

		return displayName;
	}

	/**
	 * A positive user city id goes in as the geo id; otherwise the request carries the babel city
	 * id instead.
	 */
	public static void applyCityToRequest(final PageInfoV3Request pageInfoV3Request) {
		LogUtils.log(logTag);
		final CitySelectorContext citySelectorContext = CitySelectorContextImpl.INSTANCE;
		final long cityId = citySelectorContext.getUserCityId();
		if (cityId > 0) {
			pageInfoV3Request.setGeoId(citySelectorContext.getUserCityId());
		} else {
			pageInfoV3Request.setBabelCityId(citySelectorContext.getUserBabelCityId());
		}
	}

	/**
	 * Checks the view because the provider result can arrive after the view has gone.
	 */
	@Override
	public final void onTspResult(final List tspProviders) {
		LogUtils.log(logTag);
		if (isViewAttached()) {
			getView().showTopServiceProviders(
					FilterHelper.getTopProvidersTitle(),
					tspProviders
			);
		}
	}

	/**
	 * Null title and list tell the view to show no providers; the 507 branch calls this before
	 * starting a new fetch.
	 */
	@Override
	public final void showEmptyResults() {
		LogUtils.log(logTag);
		if (isViewAttached()) {
			getView().showTopServiceProviders(null, null);
		}
	}

	/**
	 * Clears the shared filter state so the next screen starts with nothing selected.
	 */
	@Override
	public final void onDestroy() {

		LogUtils.log(logTag);

		//resetting the filter
		final FilterSession filterSession = FilterSession.getInstance();
		// -1 marks that no left or right item is selected.
		filterSession.selectedLeftIndex = -1;
		filterSession.selectedRightIndex = -1;

		final List sectionItems = filterSession.sectionItems;
		if (sectionItems != null) {
			sectionItems.clear();
		}

		if (isViewAttached()) {
			getView().hideLoading();
		}


		// open the home page unless this screen was started internally
		if (intent == null || !intent.getBooleanExtra("Internal", false)) {
			// A null intent, or one without a true "Internal" extra, leads to the home deep link
			// opening as this screen closes.
			DeepLinkHandler.openInternalLink(
					context,
					AppContextImpl.INSTANCE.getHomeDeepLink()
			);
		}

		if (tspHandler != null) {
			LogUtils.log(TspHandlerImpl.TAG);
			// Cancels only the handler's current request; the handler reference itself is kept.
			if (tspHandler.request != null) {
				tspHandler.request.cancel();
			}
		}

		super.onDestroy();
	}

	@Override
	public final void attachView(final MvpView mvpView) {
		super.attachView((LandingPageContract.View) mvpView);
		LogUtils.log(logTag);
		GATrackerContextImpl.INSTANCE.trackGAExactValue(context, GATrackerContext.CODE.LANDING_PAGE);
	}

	/**
	 * Builds the JSON body for the page-info call, always with page type "EC".
	 */
	public final String buildPageInfoRequest(final boolean isDeepLink) {
		String str;
		LogUtils.log(logTag);
		final PageInfoV3Request pageInfoV3Request;
		final String json;


		pageInfoV3Request = new PageInfoV3Request();
		pageInfoV3Request.setPageType("EC");

		// Without a deep link, the category comes from the intent's "serviceId" extra, defaulting
		// to 0, so intent must be set.
		if (!isDeepLink) {
			str = "serviceId";
			applyCityToRequest(pageInfoV3Request);
			intent.getLongExtra(str, 0L);
			LogUtils.log(logTag);
			pageInfoV3Request.setCatId(intent.getLongExtra(str, 0L));
		} else {
			String cityName = "";
			if (slugParts != null && slugParts.length > 0) {
				for (int i = slugParts.length - 1; i >= 0; i--) {
					// The loop only stops at the second-to-last part, so the city is
					// slugParts[length - 2]; with [ac, repair, in, town, evaluate] that is "town".
					// A single part leaves the city empty.
					if (i == slugParts.length - 2) {
						cityName = slugParts[i];
						break;
					}
				}
			}
			pageInfoV3Request.setCityName(cityName);
			pageInfoV3Request.setKeyword(buildKeyword(slugParts));
			// With no city in the slug, the user's stored city is used.
			if (TextUtils.isEmpty(pageInfoV3Request.getCityName())) {
				//city not mentioned in deeplink. use geo id
				applyCityToRequest(pageInfoV3Request);
			}
			LogUtils.log(logTag);
		}

		json = GsonHelper.gson.toJson(pageInfoV3Request);

		return json;
	}

	public final void fetchPageInfo(final String json,
	                                final boolean isServiceUpdate) {
		LogUtils.log(logTag);

		// A null or empty body, such as a null from buildServiceRequest, sends nothing and shows
		// no loading.
		if (!TextUtils.isEmpty(json)) {

			if (isViewAttached()) {
				getView().showLoading("");
			}

			// The json and the isServiceUpdate flag go to AnimationEndListener with this
			// presenter; the response is parsed as PageInformationResponse.
			ApiManager.createPageInfoRequest(json).execute(
					new AnimationEndListener(this, json, isServiceUpdate),
					new GsonResponseBodyConverter<>(PageInformationResponse.class)
			);
		}
	}

	/**
	 * Picks the city by the same rule as applyCityToRequest. It returns null when a keyword is
	 * needed and none is found.
	 */
	public final String buildServiceRequest(final boolean fromEvaluate) {

		LogUtils.log(logTag);

		final String json;
		final PageInfoV3Request request = new PageInfoV3Request();
		request.setPageType("EC");

		final CitySelectorContext citySelectorContext = CitySelectorContextImpl.INSTANCE;
		final long cityId = citySelectorContext.getUserCityId();
		if (cityId > 0) {
			request.setGeoId(citySelectorContext.getUserCityId());
		} else {
			request.setBabelCityId(citySelectorContext.getUserBabelCityId());
		}

		// The evaluate path relies on selectedServiceId being set in the 508 branch beforehand.
		if (fromEvaluate) {
			LogUtils.log(logTag);
			request.setCatId(selectedServiceId);
		} else {
			final FilterSession session = FilterSession.getInstance();
			final Data pageInfo = session.pageInfo;
			final List<OtherService> otherServices;
			if (pageInfo != null && pageInfo.getOtherServices() != null) {
				otherServices = session.pageInfo.getOtherServices();
			} else {
				otherServices = null;
			}

			String keyword = null;
			// The first OtherService marked selected gives the keyword; a missing page info or
			// list leaves it null.
			if (otherServices != null) {
				for (OtherService service : otherServices) {
					if (service.isSelected()) {
						keyword = service.getUrlKeyword();
						break;
					}
				}
			}

			request.setKeyword(keyword);
			if (TextUtils.isEmpty(keyword)) {
				return null;
			}
			LogUtils.log(logTag);
		}

		json = GsonHelper.gson.toJson(request);

		return json;
	}

	/**
	 * Builds an evaluate link of the form "<keyword>-in-<city>-evaluate", opens it in-app and
	 * closes this screen.
	 */
	public final void openEvaluatePage(final String serviceUrlKwd,
	                                   final String cityName) {
		LogUtils.log(logTag);
		final String deepLink = "https://www.classifieds-portal.example/services/" + serviceUrlKwd + "-in-" + cityName + "-evaluate";
		DeepLinkHandler.openInternalLink(context, deepLink);
		getView().finish();
	}

	public final void handleDeepLink(final String deepLink,
	                                 final Intent intent) {


		LogUtils.log(logTag);
		// Stored before any request is built, because buildPageInfoRequest(false) reads this
		// intent.
		this.intent = intent;

		if (!TextUtils.isEmpty(deepLink)) {

			slugParts = deepLink.split("-");

			// Checks run in order, so a link containing "evaluate" takes that path even if it also
			// contains another marker.
			if (deepLink.contains("evaluate")) {
				LogUtils.log(logTag);
				fetchPageInfo(
						buildPageInfoRequest(true),
						false
				);
			} else if (deepLink.contains("service_instaconnect")) {
				LogUtils.log(logTag);
				// The serviceId query parameter is copied into the intent as a long. A missing
				// intent data, a missing parameter or a non-numeric value throws and is swallowed,
				// so no request is made.
				try {
					final String serviceId = this.intent.getData().getQueryParameter("serviceId");
					this.intent.putExtra("serviceId", Long.parseLong(serviceId));


					fetchPageInfo(
							buildPageInfoRequest(false),
							false
					);
				} catch (Exception ignored) {
				}
			} else if (deepLink.matches("(?s).*(^|[^A-Za-z])all([^A-Za-z]|$).*")) {
				// "all" must stand as a whole word between non-letters or ends, e.g.
				// "plumbers-all-towns" matches but "ballroom" does not; such links just close the
				// screen.
				getView().finish();
			} else {
				LogUtils.log(logTag);
				fetchPageInfo(
						buildPageInfoRequest(false),
						false
				);
			}
		}
	}

	/**
	 * Tapping Get Quotes needs the first left-pane item to be selected.
	 */
	public final void onGetQuotesClicked() {
		LogUtils.log(logTag);
		if (isViewAttached()) {
			// check whether service name is selected
			boolean checkForServiceSel;
			// An empty or missing pane list counts as nothing selected and shows the error.
			if (FilterSession.getInstance().leftPaneItems == null || FilterSession.getInstance().leftPaneItems.isEmpty()) {
				checkForServiceSel = true;
			} else {
				checkForServiceSel = !FilterSession.getInstance().leftPaneItems.get(0).isSelected();
			}

			if (checkForServiceSel) {
				getView().showServiceSelectionError();
				return;
			}
			// Another service than the page's is picked: its page is loaded first. buildServiceRequest
			// is null when none is picked, and the flow opens.
			final String serviceRequest = FilterHelper.hasSelectedOtherService() ? null : buildServiceRequest(false);
			// When hasSelectedOtherService() is false and a selected other-service keyword exists,
			// the page reloads with isServiceUpdate true instead of opening the flow.
			if (serviceRequest != null) {
				fetchPageInfo(
						serviceRequest,
						true
				);
				return;
			}
			Bundle bundle = new Bundle();
			// Request code 507 sends the flow's return to the matching branch in onActivityResult.
			getView().launchActivityForResult(bundle,
					GetQuotesFlowActivity.class,
					507);
		}
		// The tap is tracked even when no view is attached.
		GATrackerContextImpl.INSTANCE.trackGAExactValue(context, GATrackerContext.CODE.GET_QUOTES_STICKY_BUTTON);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		LogUtils.log(logTag);

		// Every branch below touches the view or acts on its result, so results arriving after
		// detach are dropped.
		if (!isViewAttached()) {
			return;
		}

		if (requestCode == 505) {
			// city changed
			final CitySelectorContext citySelectorContext = CitySelectorContextImpl.INSTANCE;
			citySelectorContext.updateLocation(data);
			final MetaData metaData = FilterSession.getInstance().getMetaData();
			LogUtils.log(logTag);
			// A reload happens only when stored metadata has a geo name differing, ignoring case,
			// from the new user city, or has an empty geo name. No metadata means no reload.
			if (metaData != null && !TextUtils.isEmpty(metaData.getGeoName())) {
				if (!metaData.getGeoName().equalsIgnoreCase(citySelectorContext.getUserCityName())) {
					fetchPageInfo(
							buildServiceRequest(false),
							false
					);
				}
			} else if (metaData != null && TextUtils.isEmpty(metaData.getGeoName())) {
				fetchPageInfo(
						buildServiceRequest(false),
						false
				);
			}
		} else if (requestCode == 506) {
			// filter results
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK, data must carry the "filter_result_list" extras; the landing page
				// is shown whatever the result code.
				selectedIndex = 0;

				final LandingPageContract.View view = getView();
				final Bundle bundle = data.getExtras();
				final ArrayList resultItems = ModelHelper.toResultsModels(bundle.getParcelableArrayList("filter_result_list"));
				ModelHelper.insertPromoModels(selectedIndex, resultItems);
				view.bindPageData();
			}
			getView().showLandingPage();
		} else if (requestCode == 507) {
			// back from the get quotes flow
			final LeftPaneItem deviceType = FilterHelper.getLeftPaneItemAt(0);
			// Sorts the first pane's right items in place with CalendarDayComparator(1), changing
			// the shared session list.
			if (deviceType != null && deviceType.getRightPaneItems() != null) {
				final List deviceModelList = deviceType.getRightPaneItems();
				LogUtils.log(FilterHelper.TAG);
				Collections.sort(
						deviceModelList,
						new CalendarDayComparator(1)
				);
			}

			if (FilterSession.getInstance().pageInfo != null) {
				getView().showLandingPage();
			}
			// Clears the shown providers before the new fetch; the handler reports back through
			// onTspResult or showEmptyResults.
			showEmptyResults();

			LogUtils.log(logTag);
			tspHandler = new TspHandlerImpl(this);
			tspHandler.fetchTspList();
		} else if (requestCode == 508) {
			// service selected
			if (resultCode == Activity.RESULT_OK) {

				LogUtils.log(logTag);

				// A missing or zero service id ends the branch with no request.
				selectedServiceId = data.getLongExtra("selected_service", 0L);
				if (selectedServiceId == 0L) {
					return;
				} else {
					fetchPageInfo(
							buildServiceRequest(true),
							false
					);
				}
			}
		} else if (requestCode == 509) {
			// mobile verification
			if (resultCode == Activity.RESULT_OK) {
				// Only a "success" verification sends a need-details request, built from the
				// stored metadata with completion status 1 and creator "android".
				final String verificationResult = data.getExtras().getString("verification_result");
				data.getExtras().getString("response");
				LogUtils.log(logTag);
				if (verificationResult != null && verificationResult.equals("success")) {
					final String mobile = data.getExtras().getString("mobile");

					StringBuilder parameters = new StringBuilder();
					final MetaData metaData = FilterSession.getInstance().getMetaData();
					if (metaData != null) {

						final NeedDetailsRequest request = new NeedDetailsRequest();
						request.setUserMobile(mobile);
						request.setParentCatId(metaData.getCatId());
						request.setSubCatId(metaData.getSubCatId());
						request.setServiceCatId(metaData.getServiceTypeId());
						request.setCity(String.valueOf(metaData.getGeoId()));
						request.setNeedCompleteStatus(1L);
						request.setCreator("android");
						parameters.append(
								GsonHelper.gson.toJson(request)
						);
					}
					LogUtils.log(logTag);
					if (isViewAttached()) {
						getView().showLoading("");
					}

					// The response is parsed as NeedDetailsResponse and handled by
					// EmptyButtonListener with this presenter.
					ApiManager.createNeedDetailsRequest(parameters.toString()).execute(
							new EmptyButtonListener(this),
							new GsonResponseBodyConverter<>(NeedDetailsResponse.class)
					);
				}
			}
		}
	}


}
