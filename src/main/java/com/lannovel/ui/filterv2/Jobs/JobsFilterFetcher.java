/*
 * Loads filter attributes for a form session with one GET request whose query carries the
 * session's subcategory and category and the user's city. A progress dialog blocks the screen
 * while the request runs. The translated result goes both to the session and to the caller's
 * callback. loadAttributes drives the flow: it calls showProgressDialog, then getURL, then the
 * asynchronous request, and the success and error paths each dismiss the dialog before calling
 * back.
 */
package com.lannovel.ui.filterv2.Jobs;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.utils.LogUtils;

public class JobsFilterFetcher implements AttributeLoader<FormAttributes>{
	protected ProgressDialog mProgressDialog;
	protected AppCompatActivity activity;
	private final String TAG = JobsFilterFetcher.class.getSimpleName();
	protected FormSession session;
	public static final String ATTRIBUTES_FILTER_API_PATH = "/attributes/filter?globalSubCategoryId=";
	public static final String GLOBAL_CATEGORY_ID_PARAM = "&globalMetaCategoryId=";
	public static final String CITY_ID = "&cityId=";
	/**
	 * Sent in place of the session's subcategory when getURL takes its special branch.
	 */
	public static final String ROLE_SUBCATEGORY_ID = "0";

	public JobsFilterFetcher(FormSession session, AppCompatActivity activity) {
		this.session = session;
		this.activity = activity;
	}

	/**
	 * Builds the query in a fixed order: path, subcategory id, category id, then city id. For
	 * example, subcategory 12, category 5 and city 7 give
	 * /attributes/filter?globalSubCategoryId=12&globalMetaCategoryId=5&cityId=7 appended to the
	 * fixed base.
	 */
	private String getURL(){
		// subcategory 93 is requested with the role subcategory id instead of its own
		if(session.getSubCategoryId()!= 93L){

		String url = "https://api.marketplace.example/mqdp/v1" + ATTRIBUTES_FILTER_API_PATH + session.getSubCategoryId()+GLOBAL_CATEGORY_ID_PARAM+session.getCategoryId()+CITY_ID+UserUtils.getUserCity(LannovelApplication.context);
		return url;
		}else{
			String url = "https://api.marketplace.example/mqdp/v1" + ATTRIBUTES_FILTER_API_PATH + ROLE_SUBCATEGORY_ID+GLOBAL_CATEGORY_ID_PARAM+session.getCategoryId()+CITY_ID+UserUtils.getUserCity(LannovelApplication.context);
			return url;
		}
	}

	@Override
	public void loadAttributes(final GenericCallback<? super FormAttributes> callback) {
		showProgressDialog();
		new LannovelRequest.Builder()
				.setMethod(Method.GET)
				.setUrl(getURL())
				.appendBasicHeaders(true)
				.setQDP(true)
				.build()
				.execute(
						new Callback<JsonObject>() {
							@Override
							public void onSuccess(Response<JsonObject> response) {
								dismissProgressDialog();
								LogUtils.LOGD(TAG, "doFilterAction: data: "+response.getBody());
								// The JSON body is translated into FormAttributes and stored on
								// the session before the callback runs, so code reacting to
								// onSuccess can already read it from the session.
								FormAttributes data = new BaseTranslator().translate(response.getBody());
								session.setAttributesResponse(data);
								callback.onSuccess(data);
							}

							@Override
							public void onError(NetworkException e) {
								dismissProgressDialog();
								// Any network failure reaches the caller as one generic exception
								// built from a string resource, whatever the actual status. The
								// response body is only logged, and only when it is present.
								callback.onError(new Exception(LannovelApplication.context.getString(R.string.exception_404)));
								if (e.getResponse() != null && e.getResponse().getBody() != null){
									LogUtils.LOGD(TAG, "doFilterAction: " + " error: " + e.getResponse().getBody().toString());
								}
							}
						},
						new GsonResponseBodyConverter<>(JsonObject.class));

	}
	/**
	 * Creates the dialog on first use and reuses it afterwards. It is indeterminate and not
	 * cancelable, so the user cannot close it until a callback dismisses it. Nothing is shown when
	 * no activity was given.
	 */
	protected void showProgressDialog() {
		if (activity!=null){
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(activity);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage(activity.getString(R.string.paytm_processing_please_wait));
			}
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}

	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
