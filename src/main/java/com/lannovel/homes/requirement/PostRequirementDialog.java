/*
 * Collects a property requirement (locality, sale/rent/PG type, category, bedrooms, price range
 * and contact details) in a dialog and posts it with REPostRequirementRequest. onCreate reads a
 * campaign type, a source type and one matching campaign model from the arguments, and
 * onCreateView binds the views and pre-fills the form from that model and the stored user details.
 * Taps on the picker fields open single-choice lists or the RELocalities picker, whose choice
 * comes back through onLocalitiesSelected. Changing the property-type radio clears the category
 * and prices. Post validates the fields in a fixed order, then submits at once for a logged-in
 * user or first runs mobile verification with request code 2019, whose success result calls
 * submitRequirement. The server result reaches onRequirementPosted and is shown in a message
 * dialog.
 */
package com.lannovel.homes.requirement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.models.localities.LocalityInfo;
import com.lannovel.homes.models.vap.Configuration;
import com.lannovel.homes.models.vap.ProjectSnippet;
import com.lannovel.homes.models.vap.PropertySnippet;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.project.model.PriceRange;
import com.lannovel.homes.project.model.Project;
import com.lannovel.homes.project.model.Unit;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.homes.widget.RELocalities;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

import listeners.ChoiceClickListener;
import listeners.OkClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the touch, click, radio, checkbox, request and locality-picker listener
 * for its own views, so every handler reads and writes the same public fields below.
 */
public class PostRequirementDialog extends DialogFragment implements View.OnTouchListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener, REPostRequirementRequest.CallBack, RELocalities.SelectedLocalitiesResult
{

	/**
	 * Inflated in onCreateView and returned from it, so it stays null until the view exists.
	 */
	public View rootView = null;

	/**
	 * Validation in onClick checks the trimmed text of these inputs, not the index fields, so a
	 * prefilled value with no matching index still passes.
	 */
	public EditText localityInput = null;
	public EditText categoryInput = null;
	public EditText bedroomInput = null;
	public EditText minPriceInput = null;
	public EditText maxPriceInput = null;
	public EditText nameInput = null;
	public EditText phoneInput = null;
	public EditText emailInput = null;


	/**
	 * Shown only for sale: setLoanVisible changes loanRequired and this layout's visibility
	 * together.
	 */
	public LinearLayout loanLayout;
	public CheckBox     loanCheckBox;

	/**
	 * Created empty in onCreate, handed to the RELocalities picker, and refilled in place by
	 * onLocalitiesSelected; submitRequirement posts only the id of its first entry.
	 */
	public ArrayList<LocalityInfo> localities = null;

	/*
	 * 0 => Sale, 1 => Rent, 2 => PG
	 */
	public int propertyType = 0;

	/**
	 * Each is an index into the option array last shown for that field, and -1 means nothing has
	 * been picked; the pre-fill code writes raw prices into the inputs and never sets the two
	 * price indices.
	 */
	public int categoryIndex  = -1;
	public int bedroomIndex   = -1;
	public int minPriceIndex  = -1;
	public int maxPriceIndex  = -1;

	/**
	 * Holds whichever option dialog was opened last, for category and bedroom as well as price.
	 */
	public AlertDialog priceDialog   = null;
	public AlertDialog messageDialog = null;

	public RadioButton saleRadio = null;
	public RadioButton rentRadio = null;
	public RadioButton pgRadio   = null;

	/**
	 * Entries carry leading and trailing spaces, so every comparison against them trims first.
	 */
	public final CharSequence[] saleCategories = {" Apartment ", " Villa ", " Builder Floor ", " Land ", " Plot ", " Shop ", " Complex ", " Office "};
	public final CharSequence[] rentCategories = {" Apartment ", " Villa ", " PG ", " Flatmates ", " Builder Floor ", " Shop ", " Complex ", " Office "};
	public final CharSequence[] pgCategories = {" PG ", " Flatmates "};
	/**
	 * Matched by selectBedroomOption against strings such as "3 BHK" after trimming.
	 */
	public final CharSequence[] bedroomOptions = {" 1 BHK ", " 1.5 BHK ", " 2 BHK ", " 2.5 BHK ", " 3 BHK ", " 3.5 BHK ", " 4 BHK ", " 4+ BHK "};
	/**
	 * Holds 50 entries, and from index 10 on it lines up with saleMaxPriceOptions:
	 * salePriceOptions[i + 10] equals saleMaxPriceOptions[i] for i from 0 to 39, so " 5.5 Lac " is
	 * min index 10 and max index 0. The price dialogs depend on this fixed offset of 10.
	 */
	public final CharSequence[] salePriceOptions = {" 50000 ", " 1 Lac ", " 1.5 Lac ", " 2 Lac ", " 2.5 Lac ", " 3 Lac ", " 3.5 Lac ", " 4 Lac ", " 4.5 Lac ", " 5 Lac ", " 5.5 Lac ", " 6 Lac ",
			" 6.5 Lac ", " 7 Lac ", " 7.5 Lac ", " 8 Lac ", " 8.5 Lac ", " 9 Lac ", " 9.5 Lac ", " 10 Lac ", " 11 Lac ", " 12 Lac ", " 13 Lac ", " 14 Lac ", " 15 Lac ", " 20 Lac ", " 25 Lac ",
			" 30 Lac ", " 35 Lac ", " 40 Lac ", " 45 Lac ", " 50 Lac ", " 55 Lac ", " 60 Lac ", " 65 Lac ", " 70 Lac ", " 75 Lac ", " 80 Lac ", " 85 Lac ", " 90 Lac ", " 95 Lac ", " 1 Cr ", " 1.5 Cr ",
			" 2 Cr ", " 2.5 Cr ", " 3 Cr ", " 3.5 Cr ", " 4 Cr ", " 4.5 Cr ", " 5 Cr "};
	/**
	 * Also holds 50 entries; indexes 40 to 49 (" 6 Cr " to " 100 Cr ") lie above every min option,
	 * so a max picked there leaves the min list unrestricted.
	 */
	public final CharSequence[] saleMaxPriceOptions = {" 5.5 Lac ", " 6 Lac ", " 6.5 Lac ", " 7 Lac ", " 7.5 Lac ", " 8 Lac ", " 8.5 Lac ", " 9 Lac ", " 9.5 Lac ", " 10 Lac ",
			" 11 Lac ", " 12 Lac ", " 13 Lac ", " 14 Lac ", " 15 Lac ", " 20 Lac ", " 25 Lac ", " 30 Lac ", " 35 Lac ", " 40 Lac ", " 45 Lac ", " 50 Lac ", " 55 Lac ", " 60 Lac ", " 65 Lac ",
			" 70 Lac ", " 75 Lac ", " 80 Lac ", " 85 Lac ", " 90 Lac ", " 95 Lac ", " 1 Cr ", " 1.5 Cr ", " 2 Cr ", " 2.5 Cr ", " 3 Cr ", " 3.5 Cr ", " 4 Cr ", " 4.5 Cr ", " 5 Cr ",
			" 6 Cr ", " 7 Cr ", " 8 Cr ", " 9 Cr ", " 10 Cr ", " 20 Cr ", " 25 Cr ", " 50 Cr ", " 75 Cr ", " 100 Cr "};

	/**
	 * Uses the same offset of 10 as the sale lists: index 10 here, " 11000 ", equals
	 * rentMaxPriceOptions[0].
	 */
	public final CharSequence[] rentPriceOptions = {" 1000 ", " 2000 ", " 3000 ", " 4000 ", " 5000 ", " 6000 ", " 7000 ", " 8000 ", " 9000 ", " 10000 ", " 11000 ", " 12000 ", " 13000 ",
			" 14000 ", " 15000 ", " 16000 ", " 17000 ", " 18000 ", " 19000 ", " 20000 ", " 21000 ", " 22000 ", " 23000 ", " 24000 ", " 25000 ", " 26000 ", " 27000 ", " 28000 ", " 29000 ",
			" 30000 ", " 31000 ", " 32000 ", " 33000 ", " 34000 ", " 35000 ", " 36000 ", " 37000 ", " 38000 ", " 39000 ", " 40000 ", " 41000 ", " 42000 ", " 43000 ", " 44000 ", " 45000 ",
			" 50000 ", " 55000 ", " 65000 ", " 80000 ", " 100000 "};
	/**
	 * Its last ten entries, from " 200000 " up, lie above every rent min option, which matches the
	 * "> 39" check in the min-price case.
	 */
	public final CharSequence[] rentMaxPriceOptions = {" 11000 ", " 12000 ", " 13000 ", " 14000 ", " 15000 ", " 16000 ", " 17000 ", " 18000 ", " 19000 ", " 20000 ", " 21000 ", " 22000 ",
			" 23000 ", " 24000 ", " 25000 ", " 26000 ", " 27000 ", " 28000 ", " 29000 ", " 30000 ", " 31000 ", " 32000 ", " 33000 ", " 34000 ", " 35000 ", " 36000 ", " 37000 ", " 38000 ",
			" 39000 ", " 40000 ", " 41000 ", " 42000 ", " 43000 ", " 44000 ", " 45000 ", " 50000 ", " 55000 ", " 65000 ", " 80000 ", " 100000 ", " 200000 ", " 300000 ", " 400000 ", " 500000 ",
			" 750000 ", " 1000000 ", " 1500000 ", " 2000000 ", " 2500000 ", " 5000000 "};

	/**
	 * Returns the max list limited to values strictly above the chosen min. With the fixed offset
	 * of 10, min index m corresponds to max index m - 10, so starting at m - 9 skips the equal
	 * value. For min index 12 (" 6.5 Lac ") the copy starts at max index 3, " 7 Lac ". A min index
	 * of 9 or less lies below the whole max list, so the full list is returned.
	 */
	public final CharSequence[] getMaxPriceOptions()
	{
		// Only sale uses the sale lists; both rent (1) and PG (2) go to the rent lists.
		if(propertyType == 0)
		{
			if(minPriceIndex > 9)
			{
				return Arrays.copyOfRange(saleMaxPriceOptions, minPriceIndex - 9, saleMaxPriceOptions.length);
			}
			else
			{
				return saleMaxPriceOptions;
			}
		}
		else
		{
			if(minPriceIndex > 9)
			{
				return Arrays.copyOfRange(rentMaxPriceOptions, minPriceIndex - 9, saleMaxPriceOptions.length);
			}
			else
			{
				return rentMaxPriceOptions;
			}
		}
	}

	/**
	 * Categories for which requiresBedroom makes the bedroom field mandatory, compared
	 * case-insensitively against the trimmed category text.
	 */
	public final String[] propertyTypeNames = {"Apartment", "Builder Floor", "Villa", "PG", "Flatmates"};

	/**
	 * Set only through setLoanVisible, and only the sale branch sets it true; submitRequirement
	 * sends loanRequirement only while it is true.
	 */
	public boolean loanRequired = false;

	/**
	 * Both come from the fragment arguments in onCreate; submitRequirement and onCreateView
	 * dereference them, so the dialog has to be created with arguments carrying both keys.
	 */
	public String campaignType = null;
	public String sourceType = null;

	/**
	 * At most one of these is filled, chosen in onCreate by campaignType, and the same branch of
	 * onCreateView reads it to pre-fill the form.
	 */
	public VapMain vapCampaign = null;
	public REProjectDetailModel.ProjectDetailModel projectCampaign = null;
	public REAdListModel listingCampaign = null;
	public Project projectSnbCampaign = null;

	/**
	 * Set during pre-fill and posted by submitRequirement only when sourceType names the project
	 * or listing popup.
	 */
	public String projectId = null;
	public String listingId = null;

	/**
	 * Used for the picker fields, which open dialogs instead of taking typed text. Name, phone and
	 * email also get this listener but have no case, so touches on them only fall through.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Acting only on ACTION_UP opens one dialog per tap instead of one for each down and move
		// event of the gesture.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			switch(v.getId())
			{
				case R.id.re_post_requirement_dialog_close_button:
				{
					this.dismiss();
				}
				break;

				case R.id.re_post_requirement_dialog_property_category_input:
				{
					// The category list depends on the current property type, and categoryIndex is
					// passed as the preselected row, so it has to belong to the same list; the
					// radio handler resets it to -1 on every type change.
					switch(propertyType)
					{
						case 0: // Sale
						{
							showOptionDialog(saleCategories, 0, categoryIndex);
						}
						break;

						case 1: // Rent
						{
							showOptionDialog(rentCategories, 0, categoryIndex);
						}
						break;

						case 2: // PG / Flatmates
						{
							showOptionDialog(pgCategories, 0, categoryIndex);
						}
						break;
					}
				}
				break;

				case R.id.re_post_requirement_dialog_property_bedroom_input:
				{
					showOptionDialog(bedroomOptions, 1, bedroomIndex);
				}
				break;

				case R.id.re_post_requirement_dialog_property_min_price_input:
				{
					// The min list is cut to values strictly below the chosen max. Max index k
					// holds the value at min index k + 10, so the exclusive end k + 10 drops it;
					// for max index 0 (" 5.5 Lac ") the list runs from " 50000 " to " 5 Lac ".
					// With no max (-1), or a max above 39 that every min lies under, the full list
					// is shown.
					CharSequence[] priceOptions = null;
					if(propertyType == 0)
					{
						if(maxPriceIndex == -1 || maxPriceIndex > 39)
						{
							priceOptions = salePriceOptions;
						}
						else
						{
							priceOptions = Arrays.copyOfRange(salePriceOptions, 0, maxPriceIndex + 10);
						}
					}
					else
					{
						if(maxPriceIndex == -1 || maxPriceIndex > 39)
						{
							priceOptions = rentPriceOptions;
						}
						else
						{
							priceOptions = Arrays.copyOfRange(rentPriceOptions, 0, maxPriceIndex + 10);
						}
					}

					showOptionDialog(priceOptions, 2, minPriceIndex);
				}
				break;

				case R.id.re_post_requirement_dialog_property_max_price_input:
				{
					// The shift below treats maxPriceIndex as an index into the full max list and
					// converts it into a position in the shortened list that getMaxPriceOptions
					// returns.
					if(minPriceIndex > 9)
					{
						// The max price list starts after the selected min price, so shift the selection
						final int currentSelected = maxPriceIndex - (minPriceIndex - 10) - 1;
						showOptionDialog(getMaxPriceOptions(), 3, currentSelected);
					}
					else
					{
						// When the min index is 9 or less, the full list is shown, so the stored
						// index lines up with it unchanged.
						showOptionDialog(getMaxPriceOptions(), 3, maxPriceIndex);
					}
				}
				break;

				case R.id.re_post_requirement_dialog_localities_input:
				{
					// The child fragment manager ties the picker to this dialog. The picker gets
					// this dialog as its result target along with the current list, so earlier
					// choices can be shown again.
					FragmentManager fm = this.getChildFragmentManager();
					DialogFragment fr = new RELocalities(PostRequirementDialog.this, localities);
					fr.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
					fr.show(fm, "");
				}
				break;
			}
		}

		// Returning false leaves the touch unconsumed, so the EditText still gets its normal touch
		// handling.
		return false;
	}

	/**
	 * callingType (0 category, 1 bedroom, 2 min price, 3 max price) picks the title and is handed
	 * to ChoiceClickListener together with the exact array shown, which may be a shortened price
	 * list.
	 */
	public final void showOptionDialog(CharSequence[] options, int callingType, int previousSelected)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		switch(callingType)
		{
			case 0: // Category
			{
				builder.setTitle("Please Select Category");
			}
			break;

			case 1: // Bedroom dialog
			{
				builder.setTitle("Please Select Bedroom");
			}
			break;

			case 2: // Min price dialog
			{
				builder.setTitle("Please Select Min Price");
			}
			break;

			case 3: // Max price dialog
			{
				builder.setTitle("Please Select Max Price");
			}
			break;
		}

		// previousSelected is an index into options as passed here; -1 shows the list with no row
		// checked.
		builder.setSingleChoiceItems(options, previousSelected, new ChoiceClickListener(this, callingType, options, 0));

		// Kept in a field so the dialog object stays reachable after this method returns.
		this.priceDialog = builder.create();
		this.priceDialog.show();
	}

	/**
	 * Every result is forwarded to AuthenticationManager first, then two request codes get local
	 * handling.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		AuthenticationManager.INSTANCE.onActivityResult(requestCode, resultCode, data);

		// A result code of 1 for request code 1 closes this dialog.
		if(requestCode == 1 && resultCode == 1)
		{
			this.dismiss();
		}
		else if(requestCode == 2019 && data != null)
		{			
			// Request code 2019 is the verification screen started from onClick; its extras carry
			// a status string and a raw server response.
			String verificationStatus = data.getStringExtra("verification_result");
			String response = data.getStringExtra("response");
			GATracker.setCustomDimension(5, "REPostRequirementDialog");

			// Only the exact string "success" counts as verified. The login is completed with the
			// response before the requirement is posted, so submitRequirement sees the logged-in
			// user.
			if("success".equals(verificationStatus))
			{
				GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_OTP");

				LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
				this.submitRequirement();
			}
			else
			{
				GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail");

				// A missing or malformed response leaves jObject null, and then no toast is shown
				// at all.
				JSONObject jObject = null;
				try
				{
					if(response != null) jObject = new JSONObject(response);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}

				if(jObject != null)
				{
					// The key looked up in the error JSON comes from a string resource; an absent
					// or empty value falls back to the default error message.
					String errorMsg = jObject.optString(this.getContext().getString(R.string.error_api));
					if(TextUtils.isEmpty(errorMsg))
					{
						errorMsg = getString(R.string.lannovel_default_error_message);
					}
					Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
				}

				// The login error is reported on every failure path, whether or not a message was
				// shown.
				LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
			}
		}
	}

	/**
	 * Builds the request parameters from the current form and fires the request; the result comes
	 * back through onRequirementPosted.
	 */
	public final void submitRequirement()
	{
		final HashMap<String, Object> params = new HashMap<String, Object>();

		// Only the two popup source types add an id, and the comparison ignores case.
		if(sourceType.equalsIgnoreCase("REQUIREMENT_POPUP_PROJECT"))
		{
			params.put("projectId", this.projectId);
		}
		else if(sourceType.equalsIgnoreCase("REQUIREMENT_POPUP_FLP"))
		{
			params.put("listingId", this.listingId);
		}

		// Each text field is trimmed before sending, so surrounding whitespace never reaches the
		// server.
		params.put("userName", nameInput.getText().toString().trim());
		params.put("cityId", LannovelApplication.appSession._lCityId);
		params.put("phone", this.phoneInput.getText().toString().trim());
		params.put("emailId", this.emailInput.getText().toString().trim());
		params.put("propertyType", this.categoryInput.getText().toString().trim());
		// Only the first selected locality is posted; with an empty list the key is left out.
		if(!localities.isEmpty()) params.put("localityId", localities.get(0).getId());
		params.put("channel", "AndroidApp");
		params.put("source", sourceType);
		// source and goalType both receive the same sourceType value.
		params.put("goalType", sourceType);
		params.put("trafficSource", "none");
		params.put("medium", "none");

		// The id is copied only for the four known campaign types, compared case-sensitively; any
		// other value posts a null campaignId.
		String campaignId = null;
		if(campaignType.equals("VAP"))
		{
			campaignId = "VAP";
		}
		else if(campaignType.equals("Project"))
		{
			campaignId = "Project";
		}
		else if(campaignType.equals("ListingSNB"))
		{
			campaignId = "ListingSNB";
		}
		else if(campaignType.equals("ProjectSNB"))
		{
			campaignId = "ProjectSNB";
		}
		params.put("campaignId", campaignId);

		// The verified flag is read from a static field of ReSendQueryActivity, not from this
		// dialog's own verification result.
		params.put("verifiedStatus", ReSendQueryActivity.otpVerifiedStatus);

		// The loan answer is sent only for sale, when the loan section is visible; otherwise the
		// key is absent rather than "NO".
		if(this.loanRequired)
		{
			if(loanCheckBox.isChecked()) 
			{
				params.put("loanRequirement", "YES");
			}
			else 
			{
				params.put("loanRequirement", "NO");
			}
		}

		// userId is added only for a logged-in user with a non-empty id.
		if(UserUtils.isUserLoggedIn())
		{	
			final String userId = UserUtils.getUserId();

			if(!TextUtils.isEmpty(userId))
			{
				params.put("userId", userId);
			}
		}

		// Kept in a field so onDestroyView can cancel the request and detach the callback.
		requestTask = new REPostRequirementRequest(this);
		requestTask.execute(params);
	}

	public REPostRequirementRequest requestTask = null;

	/**
	 * Only result code 1 counts as success; every other value shows the retry error.
	 */
	@Override
	public final void onRequirementPosted(int resultCode)
	{
		if(resultCode == 1)
		{
			showResultDialog("Your requirement is posted successfully", false);
		}
		else
		{
			showResultDialog("Error! Some thing went wrong, please try again.", true);
		}
	}

	/**
	 * Shows a single-button message; the OK listener gets the error flag to decide what happens
	 * after the message.
	 */
	public final void showResultDialog(String message, final boolean isError)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if(isError)
			builder.setTitle("Error!!!");
		else
		{
			builder.setTitle("Success...");
			// The success message cannot be dismissed with Back, so it can only be closed through
			// OK.
			builder.setCancelable(false);
		}
		builder.setMessage(message);                                                     

		builder.setPositiveButton(android.R.string.ok, new OkClickListener(this, isError, 0));
		messageDialog = builder.create();
		messageDialog.show();
		// The message TextView exists only after show(), which is why the size and margin are set
		// after the dialog is displayed.
		TextView textView = (TextView) messageDialog.findViewById(android.R.id.message);
		textView.setTextSize(18);                   
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 10 is multiplied by the density scale. At 160 dpi the top margin is 10 px, and at 320
		// dpi it is 20 px.
		params.topMargin = Utils.dpToPx(getActivity(), 10);
		textView.setLayoutParams(params);
	}

	/**
	 * Switching the property type resets the category and both prices, because their indices point
	 * into type-specific lists. The bedroom choice is kept.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch(checkedId)
		{
			case R.id.re_post_requirement_dialog_property_sale_radio:
			{
				// The guard makes a re-check of the current type a no-op. Pre-fill sets
				// propertyType before calling setChecked, so this reset does not run for those
				// programmatic checks.
				if(propertyType != 0)
				{
					this.propertyType = 0;
					categoryIndex = -1;
					this.categoryInput.setText("");
					resetPriceSelection();
					// Only sale shows the loan option; rent and PG hide it and stop
					// loanRequirement being sent.
					setLoanVisible(true);
				}
			}
			break;

			case R.id.re_post_requirement_dialog_property_pg_radio:
			{
				if(propertyType != 2)
				{
					this.propertyType = 2;
					categoryIndex = -1;
					this.categoryInput.setText("");
					resetPriceSelection();
					setLoanVisible(false);
				}
			}
			break;

			case R.id.re_post_requirement_dialog_property_rent_radio :
			{
				if(propertyType != 1)
				{
					this.propertyType = 1;
					categoryIndex = -1;
					this.categoryInput.setText("");
					resetPriceSelection();
					setLoanVisible(false);
				}
			}
			break;
		}
	}

	/**
	 * Clears both indices and texts together so the dialogs and validation agree that no price is
	 * chosen.
	 */
	public final void resetPriceSelection()
	{
		maxPriceIndex = -1;
		minPriceIndex = -1;
		minPriceInput.setText("");
		maxPriceInput.setText("");
	}

	public final void setLoanVisible(boolean visible)
	{
		if(visible)
		{
			loanRequired = true;
			loanLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			loanRequired = false;
			loanLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fires a short toast when the button's id is the loan checkbox text id. The checked state
	 * itself is read later by submitRequirement.
	 */
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(buttonView.getId() == R.id.re_post_requirement_dialog_loan_checkbox_text)
		{
			Toast.makeText(getActivity(), "Conditions", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles the close button and the post button; post either shows the first validation error
	 * or moves on to submit or verification.
	 */
	@Override
	public final void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.re_post_requirement_dialog_close_button:
			{
				this.dismiss();
			}
			break;

			case R.id.re_post_requirement_post_button:
			{
				// Checks run in a fixed order and stop at the first failure, so the user sees one
				// message at a time: locality, category, bedroom (only for the categories in
				// propertyTypeNames), min price, max price, name, phone, email.
				if(TextUtils.isEmpty(this.localityInput.getText().toString().trim()))
				{
					showResultDialog(" Please select a locality. ", true);
				}
				else if(TextUtils.isEmpty(this.categoryInput.getText().toString().trim()))
				{
					showResultDialog(" Please select a category. ", true);
				}
				else if(requiresBedroom() && TextUtils.isEmpty(this.bedroomInput.getText().toString().trim()))
				{
					showResultDialog(" Please select a bedroom option. ", true);
				}
				else if(TextUtils.isEmpty(this.minPriceInput.getText().toString().trim()))
				{
					showResultDialog(" Please select minimum price. ", true);
				}
				else if(TextUtils.isEmpty(this.maxPriceInput.getText().toString().trim()))
				{
					showResultDialog(" Please select maximum price. ", true);
				}
				else if(!this.nameInput.getText().toString().trim().matches("^[a-zA-Z0-9.@\\s]{3,45}$"))
				{
					// The name must be 3 to 45 characters after trimming, drawn from letters,
					// digits, dot, @ and whitespace.
					showResultDialog(" Please enter a valid name. (Only Alphabets, Space, Dot and @) ", true);
					// Whitespace-only input trims to empty, and resetting the field clears those
					// spaces before focusing it.
					if(this.nameInput.getText().toString().trim().equalsIgnoreCase("")) this.nameInput.setText("");
					this.nameInput.requestFocus();
				}
				else if(!this.phoneInput.getText().toString().trim().matches("^[6789]\\d{9}$"))
				{
					// Exactly ten digits with the first from 6 to 9: "9876543210" passes, while
					// "5876543210" and "987654321" fail.
					showResultDialog(" Please enter a valid 10 digit number starting with 6 or 7 or 8 or 9. ", true);
					this.phoneInput.requestFocus();
				}
				else if(!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
						.matcher(com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(this.emailInput)).matches())
				{
					// The email pattern needs a local part of word characters, plus or hyphen with
					// optional dotted parts, then @, domain labels, and a final label of at least
					// two letters.
					showResultDialog(" Please enter a valid email Id. ", true);
					this.emailInput.requestFocus();
				}
				else
				{
					// Without a network, only a toast is shown, and neither submission nor
					// verification starts.
					if(!UserUtils.isNetworkAvailable(getActivity()))
					{
						Toast.makeText(getActivity(), getString(R.string.network_connectivity_issues), Toast.LENGTH_SHORT).show();
					}
					else
					{
						// A logged-in user posts at once; anyone else verifies the entered mobile
						// first, and submission resumes in onActivityResult.
						if(UserUtils.isUserLoggedIn())
						{
							this.submitRequirement();
						}
						else
						{
							LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();

							VerificationManager.VerificationType verificationType = VerificationManager.VerificationType.MobileLogin;
							// The typed phone number is passed so verification runs against the
							// same number that will be posted.
							Bundle data = new Bundle();
							data.putString("from", "REPostRequirementDialog");
							data.putSerializable("type", verificationType);
							data.putString("mobile", this.phoneInput.getText().toString().trim());

							Intent dialog = new Intent(getActivity(), VerificationActivity.class);
							dialog.putExtra("title", getString(R.string.login_via_mobile));
							dialog.putExtras(data);
							// The code 2019 must match the check in onActivityResult, or the
							// verification result is ignored.
							startActivityForResult(dialog, 2019);
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * For example " Villa " trims to "Villa" and needs a bedroom, while " Shop " does not.
	 */
	public final boolean requiresBedroom()
	{
		final String inputCategory = this.categoryInput.getText().toString().trim();

		for(String str : propertyTypeNames)
		{
			if(inputCategory.equalsIgnoreCase(str)) return true;
		}

		return false;	
	}

	/**
	 * Reads the campaign data from the arguments and prepares the locality list before any view or
	 * listener can touch it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final Bundle args = this.getArguments();
		// Without a "campaignType" key, no model is loaded and both type fields stay null.
		if(args != null && args.containsKey("campaignType"))
		{
			campaignType = args.getString("campaignType");
			sourceType   = args.getString("sourceType");

			// The key read for the model depends on the campaign type, compared here without
			// regard to case.
			if(campaignType != null && campaignType.equalsIgnoreCase("VAP"))
				vapCampaign = args.getParcelable("campaignModel_VAP");
			else if(campaignType != null && campaignType.equalsIgnoreCase("ListingSNB"))
				listingCampaign = args.getParcelable("campaignModel_LISTING_SNB");
			else if(campaignType != null && campaignType.equalsIgnoreCase("Project"))
				projectCampaign = args.getParcelable("campaignModel_PROJECT");
			else if(campaignType != null && campaignType.equalsIgnoreCase("ProjectSNB"))
				projectSnbCampaign = args.getParcelable("campaignModel_PROJECT_SNB");
		}

		// Created on every onCreate, so the list onCreateView fills during pre-fill starts empty.
		this.localities = new ArrayList<LocalityInfo>();
	}

	/**
	 * Binds every view and listener, then pre-fills the form from the campaign model chosen in
	 * onCreate.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(R.layout.re_post_requirement_dialog, container, false);

		// The window feature has to be requested before the dialog's content is set, which
		// DialogFragment does after this method returns.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		((ImageButton) rootView.findViewById(R.id.re_post_requirement_dialog_close_button)).setOnClickListener(this);

		((RadioGroup) rootView.findViewById(R.id.re_post_requirement_dialog_property_type_radio_container)).setOnCheckedChangeListener(this);

		// The radios are kept so pre-fill can check the right one directly.
		saleRadio = (RadioButton) rootView.findViewById(R.id.re_post_requirement_dialog_property_sale_radio);
		rentRadio = (RadioButton) rootView.findViewById(R.id.re_post_requirement_dialog_property_rent_radio);
		pgRadio   = (RadioButton) rootView.findViewById(R.id.re_post_requirement_dialog_property_pg_radio);


		localityInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_localities_input);
		localityInput.setOnTouchListener(this);

		categoryInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_property_category_input);
		categoryInput.setOnTouchListener(this);

		bedroomInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_property_bedroom_input);
		bedroomInput.setOnTouchListener(this);

		minPriceInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_property_min_price_input);
		minPriceInput.setOnTouchListener(this);

		maxPriceInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_property_max_price_input);
		maxPriceInput.setOnTouchListener(this);

		nameInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_user_name_input);
		nameInput.setOnTouchListener(this);

		phoneInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_user_phone_input);
		phoneInput.setOnTouchListener(this);

		emailInput = (EditText) rootView.findViewById(R.id.re_post_requirement_dialog_user_email_input);
		emailInput.setOnTouchListener(this);

		loanLayout = (LinearLayout) rootView.findViewById(R.id.re_post_requirement_dialog_loan_requirement_container);
		loanCheckBox = (CheckBox) rootView.findViewById(R.id.re_post_requirement_dialog_loan_checkbox);
		loanCheckBox.setOnCheckedChangeListener(this);

		// loanRequired is false at this point unless set earlier, so the loan section normally
		// starts hidden.
		if(loanRequired)
		{
			loanLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			loanLayout.setVisibility(View.GONE);
		}


		((Button) rootView.findViewById(R.id.re_post_requirement_post_button)).setOnClickListener(this);




		// Pre-fill the form from the campaign model
		if(campaignType.equals("VAP"))
		{
			// The VAP branch takes listing, locality, category, bedroom and price data from the
			// campaign model. A propertyFor value other than sale, rent or pg leaves the radios
			// and propertyType unchanged.
			listingId = vapCampaign.getData().getHorizontal().getId();
			switch(vapCampaign.getData().getVertical().getPropertySnippet().getCategory().getPropertyFor())
			{
				case "sale":
				{
					clearPropertyTypeChecks();
					this.propertyType = 0;
					saleRadio.setChecked(true);
				}
				break;

				case "rent" :
				{
					clearPropertyTypeChecks();
					this.propertyType = 1;
					rentRadio.setChecked(true);
				}
				break;

				case "pg":
				{
					clearPropertyTypeChecks();
					this.propertyType = 2;
					pgRadio.setChecked(true);
				}
				break;
			}

			// The locality is built from the campaign address and becomes the only entry in
			// localities, so it is the one posted.
			LocalityInfo locality = new LocalityInfo();
			locality.setId(vapCampaign.getData().getHorizontal().getLocation().getAddress().getLocalityId());
			locality.setTitle(vapCampaign.getData().getHorizontal().getLocation().getAddress().getLocality());
			locality.setCityId(vapCampaign.getData().getHorizontal().getLocation().getAddress().getCityId());
			locality.setCityName(vapCampaign.getData().getHorizontal().getLocation().getAddress().getCity());

			localityInput.setText(locality.getTitle());
			localities.add(locality);


			// The type is lowercased before matching; selectCategory also accepts a partial match
			// and falls back to index 1 of the list.
			final String category = vapCampaign.getData().getVertical().getPropertySnippet().getCategory().getType().toLowerCase();

			switch(this.propertyType)
			{
				case 0:
				{
					selectCategory(saleCategories, category);
				}
				break;

				case 1:
				{
					selectCategory(rentCategories, category);
				}
				break;

				case 2:
				{
					selectCategory(pgCategories, category);
				}
				break;
			}

			String bedroom = null;
			// The loop does not stop at a match, so the last "bedroom" entry wins. When none
			// exists, the bedroom input is hidden rather than left blank.
			for(Configuration config : vapCampaign.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration())
			{
				if(config.getKey().equalsIgnoreCase("bedroom"))
				{
					bedroom = config.getCount();
				}
			}
			if(!Utils.isEmptyOrNull(bedroom))
			{
				selectBedroomOption(bedroom);
			}
			else
			{
				this.bedroomInput.setVisibility(View.GONE);
			}

			// A project snippet gives a low to high range. Otherwise the single listing price
			// fills both min and max.
			if(vapCampaign.getData().getVertical().getProjectSnippet() != null)
			{
				ProjectSnippet snippet = vapCampaign.getData().getVertical().getProjectSnippet();
				this.minPriceInput.setText(snippet.getPriceRange().getLow());
				this.maxPriceInput.setText(snippet.getPriceRange().getHigh());
			}
			else
			{
				PropertySnippet snippet = vapCampaign.getData().getVertical().getPropertySnippet();
				this.minPriceInput.setText(snippet.getMetadata().getPrice());
				this.maxPriceInput.setText(snippet.getMetadata().getPrice());
			}

			this.fillUserDetails();
		}
		else if(campaignType.equals("Project"))
		{
			// Project campaigns are always treated as sale.
			projectId = projectCampaign.getProjectSnippet().getId();
			clearPropertyTypeChecks();
			this.propertyType = 0;
			saleRadio.setChecked(true);

			REProjectDetailModel.ProjectDetailModel.ProjectSnippet.Address address
			= projectCampaign.getProjectSnippet().getAddress();

			LocalityInfo locality = new LocalityInfo();
			locality.setId(address.getLocalityId());
			locality.setTitle(address.getLocality());
			locality.setCityId(address.getCityId());
			locality.setCityName(address.getCity());

			localityInput.setText(locality.getTitle());
			localities.add(locality);

			final String category = projectCampaign.getProjectSnippet().getType();
			if(!Utils.isEmptyOrNull(category))
			{
				selectCategory(saleCategories, category);
			}

			// Bedrooms come from the first unit only. With no units the input stays visible, and
			// with a unit of empty type it is hidden.
			if(projectCampaign.getProjectUnits() != null && projectCampaign.getProjectUnits().size() > 0)
			{
				final String bedroom = projectCampaign.getProjectUnits().get(0).getType();
				if(!Utils.isEmptyOrNull(bedroom))
				{
					selectBedroomOption(bedroom);
				}
				else
				{
					this.bedroomInput.setVisibility(View.GONE);
				}
			}
			REProjectDetailModel.ProjectDetailModel.ProjectSnippet.PriceRange priceRange
			= projectCampaign.getProjectSnippet().getPriceRange();
			// Prices are written as raw numbers, not option labels, so the price indices stay -1.
			this.minPriceInput.setText(String.valueOf(priceRange.getLow()));
			this.maxPriceInput.setText(String.valueOf(priceRange.getHigh()));

			this.fillUserDetails();
		}
		else if(campaignType.equals("ProjectSNB"))
		{
			// Also always sale; the locality comes from flat fields on the project model.
			projectId = projectSnbCampaign.getId();
			clearPropertyTypeChecks();
			this.propertyType = 0;
			saleRadio.setChecked(true);

			LocalityInfo locality = new LocalityInfo();
			locality.setId(projectSnbCampaign.getLocalityId());
			locality.setTitle(projectSnbCampaign.getLocalityName());
			locality.setCityId(projectSnbCampaign.getCityId());
			locality.setCityName(projectSnbCampaign.getCityName());

			localityInput.setText(locality.getTitle());
			localities.add(locality);

			final String category = projectSnbCampaign.getType();
			if(!Utils.isEmptyOrNull(category))
			{
				selectCategory(saleCategories, category);
			}

			if(projectSnbCampaign.getUnits() != null && projectSnbCampaign.getUnits().size() > 0)
			{
				final Unit unit = projectSnbCampaign.getUnits().get(0);

				// The bedroom count becomes an option label: a count of "3" turns into "3 BHK",
				// which matches " 3 BHK " after trimming. No branch hides the input here.
				selectBedroomOption(new StringBuffer(unit.getBedRooms().trim() + " BHK").toString());
			}
			final PriceRange priceRange = projectSnbCampaign.getPriceRange();
			this.minPriceInput.setText(String.valueOf(priceRange.getLow()));
			this.maxPriceInput.setText(String.valueOf(priceRange.getHigh()));

			this.fillUserDetails();
		}
		else if(campaignType.equals("ListingSNB"))
		{
			// The listing's sub-category id picks both the property type and the category. An id
			// not listed below leaves all radios unchecked and the category empty.
			listingId = listingCampaign.getId();
			final String categoryId = listingCampaign.getSubCategoryId();
			this.clearPropertyTypeChecks();

			if(categoryId.equalsIgnoreCase("31")) // Sale - Apartment
			{
				propertyType = 0;
				saleRadio.setChecked(true);

				this.selectCategory(saleCategories, "Apartment");
			}
			else if(categoryId.equalsIgnoreCase("32")) // Rent - Apartment
			{
				propertyType = 1;
				rentRadio.setChecked(true);

				this.selectCategory(rentCategories, "Apartment");
			}
			else if(categoryId.equalsIgnoreCase("33")) // Sale - Commercial
			{
				propertyType = 0; // Sale
				saleRadio.setChecked(true);

				this.selectCategoryFromTitle(listingCampaign.getTitle(), true);
			}
			else if(categoryId.equalsIgnoreCase("215")) // Rent - Commercial
			{
				propertyType = 1;
				rentRadio.setChecked(true);

				this.selectCategoryFromTitle(listingCampaign.getTitle(), false);
			}
			else if(categoryId.equalsIgnoreCase("138")) // PG - Flatmates
			{
				propertyType = 2;
				pgRadio.setChecked(true);

				this.selectCategory(pgCategories, "Flatmates");
			}
			else if(categoryId.equalsIgnoreCase("114")) // PG - PG
			{
				propertyType = 2;
				pgRadio.setChecked(true);

				this.selectCategory(pgCategories, "PG");
			}
			else if(categoryId.equalsIgnoreCase("217")) // Sale - Plot
			{
				propertyType = 0;
				saleRadio.setChecked(true);

				this.selectCategory(saleCategories, "Plot");
			}
			else if(categoryId.equalsIgnoreCase("270")) // Rent - Villa
			{
				propertyType = 1;
				rentRadio.setChecked(true);

				this.selectCategory(rentCategories, "Villa");
			}
			else if(categoryId.equalsIgnoreCase("271")) // Sale - Villa
			{
				propertyType = 0;
				saleRadio.setChecked(true);

				this.selectCategory(saleCategories, "Villa");
			}
			else if(categoryId.equalsIgnoreCase("287")) // Sale - Builder Floor
			{
				propertyType = 0;
				saleRadio.setChecked(true);

				this.selectCategory(saleCategories, "Builder Floor");
			}
			else if(categoryId.equalsIgnoreCase("288")) // Rent - Builder Floor
			{
				propertyType = 1;
				rentRadio.setChecked(true);

				this.selectCategory(rentCategories, "Builder Floor");
			}

			LocalityInfo locality = new LocalityInfo();
			locality.setId(listingCampaign.getLocationId());
			locality.setTitle(listingCampaign.getLocation());
			locality.setCityId(listingCampaign.getCity().id);
			locality.setCityName(listingCampaign.getCity().name);

			localityInput.setText(locality.getTitle());
			localities.add(locality);

			if(!Utils.isEmptyOrNull(listingCampaign.getBhk()))
			{
				final String bedroom = listingCampaign.getBhk();
				selectBedroomOption(new StringBuffer(bedroom + " BHK").toString());
			}
			else
			{
				this.bedroomInput.setVisibility(View.GONE);
			}

			// The listing price is parsed with Float.valueOf, which throws NumberFormatException
			// for non-numeric text. Min and max are set 10% below and above it, truncated by the
			// int cast: "12345" gives a delta of 1234.5, a min of 11110 and a max of 13579.
			double priceCell  = 0;
			double priceDelta = 0;
			String cellPrice = null;
			final String listingPrice = listingCampaign.getPrice();

			priceCell = Float.valueOf(listingPrice).floatValue();
			priceDelta = 0.1 * priceCell;

			cellPrice = String.valueOf((int) (priceCell - priceDelta));
			this.minPriceInput.setText(String.valueOf(cellPrice));

			cellPrice = String.valueOf((int) (priceCell + priceDelta));
			this.maxPriceInput.setText(String.valueOf(cellPrice));

			this.fillUserDetails();
		}

		return rootView;
	}

	/**
	 * A request still running when the view goes away is cancelled and detached from this dialog
	 * as its callback.
	 */
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();

		if(requestTask != null)
		{
			if(requestTask.request != null)
			{
				requestTask.request.cancel();
			}

			requestTask.callback = null;
		}
	}

	/**
	 * If the FragmentManager rejects the show with IllegalStateException, the dialog is just not
	 * shown and the caller gets no error.
	 */
	@Override
	public final void show(FragmentManager manager, String tag) 
	{
		try 
		{
			super.show(manager, tag);
		} 
		catch (IllegalStateException e) 
		{

		}
	}

	/**
	 * The title is searched case-insensitively for shop, then office, then complex, and the first
	 * hit wins, so "Shop cum Office" becomes a shop. A title with none of them defaults to office.
	 * saleRent true means the sale list, false the rent list.
	 */
	public final void selectCategoryFromTitle(String title, boolean saleRent)
	{
		if(title.trim().toLowerCase().contains("shop"))
		{
			if(saleRent) 
			{
				selectCategory(saleCategories, "shop");
			}
			else 
			{
				selectCategory(rentCategories, "shop");
			}
		}
		else if(title.trim().toLowerCase().contains("office"))
		{
			if(saleRent)
			{
				selectCategory(saleCategories, "office");
			}
			else
			{
				selectCategory(rentCategories, "office");
			}
		}
		else if(title.trim().toLowerCase().contains("complex"))
		{
			if(saleRent)
			{
				selectCategory(saleCategories, "complex");
			}
			else
			{
				selectCategory(rentCategories, "complex");
			}
		}
		else
		{
			if(saleRent)
			{
				this.selectCategory(saleCategories, "office");
			}
			else
			{
				this.selectCategory(rentCategories, "office");
			}
		}
	}

	/**
	 * Compares each option, trimmed and lowercased, with the given string. A match sets both text
	 * and index, so "2.5 BHK" gives index 3, and no match leaves the field unchanged.
	 */
	public final void selectBedroomOption(String bedroom)
	{
		int ndx = 0;
		CharSequence[] categories = bedroomOptions;

		for(CharSequence category : categories)
		{
			if(category.toString().toLowerCase().trim().equalsIgnoreCase(bedroom.toLowerCase()))
			{
				this.bedroomInput.setText(category);
				bedroomIndex = ndx;
			}
			ndx++;
		}
	}

	/**
	 * An option matches when it equals the given category or contains it, ignoring case, so "flat"
	 * matches " Flatmates ". The loop does not stop, so the last matching option wins.
	 */
	public final void selectCategory(CharSequence[] categories, String category)
	{
		int ndx = 0;
		for(CharSequence cat : categories)
		{
			if(cat.toString().trim().equalsIgnoreCase(category.toLowerCase())
					||
					cat.toString().trim().toLowerCase().contains(category.toLowerCase()))
			{
				this.categoryInput.setText(cat);
				categoryIndex = ndx;
			}
			ndx++;
		}

		// With no match and no earlier choice, index 1 of the list is used, which is " Villa " for
		// sale and " Flatmates " for PG.
		if(this.categoryInput.getText().toString().trim().equalsIgnoreCase("") && categoryIndex == -1)
		{
			this.categoryInput.setText(categories[1]);
			categoryIndex = 1;
		}
	}

	/**
	 * Fills the contact fields from the stored user profile whether or not the user is logged in.
	 */
	public final void fillUserDetails()
	{
		final float apiVersion = LannovelApplication.apiVersion;

		String userFullName = UserUtils.getUserName();

		nameInput.setText(userFullName);

		String phone = UserUtils.getUserMobile();

		phoneInput.setText(phone);

		String email = UserUtils.getUserEmail();

		emailInput.setText(email);
	}

	/**
	 * Unchecks all three radios so only the one checked next stays selected.
	 */
	public final void clearPropertyTypeChecks()
	{
		saleRadio.setChecked(false);
		rentRadio.setChecked(false);
		pgRadio.setChecked(false);
	}

	/**
	 * The list is refilled in place rather than replaced, so code holding this list sees the new
	 * selection.
	 */
	@Override
	public final void onLocalitiesSelected(ArrayList<LocalityInfo> selectedLocalities)
	{
		this.localities.clear();
		this.localities.addAll(selectedLocalities);

		// Titles are joined with commas and no spaces: localities A, B and C produce "A,B,C".
		StringBuffer m_localityPostRE = new StringBuffer();
		for(int j = 0; j < localities.size(); j++)
		{
			LocalityInfo localityInfoRE = localities.get(j);
			String localityNameRE = localityInfoRE.getTitle();
			if(j < selectedLocalities.size() - 1) // Removing the comma for last option for m_localityPostRE
			{
				m_localityPostRE.append(localityInfoRE.getTitle()+",");
			}
			else
			{
				m_localityPostRE.append(localityInfoRE.getTitle());
			}
		}
		this.localityInput.setText(m_localityPostRE.toString());
	}

	// Only clears the target fragment; the dialog state itself is not saved
	@Override
	public final void onSaveInstanceState(Bundle outState) 
	{
		this.setTargetFragment(null, -1);	
	}
}
