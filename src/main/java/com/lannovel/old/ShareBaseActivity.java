package com.lannovel.old;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

/**
 * The share screen the post-ad thank-you and the cross promotion are built on: a header, the
 * share options (Facebook, WhatsApp, Google+, Twitter, phone book), a preview of the ad and a
 * skip link. Each option shares the screen's text through that app and is reported with the
 * screen (shareScreen) and medium (shareMedium).
 */
public class ShareBaseActivity extends BaseActivity {

    /** The page of the ad that a share links to; the ad's id is appended. */
    public static final String adUrl = "https://www.classifieds.example/ad/";

    public String shareScreen = "share";
    public String shareMedium;
    public LannovelApplication gApp;
    public UiLifecycleHelper sUiHelper;
    public TextView mSkipView;
    public View mPreviewAdView;
    public TextView mVerifyText;
    public Button mVerifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gApp = (LannovelApplication) getApplication();
        sUiHelper = new UiLifecycleHelper(this, null);
        setContentView(R.layout.screen_thank_you);
        initUI();
        setOnClickListeners();
    }

    protected void initUI() {
        mSkipView = (TextView) findViewById(R.id.screen_thank_you_skip);
        mPreviewAdView = findViewById(R.id.screen_thank_you_preview_ad);
    }

    protected void setOnClickListeners() {
        findViewById(R.id.screen_thank_you_share_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithFacebook();
            }
        });
        findViewById(R.id.screen_thank_you_share_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithWhatsApp();
            }
        });
        findViewById(R.id.screen_thank_you_share_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithGooglePlus();
            }
        });
        findViewById(R.id.screen_thank_you_share_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithTwitter();
            }
        });
        findViewById(R.id.screen_thank_you_share_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithPhonebook();
            }
        });
    }

    /** The text the options share: the screen's own invitation with the referral link. */
    protected String shareText() {
        return getString(R.string.share_text) + " https://www.classifieds.example/share?ref=" + UserUtils.getUserEmail();
    }

    protected void shareWith(String packageName) {
        ActionHelper.trackShare(this, shareScreen, shareMedium);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareText());
        if (packageName != null && ActionHelper.isAppInstalled(this, packageName)) {
            send.setPackage(packageName);
            startActivity(send);
        } else {
            startActivity(Intent.createChooser(send, getString(R.string.share_continue)));
        }
    }

    protected void shareWithFacebook() {
        shareMedium = "facebook";
        GATracker.trackGAExactValue(mContext, GATracker.CODE.SHARE);
        ActionHelper.trackFacebookShare(this, shareScreen, shareText(), sUiHelper);
    }

    protected void shareWithWhatsApp() {
        shareMedium = "whatsapp";
        shareWith("com.whatsapp");
    }

    protected void shareWithGooglePlus() {
        shareMedium = "googleplus";
        shareWith("com.google.android.apps.plus");
    }

    protected void shareWithTwitter() {
        shareMedium = "twitter";
        shareWith("com.twitter.android");
    }

    protected void shareWithPhonebook() {
        shareMedium = "phonebook";
        ActionHelper.trackShare(this, shareScreen, shareMedium);
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sms.putExtra("sms_body", shareText());
        startActivity(sms);
    }
}
