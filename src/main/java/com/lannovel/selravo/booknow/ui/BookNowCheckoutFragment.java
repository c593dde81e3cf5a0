/*
 * Runs the checkout step of a booking flow whose hosting activity supplies a shared BookNowSession
 * through IBookNowSessionController. When the view is created, it wires the cost-summary and
 * customer-information widgets to that session. It then binds question and date-slot
 * configuration, either from the session or from a cached GET request, and shows a progress bar
 * until the content is ready. Submission checks the address, time slot, answers and any typed
 * coupon, stores the chosen date, time and address in the session, then sends either a PUT booking
 * request or an address-confirmation step request. Sub-screens report back through
 * onActivityResult using request codes 1001 to 1005.
 */
package com.lannovel.selravo.booknow.ui;

import listeners.RetryClickListener;

import callbacks.AuthCallbackHandler;

import handlers.ContainerClickListener;
import handlers.IdentifierClickListener;
import handlers.AnimationEndListener;
import handlers.DialogHost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IApplyCoupon;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;
import com.lannovel.selravo.booknow.controller.IBooknowQuestionController;
import com.lannovel.selravo.booknow.controller.IConfigureQuestionWidget;
import com.lannovel.selravo.booknow.model.BookNowTaskConfigurationResponse;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.booknow.model.VerifyCouponResponse;
import com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter;
import com.lannovel.selravo.booknow.presenter.ICheckoutFragment;
import com.lannovel.selravo.booknow.widget.ApplyCouponWidget;
import com.lannovel.selravo.booknow.widget.BookNowCheckoutInformationWidget;
import com.lannovel.selravo.booknow.widget.BookNowCostSummaryWidget;
import com.lannovel.selravo.booknow.widget.BooknowConfigureQuestionWidget;
import com.lannovel.selravo.booknow.widget.ConfigureQuestionViewGroup;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.models.SuccessResponse;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Serves as the coupon listener for the cost summary widget, as the question controller for the
 * information widget, and as the checkout view of its presenter, so callbacks from all three
 * arrive here.
 */
public class BookNowCheckoutFragment extends Fragment implements IApplyCoupon, ICheckoutFragment, IBooknowQuestionController {
    /**
     * Set in onAttach and nulled in onDetach; most methods dereference it without a null check, so
     * they must run between those two callbacks.
     */
    public IBookNowSessionController sessionController;
    public AuthenticationManager authenticationManager;

    public ProgressBar progressBar;
    public ScrollView scrollView;
    public BookNowCostSummaryWidget costSummaryWidget;
    public BookNowCheckoutInformationWidget checkoutInformationWidget;
    public CheckoutFragmentPresenter presenter;

    /*
     * Requests
     */
    public LannovelRequest questionsRequest;
    /**
     * Each request field holds the latest call of its kind, so it can be cancelled before a
     * replacement starts and again in onDestroyView.
     */
    public LannovelRequest bookingRequest;
    public LannovelRequest confirmAddressRequest;
    /**
     * Only cancelled here, in onDestroyView.
     */
    public LannovelRequest pendingRequest;

    /**
     * With skipOtp true, this starts the add-mobile flow under code 1005, whose result leads to
     * validateVerifiedMobile. Otherwise it starts mobile login with the session's number under
     * code 1003, whose data goes to onVerificationResult. Both branches record the same analytics
     * event.
     */
    public static void launchVerification(BookNowCheckoutFragment fragment, boolean skipOtp) {
        if (skipOtp) {
            AuthenticationManager manager = fragment.authenticationManager;
            String.valueOf(fragment.sessionController.getSession().consumerDetails.getMobileNumber());
            fragment.getString(2131758271);
            manager.startAddMobileFromFragment(fragment, 1005);
            GATracker.trackEvent("booknow_enterotp");
        } else {
            fragment.authenticationManager.startMobileLoginFromFragment(fragment, String.valueOf(fragment.sessionController.getSession().consumerDetails.getMobileNumber()), fragment.getString(2131758271),
                    1003);
            GATracker.trackEvent("booknow_enterotp");
        }
    }

    @Override
    public final void removeCoupon() {
        // Totals are refreshed only when a session exists and still holds a coupon; otherwise
        // nothing happens.
        if (sessionController != null && sessionController.getSession() != null) {
            if (sessionController.getSession().coupon != null) {
                costSummaryWidget.updateTotals();
            }
        }
    }

    @Override
    public final void onCouponFailed() {
        // Passing true skips the form and coupon checks in submitCheckout, so a failed coupon
        // still lets the booking continue to the date/time check and the request.
        this.submitCheckout(true);
    }

    @Override
    public final void onCouponApplied() {
        if (sessionController != null && sessionController.getSession() != null) {
            // Refresh the Task Cost Breakup
            costSummaryWidget.updateTotals();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the controller, because onCreateView and loadQuestions read the
        // session through it; any other host fails immediately with a RuntimeException.
        if (context instanceof IBookNowSessionController) {
            sessionController = (IBookNowSessionController) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IBookNowSessionController");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckoutFragmentPresenter checkoutPresenter = new CheckoutFragmentPresenter();
        // The presenter keeps a back-reference to this fragment; its primaryRequest and
        // secondaryRequest are cancelled in onDestroyView, and primaryRequest is replaced in
        // showCouponLoading.
        checkoutPresenter.checkoutFragment = this;
        presenter = checkoutPresenter;

        // authListener is a field initializer, so it is already built when onCreate runs.
        authenticationManager = new AuthenticationManager(getContext(), authListener);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View checkoutView = inflater.inflate(R.layout.fragment_booknow_checkout, container, false);

        // The cast assumes a BookNowLauncherActivity host; onDetach uses the same cast to clear
        // the title.
        if (getActivity() != null) {
            ((BookNowLauncherActivity) getActivity()).setToolbarTitle(getString(R.string.toolbar_title_checkout));
        }

        progressBar = (ProgressBar) checkoutView.findViewById(R.id.checkout_progress);
        scrollView = (ScrollView) checkoutView.findViewById(R.id.checkout_container);

        // The retry button gets its own listener bound to this fragment.
        checkoutView.findViewById(R.id.checkout_retry).setOnClickListener(new RetryClickListener(this, 24));

        /*
         * Cost breakdown
         */
        costSummaryWidget = (BookNowCostSummaryWidget) checkoutView.findViewById(R.id.cost_summary);
        // Both widgets receive the session object held by the controller, so values the
        // information widget writes can be read during submission.
        costSummaryWidget.setSession(sessionController.getSession());
        costSummaryWidget.setCouponAppliedListener(this);

        /*
         * User Information
         */
        checkoutInformationWidget = (BookNowCheckoutInformationWidget) checkoutView.findViewById(R.id.book_now_confirmation_information_widget);
        checkoutInformationWidget.setSession(sessionController.getSession());
        checkoutInformationWidget.setQuestionController(this);

        // The total starts as computeTotalCost of the session; the coupon and cash-back widgets
        // get the same session before updateTotals recalculates the figures.
        costSummaryWidget.totalText.setText(String.valueOf(costSummaryWidget.session.computeTotalCost()));
        costSummaryWidget.couponWidget.setSession(costSummaryWidget.session);
        costSummaryWidget.cashBackWidget.setSession(costSummaryWidget.session);
        costSummaryWidget.updateTotals();
        checkoutInformationWidget.populateDates();

        // Shows the progress bar until the questions are bound or the request's callback takes
        // over.
        loadQuestions();

        // Track GA
        if (sessionController != null) {
            BookNowSession session = sessionController.getSession();
            // The customer-data event is tracked only while the session's flow state is
            // IN_PROGRESS.
            if (session.flowState == BookNowSession.Session_Flow_State.IN_PROGRESS) {
                GATracker.trackEvent("booknow_custdata");
            }
        }
        return checkoutView;
    }

    /*
     * Request processing
     */
    public final void loadQuestions() {
        // The views are null until onCreateView has run, so toggling visibility is skipped in that
        // case.
        if (progressBar != null && scrollView != null) {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        final BookNowSession session = sessionController.getSession();
        // If the session already holds configuration data, the questions are bound at once and no
        // request is made.
        if (session != null && session.taskConfigurationResponse != null && session.taskConfigurationResponse.getData() != null) {
            bindQuestions();
            showContent();
        } else {
            // Cancelling the previous request leaves only one questions call in flight.
            if (questionsRequest != null) {
                questionsRequest.cancel();
            }

            // BUILD QUERY PARAMS
            HashMap<String, String> param = new HashMap<>();
            // The bookingId parameter is added only when booking details exist; all values are
            // sent as strings.
            param.put("babelCityId", String.valueOf(session.startTimestamp));
            param.put("catId", String.valueOf(session.bookNowModel.getHelperCatId()));
            if (session.bookingDetails != null) {
                param.put("bookingId", String.valueOf(session.bookingDetails.getBookingId()));
            }

            // BUILD REQUEST
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = Utils.buildUrlWithParams("https://api.marketplace.example".concat("/services/v1/booknow/questions"), param);
            // The GET is cacheable and retried; the response is converted to
            // BookNowTaskConfigurationResponse and handed to a ContainerClickListener that holds
            // this fragment.
            builder.shouldCache = true;
            builder.addHeaders(APIHelper.getHeaders());
            builder.retryEnabled = true;

            // EXECUTE REQUEST
            ContainerClickListener callback = new ContainerClickListener(this);
            questionsRequest = new LannovelRequest(builder);
            questionsRequest.execute(callback, new GsonResponseBodyConverter<>(BookNowTaskConfigurationResponse.class));
        }
    }

    public final void showContent() {
        // Reverses the visibility set at the start of loadQuestions.
        if (progressBar != null && scrollView != null) {
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindQuestions() {
        // Requires session.taskConfigurationResponse and its data to be non-null. Each call
        // appends one ConfigureQuestionViewGroup per question to questionWidget.self.
        checkoutInformationWidget.populateDates();
        BookNowCheckoutInformationWidget informationWidget = checkoutInformationWidget;
        if (informationWidget.session.taskConfigurationResponse.getData().getQuestions() != null) {
            BooknowConfigureQuestionWidget questionWidget = informationWidget.questionWidget;
            ArrayList<ConfigureQuestionModel> questions = informationWidget.session.taskConfigurationResponse.getData().getQuestions();
            questionWidget.questions = questions;
            if (questions != null && questions.size() > 0) {
                for (int i = 0; i < questionWidget.questions.size(); i++) {
                    ConfigureQuestionViewGroup group = new ConfigureQuestionViewGroup(questionWidget.getContext());
                    int viewId;
                    // Pick an id that is not yet used inside the question widget
                    do {
                        // generateViewId is repeated until no view inside the question widget
                        // already uses the id, so each new group gets an id unique within that
                        // widget.
                        viewId = View.generateViewId();
                    } while (questionWidget.findViewById(viewId) != null);
                    group.setId(viewId);
                    group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Each group uses the question controller held by the question widget and is
                    // bound to the model at the same index.
                    group.setQuestionController(questionWidget.questionController);
                    group.setModel((ConfigureQuestionModel) questionWidget.questions.get(i));
                    questionWidget.self.addView(group);
                }
            }
        }
    }

    public final void authenticateConsumer() {
        // Starts OTP validation for the consumer details held in the session.
        authenticationManager.startOtpValidation(sessionController.getSession().consumerDetails);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1001 and 1002 end the activity on any non-OK result. With OK, 1001 reloads the
        // questions and 1002 runs a fully validated submission.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                loadQuestions();
            } else {
                getActivity().finish();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                submitCheckout(false);
            } else {
                getActivity().finish();
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // A non-OK result for code 1003 is ignored.
                authenticationManager.onVerificationResult(data, sessionController.getSession().consumerDetails);
            }
        } else if (requestCode == 1004) {
            // The extra key matches the one openAnswersSelection puts on its intent.
            if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("extra_model") != null) {
                final ConfigureQuestionModel updatedModel = data.getParcelableExtra("extra_model");
                if (updatedModel != null) {
                    BooknowConfigureQuestionWidget questionWidget = checkoutInformationWidget.questionWidget;
                    Objects.toString(updatedModel);
                    // The updated model goes to every question view; each view's bindQuestion
                    // decides whether it applies.
                    for (int i = 0; i < questionWidget.self.getChildCount(); i++) {
                        View child = questionWidget.self.getChildAt(i);
                        if (child instanceof IConfigureQuestionWidget) {
                            ((IConfigureQuestionWidget) child).bindQuestion(updatedModel);
                        }
                    }
                }
            }
        } else if (requestCode == 1005) {
            // Unlike the other codes, 1005 validates the mobile number whatever the result code
            // is.
            authenticationManager.validateVerifiedMobile(sessionController.getSession().consumerDetails);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroyView() {
        // Every request this fragment or its presenter holds is cancelled before the view goes
        // away.
        if (questionsRequest != null) {
            questionsRequest.cancel();
        }
        if (bookingRequest != null) {
            bookingRequest.cancel();
        }
        if (confirmAddressRequest != null) {
            confirmAddressRequest.cancel();
        }
        if (presenter != null) {
            if (presenter.primaryRequest != null) {
                presenter.primaryRequest.cancel();
            }
            if (presenter.secondaryRequest != null) {
                presenter.secondaryRequest.cancel();
            }
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        // Stops the authentication manager created in onCreate.
        authenticationManager.stop();

        final BookNowSession session = sessionController.getSession();
        // Reset the date and time selection
        if (session.taskConfigurationResponse != null && session.taskConfigurationResponse.getData() != null && session.taskConfigurationResponse.getData().getDateAndTimeSlots() != null) {
            ArrayList<DateModel> dateAndTimeSlots = session.taskConfigurationResponse.getData().getDateAndTimeSlots();
            if (dateAndTimeSlots != null && dateAndTimeSlots.size() > 0) {
                for (DateModel dateModel : dateAndTimeSlots) {
                    dateModel.setSelected(false);
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the checkout title set in onCreateView.
        if (getActivity() != null) {
            ((BookNowLauncherActivity) getActivity()).setToolbarTitle(null);
        }
        // After detach, any method that reads sessionController would throw.
        sessionController = null;
    }

    /*
     * Booking submission
     */
    public final void submitCheckout(boolean isCouponFailed) {
        // Full validation runs only when isCouponFailed is false. Example: an empty address sets
        // hasError, an unanswered question clears answersValid, and either one leads to an early
        // return.
        if (!isCouponFailed) {
            BookNowCheckoutInformationWidget informationWidget = checkoutInformationWidget;
            boolean invalid = false;
            boolean hasError;
            // A non-empty address is copied to the session; an empty one enables the input's error
            // state.
            if (!TextUtils.isEmpty(informationWidget.addressInput.getText())) {
                informationWidget.session.consumerDetails.setAddress(informationWidget.addressInput.getText().toString());
                hasError = false;
            } else {
                informationWidget.addressInput.setErrorEnabled(true);
                hasError = true;
            }
            if (!TextUtils.isEmpty(informationWidget.detailsInput.getText())) {
                // Text from the details field, if any, is stored in session.sessionId.
                informationWidget.session.sessionId = informationWidget.detailsInput.getText().toString();
            }
            // A visible no-slots message always counts as an error. Otherwise an empty slot text
            // marks the container in red, shows noSlotsView and sets the error.
            if (informationWidget.noSlotsText.getVisibility() != View.VISIBLE) {
                TextView slotText = informationWidget.timeSlotText;
                if (slotText == null || TextUtils.isEmpty(slotText.getText())) {
                    informationWidget.timeSlotContainer.setBackgroundColor(Color.parseColor("#d0021b"));
                    informationWidget.noSlotsView.setVisibility(View.VISIBLE);
                    hasError = true;
                }
            } else {
                hasError = true;
            }
            BooknowConfigureQuestionWidget questionWidget = informationWidget.questionWidget;
            boolean answersValid = true;
            // Every question child is checked; one unanswered IConfigureQuestionWidget is enough
            // to fail.
            for (int i = 0; i < questionWidget.self.getChildCount(); i++) {
                View child = questionWidget.self.getChildAt(i);
                if (child instanceof IConfigureQuestionWidget && !((IConfigureQuestionWidget) child).isAnswered()) {
                    answersValid = false;
                }
            }
            if (answersValid && !hasError) {
                ApplyCouponWidget couponWidget = costSummaryWidget.couponWidget;
                boolean couponPending;
                if (couponWidget != null) {
                    // With AUTO_APPLY, the typed code is trimmed into the coupon and verification
                    // starts through the coupon listener, then submission stops. With ERROR it
                    // also stops. Any other mode, or no coupon widget, lets submission proceed.
                    ApplyCouponWidget.VALIDATION_MODE mode = couponWidget.validateCoupon();
                    Objects.toString(mode);
                    if (mode == ApplyCouponWidget.VALIDATION_MODE.AUTO_APPLY) {
                        // Apply the typed coupon first; the booking continues from the coupon callback
                        if (couponWidget.couponListener != null) {
                            couponWidget.coupon.setCouponCode(couponWidget.couponInput.getText().toString().trim());
                            couponWidget.couponListener.showCouponLoading();
                        }
                        couponPending = true;
                    } else {
                        couponPending = mode == ApplyCouponWidget.VALIDATION_MODE.ERROR;
                    }
                } else {
                    couponPending = false;
                }
                if (couponPending) {
                    invalid = true;
                }
            } else {
                invalid = true;
            }
            if (invalid) {
                return;
            }
        }

        // Assumes taskConfigurationResponse is set; the first date flagged as selected is used.
        DateModel selectedDate = null;
        if (sessionController.getSession().taskConfigurationResponse.getData() != null && sessionController.getSession().taskConfigurationResponse.getData().getDateAndTimeSlots() != null && sessionController.getSession().taskConfigurationResponse.getData().getDateAndTimeSlots().size() > 0) {
            for (DateModel dateModel : sessionController.getSession().taskConfigurationResponse.getData().getDateAndTimeSlots()) {
                if (dateModel.isSelected()) {
                    selectedDate = dateModel;
                    break;
                }
            }
        }
        TimeModel selectedTime = checkoutInformationWidget.getSelectedTime();

        // A missing date or time ends submission without a message.
        if (selectedDate == null || selectedTime == null) {
            return;
        }

        sessionController.getSession().selectedDate = selectedDate;
        sessionController.getSession().selectedTime = selectedTime;
        sessionController.getSession().consumerDetails.setAddress(checkoutInformationWidget.getAddress());

        // Consumer details are persisted as Gson JSON before either request is sent.
        ServicePreference.getInstance(getActivity()).setConsumerDetails(GsonHelper.gson.toJson(sessionController.getSession().consumerDetails));

        final APIConstants.BOOKING_STEP addressConfirmation = APIConstants.BOOKING_STEP.ADDRESS_CONFIRMATION;
        // A new booking is sent when the session has no stored answer for the address-confirmation
        // step or its parameters have changed. Example: on a first submission the key is absent,
        // so the PUT branch runs.
        if (!sessionController.getSession().stepAnswers.containsKey(addressConfirmation.getValue()) || !sessionController.getSession().isStepUnchanged(addressConfirmation, ServicesAPIManager.buildAddressConfirmationParams(sessionController.getSession()))) {
            // Call the new booking API
            sessionController.setSessionId("");
            if (bookingRequest != null) {
                bookingRequest.cancel();
            }

            /*
             *
             * Book now endpoint and request body
             */
            BookNowSession session = sessionController.getSession();
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            // JSON PUT, cacheable and retried; the response is converted to BookingModel and
            // handed to an IdentifierClickListener.
            builder.requestBuilder.method = Method.PUT;
            builder.requestBuilder.url = "https://api.marketplace.example".concat("/services/v1/booknow/booking");
            builder.requestBuilder.contentType = "application/json";
            builder.addHeaders(APIHelper.getHeaders());
            // The body comes from the same buildAddressConfirmationParams used in the comparison above, so an
            // unchanged retry takes the other branch.
            String body = Utils.toJsonString(ServicesAPIManager.buildAddressConfirmationParams(session));
            builder.requestBuilder.setBody(body, new ToStringRequestBodyConverter<>());
            builder.retryEnabled = true;
            builder.shouldCache = true;
            bookingRequest = new LannovelRequest(builder);
            final IdentifierClickListener callback = new IdentifierClickListener(this);
            bookingRequest.execute(callback, new GsonResponseBodyConverter<>(BookingModel.class));
        } else {
            // Confirm the address and continue the journey
            if (confirmAddressRequest != null) {
                confirmAddressRequest.cancel();
            }

            sessionController.setSessionId("");
            // ServicesAPIManager builds the step request from the session; its SuccessResponse
            // goes to an AnimationEndListener holding this fragment.
            confirmAddressRequest = ServicesAPIManager.createUpdateStepRequest(sessionController.getSession(), addressConfirmation);
            confirmAddressRequest.execute(new AnimationEndListener(this), new GsonResponseBodyConverter<>(SuccessResponse.class));
        }
    }

    @Override
    public final void showCouponLoading() {
        // Nothing is sent unless the presenter, controller and session all exist.
        if (presenter != null) {
            IBookNowSessionController controller = sessionController;
            if (controller != null && controller.getSession() != null) {
                controller.setSessionId("");
                // Only one coupon verification runs at a time, because the previous primaryRequest
                // is cancelled first.
                if (presenter.primaryRequest != null) {
                    presenter.primaryRequest.cancel();
                }
                BookNowSession session = controller.getSession();
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                HashMap<String, Object> params = new HashMap<>();
                Coupon coupon = session.coupon;
                // couponCode is sent only when the session holds a coupon. bookingDetails,
                // bookNowModel and consumerDetails are dereferenced and must be set.
                if (coupon != null) {
                    params.put("couponCode", coupon.getCouponCode());
                }
                params.put("bookingId", session.bookingDetails.getBookingId());
                params.put("babelCityId", session.startTimestamp);
                // Values go into an Object map, so Gson writes numbers as numbers, unlike the
                // string query parameters in loadQuestions.
                params.put("bookingAmount", session.computeTotalCost());
                params.put("categoryId", session.bookNowModel.getHelperCatId());
                params.put("mobileNumber", session.consumerDetails.getMobileNumber());
                builder.requestBuilder.contentType = "application/json";
                builder.retryEnabled = true;
                builder.requestBuilder.method = Method.POST;
                builder.requestBuilder.url = "https://api.marketplace.example".concat("/services/v1/booknow/coupon/verify");
                builder.setBody(params, new GsonRequestBodyConverter<>());
                presenter.primaryRequest = new LannovelRequest(builder);
                // The VerifyCouponResponse is handled by an AuthCallbackHandler built with the
                // presenter and controller.
                presenter.primaryRequest.execute(new AuthCallbackHandler(presenter, controller), new GsonResponseBodyConverter<>(VerifyCouponResponse.class));
            }
        }
    }

    @Override
    public final void openAnswersSelection(ConfigureQuestionModel model) {
        Intent intent = new Intent(getActivity(), BooknowAnswersSelectionActivity.class);
        // The selected answers come back under the same key with code 1004 and are rebound in
        // onActivityResult.
        intent.putExtra("extra_model", model);
        startActivityForResult(intent, 1004);
    }

    /**
     * Built when the fragment is constructed and given to the AuthenticationManager in onCreate.
     */
    public final DialogHost authListener = new DialogHost(this);

}
