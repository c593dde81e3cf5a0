/*
 * Runs a multi-step quote request flow. A presenter built from the intent extras picks each step
 * and calls back into this activity to swap step fragments, relabel the bottom back and next
 * buttons, set the call-to-action text and animate a circular step indicator. Each step is added
 * with replace plus addToBackStack, so the fragment back stack is the step history used by the
 * back button, the back key and the back stack listener. On the last step the next button reads as
 * submit. Pressing it logs a tracking event and then either starts contact validation through the
 * review fragment or posts the need details straight to the API, with the review fragment found by
 * its bare className tag.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import callbacks.NeedDetailsCallback;
import listeners.BackStackChangedListener;
import listeners.SpanClickListener;
import animators.ProgressUpdateListener;
import tracking.GATrackerContextImpl;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.GATrackerContext;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.base.ui.BaseMvpFragment;
import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.android.selravo.base.widgets.CircleProgressStepsView;
import com.lannovel.android.selravo.base.widgets.ProgressStepsListener;
import com.lannovel.R;
import com.lannovel.android.selravo.ul.helpers.AttributeHelperV1;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsRequest;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.AttrList;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.ServiceNeedTime;
import com.lannovel.android.selravo.ul.mvpcontract.GetQuotesFlowActivityContract;
import com.lannovel.android.selravo.ul.mvpcontract.ReviewAndContactsFragmentContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowActivityPresenter;
import com.lannovel.android.selravo.ul.presenter.ReviewAndContactsFragmentPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;
import com.lannovel.android.selravo.ul.ui.fragment.ReviewAndContactsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetQuotesFlowActivity extends BaseActivity implements GetQuotesFlowActivityContract.View, View.OnClickListener {

  public final String TAG = LogUtils.makeLogTag(GetQuotesFlowActivity.class.getSimpleName());
  /**
   * Created in onCreate from the intent extras with this activity as its view; next clicks that
   * are not a submit are forwarded to it.
   */
  public GetQuotesFlowActivityPresenter presenter;
  public View bottomContainer;
  public TextView titleText;
  public TextView backButton;
  public TextView nextButton;
  public TextView termsText;
  /**
   * Step indicator whose progress fields are set directly by scrollToPosition and whose upper
   * bound comes from setSelectedIndex.
   */
  public CircleProgressStepsView progressSteps;

  /**
   * Holds this activity; it is registered in onCreate and removed in onDestroy, so the fragment
   * manager does not keep it past the activity's life.
   */
  public final BackStackChangedListener backStackListener = new BackStackChangedListener(this);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.debug(TAG);
    setContentView(R.layout.activity_get_quotes_flow);
    // Built before any view is bound, but only attached at the end of onCreate.
    presenter = new GetQuotesFlowActivityPresenter(this, getIntent().getExtras());

    LogUtils.debug(TAG);

    Toolbar toolbar = findViewById(R.id.lannovel_services_new_toolbar);
    setSupportActionBar(toolbar);
    // An empty title leaves only the custom up indicator in the toolbar.
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_services_top_go_back);

    getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

    bottomContainer = findViewById(R.id.qs_bottom_container);
    titleText = (TextView) findViewById(R.id.cta_text);
    backButton = (TextView) findViewById(R.id.back_btn);
    nextButton = (TextView) findViewById(R.id.next_btn);
    termsText = (TextView) findViewById(R.id.terms_text);

    progressSteps = (CircleProgressStepsView) findViewById(R.id.qs_progress_steps);
    // Used by the indicator for its own animations; scrollToPosition gives the progress animator a
    // separate linear interpolator.
    progressSteps.setInterpolator(new OvershootInterpolator());

    backButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);

    // Attached last, so any view method the presenter calls finds the buttons, texts and indicator
    // already bound.
    presenter.attachView(this);
  }

  @Override
  public final void onDestroy() {
    // Unregistered before super.onDestroy so the listener does not fire while the activity is
    // being torn down.
    getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    super.onDestroy();
  }

  @Override
  public final void onNavButtonClicked(GetQuotesFlowActivityPresenter.NAV_BUTTON_POS value) {
    Objects.toString(value);
    LogUtils.debug(TAG);
    if(value == GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.FIRST){
      backButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.VISIBLE);
      nextButton.setText(R.string.next);
      termsText.setVisibility(View.GONE);
    }else if(value == GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.MIDDLE){
      backButton.setVisibility(View.VISIBLE);
      nextButton.setVisibility(View.VISIBLE);
      backButton.setText(R.string.back_btn_label);
      nextButton.setText(R.string.next);
      termsText.setVisibility(View.GONE);
    }else if(value == GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.LAST){
      backButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.VISIBLE);
      nextButton.setText(R.string.submit);
      termsText.setVisibility(View.VISIBLE);

      // Formats the terms sentence with the button label, which was just set to submit, and the
      // terms title.
      String spanTxt = getString(R.string.genie_panel_terms_text, nextButton.getText(), getString(R.string.terms_of_services));
      // The clickable span assumes the terms title ends the formatted sentence. For a 50-character
      // sentence ending in a 16-character title, the span covers offsets 34 to 50.
      int spOffset = spanTxt.length() - getString(R.string.terms_of_services).length();

      SpannableString ss = new SpannableString(spanTxt);
      ss.setSpan(new SpanClickListener(this), spOffset, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      termsText.setText(ss);
      // LinkMovementMethod is needed for the span's click to fire, and the transparent highlight
      // hides the tap highlight.
      termsText.setMovementMethod(LinkMovementMethod.getInstance());
      termsText.setHighlightColor(Color.TRANSPARENT);
    }
  }

  @Override
  public final void setCtaText(String text) {
    LogUtils.debug(TAG);
    titleText.setText(text);
  }

  @Override
  public final void scrollToPosition(int value) {
    LogUtils.debug(TAG);
    if(progressSteps != null){
      int current = progressSteps.currentProgress;
      if (current != value) {
        int max = CircleProgressStepsView.MAX_STEPS;
        // The target field is capped at MAX_STEPS.
        progressSteps.targetProgress = value <= max ? (float) value : max;
        ObjectAnimator animator = progressSteps.progressAnimator = ObjectAnimator.ofFloat(progressSteps, "progress", new float[]{current, value});
        int diff = value - current;
        // The duration is 500 ms for each step crossed, in either direction. Going from 1 to 3, or
        // from 3 to 1, gives a distance of 2 and so 1000 ms.
        animator.setDuration((diff < 0 ? -diff : diff) * 500);
        progressSteps.progressAnimator.setInterpolator(new LinearInterpolator());
        progressSteps.progressAnimator.addListener(new ProgressStepsListener(progressSteps, value));
        progressSteps.progressAnimator.addUpdateListener(new ProgressUpdateListener());
        // currentProgress takes the end value before the animation runs, so a repeat call with the
        // same value is ignored at once.
        progressSteps.currentProgress = value;
        progressSteps.updateSteps(progressSteps.steps);
        ObjectAnimator progressAnimator = progressSteps.progressAnimator;
        if (progressAnimator != null) {
          progressAnimator.start();
        }
      }
    }
  }

  @Override
  public final View getBottomContainer() {
    return bottomContainer;
  }

  /**
   * Ignores a null fragment, which createFragment returns for an unknown tag, and any tag already
   * in the manager, so asking twice for the same step adds nothing. The replace is pushed onto the
   * back stack under the same tag. commitAllowingStateLoss lets the commit go through even after
   * the activity state is saved, but such a commit can be lost on restore.
   */
  public final void addFragment(BaseMvpFragment fragment, String tag){
    if (fragment == null){
      LogUtils.debug(TAG);
      return;
    }
    Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
    if (f != null){
      LogUtils.debug(TAG);
      return;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.container_fragment, fragment, tag);
    fragmentTransaction.addToBackStack(tag);
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Picks the fragment class by matching tag against each class's className and passes index in an
   * "index" argument. Any other tag gives null.
   */
  public final BaseMvpFragment createFragment(int index, String tag) {
    LogUtils.debug(TAG);
    Bundle args = new Bundle();
    args.putInt("index", index);
    if(GetQuotesFlowFragment.className.equals(tag)){
      GetQuotesFlowFragment fragment = new GetQuotesFlowFragment();
      fragment.setArguments(args);
      return fragment;
    } else if(ReviewAndContactsFragment.className.equals(tag)){
      ReviewAndContactsFragment fragment = new ReviewAndContactsFragment();
      fragment.setArguments(args);
      return fragment;
    }
    return null;
  }

  @Override
  public final void showFragment(int index, String identifier) {
    LogUtils.debug(TAG);
    // The review fragment gets the bare identifier as its tag so showToast and showMessage can
    // find it by className. Other steps add the index to the tag, such as className + 2, so
    // every step gets its own tag.
    if(ReviewAndContactsFragment.className.equals(identifier)){
      addFragment(createFragment(index, identifier), identifier);
      return;
    }
    addFragment(createFragment(index, identifier), identifier + index);
  }

  @Override
  public final void showToast(String identifier) {
    LogUtils.debug(TAG);
    ReviewAndContactsFragment reviewAndContactsFragment = (ReviewAndContactsFragment)getSupportFragmentManager().findFragmentByTag(identifier);
    if(reviewAndContactsFragment != null){
      String fragmentTag = ReviewAndContactsFragment.TAG;
      LogUtils.debug(fragmentTag);
      AuthenticationContext.VALIDATION_TYPE type = AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL;
      LogUtils.debug(fragmentTag);
      if (!reviewAndContactsFragment.validateInputs()) {
        if (reviewAndContactsFragment.mobileInput.getText().toString().trim().startsWith("0")) {
          Toast.makeText(reviewAndContactsFragment.getContext(), "Invalid Mobile Number", Toast.LENGTH_LONG).show();
        } else {
          reviewAndContactsFragment.authContext.startValidation(reviewAndContactsFragment.collectConsumerDetails(), type);
        }
      }
    }

  }

  @Override
  public final void showSelectionError() {
    LogUtils.debug(TAG);
    Toast.makeText(this, "Please select an option", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void showMessage(String identifier) {
    LogUtils.debug(TAG);
    ReviewAndContactsFragment reviewAndContactsFragment = (ReviewAndContactsFragment)getSupportFragmentManager().findFragmentByTag(identifier);
    if(reviewAndContactsFragment != null && !reviewAndContactsFragment.validateInputs()){
      if (reviewAndContactsFragment.mobileInput.getText().toString().trim().startsWith("0")) {
        Toast.makeText(reviewAndContactsFragment.getContext(), "Invalid Mobile Number", Toast.LENGTH_LONG).show();
      } else {
        ReviewAndContactsFragmentPresenter fragmentPresenter = reviewAndContactsFragment.presenter;
        String mobile = reviewAndContactsFragment.mobileInput.getText().toString().trim();
        String email = reviewAndContactsFragment.emailInput.getText().toString().trim();
        String name = reviewAndContactsFragment.nameInput.getText().toString().trim();
        // Filter selection slot 3 is read as the locality and slot 2 as the need time, which is
        // cast to ServiceNeedTime.
        SelectionItem locality = FilterHelper.getSelectedItem(3);
        ServiceNeedTime time = (ServiceNeedTime) FilterHelper.getSelectedItem(2);
        List<AttrList> attrList = FilterSession.getInstance().pageInfo.getAttrList();
        MetaData metaData = FilterSession.getInstance().getMetaData();
        String requestBody;
        if (metaData == null) {
          // Without metadata the body is an empty string, and the request below is still sent with
          // it.
          requestBody = "";
        } else {
          NeedDetailsRequest request = new NeedDetailsRequest();
          request.setUserMobile(mobile);
          request.setParentCatId(metaData.getCatId());
          request.setSubCatId(metaData.getSubCatId());
          request.setServiceCatId(metaData.getServiceTypeId());
          request.setCity(String.valueOf(metaData.getGeoId()));
          // Email and name are set only when non-empty after trimming; locality is set only when
          // selected.
          if (!TextUtils.isEmpty(email)) {
            request.setUserEmail(email);
          }
          if (!TextUtils.isEmpty(name)) {
            request.setUserName(name);
          }
          if (locality != null) {
            request.setLocalityList(locality.getId());
          }
          request.setNeedCompleteStatus(1L);
          request.setCreator("android");
          request.setCaptureSource("Instaconnect");
          request.setChannel("qsandroid");
          request.setSource("sampleConnect");
          request.setTime(time.getValue());
          request.setNeedCompleteStatus(1L);
          // Attributes from the page info are added only when the list is non-null and non-empty.
          if (attrList != null && !attrList.isEmpty()) {
            request.setStaticAttrList(AttributeHelperV1.buildAttributeString((ArrayList) attrList));
          }
          requestBody = GsonHelper.gson.toJson(request);
        }
        LogUtils.debug(ReviewAndContactsFragmentPresenter.logTag);
        // Loading is shown only while the fragment presenter has a view, but the request runs
        // either way.
        if (fragmentPresenter.isViewAttached()) {
          fragmentPresenter.getView().showLoading("");
        }
        // The callback receives the fragment presenter and the three contact values. The response
        // body is parsed into NeedDetailsResponse.
        ApiManager.createNeedDetailsRequest(requestBody).execute(new NeedDetailsCallback(fragmentPresenter, mobile, email, name), new GsonResponseBodyConverter<>(NeedDetailsResponse.class));
      }
    }
  }

  @Override
  public final void setSelectedIndex(int index){
    LogUtils.debug(TAG);
     if(progressSteps != null){
       // index becomes the indicator's maximum progress.
       progressSteps.setMaxProgress(index);
     }
  }

  @Override
  public final void onBackPressed() {
    LogUtils.debug(TAG);
    int count = getSupportFragmentManager().getBackStackEntryCount();
    if (count <= 1) {
      LogUtils.debug(TAG);
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    if(v == backButton){
      LogUtils.debug(TAG);
      if(getSupportFragmentManager().getBackStackEntryCount() > 0){
        getSupportFragmentManager().popBackStack();
      }
    }else if(v == nextButton){
      UiUtils.hideKeyboard(this);
      if(nextButton.getText().toString().equals(getString(R.string.submit))){
        BasePresenter basePresenter = this.presenter;
        LogUtils.debug(GetQuotesFlowActivityPresenter.QUOTES_LOG_TAG);
        GATrackerContext tracker = GATrackerContextImpl.INSTANCE;
        GATrackerContext.CODE code = GATrackerContext.CODE.SUMMARY_PAGE_SUBMIT_BUTTON;
        // Records a submit-button tracking event before anything else, whether or not the
        // presenter's view is still attached.
        tracker.trackGAExactValue(basePresenter.context, code);
        // Submitting needs the presenter's view. Both branches pass the review fragment's
        // className, which is the tag showFragment gives that step.
        if (basePresenter.isViewAttached()) {
          MetaData metaData = FilterSession.getInstance().pageInfo.getMetaData();
          // Service type 10106 submits the need details right away
          if (metaData != null && metaData.getServiceTypeId() == 10106L) {
            ((GetQuotesFlowActivityContract.View) basePresenter.getView()).showMessage(ReviewAndContactsFragment.className);
          } else {
            ((GetQuotesFlowActivityContract.View) basePresenter.getView()).showToast(ReviewAndContactsFragment.className);
          }
        }
      }else{
        presenter.onNextClicked();
      }
    }
  }
}
