/*
 * Shows the signed-in user's account screen. Each resume fetches the user record, writes its
 * emails and mobiles into preferences, then fills in the name, email, mobile, avatar, join month,
 * ad count and wallet balance. Taps open other screens through onClick and the options menu.
 * Results of email and mobile verification come back through handleAddEmailResult, onCtaSelected
 * and onActivityResult. When the fragment is opened with from set to add_email or add_mobile, it
 * opens the matching add row after loading and finishes the activity once verification succeeds.
 * The fields email, source, finishOnSuccess and lannovelRequest carry state between these
 * callbacks.
 */
package com.lannovel.userv2.account;

import dialogs.DismissDialogListener;

import errordialog.ErrorDialogOkListener;

import retry.RetryErrorListener;

import feedback.FeedbackCallback;

import profile.LogoutRunnable;
import profile.ProfileImageListener;
import profile.ProfileImageErrorListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.Fragments.EmailVerificationPage;
import com.lannovel.authentication.LoginListener;
import com.lannovel.authentication.helpers.PasswordActivity;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.escrow.OrderHistoryTabs;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.myorders.view.ui.MyOrdersActivity;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.NotificationSettingActivity;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.userv2.account.model.AddEmailModel;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.userv2.model.UserModel;
import com.lannovel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One object plays five roles: click handler for the cards, login listener, receiver of
 * AccountUtils results, receiver of CTA dialog choices, and network callback for the UserModel
 * fetch started in onResume.
 */
public class UserProfileFragment extends Fragment
		implements View.OnClickListener, LoginListener, AccountUtils.AccountUtilsCallback, CTAUtil.CTACallback, Callback<UserModel> {

	/**
	 * Bound to this fragment and posted to a Handler when the logout menu item is chosen.
	 */
	public final LogoutRunnable logoutRunnable = new LogoutRunnable(this);
	public View rootView;
	/**
	 * Email currently being verified. It is set by onAccountUtilsResult or by tapping the email
	 * text, and read by the verify CTA and by handleAddEmailResult.
	 */
	public String email;
	/**
	 * Copied from the "from" argument, or set to an empty string, so the equals checks in
	 * onSuccess never see null.
	 */
	public String source;
	/**
	 * True only when source is add_email or add_mobile; a successful verification then finishes
	 * the activity instead of staying here.
	 */
	public boolean finishOnSuccess;
	/**
	 * The user fetch currently in flight; it is replaced on every resume and cancelled in
	 * onDestroyView.
	 */
	public LannovelRequest lannovelRequest;
	/**
	 * The host activity, set in onAttach.
	 */
	public UserProfileCallbacks callbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be present; getArguments() is dereferenced without a null check.
		if (!TextUtils.isEmpty(getArguments().getString("from"))) {
			source = getArguments().getString("from");
			if (source.equals("add_email") || source.equals("add_mobile")) {
				finishOnSuccess = true;
			}
		} else {
			source = "";
		}
		rootView = inflater.inflate(R.layout.account_user_profile, container, false);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Undoes the addLoginListener call in onActivityCreated, so the manager keeps no reference
		// to a destroyed view.
		AuthenticationManager.INSTANCE.removeLoginListener(this);
		// Cancels the fetch from onResume and clears the field, so a late reply is not delivered
		// against the old view.
		if (lannovelRequest != null) {
			lannovelRequest.cancel();
			lannovelRequest = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onLoginSuccess(AuthenticationContext authenticationContext) {
	}

	@Override
	public void onLoginError(Exception e, boolean isSilent) {
	}

	@Override
	public void onProviderSelected(AuthenticationProvider provider) {
	}

	/**
	 * Closes any progress dialog, then restarts at the login screen with from set to login.
	 */
	@Override
	public void onLogout() {
		AccountUtils.dismissProgressDialog();

		Intent intent = new Intent(requireContext(), LoginActivity.class);

		// CLEAR_TASK together with NEW_TASK drops the whole task, so Back cannot return to this
		// account screen after logout.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("from", "login");
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onAccountUtilsResult(String email) {
		this.email  = email;
	}

	@Override
	public void onCancel() {
	}
	/**
	 * Lists verified numbers first, then unverified ones, and shows only the first. Example: with
	 * a limit of 2, one verified and one unverified number give a size of 2, which is not below 2,
	 * so the add row is hidden; the verified number is shown with the green icon and the Change
	 * link appears.
	 */
	public void updateMobileSection() {
		final TextView mobileTextView = (TextView) rootView.findViewById(R.id.profileMobile);
		final TextView changeMobileTextView = (TextView) rootView.findViewById(R.id.change_mobile);
		final TextView addMobile = (TextView) rootView.findViewById(R.id.add_mobile);
		final ArrayList<String> mobileEntries = new ArrayList<>();
		List<String> verifiedMobiles = UserUtils.getVerifiedMobiles();
		List<String> unverifiedMobiles = UserUtils.getUnverifiedMobiles();
		mobileEntries.addAll(verifiedMobiles);
		mobileEntries.addAll(unverifiedMobiles);
		int maxLimit = SharedPreferenceManager.getInt(LannovelApplication.context, "add_mobile_max_limit", -1);
		// A stored limit of -1, which is also the default when nothing is stored, means there is
		// no cap, so the add row always shows.
		boolean needAddMobile = maxLimit == -1 || mobileEntries.size() < maxLimit;
		if (needAddMobile) {
			rootView.findViewById(R.id.rl_add_mobile).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.rl_add_mobile).setVisibility(View.GONE);
		}
		if (!mobileEntries.isEmpty()) {
			addMobile.setVisibility(View.GONE);
			String mobile = mobileEntries.get(0);
			// A number counts as verified only if it is in the verified list; for the first entry
			// this is true whenever any verified number exists.
			boolean isVerified = !verifiedMobiles.isEmpty() && verifiedMobiles.contains(mobile);
			mobileTextView.setText(mobile);
			mobileTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isVerified ? R.drawable.ic_verified_green_small : R.drawable.unverified_new, 0);
			mobileTextView.setVisibility(View.VISIBLE);
			int drawablePadding = (int) DisplayUtils.dpToPx(getActivity(), 7);
			mobileTextView.setCompoundDrawablePadding(drawablePadding);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mobileTextView.getLayoutParams();

			// With several numbers, the Change link takes the taps and the number text loses
			// vertical centring to leave room for it.
			if (mobileEntries.size() > 1) {
				changeMobileTextView.setVisibility(View.VISIBLE);
				changeMobileTextView.setText(getString(R.string.account_cta_change));
				changeMobileTextView.setOnClickListener(this);
				extendTouchArea(changeMobileTextView);
				layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
			} else {
				changeMobileTextView.setVisibility(View.INVISIBLE);
				// A lone unverified number is itself tappable and leads to the profileMobile case
				// in onClick. A verified one has its listener removed, so a tap does nothing.
				if (!isVerified) {
					mobileTextView.setOnClickListener(this);
				} else {
					mobileTextView.setOnClickListener(null);
				}
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			}
			mobileTextView.setLayoutParams(layoutParams);
		} else {
			mobileTextView.setVisibility(View.GONE);
			changeMobileTextView.setVisibility(View.GONE);
			addMobile.setVisibility(View.VISIBLE);
			addMobile.setOnClickListener(this);
		}
	}

	/**
	 * Copies the view's hit rectangle, which is relative to its parent, shifts it down by 80 raw
	 * pixels and installs it as the parent's TouchDelegate. Because the shift is in pixels rather
	 * than dp, its size in dp changes with screen density. A parent holds one delegate, so a later
	 * call on a sibling replaces this one.
	 */
	public static void extendTouchArea(TextView textView) {
		Rect bounds = new Rect();
		textView.getHitRect(bounds);

		// move the touch area 80px down
		bounds.top += 80;
		bounds.bottom += 80;

		TouchDelegate touchDelegate = new TouchDelegate(bounds, textView);

		((View) textView.getParent()).setTouchDelegate(touchDelegate);
	}


	@Override
	public void onCtaSelected(String message) {
		message = message.toLowerCase();
		switch (message) {
			case "verify": {
				AccountUtils.showProgressDialog(getActivity(), false, null);
				AccountUtils.addEmail(getActivity(), email, true, new FeedbackCallback(this, 6));
				break;
			}
			case "change email": {
				rootView.findViewById(R.id.rl_add_email).performClick();
			}
		}
	}

	/**
	 * Picks the first available of: the full name with each word capitalised, the part of the
	 * first email before the @ (verified emails before unverified), the first name, or else hides
	 * the view.
	 */
	public void updateNameView() {
		TextView userName = (TextView) rootView.findViewById(R.id.name);
		String name = UserUtils.getUserName();
		String firstName = UserUtils.getFirstName();
		List<String> verifiedEmails = UserUtils.getVerifiedEmails();
		List<String> unverifiedEmails = UserUtils.getUnverifiedEmails();
		String email = null;
		if (!verifiedEmails.isEmpty()) {
			email = verifiedEmails.get(0);
		} else if (!unverifiedEmails.isEmpty()) {
			email = unverifiedEmails.get(0);
		}

		if (!TextUtils.isEmpty(name)) {
			StringBuffer nameBuffer = new StringBuffer();
			// Example: "  jane   doe " is trimmed and split on runs of whitespace into jane and
			// doe, which are rebuilt as "Jane Doe" after the final trim.
			String[] nameSplit = name.trim().split("\\s+");
			for (String eachName : nameSplit) {
				char[] cArray = eachName.trim().toCharArray();
				cArray[0] = Character.toUpperCase(cArray[0]);
				nameBuffer.append(new String(cArray));
				nameBuffer.append(" ");
			}
			userName.setText(nameBuffer.toString().trim());
		} else if (email != null) {
			// Example: jane.doe@host gives jane.doe.
			String trimmedEmail = email.substring(0, email.indexOf("@"));
			userName.setText(trimmedEmail);
		} else if (!TextUtils.isEmpty(firstName)) {
			userName.setText(firstName);
		} else {
			userName.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AuthenticationManager.INSTANCE.addLoginListener(this);
		Toolbar mToolBar = (Toolbar) getView().findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(mToolBar);
		// getIdentifier returns 0 when the platform has no such resource, so the translucent
		// status bar and extra toolbar padding are applied only when the height is known.
		int statusHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");

		if (statusHeight > 0) {
			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.blue_status_bar));
			// The top padding equals the status bar height, so toolbar content is not drawn under
			// the translucent status bar.
			mToolBar.setPadding(mToolBar.getPaddingLeft(), getResources().getDimensionPixelSize(statusHeight),
					mToolBar.getPaddingRight(), mToolBar.getPaddingBottom());
		}

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.my_account);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && data != null) {
			boolean isVerified = data.getStringExtra("verification_result").equals("success");
			if (isVerified) {
				AccountUtils.updateVerifiedContacts(null, data.getExtras().getString("mobile"), isVerified);
				updateMobileSection();
				if (finishOnSuccess) {
					Toast.makeText(getActivity(), getString(R.string.mobile_verified), Toast.LENGTH_SHORT).show();
					getActivity().finish();
				}
			} else {
				String response = data.getStringExtra("response");
				// Any reply containing "change mobile" reopens the add-mobile row. Any other
				// non-empty reply is shown in an alert. A null or empty reply is ignored.
				if (response != null && response.contains("change mobile")) {
					rootView.findViewById(R.id.rl_add_mobile).performClick();
				} else if (!TextUtils.isEmpty(response)) {
					DialogRepo.showAlertDialog(getActivity(), response, getString(android.R.string.ok), new DismissDialogListener(9));
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement UserProfileCallbacks or this cast throws.
		callbacks = (UserProfileCallbacks) activity;
		Window window = activity.getWindow();
	}

	@Override
	public void onClick(final View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.myads_view_all:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_myads_viewall_click");
				intent = new Intent(getActivity(), MyAdsActivity.class);
				intent.putExtra("from", "myaccount");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				getActivity().startActivity(intent);
				break;

            case R.id.my_orders_view_all:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_orders_viewall_click");
				intent = new Intent(getActivity(), MyOrdersActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.my_offers:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_offers");
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_doorstepoffers_click");
				// my_offer_m_site defaults to "1", so the MyOffersMSiteActivity screen opens
				// unless the stored value is something else.
				if (KeyValue.getString(LannovelApplication.context, "my_offer_m_site", "1").equals("1")){
					intent = new Intent(getActivity(), MyOffersMSiteActivity.class);
				} else {
					intent = new Intent(getActivity(), OrderHistoryTabs.class);
				}
				getActivity().startActivity(intent);
				break;

			case R.id.minutes_walletbalance:
				intent = new Intent(getActivity(), WebViewActivity.class);
				// A configured wallet URL gets source=android appended with "&", which assumes it
				// already carries a query string. Without one, a built-in URL carrying the session
				// id is used.
				String url = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "lannovel_wallet_url", "");
				if (!TextUtils.isEmpty(url)) {
					intent.putExtra("URL", url + "&source=android");
				} else {
					intent.putExtra("URL", "https://secure.marketplace.example/Escrow/MyOffers/cashbalance?source=android&session_id=" + UserUtils.getSessionId());
				}
				intent.putExtra("from", getContext().getString(R.string.my_wallet));
				getActivity().startActivity(intent);
				break;

			case R.id.seller_dashboard:
				intent = new Intent(getActivity(), MyOffersMSiteActivity.class);
				intent.putExtra("from", "Seller Dashboard");
				getActivity().startActivity(intent);
				break;

			case R.id.notification:
				startActivity(new Intent(getContext(), NotificationSettingActivity.class));
				break;

			case R.id.profileMobile:
				// Starts verification for the number shown in the tapped text.
				AccountUtils.startAddMobileVerification(this, ((TextView) view).getText().toString(), false);
				break;

			case R.id.profileEmail:
				// The email is stored in the field before the request, because
				// handleAddEmailResult and the verify CTA read it from there.
				email = ((TextView) view).getText().toString();
				AccountUtils.addEmail(getActivity(), email, true, new FeedbackCallback(this, 6));
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_user_profile, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.edit_profile:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_editprofile");
				View emailView = rootView.findViewById(R.id.profileEmail);
				if (emailView.getVisibility() == View.VISIBLE) {
					String emailText = ((TextView) emailView).getText().toString();
				}
				this.callbacks.openEditProfile();
				return true;

			case R.id.view_all_ads:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_userprofile");
				this.callbacks.openViewAllAds();
				return true;

			case R.id.change_password:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_changepassword");
				startActivity(new Intent(getActivity(), PasswordActivity.class));
				return true;

			case R.id.logout:
				GATracker.trackEvent("lannovel", "lannovel_myaccount", "_logout");
				// The runnable is posted rather than run, so it runs after this menu callback
				// returns; the preferences are cleared below before it starts.
				new Handler().post(this.logoutRunnable);
				SharedPreferences prefs = getActivity().getSharedPreferences("__anValueInShared", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.apply();

				return true;

			case android.R.id.home:
				getActivity().onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.blue_status_bar));
			ActionBar actionBar = ((MyAccount) getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setTitle("");
			}
			updateMobileSection();
			loadProfileImage(UserUtils.getProfileImageUrl());
			updateNameView();
		} else {
			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
		}
	}

	/**
	 * With a URL, an 85 dp square image request is queued on Volley under MyAccount.requestTag,
	 * and ProfileImageListener handles the bitmap. Without one, placeholder artwork is shown and
	 * quick_sell is hidden. In both cases the URL, even an empty one, is saved as the profile
	 * image URL.
	 */
	public void loadProfileImage(String str) {
		CircularNetworkImageView circularNetworkImageView = (CircularNetworkImageView) rootView.findViewById(R.id.profile_image);
		TextView textView = (TextView) rootView.findViewById(R.id.userInitial);
		if (!TextUtils.isEmpty(str)) {
			circularNetworkImageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			ImageRequest imageRequest = new ImageRequest(str, new ProfileImageListener(this, circularNetworkImageView, str), UserUtils.dpToPx(85), UserUtils.dpToPx(85), null, new ProfileImageErrorListener());
			imageRequest.setTag(MyAccount.requestTag);
			VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(imageRequest);
		} else {
			ImageView imageView = (ImageView) rootView.findViewById(R.id.profile_background);
			imageView.setImageResource(R.drawable.profile_image_loggedin);
			circularNetworkImageView.setImageResource(R.drawable.loginsignupavtarcircle);
			circularNetworkImageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			rootView.findViewById(R.id.quick_sell).setVisibility(View.GONE);
		}
		UserUtils.setProfileImageUrl(str);
	}

	@Override
	public void onResume() {
		super.onResume();
		AccountUtils.showProgressDialog(getActivity(), true, null);
		HashMap<String, String> headerParams = new HashMap<>();
		String quoteId = KeyValue.getString(LannovelApplication.context, "quikrx_quote_id", "");
		headerParams.put("quoteId", quoteId);
		LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder()
				.method(Method.GET)
				.tag(MyAccount.requestTag)
				.url(Utils.appendQueryParams("https://api.marketplace.example/mqdp/v2/user", headerParams))
				.enableCache(true)
				.v2(true);
		lannovelRequest = requestBuilder.build();
		lannovelRequest.execute(this, new GsonResponseBodyConverter<>(UserModel.class));
	}

	@Override
	public void onSuccess(Response<UserModel> response) {
		AccountUtils.dismissProgressDialog();
		UserModel userModel = null;
		if (response != null) {
			userModel = response.body;
		}
		if (userModel == null || userModel.GetUserResponse == null || userModel.GetUserResponse.GetUser == null) {
			DialogRepo.showAlertDialog(getActivity(), getString(R.string.special_error), getString(android.R.string.ok), new ErrorDialogOkListener(this, 6));
		} else {
			// The contacts are written first; the name, email and mobile views below are then
			// built from the UserUtils lists.
			storeUserContacts(userModel);
			rootView.findViewById(R.id.mainWrapper).setVisibility(View.VISIBLE);
			final UserModel.GetUser user = userModel.GetUserResponse.GetUser;
			updateNameView();
			final TextView emailTextView = (TextView) rootView.findViewById(R.id.profileEmail);
			final TextView changeEmailTextView = (TextView) rootView.findViewById(R.id.change_email);
			final TextView addEmail = (TextView) rootView.findViewById(R.id.add_email);
			ArrayList<String> emailEntries = new ArrayList<>();
			List<String> verifiedEmails = UserUtils.getVerifiedEmails();
			List<String> unverifiedEmails = UserUtils.getUnverifiedEmails();
			emailEntries.addAll(verifiedEmails);
			emailEntries.addAll(unverifiedEmails);
			// Same rules as updateMobileSection, applied to emails under the add_email_max_limit
			// key.
			int maxLimit = SharedPreferenceManager.getInt(LannovelApplication.context, "add_email_max_limit", -1);
			boolean needAddEmail = maxLimit == -1 || emailEntries.size() < maxLimit;
			if (needAddEmail) {
				rootView.findViewById(R.id.rl_add_email).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.rl_add_email).setVisibility(View.GONE);
			}

			if (!emailEntries.isEmpty()) {
				addEmail.setVisibility(View.GONE);
				String email = emailEntries.get(0);
				boolean isVerified = !verifiedEmails.isEmpty() && verifiedEmails.contains(email);
				emailTextView.setText(emailEntries.get(0));
				emailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isVerified ? R.drawable.ic_verified_green_small : R.drawable.unverified_new, 0);
				emailTextView.setVisibility(View.VISIBLE);
				int drawablePadding = (int) DisplayUtils.dpToPx(getActivity(), 7);
				emailTextView.setCompoundDrawablePadding(drawablePadding);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emailTextView.getLayoutParams();

				if (emailEntries.size() > 1) {
					changeEmailTextView.setVisibility(View.VISIBLE);
					changeEmailTextView.setOnClickListener(this);
					changeEmailTextView.setText(getString(R.string.account_cta_change));
					extendTouchArea(changeEmailTextView);
					layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
				} else {
					changeEmailTextView.setVisibility(View.INVISIBLE);
					if (!isVerified) {
						emailTextView.setOnClickListener(this);
					} else {
						emailTextView.setOnClickListener(null);
					}
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				}
				emailTextView.setLayoutParams(layoutParams);
			} else {
				emailTextView.setVisibility(View.GONE);
				changeEmailTextView.setVisibility(View.GONE);
				addEmail.setVisibility(View.VISIBLE);
				addEmail.setOnClickListener(this);
			}
			Context context = getContext();
			// A stored image URL takes priority. The server picture is used only when nothing is
			// stored and it is non-null, and loadProfileImage then stores it.
			if (!TextUtils.isEmpty(UserUtils.getProfileImageUrl())) {
				Context context2 = getContext();
				loadProfileImage(UserUtils.getProfileImageUrl());
			} else {
				String str = user.userProfile.picture;
				if (str != null) {
					loadProfileImage(str);
				}
			}
			updateMobileSection();
			Calendar instance = Calendar.getInstance();
			// registeredAt is a long, so the seconds are multiplied in long arithmetic. An int
			// seconds value above 2,147,483 would overflow when multiplied by 1000.
			instance.setTimeInMillis(user.userProfile.registeredAt * 1000);
			// Produces the short month name, a space, an apostrophe and the last two digits of the
			// year.
			String activeSinceStr = instance.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
					+ " '" + String.valueOf(instance.get(Calendar.YEAR)).substring(2);
			((TextView) rootView.findViewById(R.id.activeSince)).setText("Active since : " + activeSinceStr);
			rootView.findViewById(R.id.rl_add_email).setOnClickListener(this);
			rootView.findViewById(R.id.rl_add_mobile).setOnClickListener(this);
			// The add row is clicked again after every successful load, because onResume refetches
			// each time.
			if (source.equals("add_mobile")) {
				rootView.findViewById(R.id.rl_add_mobile).performClick();
			} else if (source.equals("add_email")) {
				rootView.findViewById(R.id.rl_add_email).performClick();
			}
			TextView activeAds = rootView.findViewById(R.id.tv_no_ad);
			UserModel.MyAdsDetails myAdDetails = user.myAdDetails;
			// The ad count is hidden when there are no ad details or the total is 0.
			if (myAdDetails == null || myAdDetails.total == 0) {
				activeAds.setVisibility(View.GONE);
			} else {
				activeAds.setText(String.valueOf(user.myAdDetails.total));
				activeAds.setVisibility(View.VISIBLE);
			}
			TextView balance = rootView.findViewById(R.id.tv_no_balance);
			// Missing wallet details and a zero balance both show as ₹ 0.
			if (user.walletDetails == null || user.walletDetails.totalWalletBalance == 0) {
				balance.setText("₹ " + 0);
				balance.setVisibility(View.VISIBLE);
			} else {
				balance.setText("₹ " + user.walletDetails.totalWalletBalance);
				balance.setVisibility(View.VISIBLE);
			}
			// The cards get their listeners only after a successful load, so taps before that do
			// nothing.
			rootView.findViewById(R.id.seller_dashboard).setOnClickListener(this);
			rootView.findViewById(R.id.my_offers).setOnClickListener(this);
			rootView.findViewById(R.id.myads_view_all).setOnClickListener(this);
			rootView.findViewById(R.id.minutes_walletbalance).setOnClickListener(this);
			rootView.findViewById(R.id.my_orders_view_all).setOnClickListener(this);
			rootView.findViewById(R.id.notification).setOnClickListener(this);
		}
	}

	@Override
	public void onError(NetworkException e) {
		AccountUtils.dismissProgressDialog();
		String message = getString(R.string.special_error);
		Response<?> response = e.response;
		if (response != null && response.body != null) {
			UserModel userModel = null;
			try {
				userModel = new Gson().fromJson(e.response.body.toString(), UserModel.class);
			} catch (Exception ignore) {
			}
			if (userModel != null && userModel.GetUserResponse != null && !(userModel.GetUserResponse.errors == null || userModel.GetUserResponse.errors.isEmpty())) {
				message = userModel.GetUserResponse.errors.get(0).message;
			}
		}
		DialogRepo.showAlertDialog(getActivity(), message, getString(android.R.string.ok), new RetryErrorListener(this, e, 1));
	}

	/**
	 * Sorts emails and mobiles into verified sets (isVerified == 1) and unverified sets (any other
	 * value); the sets drop duplicates. All four sets are written under user_preferences, even
	 * when they are empty. If any level down to userProfile is null, nothing is written and
	 * earlier sets stay as they were.
	 */
	public static void storeUserContacts(UserModel userModel) {
		if (userModel != null && userModel.GetUserResponse != null && userModel.GetUserResponse.GetUser != null && userModel.GetUserResponse.GetUser.userProfile != null) {
			Set<String> verifiedEmails = new HashSet<>();
			Set<String> unVerifiedEmails = new HashSet<>();
			Set<String> verifiedMobiles = new HashSet<>();
			Set<String> unverifiedMobiles = new HashSet<>();
			final UserModel.UserProfile profile = userModel.GetUserResponse.GetUser.userProfile;
			List<UserModel.UserEmail> emailList = profile.userEmail;
			List<UserModel.UserMobile> mobileList = profile.userMobile;
			if (emailList != null && !emailList.isEmpty()) {
				for (final UserModel.UserEmail userEmail : emailList) {
					if (userEmail.isVerified == 1) {
						verifiedEmails.add(userEmail.emailId);
					} else {
						unVerifiedEmails.add(userEmail.emailId);
					}
				}
			}
			if (mobileList != null && !mobileList.isEmpty()) {
				for (final UserModel.UserMobile userMobile : mobileList) {
					if (userMobile.isVerified == 1) {
						verifiedMobiles.add(userMobile.mobileNumber);
					} else {
						unverifiedMobiles.add(userMobile.mobileNumber);
					}
				}
			}
			SharedPreferenceManager.putStringSet("user_preferences", "verifiedEmails", verifiedEmails);
			SharedPreferenceManager.putStringSet("user_preferences", "unverifiedEmails", unVerifiedEmails);
			SharedPreferenceManager.putStringSet("user_preferences", "verifiedMobiles", verifiedMobiles);
			SharedPreferenceManager.putStringSet("user_preferences", "unverifiedMobiles", unverifiedMobiles);
		}
	}

	/**
	 * On success in the add flow, shows a toast and finishes the activity. Otherwise it swaps this
	 * fragment for EmailVerificationPage holding the stored email, and the back stack entry lets
	 * Back undo the swap. On failure, a first error that carries CTA labels opens a dialog whose
	 * choice returns to onCtaSelected. Any other failure shows a toast.
	 */
	public static void handleAddEmailResult(UserProfileFragment fragment, String responseString, boolean isSuccess) {
		boolean isError = true;
		String errorMessage = null;
		if (isSuccess) {
			if (fragment.finishOnSuccess) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_email_verification_sent), Toast.LENGTH_SHORT).show();
				fragment.getActivity().finish();
			} else {
				final String email = fragment.email;
				FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
				FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
				EmailVerificationPage emailVerificationPage = new EmailVerificationPage();
				Bundle bundle = new Bundle();
				bundle.putString("email", email);
				bundle.putBoolean("key_show_toolbar", true);
				emailVerificationPage.setArguments(bundle);
				// The fragment must have been added with the tag "UserProfileFragment", or this
				// remove receives null.
				beginTransaction.remove(fragmentManager.findFragmentByTag("UserProfileFragment"));
				beginTransaction.add(R.id.container, emailVerificationPage, "EmailVerificationPage");
				beginTransaction.addToBackStack("EmailVerificationPage");
				beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				beginTransaction.commit();
				GATracker.setCustomDimension(5, "myaccount");
				GATracker.trackScreen("verification_email");
			}
		} else {
			Gson gson = new Gson();
			AddEmailModel addEmailModel = null;
			try {
				addEmailModel = gson.fromJson(responseString, AddEmailModel.class);
			} catch (Exception ignore) {
				errorMessage = fragment.getString(R.string.special_error);
			}

			if (addEmailModel == null || addEmailModel.AddEmailApplicationResponse == null ||
					addEmailModel.AddEmailApplicationResponse.errors == null || addEmailModel.AddEmailApplicationResponse.errors.size() <= 0) {
				// With no parsed errors, the toast falls back to special_error, because
				// errorMessage is null or already holds that text.
				isError = true;
			} else {
				List<String> actions = addEmailModel.AddEmailApplicationResponse.errors.get(0).CTA;
				if (actions == null || actions.isEmpty()) {
					isError = true;
					errorMessage = addEmailModel.AddEmailApplicationResponse.errors.get(0).message;
				} else {
					isError = false;
					FragmentActivity fragmentActivity = fragment.getActivity();
					String message = addEmailModel.AddEmailApplicationResponse.errors.get(0).message;
					List<String> list = actions;
					CTAUtil.showCtaDialog(fragmentActivity, message, list, fragment);
				}
			}
			if (isError) {
				Toast.makeText(LannovelApplication.context, TextUtils.isEmpty(errorMessage) ? fragment.getString(R.string.special_error) : errorMessage, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Implemented by the host activity, which opens the edit-profile and all-ads screens for the
	 * menu items.
	 */
	public interface UserProfileCallbacks {
		void openEditProfile();
		void openViewAllAds();
	}
}
