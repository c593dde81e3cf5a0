/*
 * Offers a cross-promotion share screen. It builds an invitation message with a referral link and
 * hands it to a chosen messaging or social app through an Intent. onCreate stores the sms_body
 * extra, which only the Facebook path reuses, and tags the screen as "crosspromo" for every
 * tracking call. Each share method records an analytics code, sets shareMedium, appends a ref link
 * made of the user's email and that medium, then starts the target app and reports the share. The
 * continue button simply closes the screen.
 */
package com.lannovel.old;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

public class ShareActivity extends ShareBaseActivity {

	/**
	 * Taken from the launching Intent's sms_body extra; when that extra is absent it is null, and
	 * string concatenation then puts the text "null" in front of the Facebook medium parameter.
	 */
	private String smsBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		// Assigned after the base onCreate; this tag is the screen name passed to every trackShare
		// and trackFacebookShare call below.
		shareScreen = "crosspromo";

	}

	private void getIntentData() {
		smsBody = getIntent().getStringExtra("sms_body");
	}


	@Override
	protected void initUI() {
		super.initUI();
		// The ad preview and the base header text are hidden here, and the skip view is relabelled
		// as a continue button with share-specific text.
		mPreviewAdView.setVisibility(View.GONE);
		mSkipView.setText(getResources().getString(R.string.share_continue));

		findViewById(R.id.screen_thank_you_header_text).setVisibility(View.GONE);
		
		TextViewCustom headerTextView = (TextViewCustom)findViewById(R.id.screen_thank_you_share_text);
		headerTextView.setText(getResources().getString(R.string.share_text));	
	}

	@Override
	protected void setOnClickListeners() {
		super.setOnClickListeners();
		// Continue only closes this activity, with no navigation to another screen.
		mSkipView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void shareWithFacebook() {

		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_FB_XPR);
		shareMedium = "facebook";
		// Only the medium parameter is appended to the launching text, e.g. a body ending in ref=x
		// becomes ref=x&medium=facebook; no Intent is built here.
		ActionHelper.trackFacebookShare(this, shareScreen,smsBody+"&medium=facebook", sUiHelper);
	}

	@Override
	public void shareWithWhatsApp() {
		StringBuilder message = new StringBuilder("Want to buy or sell something, or rent a place? I recommend the free Lannovel App. ");

		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_WHTS_XPR);
		shareMedium = "whatsapp";
		message.append("I found it very useful. Click here to download for free. ");
		// The ref link carries the user's email and the medium, e.g. ref=<email>&medium=whatsapp,
		// so each channel is reported separately.
		message.append("http://www.classifieds.example/share?ref=" + UserUtils.getUserEmail() + "&medium=whatsapp ");

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage limits the send to this one app, so when it is absent startActivity throws
		// ActivityNotFoundException and trackShare below is not reached.
		intent.setPackage("com.whatsapp");

		if (intent != null) {
			intent.putExtra(Intent.EXTRA_TEXT, message.toString());
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}

	@Override
	public void shareWithGooglePlus() {
		StringBuilder message = new StringBuilder("Want to buy or sell something, or rent a place? I recommend the free Lannovel App. ");

		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_GPL_XPR);
		shareMedium = "googleplus";
		message.append("Get your free app now. ");
		message.append("http://www.classifieds.example/share?ref=" + UserUtils.getUserEmail() + "&medium=googleplus");

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.google.android.apps.plus");
		

		if (intent != null) {
			intent.putExtra(Intent.EXTRA_TEXT, message.toString());
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}

	@Override
	public void shareWithTwitter() {
		StringBuilder message = new StringBuilder("Want to buy or sell something, or rent a place? Download the free Lannovel App. ");

		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_TWIT_XPR );
		shareMedium = "twitter";
		message.append("#quikrapp. ");
		message.append("http://www.classifieds.example/share?ref=" + UserUtils.getUserEmail() + "&medium=twitter");

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.twitter.android");
		// Names a specific activity inside the Twitter package rather than letting the system
		// resolve one.
		intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
		
		if (intent != null) {
			intent.putExtra(Intent.EXTRA_TEXT, message.toString());
			startActivity(intent);
		}

		ActionHelper.trackShare(this, shareScreen, shareMedium);
	}
	
	@Override
	public void shareWithPhonebook() {
		StringBuilder message = new StringBuilder("Want to buy or sell something, or rent a place? I recommend the free Lannovel App. ");

		GATracker.trackGAExactValue(mContext, GATracker.CODE.SHR_PHBK_XPR);
		shareMedium = "phonebook";
		message.append("http://www.classifieds.example/share?ref=" + UserUtils.getUserEmail() + "&medium=phonebook");

		try {
			// An sms: URI with no recipient opens a messaging app with the body prefilled from the
			// sms_body extra.
			Intent fwdsmsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("sms:"));
			fwdsmsIntent.putExtra("sms_body", message.toString());
			startActivity(fwdsmsIntent);
			// Tracked only once the launch succeeds; any exception, such as no app handling the
			// URI, shows a toast instead.
			ActionHelper.trackShare(this, shareScreen, shareMedium);
		} catch (Exception emsg) {
			Toast.makeText(this, "No app found to send SMS", Toast.LENGTH_SHORT).show();
		}
	}

}
