/*
 * Collects and checks the consumer's name, email, mobile number, locality and terms agreement for
 * a book-now flow, then creates or updates the booking through the booking API. The hosting
 * activity must implement IBookNowSessionController; its shared BookNowSession prefills the form
 * and receives the entered details before any request is built. onCreate links a presenter and a
 * BrandingPartnerTask to this fragment, and showBranding, loadBrandingImage and showPartner route
 * the partner-branding request, its image and its result through that task to the branding widget.
 * Every request this fragment starts is kept in a field so onDestroyView can cancel it when the
 * view goes away.
 */
package com.lannovel.selravo.booknow.ui;

import listeners.RetryClickListener;

import callbacks.FeedbackCallback;

import handlers.ScrollListener;
import handlers.CategorySelectionListener;

import imagecallbacks.PartnerImageCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.network.LannovelImageLoader;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBookNowBrandingController;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;
import com.lannovel.selravo.booknow.model.BookNowHomePageResponse;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.presenter.BookNowUserDetailsPresenter;
import com.lannovel.selravo.booknow.presenter.BrandingPartnerTask;
import com.lannovel.selravo.booknow.presenter.IBookNowUserDetailsView;
import com.lannovel.selravo.booknow.widget.BookNowBrandingWidget;
import com.lannovel.selravo.booknow.widget.ServicesInputLayout;
import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectLocalityActivity;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.instaconnect.models.SuccessResponse;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.persistence.ServicePreference;

import java.util.HashMap;

/**
 * Acts as click listener for its own views, as the presenter's view and as the branding controller
 * the widget calls back into.
 */
public class BookNowUserDetailsFragment extends Fragment implements View.OnClickListener, IBookNowUserDetailsView, IBookNowBrandingController {
    public View rootView;

    public ServicePreference preference;

    public ServicesInputLayout mobileInput, nameInput, emailInput, localityInput;
    public CheckedTextView termsCheckBox;
    public TextView termsError;

    public IBookNowSessionController sessionController;

    public LannovelRequest bookingRequest;
    public LannovelRequest validateRequest;
    public BookNowUserDetailsPresenter presenter;
    public BookNowBrandingWidget brandingWidget;

    /**
     * Fails fast with a RuntimeException when the host activity cannot supply the session, because
     * most methods below read the session through sessionController.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IBookNowSessionController) {
            sessionController = (IBookNowSessionController) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement IBookNowSessionController");
        }
    }

    /**
     * Wires the presenter both ways, to this fragment and to a new BrandingPartnerTask, so the
     * branding request, image callback and teardown can all reach the same task object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = ServicePreference.getInstance(getActivity());
        BookNowUserDetailsPresenter bookNowUserDetailsPresenter = new BookNowUserDetailsPresenter();
        bookNowUserDetailsPresenter.userDetailsFragment = this;
        BrandingPartnerTask  brandingPartnerTask = new BrandingPartnerTask ();
        brandingPartnerTask.presenter = bookNowUserDetailsPresenter;
        bookNowUserDetailsPresenter.brandingPartnerTask = brandingPartnerTask;
        this.presenter = bookNowUserDetailsPresenter;
    }

    /**
     * Inflates the form, hooks up the branding widget and the click targets, and logs a page view
     * only when the session flow is IN_PROGRESS.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_now_user_details, container, false);


        this.brandingWidget = rootView.findViewById(R.id.bookNowBrandingWidget);
        this.brandingWidget.setBrandingListener(this);

        // Start the shimmer and request branding once a listener is attached
        if (brandingWidget.brandingController != null) {
            ShimmerFrameLayout shimmerLayout = brandingWidget.shimmerLayout;
            if (shimmerLayout != null) {
                shimmerLayout.startShimmer();
                brandingWidget.brandingController.showBranding();
            }
        }

        mobileInput = (ServicesInputLayout) rootView.findViewById(R.id.txt_contact_number);
        nameInput = (ServicesInputLayout) rootView.findViewById(R.id.txt_consumer_name);
        emailInput = (ServicesInputLayout) rootView.findViewById(R.id.txt_consumer_email);
        termsCheckBox = rootView.findViewById(R.id.chk_box_terms);
        // The terms checkbox click goes to a RetryClickListener that wraps this fragment, not to
        // onClick below.
        termsCheckBox.setOnClickListener(new RetryClickListener(BookNowUserDetailsFragment.this, 28));
        localityInput = (ServicesInputLayout) rootView.findViewById(R.id.txt_locality);
        termsError = rootView.findViewById(R.id.errorTnC);

        // Locality is chosen in a separate activity rather than typed, so its field forwards
        // clicks here.
        localityInput.setOnClickListener(this);
        rootView.findViewById(R.id.btn_book_now).setOnClickListener(this);
        rootView.findViewById(R.id.txt_terms_condition).setOnClickListener(this);

        if (sessionController != null && sessionController.getSession().flowState == BookNowSession.Session_Flow_State.IN_PROGRESS) {
            GATracker.trackPageView("booknow_lp");
        }

        return rootView;
    }


    /**
     * Prefills the form from the session's consumer details; each setSelection call places the
     * cursor after the restored text. This runs only while attached, since sessionController is
     * read without a null check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(sessionController.getSession().consumerDetails.getConsumerName())) {
            nameInput.setText(sessionController.getSession().consumerDetails.getConsumerName());
            nameInput.setSelection(nameInput.getText().length());
        }
        // A mobile number of 0 or less counts as not yet entered, so the field stays empty.
        if (sessionController.getSession().consumerDetails.getMobileNumber() > 0) {
            mobileInput.setText(String.valueOf(sessionController.getSession().consumerDetails.getMobileNumber()));
            mobileInput.setSelection(mobileInput.getText().length());
        }
        if (!TextUtils.isEmpty(sessionController.getSession().consumerDetails.getConsumerEmail())) {
            emailInput.setText(sessionController.getSession().consumerDetails.getConsumerEmail());
            emailInput.setSelection(emailInput.getText().length());
        }
        if(sessionController.getSession().locality != null) {
            localityInput.setText(sessionController.getSession().locality.location);
        }
        // The terms box restores the stored agreement flag, defaulting to unchecked when nothing
        // was saved.
        if(null != preference) {
            termsCheckBox.setChecked(preference.preferences.getBoolean("key_booknow_terms_agreement", false));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_book_now:
                validateAndSubmit();
                break;
            case R.id.txt_locality:
                // The locality picker opens only while the session reports pending changes; its
                // result comes back to onActivityResult under request code 1000.
                if (sessionController.getSession().hasPendingChanges) {
                    startActivityForResult(new Intent(getActivity(), SelectLocalityActivity.class), 1000);
                }
                break;
            case R.id.txt_terms_condition:
                startActivity(ServicesHelper.createWebViewIntent(getActivity(), "http://www.services-portal.example/services-book-now-terms?source=android"));
                break;
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all invalid fields show errors
     * together; for example an empty name with the terms unchecked flags both and returns before
     * touching the session.
     */
    public final void validateAndSubmit() {
        boolean hasError = false;
        if (TextUtils.isEmpty(nameInput.getText())) {
            hasError = true;
            nameInput.setErrorEnabled(true);
        }
        if (TextUtils.isEmpty(emailInput.getText()) || !FieldManager.isValidEmail(emailInput.getText().toString())) {
            hasError = true;
            emailInput.setErrorEnabled(true);
        }
        if (TextUtils.isEmpty(mobileInput.getText()) || !FieldManager.isValidMobile(mobileInput.getText().toString())) {
            hasError = true;
            mobileInput.setErrorEnabled(true);
        }
        if (TextUtils.isEmpty(localityInput.getText())) {
            hasError = true;
            localityInput.setErrorEnabled(true);
        }
        if (!termsCheckBox.isChecked()) {
            hasError = true;
            termsError.setVisibility(View.VISIBLE);
        }
        if (hasError) {
            return;
        }
        // The session is updated only after all checks pass, so buildInitialBookingParams below
        // sees the newly entered values.
        sessionController.getSession().consumerDetails.setConsumerEmail(emailInput.getText().toString());
        sessionController.getSession().consumerDetails.setConsumerName(nameInput.getText().toString());
        sessionController.getSession().consumerDetails.setMobileNumber(Long.parseLong(mobileInput.getText().toString()));

        // A session that already has an answer for the initial booking step takes one of two
        // paths, chosen by isStepUnchanged against freshly built params. When that returns true an
        // update-step request is sent; otherwise the coupon is reset and the booking request is
        // sent again.
        if(sessionController.getSession().stepAnswers.containsKey(APIConstants.BOOKING_STEP.INITIAL_BOOKING.getValue())) {
            if(sessionController.getSession().isStepUnchanged(APIConstants.BOOKING_STEP.INITIAL_BOOKING,
                    ServicesAPIManager.buildInitialBookingParams(sessionController.getSession()))) {
                // Cancels any earlier update-step request still in flight, so only the newest one
                // reports back.
                if(validateRequest != null) {
                    validateRequest.cancel();
                }
                sessionController.setSessionId("");
                validateRequest = ServicesAPIManager.createUpdateStepRequest(sessionController.getSession(), APIConstants.BOOKING_STEP.INITIAL_BOOKING);
                // The response is parsed as SuccessResponse and handed to a
                // CategorySelectionListener that wraps this fragment.
                validateRequest.execute(new CategorySelectionListener(this), new GsonResponseBodyConverter<>(SuccessResponse.class));
            } else {
                if( sessionController.getSession().coupon != null) {
                    sessionController.getSession().coupon.reset();
                }
                createBooking();
            }
        } else {
            createBooking();
        }
    }


    /**
     * Saves the consumer details as JSON in preferences, then sends the booking request, with the
     * response parsed as BookingModel and given to a ScrollListener that wraps this fragment.
     */
    public final void createBooking() {

        sessionController.setSessionId("Searching for services near to you.");
        ServicePreference.getInstance(getActivity()).setConsumerDetails(GsonHelper.gson.toJson(sessionController.getSession().consumerDetails));
        // Cancels any earlier booking request still in flight before replacing the reference.
        if (bookingRequest != null) {
            bookingRequest.cancel();
        }
        BookNowSession session = sessionController.getSession();
        HashMap<String, String> params = ServicesAPIManager.buildInitialBookingParams(session);
        Method method = Method.POST;
        // An already created booking is updated instead of created again
        if(session.stepAnswers.containsKey(APIConstants.BOOKING_STEP.INITIAL_BOOKING.getValue())) {
            method = Method.PUT;
            // For example, a session whose booking id is 42 sends a PUT whose JSON body carries
            // bookingId "42" alongside the initial booking params.
            params.put("bookingId", String.valueOf(session.bookingDetails.getBookingId()));
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = method;
        builder.appendBasicHeaders = true;
        builder.requestBuilder.url = "https://api.services-portal.example/services/v1/booknow/booking";
        builder.addHeaders(APIHelper.getHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicParams = true;
        // The params map is turned into a JSON string and attached as the request body with a
        // string body converter.
        bookingRequest = CommonHelpers.buildWithBody(builder.requestBuilder, Utils.mapToJsonString(params), new ToStringRequestBodyConverter<>(), builder);
        bookingRequest.execute(new ScrollListener(this), new GsonResponseBodyConverter<>(BookingModel.class));
    }


    /**
     * Request 1000 reads the chosen locality from MyData's stored location JSON rather than from
     * the returned Intent. Request 1001 resubmits the form on success and closes the host activity
     * otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000: locality picked, 1001: sign in finished
        if(requestCode == 1000) {
            if(resultCode == Activity.RESULT_OK) {
                LocalityItem locality = GsonHelper.gson.fromJson(MyData.getInstance(getActivity()).getLocation(), LocalityItem.class);
                localityInput.setText(locality.location);
                // Clears the error that validateAndSubmit may have set on an empty locality field.
                localityInput.setErrorEnabled(false);
                sessionController.getSession().locality = locality;
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                validateAndSubmit();
            } else {
                getActivity().finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops the activity reference, which is why showBranding and onCreateView null-check
     * sessionController.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        sessionController = null;
    }

    /**
     * Cancels the booking, update-step and branding requests and stops the shimmer before the
     * views go away, so no late response or animation acts on a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        if (bookingRequest != null) {
            bookingRequest.cancel();
        }
        if (validateRequest != null) {
            validateRequest.cancel();
        }
        if(this.presenter != null){
            BrandingPartnerTask brandingPartnerTask = this.presenter.brandingPartnerTask;
            if (brandingPartnerTask != null && brandingPartnerTask.request != null) {
                brandingPartnerTask.request.cancel();
            }
        }
        if (brandingWidget != null) {
            ShimmerFrameLayout shimmerLayout = brandingWidget.shimmerLayout;
            if (shimmerLayout != null && shimmerLayout.isShimmerStarted()) {
                brandingWidget.shimmerLayout.stopShimmer();
            }
        }
        super.onDestroyView();
    }

    /**
     * The image result is delivered to the branding task through a PartnerImageCallback; nothing
     * is loaded when there is no presenter.
     */
    @Override
    public void loadBrandingImage(LannovelImageLoader imageLoader, String url) {
        if(presenter != null){
            imageLoader.get(url, new PartnerImageCallback(presenter.brandingPartnerTask));
        }
    }

    /**
     * Sends the branding home-page request only when the presenter, session controller, session
     * and its BookNowModel are all present. The request is kept on the branding task so
     * onDestroyView can cancel it, and its BookNowHomePageResponse goes to a FeedbackCallback that
     * wraps that task.
     */
    @Override
    public void showBranding() {
        if(presenter != null){
            if (sessionController != null) {
                BookNowSession session = sessionController.getSession();
                BrandingPartnerTask brandingPartnerTask = presenter.brandingPartnerTask;
                if (session != null) {
                    BookNowModel bookNowModel = session.bookNowModel;
                    if (bookNowModel != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("catId", String.valueOf(bookNowModel.getHelperCatId()));
                        params.put("babelCityId", String.valueOf(session.startTimestamp));
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        builder.requestBuilder.method = Method.GET;
                        builder.requestBuilder.url = Utils.buildUrlWithParams("https://api.services-portal.example/services/v1/booknow/homePage", params);
                        builder.appendBasicParams = true;
                        builder.addHeaders(APIHelper.getHeaders());
                        builder.appendBasicHeaders = true;
                        brandingPartnerTask.request = new LannovelRequest(builder);
                        brandingPartnerTask.request.execute(new FeedbackCallback(brandingPartnerTask, 15), new GsonResponseBodyConverter<>(BookNowHomePageResponse.class));
                    }
                }
            }
        }
    }

    /**
     * Forwards the partner result to the widget; the call has no effect when the widget was never
     * bound.
     */
    public void showPartner(BookNowHomePageResponse.Partner partner,boolean isErrorPrompt){
        if (brandingWidget != null)
            brandingWidget.showPartner(partner,isErrorPrompt);
    }
}
