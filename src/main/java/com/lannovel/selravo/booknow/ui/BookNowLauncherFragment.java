/*
 * Shows the first screen of the booking flow. Tapping its main option chooses one of four paths:
 * continue the in-app booking, open a partner's URL or the model's booking URL in a web view, or
 * open the services home through an intent. It reaches the shared session through the hosting
 * activity's IBookNowSessionController, which is bound in onAttach and released in onDetach.
 * Partner details come from a content provider query. The edit-search option relaunches search
 * with the original parameters, but onCreateView hides it each time the view is built.
 */
package com.lannovel.selravo.booknow.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel.PartnerModel;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.LogUtils;

public class BookNowLauncherFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Valid only between onAttach and onDetach; onClick reads the session through it.
	 */
	public IBookNowSessionController sessionController;
	public View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement the controller interface fails at attach time
		// with a RuntimeException.
		if (activity instanceof IBookNowSessionController) {
			sessionController = (IBookNowSessionController) activity;
		} else {
			throw new RuntimeException(activity.toString()
					+ " must implement IBookNowSessionController");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checks run in order: booking enabled, then partners, then a non-empty booking URL, then
		// the services-home fallback. For example, bookNowEnable false with two partners opens the
		// partner URL even if a booking URL is also set.
		case R.id.book_now_posted_ad:
			BookNowSession session = sessionController.getSession();
			BookNowModel model = session.bookNowModel;
			if (model != null && model.isBookNowEnable()) {
				// Passing this fragment's own simple name makes the activity show the entry after
				// the launcher in flowList.
				sessionController.setSessionStatus(this.getClass()
						.getSimpleName());
			} else if (model != null && model.getPartnerCount() > 0) {
				PartnerModel partnerModel = getPartnerModel(getActivity(),
						model.getLinkId(), "");
				if (partnerModel != null && partnerModel.getUrl() != null
						&& !partnerModel.getUrl().contains("http")) {
					partnerModel.setPartnerUrl("http://"
							+ partnerModel.getUrl());
				}
				String url = partnerModel != null ? partnerModel.getUrl() : null;
				// When no partner row or URL is found, the tap is only logged.
				if (url == null) {
					LogUtils.logTag("BookNowLauncherFragment");
				} else {
					startActivity(ServicesHelper.createWebViewIntent(
							getActivity(), url));
				}
			} else if (model != null && model.getBookNowUrl() != null
					&& model.getBookNowUrl().length() > 0) {
				// The prefix is written back into the model, so later taps see the already
				// prefixed URL.
				if (model.getBookNowUrl() != null
						&& !model.getBookNowUrl().contains("http")) {
					model.setBookNowUrl("http://" + model.getBookNowUrl());
				}
				String url = model.getBookNowUrl();
				if (url == null) {
					LogUtils.logTag("BookNowLauncherFragment");
				} else {
					startActivity(ServicesHelper.createWebViewIntent(
							getActivity(), url));
				}
			} else {
				// The fallback opens the services home with an ACTION_VIEW intent and
				// FLAG_ACTIVITY_CLEAR_TOP.
				Intent intentServicesHomePage = new Intent(
						Intent.ACTION_VIEW);
				Uri uri = Uri
						.parse("classifieds://www.classifieds.example/app/services");
				intentServicesHomePage.setData(uri);
				intentServicesHomePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentServicesHomePage);
			}
			break;

		case R.id.book_now_edit_search:
			// Without launch params from the session, the tap is only logged. Otherwise search is
			// reopened with those params and this activity finishes.
			Bundle bundleLaunch = sessionController.getSession().extras;
			if (bundleLaunch == null) {
				LogUtils.logTag("BookNowLauncherFragment");
				break;
			}
            Intent searchIntent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
            searchIntent.putExtra("params", bundleLaunch);
            searchIntent.putExtra("self", bundleLaunch.getBoolean("self"));
            searchIntent.putExtra("from", bundleLaunch.getString("from"));
            searchIntent.putExtra("subcatid", bundleLaunch.getString("subcatid"));
            searchIntent.putExtra("subcat", bundleLaunch.getString("subcat"));
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(searchIntent);
            getActivity().finish();

			break;

		default:
			LogUtils.logTag("BookNowLauncherFragment");
			break;
		}
	}

	/**
	 * Queries the partners provider by book_now_id and maps only the first row. It returns null
	 * when the cursor is null or has no rows, and closes the cursor in both cases.
	 */
	private PartnerModel getPartnerModel(Context context, long bookNowId,
			String selection) {
		String sel = CommonHelpers.withSuffix(bookNowId, selection);
		Cursor cursor = context
				.getApplicationContext()
				.getContentResolver()
				.query(DataProvider.PARTNERS_URI, null,
						"book_now_id= ?",
						new String[] { sel }, null);
		PartnerModel partnerModel = null;
		if (null != cursor) {
			if (cursor.moveToFirst()) {
				partnerModel = new PartnerModel();
				partnerModel.setName(cursor.getString(cursor
						.getColumnIndex("p_name")));
				partnerModel.setPartnerId(cursor.getLong(cursor
						.getColumnIndex("_id")));
				partnerModel.setPartnerUrl(cursor.getString(cursor
						.getColumnIndex("p_url")));
			}
			cursor.close();
			cursor = null;
		}
		return partnerModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		// Every text and image on this screen is set here in code, not taken from the layout.
		rootView = inflater.inflate(R.layout.book_now_launcher_fragment,
				container, false);

		View parentLayout = rootView.findViewById(R.id.book_now_posted_ad);
		parentLayout.setOnClickListener(this);
		View editSearch = rootView.findViewById(R.id.book_now_edit_search);
		editSearch.setOnClickListener(this);
		TextView lannovelTitle = (TextView) rootView
				.findViewById(R.id.book_now_lannovel_title_launch_screen);
		lannovelTitle.setText(R.string.is_this_what_you_looked_for);
		TextView bookNowTitle = (TextView) rootView
				.findViewById(R.id.book_now_title_launch_screen);
		bookNowTitle.setText(R.string.lannovel_bookNow_hiring_launch);
		TextView selfPostedAdTitle = (TextView) rootView
				.findViewById(R.id.book_now_self_posted_ad_title_launch_screen);
		selfPostedAdTitle.setText(R.string.lannovel_partner_hiring_msg_launch);
		TextView selfPostedAdMessage = (TextView) rootView
				.findViewById(R.id.book_now_self_posted_ad_message_launch_screen);
		selfPostedAdMessage.setText(R.string.self_posted_ad_message_launch);
		TextView editSearchTitle = (TextView) rootView
				.findViewById(R.id.book_now_edit_serach_title_launch_screen);
		editSearchTitle.setText(R.string.edit_serach_title_launch);
		TextView editSearchMessage = (TextView) rootView
				.findViewById(R.id.book_now_edit_serach_message_launch_screen);
		editSearchMessage.setText(R.string.edit_search_message_launch);
		TextView goBackTitle = (TextView) rootView
				.findViewById(R.id.book_now_go_back_title_launch_screen);
		goBackTitle.setText(R.string.go_back_title_launch);
		TextView goBackMessage = (TextView) rootView
				.findViewById(R.id.book_now_go_back_message_launch_screen);
		goBackMessage.setText(R.string.go_back_message_launch);
		TextView postedAdTitle = (TextView) rootView
				.findViewById(R.id.book_now_posted_ad);
		postedAdTitle.setText(R.string.go_back_service);
		ImageView bookNow = (ImageView) rootView
				.findViewById(R.id.book_now_image);
		bookNow.setImageResource(R.drawable.ic_book_now);
		ImageView selfPostedAd = (ImageView) rootView
				.findViewById(R.id.book_now_self_posted_ad_image_launch_screen);
		selfPostedAd.setImageResource(R.drawable.ic_go_back);
		ImageView editSearchTxt = (ImageView) rootView
				.findViewById(R.id.book_now_edit_search_image_launch_screen);
		editSearchTxt.setImageResource(R.drawable.ic_edit_search);
		// Refers to the same view as postedAdTitle, so the same text is set on it again.
		TextView goBack = (TextView) rootView
				.findViewById(R.id.book_now_posted_ad);
		if (sessionController != null) {
			sessionController.getSession();
		}
		goBack.setText(R.string.go_back_service);
		// The edit-search option is hidden every time the view is created.
		rootView.findViewById(R.id.book_now_edit_search).setVisibility(
				View.GONE);
		return rootView;
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public BookNowLauncherFragment() {
	}

	@Override
	public void onDetach() {
		// Drops the host reference so a detached fragment does not keep the activity.
		this.sessionController = null;
		super.onDetach();
	}

}
