/*
 * Shows a form dialog for suggesting a new project or locality, checks the typed name and mobile
 * number, and, if both pass, opens the OTP verification dialog and posts an OTP generation request
 * for that number. newInstance sets all state, binds the views and shows the dialog. Clicks then
 * arrive at onClick, which closes the form, opens the locality picker or keyboard, or runs the
 * validation and OTP steps. In project mode the locality is picked through an AutoSuggestDialog
 * rather than typed. onSuggestionResult is the suggestion request's callback: it closes the form
 * and updates the parent search dialog held in localityForm.
 */
package com.lannovel.homes.widget;

import callbacks.ErrorDialogOkListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.LocationDetail;
import com.lannovel.homes.requests.REProjectAndLocalitySuggestionRequest;
import com.lannovel.homes.requirement.VerifyOTPDialog;
import com.lannovel.homes.requirement.VerifyOtpCloseListener;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.postadv2.views.AutoSuggestDialog;
import com.lannovel.ui.postadv2.views.SuggestFormController;

import java.util.HashMap;
import java.util.Map;

import otp.OtpGenerateCallback;
import otp.VerifyOtpClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import suggest.AutoSuggestSelectionListener;

import bundles.BundleBuilder;

/**
 * Not a Dialog subclass: it owns a plain Dialog in the dialog field and serves as click listener
 * for its views and as callback for the suggestion request.
 */
public class RESuggestLocalityAndProjectDialog implements View.OnClickListener, REProjectAndLocalitySuggestionRequest.CallBack
{
	/**
	 * Created and shown in newInstance; the cross button and both branches of onSuggestionResult
	 * dismiss it.
	 */
	public Dialog dialog;
	/**
	 * Fixed at creation; newInstance and both onClick branches read it to choose between project
	 * and locality handling.
	 */
	public boolean projectMode;
	/**
	 * Receives this form in newInstance; its dialog and view fields are rebuilt on every valid
	 * verify click.
	 */
	public VerifyOTPDialog otpDialog;
	public ImageView headerImage;
	public TextView titleText;
	public TextInputLayout inputLayout;
	public EditText projectInput;
	public EditText localityInput;
	public EditText mobileInput;
	/**
	 * Parent search form; it is reset when this form is closed or a suggestion fails, and its
	 * suggestDialog views are changed on success.
	 */
	public SuggestFormController localityForm;
	public ProgressBar progressBar;
	/**
	 * Searched text, prefilled into the project field in project mode and into the locality field
	 * otherwise.
	 */
	public String query;
	public FragmentActivity activity;

	/**
	 * Holds only the most recent error alert, since each showErrorDialog call replaces it.
	 */
	public AlertDialog errorDialog;
	/**
	 * Passed on to the locality picker under the selected_city_id key.
	 */
	public long selectedCityId;
	public LocationDetail locationDetail;

	/**
	 * Builds and shows the form for suggesting a new project (projectMode) or locality named
	 * query, in the city selectedCityId, from the search dialog behind localityForm.
	 */
	public static RESuggestLocalityAndProjectDialog newInstance(FragmentActivity activity, SuggestFormController localityForm,
			String query, long selectedCityId, boolean projectMode)
	{
		RESuggestLocalityAndProjectDialog form = new RESuggestLocalityAndProjectDialog();
		form.activity = activity;
		form.localityForm = localityForm;
		form.query = query;
		form.selectedCityId = selectedCityId;
		form.projectMode = projectMode;
		form.locationDetail = new LocationDetail();
		form.otpDialog = new VerifyOTPDialog(activity, form);
		form.dialog = new Dialog(activity);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		form.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		form.dialog.setContentView(R.layout.re_suggest_locality_project_dialog);
		// These lookups work only because setContentView has already inflated the layout into the
		// dialog.
		form.headerImage = (ImageView) form.dialog.findViewById(R.id.header_image_suggestLocalityDialog);
		form.titleText = (TextView) form.dialog.findViewById(R.id.title_suggestLocalityDialog);
		form.inputLayout = (TextInputLayout) form.dialog.findViewById(R.id.input_layout_suggestLocalityDialog);
		form.projectInput = (EditText) form.dialog.findViewById(R.id.project_edittext_suggestLocalityDialog);
		form.localityInput = (EditText) form.dialog.findViewById(R.id.location_edittext_true_suggestLocalityDialog);
		form.mobileInput = (EditText) form.dialog.findViewById(R.id.mobile_edittext_suggestLocalityDialog);
		form.progressBar = (ProgressBar) form.dialog.findViewById(R.id.progress_suggestLocalityDialog);
		if (projectMode)
		{
			// The project is typed; the locality is picked from the locality suggestions.
			form.titleText.setText(R.string.suggest_new_project);
			form.projectInput.setText(query);
			// Being unfocusable, the field passes taps to onClick, which opens the locality picker
			// instead of letting the text be edited.
			form.localityInput.setFocusable(false);
		}
		else
		{
			form.titleText.setText(R.string.suggest_new_locality);
			// In locality mode the input layout is hidden and the query goes into the locality
			// field, which stays editable and raises the keyboard on tap.
			form.inputLayout.setVisibility(View.GONE);
			form.localityInput.setText(query);
		}
		// All three clickable views route to onClick, which branches on the view id.
		form.dialog.findViewById(R.id.cross_suggestLocalityDialog).setOnClickListener(form);
		form.localityInput.setOnClickListener(form);
		form.dialog.findViewById(R.id.verify_OTP_suggestLocalityDialog).setOnClickListener(form);
		// Shown before returning, so callers receive a form that is already visible.
		form.dialog.show();
		return form;
	}

	/**
	 * Only action 1 counts as success: the parent dialog's search input is cleared and hidden, its
	 * loading container is shown, and this form closes. Any other value shows a generic error,
	 * resets the parent form and closes. The progress bar is hidden on both paths.
	 */
	@Override
	public final void onSuggestionResult(int action)
	{
		progressBar.setVisibility(View.GONE);
		if(action == 1)
		{
			localityForm.suggestDialog.searchInput.setText("");
			localityForm.suggestDialog.searchInput.setVisibility(View.GONE);
			localityForm.suggestDialog.loadingContainer.setVisibility(View.VISIBLE);
			dialog.dismiss();
		}
		else
		{
			// The alert is built on the activity, so it stays up after this form's dialog is
			// dismissed below.
			showErrorDialog(" Technical Failure. Please try again!!! ");
			localityForm.reset();
			dialog.dismiss();
		}

	}

	/**
	 * Shows an alert with the given message, then sets its message text to 18 sp and gives it a 10
	 * dp top margin.
	 */
	public final void showErrorDialog(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Error!!!");
		builder.setMessage(message);

		builder.setPositiveButton(android.R.string.ok, new ErrorDialogOkListener(this, 16));
		errorDialog = builder.create();

		errorDialog.show();
		// Looked up after show(), because AlertDialog creates its content views only when first
		// shown; an earlier lookup would return null.
		TextView textView = errorDialog.findViewById(android.R.id.message);
		textView.setTextSize(18f);
		// Replaces the message view's layout params with wrap-content width and height plus the
		// margin set below.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// densityDpi / 160 is the scale factor. At 480 dpi that is 3.0, so the margin is 10 * 3 =
		// 30 px.
		layoutParams.topMargin = Utils.dpToPx(activity, 10f);
		textView.setLayoutParams(layoutParams);

	}

	@Override
	public final void onClick(View v)
	{
		switch(v.getId())
		{
			// Closing with the cross also resets the parent form, as the failure path in
			// onSuggestionResult does.
			case R.id.cross_suggestLocalityDialog: localityForm.reset();
				dialog.dismiss();
				break;
			case R.id.location_edittext_true_suggestLocalityDialog:
				if(projectMode)
				{
					FragmentManager fragmentManager = activity.getSupportFragmentManager();
					AutoSuggestDialog newFragment = new AutoSuggestDialog();
					newFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
					// The picker reports its selection through a listener that wraps this form.
					AutoSuggestSelectionListener l =new  AutoSuggestSelectionListener(this);
					newFragment.callback = l;
					// The attribute argument is a JSON description of a mandatory locality
					// auto-suggest field whose datasource is locality.
					Bundle bundle = BundleBuilder.of("attribute", "{\"identifier\":\"Locality\",\"type\":\"AutoSuggestTextbox\",\"datasource\":\"locality\",\"title\":\"\",\"placeHolder\":\"Locality\",\"mandatory\":true,\"section\":\"re_spotonmap\",\"associated\":\"project_name,StreetAddress,Map_Latitude,Map_Longitude\",\"value\":\"\",\"urls\":[]}");
					bundle.putLong("selected_city_id",selectedCityId);
					bundle.putString("source","locality");
					bundle.putBoolean("blockSuggest",false);
					newFragment.setArguments(bundle);
					newFragment.show(fragmentManager,"AutoSuggestDialog");
				}
				else
				{
					// In locality mode the field is editable, so a tap only asks the input method
					// to show the keyboard for it.
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(localityInput,0);
				}
				break;
			case R.id.verify_OTP_suggestLocalityDialog:
				if(projectMode)
				{
					// Allows 3 to 45 characters, each a letter, digit, dot, @ or whitespace,
					// checked after trim: "Green Park 2" passes, "ab" fails on length and "A-1
					// Tower" fails on the hyphen.
					String pattern = "^[a-zA-Z0-9.@\\s]{3,45}$";
					String projectInputText = projectInput.getText().toString().trim();
					// Each failed check shows an error and returns, so the OTP dialog and request
					// run only when every check passes.
					if (!projectInputText.matches(pattern)) {
						showErrorDialog(" Only characters and numbers are allowed in Project. ");
						return;
					}
				}
				else
				{
					// The same rule is applied to the locality text when not in project mode.
					String pattern = "^[a-zA-Z0-9.@\\s]{3,45}$";
					String localityInputText = localityInput.getText().toString().trim();
					if (!localityInputText.matches(pattern))
					{
						showErrorDialog(" Only characters and numbers are allowed in Locality. ");
						return;
					}
				}

				// Requires exactly ten digits with a first digit from 6 to 9: "9876543210" passes,
				// "5876543210" fails on the first digit, and "+919876543210" fails on the plus
				// sign and length.
				String mobilePattern = "^[6789]\\d{9}$";
				String mobileInputText = mobileInput.getText().toString().trim();
				if (!mobileInputText.matches(mobilePattern))
				{
					showErrorDialog(" Please enter a valid 10 digit number starting with 6 or 7 or 8 or 9. ");
					return;
				}

				// show the OTP dialog
				otpDialog.dialog = new Dialog(otpDialog.context, 2131821093);
				otpDialog.dialog.setContentView(2131493991);
				otpDialog.dialog.getWindow().getAttributes().windowAnimations = 2131820781;
				// Each valid click creates a new Dialog and stores its views in otpDialog's
				// fields; the listeners below are given otpDialog rather than these local views.
				ImageView closeImage = (ImageView) otpDialog.dialog.findViewById(2131297660);
				LinearLayout otpLayout = (LinearLayout) otpDialog.dialog.findViewById(2131297664);
				otpDialog.statusImage = (ImageView) otpDialog.dialog.findViewById(2131297665);
				TextView headingText = (TextView) otpDialog.dialog.findViewById(2131297666);
				TextView subHeadingText = (TextView) otpDialog.dialog.findViewById(2131297667);
				TextView messageText = (TextView) otpDialog.dialog.findViewById(2131297655);
				TextView footerText = (TextView) otpDialog.dialog.findViewById(2131297669);
				TextViewCustom linkText = (TextViewCustom) otpDialog.dialog.findViewById(2131297659);
				otpDialog.linkText = linkText;
				// OR-ing in the underline flag keeps the paint's existing flags.
				linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				otpDialog.linkText.setOnClickListener(new VerifyOtpClickListener(otpDialog, 0));
				otpDialog.submitButton = (Button) otpDialog.dialog.findViewById(2131297668);
				otpDialog.otpInput = (EditText) otpDialog.dialog.findViewById(2131297656);
				// Touching outside cancels it, and the window is pinned to the bottom of the
				// screen at full width and content height.
				otpDialog.dialog.setCanceledOnTouchOutside(true);
				Window window = otpDialog.dialog.getWindow();
				window.setGravity(Gravity.BOTTOM);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				otpDialog.dialog.show();
				closeImage.setOnClickListener(new VerifyOtpCloseListener(otpDialog));
				otpDialog.submitButton.setOnClickListener(new VerifyOtpClickListener(otpDialog, 1));

				// request an OTP for the entered mobile number
				String mobile = mobileInput.getText().toString().trim();
				// The number is put into a JSON object, read back by Gson as a map and joined as
				// key:value pairs, so attributes becomes "mobile:9876543210".
				JSONObject attributes = new JSONObject();
				try
				{
					attributes.put("mobile", mobile);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Body fields: otpClientId "6", an empty email, the mobile number and the joined
				// attributes string.
				HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("otpClientId", "6", "email", "");
				params.put("mobile", mobile);
				Map attributesMap = (Map) new Gson().fromJson(attributes.toString(), new TypeToken<Map>() {}.getType());
				params.put("attributes", Joiner.on(",").withKeyValueSeparator(":").join(attributesMap));
				HashMap headers = new HashMap<>();
				headers.put("X-Lannovel-Client", "AndroidApp");
				// The inner request builder holds method, url, body and content type; the outer
				// builder adds the client header and turns on default headers and params.
				LannovelRequest.Builder lannovelBuilder = new LannovelRequest.Builder();
				Request.Builder request = lannovelBuilder.requestBuilder;
				request.method = Method.POST;
				request.url = "https://api.marketplace.example/otp/generate";
				lannovelBuilder.addHeaders(headers);
				lannovelBuilder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
				lannovelBuilder.addDefaultHeaders = true;
				lannovelBuilder.addDefaultParams = true;
				lannovelBuilder.requestBuilder.contentType = "application/json";
				// The response is parsed as a plain Object and handed, together with otpDialog, to
				// OtpGenerateCallback.
				new LannovelRequest(lannovelBuilder).execute(new OtpGenerateCallback(otpDialog, 0), new GsonResponseBodyConverter<>(Object.class));

				break;
		}
	}

}
