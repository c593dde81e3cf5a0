/*
 * Runs the screen shown after an ad is posted: it lets the user share the ad through several apps,
 * verify a contact number, preview the ad or go home. onCreate binds the header and verification
 * views before getIntentData, because that method writes into them, and then builds the ad link
 * from adUrl plus the adid extra. Each share method prefers a ready-made message from the
 * paramsMsg bundle and otherwise composes MESSAGE, the ad link and a closing line. Going back from
 * an edit flow also finishes one more activity in the app's back stack.
 */
package com.lannovel.old;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.GATracker;

import java.util.ArrayList;

public class ThankYouActivity extends ShareBaseActivity {

	/**
	 * Extra key; a non-empty value under it replaces the header text.
	 */
	public final static String DISPLAY_MSG = "display_msg";

	/**
	 * Static, so it is shared by every instance and outlives this one; each getIntentData
	 * overwrites it, with null when the extra is missing.
	 */
	private static Bundle mBundle = null;

	private static String MESSAGE = "Hi, I have posted an ad on Lannovel. Please check if you find it interesting. Help me by sharing it with your friends! ";

	private String mAdId = null;
	private Bundle mParamsMsg = null;
	private String mDisplayMsg = null;
	private TextViewCustom mDisplayMsgView = null;
	/**
	 * adUrl followed by the ad id, or adUrl alone when adid is missing; it serves as the fallback
	 * link in the share methods.
	 */
	private StringBuilder mAdUrlBuilder = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These lookups must come before getIntentData, which sets the header text and may fill
		// the verification views.
		mDisplayMsgView = (TextViewCustom) findViewById(R.id.screen_thank_you_header_text);
		mVerifyText = (TextViewCustom) findViewById(R.id.verify_contact_text);
		mVerifyButton = (Button) findViewById(R.id.verify_contact_button);
		shareScreen = "thankyou";
		getIntentData();
		// Built after getIntentData so mAdId is known, e.g. adUrl "U" and adid "123" give "U123".
		mAdUrlBuilder = new StringBuilder(adUrl);
		if (mAdId != null){
			mAdUrlBuilder.append(mAdId);
		}
	}
	
	/**
	 * Shows the verification section with the given text and binds the button to a
	 * verifyMobileNumber listener for that number.
	 */
	private void verifyUserContactNumber(String verificationNumber, String verificationText){
		findViewById(R.id.verify_contact_parent).setVisibility(View.VISIBLE);
		mVerifyText.setText(verificationText);
		verifyMobileNumber verifyContact = new verifyMobileNumber(verificationNumber);
		mVerifyButton.setOnClickListener(verifyContact);
	}

	@Override
	protected void setOnClickListeners() {
		super.setOnClickListeners();
		mPreviewAdView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GATracker.trackGA(mContext, GATracker.CODE.VIEW_AD_POST_SUCCESS_CLK);
				Intent i = new Intent(mContext, AdPreviewActivity.class);
				// SINGLE_TOP reuses an AdPreviewActivity already on top instead of stacking
				// another; 1003 is the request code its result returns under.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if(mBundle != null){
					i.putExtras(mBundle);
				}
				startActivityForResult(i, 1003);
			}
		});
		mSkipView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GATracker.trackGA(mContext, GATracker.CODE.HOME_POST_SUCCESS_CLK);
				Intent i = new Intent(mContext, HomePageActivity.class);
				// CLEAR_TOP removes activities above an existing HomePageActivity, and finish
				// drops this screen too.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Only when the paramsMsg src value equals editAd, ignoring case, is the entry at index
		// size-2 of gApp's back stack also finished, e.g. a stack of 3 gives index 1.
		if(mParamsMsg != null  && mParamsMsg.getString("src") != null
		&& mParamsMsg.getString("src").equalsIgnoreCase("editAd")){
			//logic to finish 2nd activity
			ArrayList<Activity> backstack = gApp.getBackStack();
			if (backstack != null && backstack.size() > 0) {
				int pos = backstack.size() - 2;
				// A stack holding one entry gives pos -1, so nothing extra is finished.
				if(pos >=0){
					Activity activity = backstack.get(pos);
					if (activity != null && !activity.isFinishing()){
						activity.finish();
					}
				}
				
			}
		}
		// Normal back handling runs in every case, after any extra finish.
		super.onBackPressed();
	}

	private void getIntentData() {
		Intent i = getIntent();
		if(i != null){
			mBundle = getIntent().getBundleExtra("ad_preview_bundle");
			mAdId = getIntent().getStringExtra("adid");
			mDisplayMsg = getIntent().getStringExtra(DISPLAY_MSG);
			if (!TextUtils.isEmpty(mDisplayMsg)) {
				mDisplayMsgView.setText(mDisplayMsg);
			}
			mParamsMsg =  getIntent().getBundleExtra("paramsMsg");
			// Verification UI appears only when vnum and verifyNoText are both non-null and
			// non-empty.
			if(mParamsMsg != null && mParamsMsg.getString("vnum") != null && mParamsMsg.getString("vnum").length() > 0 &&
					mParamsMsg.getString("verifyNoText") != null && mParamsMsg.getString("verifyNoText").length() > 0){
					verifyUserContactNumber(mParamsMsg.getString("vnum"), mParamsMsg.getString("verifyNoText"));
			}
		}
	}

	@Override
	protected void shareWithGooglePlus() {
		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_GPL_XPR);
		shareMedium = "googleplus";
		String googleplusappMsg ="";
		// A missing bundle keeps the empty string and a missing key yields null; TextUtils.isEmpty
		// treats both as the fallback case.
		if(mParamsMsg != null){
			googleplusappMsg = mParamsMsg.getString("googleplusappMsg");
		}
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.google.android.apps.plus");
		if (intent != null) {
			if(!TextUtils.isEmpty(googleplusappMsg)){
				intent.putExtra(Intent.EXTRA_TEXT, googleplusappMsg);
			} else {
				// Fallback text is MESSAGE, then the ad link, ". ", and a line pointing to the app
				// download page.
				StringBuilder strBuilder = new StringBuilder(MESSAGE);
				strBuilder.append(mAdUrlBuilder.toString())
				.append(". ")
				.append("I posted this ad using Lannovel Android app: http://www.classifieds.example/free-app/");
				intent.putExtra(Intent.EXTRA_TEXT, strBuilder.toString());
			}
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}

	@Override
	protected void shareWithTwitter() {
		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_TWIT_XPR );
		shareMedium = "twitter";
		String twitterappMsg ="";
		if(mParamsMsg != null){
			twitterappMsg = mParamsMsg.getString("twitterappMsg");
		}
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Only the package is set here, so the system picks which Twitter activity receives the
		// text.
		intent.setPackage("com.twitter.android");
		if (intent != null) {
			if(!TextUtils.isEmpty(twitterappMsg)){
				intent.putExtra(Intent.EXTRA_TEXT, twitterappMsg);
			} else {
				StringBuilder strBuilder = new StringBuilder(MESSAGE);
				strBuilder.append(mAdUrlBuilder.toString())
				.append(". ")
				.append("I posted this ad using Lannovel Android app: http://www.classifieds.example/free-app/");
				intent.putExtra(Intent.EXTRA_TEXT, strBuilder.toString());
			}
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}

	@Override
	protected void shareWithFacebook() {
		// All steps, including tracking, sit in a try whose catch is empty, so any exception ends
		// the method with no message and no trackShare.
		try {
			GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_AD_PAP_FB_INIT);
			shareMedium = "facebook";
			String facebookMsg = "";
			if(mParamsMsg != null){
				facebookMsg = mParamsMsg.getString("facebookMsg");
			}
			// With the Facebook app installed the supplied message goes to the helper; otherwise
			// the mobile sharer page opens with that message, or the ad link, appended as the u
			// parameter.
			if(ActionHelper.isAppInstalled(this, "com.facebook.katana")){
				ActionHelper.trackFacebookShare(this, shareMedium, facebookMsg, sUiHelper);
			} else {
				Intent i = new Intent(android.content.Intent.ACTION_VIEW);
				if (!TextUtils.isEmpty(facebookMsg)) {
					i.setData(Uri.parse("https://m.facebook.com/sharer.php?u="+ facebookMsg));
				} else {
					i.setData(Uri.parse("https://m.facebook.com/sharer.php?u="+ mAdUrlBuilder.toString()));
				}
				startActivity(i);
				ActionHelper.trackShare(this, shareScreen, shareMedium);
			}
		} catch (Exception e) {}
	}

	@Override
	protected void shareWithWhatsApp() {
		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_AD_PAP_WHTS_INIT);
		shareMedium = "whatsapp";
		String whatsappMsg = "";
		if(mParamsMsg != null){
			whatsappMsg = mParamsMsg.getString("whatsappMsg");
		}
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.whatsapp");
		if (intent != null) {
			// The same bundle-or-fallback choice as the other share methods, using the whatsappMsg
			// key.
			if(!TextUtils.isEmpty(whatsappMsg)){
				intent.putExtra(Intent.EXTRA_TEXT, whatsappMsg);
			} else {
				StringBuilder strBuilder = new StringBuilder(MESSAGE);
				strBuilder.append(mAdUrlBuilder.toString())
				.append(". ")
				.append("I posted this ad using Lannovel Android app: http://www.classifieds.example/free-app/");
				intent.putExtra(Intent.EXTRA_TEXT, strBuilder.toString());
			}
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}

	@Override
	protected void shareWithPhonebook() {
		try {
			GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_AD_PAP_PHBK_INIT);
			shareMedium = "phonebook";
			String phonebookMsg ="";
			if(mParamsMsg != null){
				phonebookMsg = mParamsMsg.getString("phonebookMsg");
			}
			// Create the Intent object of this content type
			try {
				Intent fwdsmsIntent =
						new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("sms:"));
				if(!TextUtils.isEmpty(phonebookMsg)){
					fwdsmsIntent.putExtra("sms_body", phonebookMsg);
				} else {
					// The SMS fallback stops after the ad link and ". ", without the closing app
					// line the other fallbacks add.
					StringBuilder strBuilder = new StringBuilder(MESSAGE);
					strBuilder.append(mAdUrlBuilder.toString())
					.append(". ");
					fwdsmsIntent.putExtra("sms_body", strBuilder.toString());
				}
				startActivity(fwdsmsIntent);
				ActionHelper.trackShare(this, shareScreen, shareMedium);
			} catch (Exception emsg) {
				// A failed SMS launch shows a toast and skips tracking; the outer try has an empty
				// catch covering the analytics and bundle steps.
				Toast.makeText(this, "No app found to send SMS", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

}
