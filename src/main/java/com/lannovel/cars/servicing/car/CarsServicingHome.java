/*
 * Runs the car servicing landing form. It loads a banner carousel and the list of serviceable
 * cars, lets the user pick brand, model and fuel type from spinners, validates contact details,
 * and then opens the service selection screen. onCreateView starts both requests and shows a
 * progress dialog. onSuccess feeds the car list into setServicingData, which builds the lookup
 * tables read by the spinners and by findServicingId. submitBookingForm packs the validated inputs
 * and the matched id into a Bundle for showChooseServicing. onHiddenChanged and onDestroyView stop
 * the banner auto-scroll, and onDestroyView also cancels pending requests.
 */
package com.lannovel.cars.servicing.car;

import touch.FragmentClickListener;

import dialogs.DismissDialogListener;

import inputhelpers.InputTextHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.car.servicingmodels.CarServicingResponse;
import com.lannovel.cars.servicing.car.servicingmodels.ServicingCarResponse;
import com.lannovel.monetize.externalads.HeroCarouselRequest;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.MarketingSlotsModel;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.userv2.login.AutoScrollHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CarsServicingHome extends Fragment implements View.OnClickListener,com.lannovel.monetize.externalads.HeroCarouselRequest.CallBack, Callback<CarServicingResponse>{

	public View servicingSection;
	public CarsInputLayout nameLayout,mobileLayout, emailLayout;
	public SpinnerCustom brandSpinner, modelSpinner, fuelTypeSpinner;
	public TextView modelLabel, fuelLabel, fuelTypeLabel, brandErrorText, modelErrorText, fuelTypeErrorText;
	public View brandUnderline, modelUnderline, fuelTypeUnderline;
	/**
	 * Distinct brand names in the order they first appear in the server list; this is the brand
	 * spinner's data.
	 */
	public ArrayList brandNames;
	/**
	 * Maps each brand name to its distinct model names; it is rebuilt by setServicingData.
	 */
	public HashMap modelsByBrand;
	/**
	 * Maps each model name to its fuel types. It is keyed by model name alone, so same-named
	 * models under different brands share one list.
	 */
	public HashMap fuelTypesByModel;
	/**
	 * The raw car entries from the last successful response, which findServicingId scans.
	 */
	public List servicingResponses;
	public ProgressDialog progressDialog;
	public LannovelRequest servicingRequest;
	public HeroCarouselRequest heroCarouselRequest;
	public AutoScrollHelper autoScrollHelper;
	public InputMethodManager inputMethodManager;

	/**
	 * One touch listener shared by the brand, model and fuel type spinners.
	 */
	public final FragmentClickListener touchListener = new FragmentClickListener(this, 4);
	public final spinnerlisteners.BrandSelectedListener brandSelectedListener = new spinnerlisteners.BrandSelectedListener(this);
	public final spinnerlisteners.ModelSelectedListener modelSelectedListener = new spinnerlisteners.ModelSelectedListener(this);
	public final spinnerlisteners.FuelTypeSelectedListener fuelTypeSelectedListener = new spinnerlisteners.FuelTypeSelectedListener(this);

	/**
	 * Scans the entries in order and compares brand, model and fuel type case-insensitively. It
	 * returns the first match's id as text, or an empty string when nothing matches. For example,
	 * a picked model "SEDAN X" matches a stored "Sedan X".
	 */
	public String findServicingId(String brand, String model, String fuelType)
	{
		// servicingResponses must already be set. submitBookingForm only gets here once a brand is
		// picked, and the brand spinner is filled only by setServicingData.
		for(Iterator localIterator = this.servicingResponses.iterator(); localIterator.hasNext(); )
		{
			ServicingCarResponse servicingResponse = (ServicingCarResponse)localIterator.next();
			if ((servicingResponse.getBrand().equalsIgnoreCase(brand)) &&
					(servicingResponse.getModel().equalsIgnoreCase(model)) &&
					(servicingResponse.getFuelType().equalsIgnoreCase(fuelType)))
			{
				return String.valueOf(servicingResponse.getId());
			}
		}
		return "";
	}

	/**
	 * Adds ChooseCarServicing on top of this fragment rather than replacing it. The form's view
	 * and inputs survive, and pressing back pops the entry and shows the form again.
	 */
	public void showChooseServicing(Bundle data) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment = new ChooseCarServicing();
		fragment.setArguments(data);

		// The lookup uses this class's simple name as the tag, so this fragment must have been
		// added under that tag for hide to receive it.
		Fragment currentFragment = fragmentManager.findFragmentByTag(getClass().getSimpleName());

		fragmentTransaction.hide(currentFragment);
		fragmentTransaction.add(R.id.car_servicing_main_content, fragment, "ChooseCarServicing");
		fragmentTransaction.addToBackStack("ChooseCarServicing");
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.commit();
	}

	/**
	 * Checks every input in one pass, marking each failing text field and at most one spinner. It
	 * then either moves focus to an erroneous text field or, when online, passes the collected
	 * values to showChooseServicing. Nothing happens once the view is gone.
	 */
	public void submitBookingForm()
	{
		if (getView() != null) {
			boolean isError = false;
			String username = "";
			String useremail = "";
			String userphone = "";
			String brand = "";
			String model = "";
			String fuelType = "";
			// Each value stays an empty string when its field's text is null, and the empty checks
			// below then reject it.
			if (nameLayout.getText() != null)
			{
				username = InputTextHelper.getInputText(nameLayout);
			}
			if (mobileLayout.getText() != null)
			{
				userphone = InputTextHelper.getInputText(mobileLayout);
			}
			if (emailLayout.getText() != null)
			{
				useremail = InputTextHelper.getInputText(emailLayout);
			}
			if (TextUtils.isEmpty(username))
			{
				isError = true;
				nameLayout.setErrorEnabled(true);
				nameLayout.setErrorText(getString(R.string.please_enter)+ " valid name");
			}
			else
			{
				boolean checkAlphabetic = true;
				for (int i = 0; i < username.length(); i++) //check if the user entered name is alphabetic
				{
					char c = username.charAt(i);
					// Only letters and whitespace pass. For example, "Ab Cd" is accepted, but
					// "Ab1" stops at the '1'.
					if(!(Character.isLetter(c) || Character.isWhitespace(c)))
					{
						checkAlphabetic = false;
						break;
					}
				}
				if(!checkAlphabetic)	//set error if name is not alphabetic
				{
					isError = true;
					nameLayout.setErrorEnabled(true);
					nameLayout.setErrorText(getString(R.string.please_enter)+ " valid name");
				}
			}

			// Because of the short-circuit, the FieldManager validators are only called on
			// non-empty input.
			if (TextUtils.isEmpty(userphone) || !FieldManager.isValidMobile(userphone))
			{
				isError = true;
				mobileLayout.setErrorEnabled(true);
				mobileLayout.setErrorText(getString(R.string.please_enter)+ " valid mobile number");
			}
			if (TextUtils.isEmpty(useremail) || !FieldManager.isValidEmail(useremail))
			{
				isError = true;
				emailLayout.setErrorEnabled(true);
				emailLayout.setErrorText(getString(R.string.please_enter)+" valid email");
			}
			// The spinner checks are nested: model is checked only after a brand is picked, and
			// fuel type only after a model is picked. A submit therefore shows at most one spinner
			// error, at the first empty level.
			if ((this.brandSpinner != null) && (!TextUtils.isEmpty(this.brandSpinner.getText()))) {
				brand = (String)this.brandSpinner.getText();
				if ((this.modelSpinner != null) && (!TextUtils.isEmpty(this.modelSpinner.getText())))
				{
					model = (String)this.modelSpinner.getText();
					if ((this.fuelTypeSpinner != null) && (!TextUtils.isEmpty(this.fuelTypeSpinner.getText())))
					{
						fuelType = (String)this.fuelTypeSpinner.getText();
					}
					else
					{
						isError = true;
						this.fuelTypeErrorText.setVisibility(View.VISIBLE);
						this.fuelTypeUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.hint_text_common));
					}
				}
				else
				{
					isError = true;
					this.modelErrorText.setVisibility(View.VISIBLE);
					this.modelUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.hint_text_common));

				}
			}
			else
			{
				isError = true;
				this.brandErrorText.setVisibility(View.VISIBLE);
				this.brandUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.hint_text_common));
			}
			// Focus goes to the first failing text field in form order: name, then mobile, then
			// email. Spinner errors alone leave focus where it is.
			if (isError)
			{
				if (nameLayout.getErrorEnabled())
				{
					nameLayout.requestFocus();
				}
				else if (mobileLayout.getErrorEnabled())
				{
					mobileLayout.requestFocus();
				}
				else if (emailLayout.getErrorEnabled())
				{
					emailLayout.requestFocus();
				}
			}
			else
			{
				final Context context = LannovelApplication.context;
				// All checks passed. Without connectivity only a toast is shown and the form keeps
				// its values.
				if (!UserUtils.isNetworkAvailable(context)) {
					Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
				}
				else
				{
					GATracker.trackEvent("vendoraCars & Bikes", "vendoraCars & Bikes_carservicing", "_choose_services_click");
					Bundle data = new Bundle();
					data.putString("name", username);
					data.putString("mobile", userphone);
					data.putString("email", useremail);
					data.putString("brand", brand);
					data.putString("model", model);
					data.putString("fuelType", fuelType);
					// The id comes from the loaded car list and is an empty string when no entry
					// matches the chosen brand, model and fuel type.
					data.putString("id", findServicingId(brand, model, fuelType));
					showChooseServicing(data);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		float appId = LannovelApplication.density; 
		String userName = UserUtils.getDisplayName();
		FragmentActivity activity = getActivity();
		// Sets the greeting title with the user's display name each time the fragment starts. The
		// cast requires the host to be a ServicingActivity.
		ServicingActivity ac = (ServicingActivity)activity;
		ac.setToolbarTitles(getString(R.string.Hello, userName),getString(R.string.how_may_we_help));
	}
	/**
	 * Matches the spinner by reference. The model and fuel spinners also get their text cleared
	 * and hint reset, so an earlier pick does not survive new data; the brand spinner keeps its
	 * text. Any other spinner is ignored.
	 */
	public void populateSpinner(SpinnerCustom spinner, List data)
	{
		if (spinner == this.brandSpinner)
		{
			this.brandSpinner.setSingleDataAdapter((ArrayList)data);
			this.brandSpinner.setOnClickListener(this.brandSpinner);
			this.brandSpinner.setOnItemSelected(this.brandSelectedListener);
		}
		else if (spinner == this.modelSpinner)
		{
			this.modelSpinner.setText("");
			this.modelSpinner.setHint("Your Model");
			this.modelSpinner.setSingleDataAdapter((ArrayList)data);
			this.modelSpinner.setOnClickListener(this.modelSpinner);
			this.modelSpinner.setOnItemSelected(this.modelSelectedListener);
			this.modelSpinner.setOnTouchListener(this.touchListener);
		}
		else if (spinner == this.fuelTypeSpinner)
		{
			this.fuelTypeSpinner.setText("");
			this.fuelTypeSpinner.setHint("Your Fuel Type");
			this.fuelTypeSpinner.setSingleDataAdapter((ArrayList)data);
			this.fuelTypeSpinner.setOnClickListener(this.fuelTypeSpinner);
			this.fuelTypeSpinner.setOnItemSelected(this.fuelTypeSelectedListener);
			this.fuelTypeSpinner.setOnTouchListener(this.touchListener);
		}
	}
	/**
	 * Rebuilds all lookup tables from scratch on each call. Each model is listed once per brand,
	 * and fuel types are appended once per entry without de-duplication.
	 */
	public void setServicingData(List servicingData)
	{
		// The passed list is stored as-is, and findServicingId later reads it.
		this.servicingResponses = servicingData;
		this.brandNames = new ArrayList();
		this.modelsByBrand = new HashMap();
		this.fuelTypesByModel = new HashMap();
		for(Iterator localIterator = this.servicingResponses.iterator(); localIterator.hasNext(); )
		{
			ServicingCarResponse servicingResponse = (ServicingCarResponse)localIterator.next();
			if (!this.brandNames.contains(servicingResponse.getBrand())) {
				this.brandNames.add(servicingResponse.getBrand());
			}
			List models = (List)this.modelsByBrand.get(servicingResponse.getBrand());
			if (models == null)
			{
				models = new ArrayList();
				this.modelsByBrand.put(servicingResponse.getBrand(), models);
			}
			if (!models.contains(servicingResponse.getModel())) {
				models.add(servicingResponse.getModel());
			}
			List fuelTypes = (List)this.fuelTypesByModel.get(servicingResponse.getModel());
			if (fuelTypes == null)
			{
				fuelTypes = new ArrayList();
				this.fuelTypesByModel.put(servicingResponse.getModel(), fuelTypes);
			}
			fuelTypes.add(servicingResponse.getFuelType());
		}
		// Only the brand spinner is filled here.
		populateSpinner(this.brandSpinner, this.brandNames);
	}

	public void trackLandingView()
	{
		GATracker.trackScreen("car_servicing_landing");
	}

	/**
	 * Dismisses the loading dialog, ignoring the BadTokenException raised when its window is
	 * already gone. The toast is shown only while the fragment is added, since getString needs an
	 * attached context.
	 */
	@Override
	public void onError(NetworkException exception) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			try
			{
				this.progressDialog.dismiss();
			}
			catch (WindowManager.BadTokenException localBadTokenException) {}
		}
		if ((getActivity() != null) && (isAdded())) {
			Toast.makeText(getActivity(), getString(R.string.noData), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Response<CarServicingResponse> response) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			try
			{
				this.progressDialog.dismiss();
			}
			catch (WindowManager.BadTokenException localBadTokenException) {}
		}
		if ((getActivity() != null) && (isAdded()))
		{
			// A missing view, a detached fragment, any null level of the body, or an empty car
			// list all end in the same no-data toast, leaving the spinners untouched.
			if ((getView() != null) && (!isDetached()) && (response != null) && (response.body != null) &&
					(response.body.getResponse() != null) &&
					(response.body.getResponse().getCarList() != null) &&
					(!response.body.getResponse().getCarList().isEmpty()))
			{
				setServicingData(response.body.getResponse().getCarList());
			} else {
				Toast.makeText(getActivity(), getString(R.string.noData), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Requests marketing slots for the user's city id, the screen density and the "carservicing"
	 * key. Results return to this fragment through onAdsLoaded or onLoadFailed.
	 */
	public void loadHeroCarousel() {
		this.heroCarouselRequest = new HeroCarouselRequest(this);
		float appId = LannovelApplication.density; 
		String categorykey = "carservicing";
		HeroCarouselRequest localHeroCarouselRequest = this.heroCarouselRequest;
		float density = getResources().getDisplayMetrics().density;
		localHeroCarouselRequest.fetchMarketingSlots(UserUtils.getCityId(), density, categorykey);
	}

	/**
	 * Records the landing screen view and starts the carousel request before the views are bound.
	 * onAdsLoaded checks getView before touching them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		trackLandingView();
		View view = inflater.inflate(R.layout.cars_servicing_home, null);
		loadHeroCarousel();
		nameLayout = (CarsInputLayout)view.findViewById(R.id.JobNameCILO);
		mobileLayout = (CarsInputLayout)view.findViewById(R.id.JobMobileCILO);
		emailLayout = (CarsInputLayout)view.findViewById(R.id.JobMailCILO);
		// For a logged-in user, the full name and the first stored phone number and email prefill
		// the form. Empty values leave their fields untouched.
		if (AuthenticationManager.INSTANCE.isLoggedIn()) {
			float appId = LannovelApplication.density; 
			String name = UserUtils.getFullName();
			ArrayList primaryPhones = (ArrayList)UserUtils.getMobileNumbers();
			String primaryPhone = primaryPhones.isEmpty() ? "" : (String)primaryPhones.get(0);
			ArrayList emails = (ArrayList)UserUtils.getEmails();
			String email = emails.isEmpty() ? "" : (String)emails.get(0);

			if (!TextUtils.isEmpty(name)) {
				nameLayout.setText(name);
			}
			if (!TextUtils.isEmpty(email)) {
				emailLayout.setText(email);
			}
			if (!TextUtils.isEmpty(primaryPhone)) {
				mobileLayout.setText(primaryPhone);
			}
		}
		// initViews binds the spinners first and then starts the car list request.
		initViews(view);
		view.findViewById(R.id.submit_bookingBTV).setOnClickListener(this);
		view.findViewById(R.id.callServing).setOnClickListener(this);
		view.findViewById(R.id.visitShowroom).setOnClickListener(this);
		return view;
	}

	public void initViews(View view)
	{
		this.servicingSection = view.findViewById(R.id.car_procedure_section_heading_modern);
		((TextView)view.findViewById(R.id.heading)).setText(getString(R.string.car_servicing_procedure_heading_modern));

		this.brandSpinner = (SpinnerCustom) view.findViewById(R.id.spn_brands_servicing);
		this.brandSpinner.setOnClickListener(this.brandSpinner);
		this.brandSpinner.setOnTouchListener(this.touchListener);
		this.modelSpinner = (SpinnerCustom) view.findViewById(R.id.spn_model_servicing);
		this.fuelTypeSpinner = (SpinnerCustom) view.findViewById(R.id.spn_fueltype_servicing);
		this.modelLabel = (TextView) view.findViewById(R.id.txt_model);
		this.fuelLabel = (TextView) view.findViewById(R.id.txt_Fuel);
		this.fuelTypeLabel = (TextView) view.findViewById(R.id.txt_fuel_type);
		this.brandErrorText = (TextView) view.findViewById(R.id.servicing_ErrorATV);
		this.modelErrorText = (TextView) view.findViewById(R.id.servicing_ErrorATV_model);
		this.fuelTypeErrorText = (TextView) view.findViewById(R.id.servicing_ErrorATV_fuel_type);
		this.brandUnderline = view.findViewById(R.id.View01);
		this.modelUnderline = view.findViewById(R.id.View_model);
		this.fuelTypeUnderline = view.findViewById(R.id.View_fuel_type);
		TextViewRobotoMedium callServingTV = (TextViewRobotoMedium)view.findViewById(R.id.callServing);

		// The dialog is shown before the request starts and is dismissed by onSuccess, onError or
		// onDestroyView. Because it is cancelable, the user can close it without stopping the
		// request.
		this.progressDialog = new ProgressDialog(getActivity());
		this.progressDialog.setMessage(getString(R.string.loading_data));
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		Request.Builder requestBuilder = builder.requestBuilder;
		requestBuilder.url = "https://api.vendora.example/cnb/servicing/cars";
		requestBuilder.method = Method.GET;
		// LannovelRequest appends its basic params and headers, plus a client header. Gson parses
		// the reply into CarServicingResponse, which is delivered to onSuccess or onError.
		builder.appendBasicParams = true;
		builder.appendBasicHeaders = true;
		requestBuilder.addHeader("X-Lannovel-Client", "Cars");
		this.servicingRequest = new LannovelRequest(builder);
		this.servicingRequest.execute(this, new GsonResponseBodyConverter<CarServicingResponse>(CarServicingResponse.class));

	}

	/**
	 * Code 0 toggles the model spinner, label and underline; code 1 the fuel spinner, label and
	 * underline; code 2 only the fuel type label; code 3 only the fuel label. Other codes do
	 * nothing, and no call has any effect once the view is gone.
	 */
	public void setSectionVisibility(int code, int visibility)
	{
		View activityRootView = getView();
		if (activityRootView != null)
		{
			switch (code){
				case 0:
					this.modelSpinner.setVisibility(visibility);
					this.modelLabel.setVisibility(visibility);
					activityRootView.findViewById(R.id.View_model).setVisibility(visibility);
					break;
				case 1:
					this.fuelTypeSpinner.setVisibility(visibility);
					this.fuelLabel.setVisibility(visibility);
					activityRootView.findViewById(R.id.View_fuel_type).setVisibility(visibility);
					break;
				case 2:
					this.fuelTypeLabel.setVisibility(visibility);
					break;
				case 3:
					this.fuelLabel.setVisibility(visibility);
			}
		}
	}

	@Override
	public void onAdsLoaded(int adSpaceId, List ads) {
		// Nothing changes for a null or empty ads list, so the shimmer placeholder stays visible.
		if ((getView() != null) && (!isDetached()))
		{
			if ((ads != null) && (ads.size() > 0))
			{
				View view = getView();
				ViewPager pager = (ViewPager)view.findViewById(R.id.view_pager);
				FragmentActivity activity = getActivity();
				
				BannerPagerAdapter adapter = new BannerPagerAdapter(activity,ads);
				pager.setAdapter(adapter);
				pager.setVisibility(View.VISIBLE);
			
				CircleIndicator circleIndicator = (CircleIndicator)view.findViewById(R.id.banner_indicator);
				circleIndicator.setVisibility(View.VISIBLE);
				circleIndicator.setViewPager(pager);
				// Auto-scroll is created only once. A later load keeps the running helper, which
				// is bound to the same pager view.
				if (this.autoScrollHelper == null)
				{
					this.autoScrollHelper = new AutoScrollHelper(pager);
					autoScrollHelper.startAutoScroll();
				}
				view.findViewById(R.id.shimmer_pager_layout).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLoadFailed() {
		
	}

	public void onClick(View v)
	{
		
		switch (v.getId())
		{
		
		case R.id.callServing:
			// ACTION_DIAL opens the dialer with the helpline number filled in; it does not place
			// the call.
			Intent callIntent = new Intent("android.intent.action.DIAL");
			callIntent.setData(Uri.parse("tel:" + getString(R.string.servicing_helpline_number)));
			startActivity(callIntent);
			break;
		case R.id.submit_bookingBTV:
			submitBookingForm();
			break;
			
		case R.id.visitShowroom:
			Context context = getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.service_visit_centre));
			builder.setView(R.layout.layout_physical_centres);
			builder.setPositiveButton(context.getString(android.R.string.ok), new DismissDialogListener(23));
			builder.show();
		break;
		
		default:
			break;
		}
	}
	
	/**
	 * showChooseServicing hides this fragment, so auto-scroll is stopped and dropped while hidden
	 * and rebuilt when shown again. The toolbar titles are reset here because hide and show do not
	 * rerun onStart.
	 */
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			if (this.autoScrollHelper != null)
			{
				this.autoScrollHelper.stopAutoScroll();
				this.autoScrollHelper = null;
			}
		} else {
			if ((this.autoScrollHelper == null) && (getView() != null))
			{
				this.autoScrollHelper = new AutoScrollHelper((ViewPager)getView().findViewById(R.id.view_pager));
				autoScrollHelper.startAutoScroll();
			}

			float appId = LannovelApplication.density; 
			String userName = UserUtils.getDisplayName();

			FragmentActivity activity = getActivity();
			ServicingActivity ac = (ServicingActivity)activity;
			ac.setToolbarTitles(getString(R.string.Hello, userName), getString(R.string.how_may_we_help));
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cancelling the car list request stops onSuccess from running against a destroyed view.
		// The request and the scroll helper are nulled, so a recreated view starts fresh.
		if (this.servicingRequest != null)
		{
			this.servicingRequest.cancel();
			this.servicingRequest = null;
		}
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		if (this.heroCarouselRequest != null)
		{
			LannovelRequest request = this.heroCarouselRequest.request;
			if (request != null)
			{
				request.cancel();
			}
		}
		if (this.autoScrollHelper != null)
		{
			this.autoScrollHelper.stopAutoScroll();
			this.autoScrollHelper = null;
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The keyboard service is cached once the activity exists. This method is final, so
		// subclasses cannot skip this step.
		this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
	}
	
	/**
	 * Builds one image view per banner on demand, with a placeholder drawable as the default.
	 * Because instantiateItem returns the view itself, isViewFromObject compares by identity, and
	 * destroyItem removes that same view.
	 */
	public class BannerPagerAdapter extends PagerAdapter
	{
		public FragmentActivity activity;
		public List<MarketingSlotsModel.MarketingAd> banners;
			BannerPagerAdapter(FragmentActivity activity,List<MarketingSlotsModel.MarketingAd> banners){
				this.activity = activity;
				this.banners = banners;
			}
			@Override
			public final int getCount() {
				return this.banners.size();
			}

			@Override
			public final boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public final Object instantiateItem(ViewGroup container, int position) {
				LannovelImageView imageView = new LannovelImageView(this.activity, null);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.defaultImageResId = R.drawable.no_image_car;
				String image = banners.get(position).getImage();
				imageView.loadImage(image);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public final void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View)object);
			}
	}
}
