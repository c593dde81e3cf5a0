/*
 * Runs the About screen: it shows the current app version, asks the server whether a newer one
 * exists, and offers an upgrade link. It also links the legal texts and opens the dialer for the
 * contact rows. onCreate binds the views, then init starts checkVersions, whose getVersions
 * request calls showVersion on both error and success. On success, the returned version decides
 * between showing the upgrade link, which opens VersionActivity, and hiding the upgrade row with
 * its separator. Every view change made from the request callbacks goes through runOnUiThread.
 */
package com.lannovel.old;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ViewGroup mDetailsViewGroup = null;
    private TextViewCustom mHeaderTitleView = null;
    private TextViewCustom mCheckingView = null;
    private TextViewCustom mVersionView = null;
    private TextViewCustom mSeparatorView = null;
    private TextViewCustom mUpgradeView = null;

    /**
     * Set only when the server version is strictly greater; showUpgrade does nothing while it is
     * false.
     */
    private boolean isNewVersionAvailable = false;
    /**
     * Latest version name from the server, used in the upgrade link text.
     */
    private String mVersionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        mCheckingView = (TextViewCustom) findViewById(R.id.checking);
        mVersionView = (TextViewCustom) findViewById(R.id.txtVersion);
        mSeparatorView = (TextViewCustom) findViewById(R.id.separator);
        mUpgradeView = (TextViewCustom) findViewById(R.id.txtUpgrade);
        mDetailsViewGroup = (ViewGroup) findViewById(R.id.details);
        mHeaderTitleView = (TextViewCustom) findViewById(R.id.my_account);
        mHeaderTitleView.setText(getResources().getString(R.string.screen_about));

        // The page view is tracked before the version request starts.
        GATracker.trackGAExactValue(mContext, GATracker.CODE.PG_ABT);
        init();
        linkify();
    }

    public void linkify() {
        TextViewCustom textView = (TextViewCustom) findViewById(R.id.tnctext);
        // The transform filter returns an empty string, so each link opens the fixed base address
        // alone instead of the base plus the matched words.
        Linkify.addLinks(textView, Pattern.compile("Terms & Conditions"), "http://www.classifieds.example/html/termsandconditions.php", null, new Linkify.TransformFilter() {

            public String transformUrl(Matcher match, String url) {
                return "";
            }
        });
        textView = (TextViewCustom) findViewById(R.id.privacy_policy);
        Linkify.addLinks(textView, Pattern.compile("Privacy Policy"), "http://www.classifieds.example/html/privacy.php", null, new Linkify.TransformFilter() {

            public String transformUrl(Matcher match, String url) {
                return "";
            }
        });
    }

    public void init() {
        checkVersions();
    }

    public void showVersion() {
        // Posted to the UI thread because it is called from the request callbacks.
        runOnUiThread(new Runnable() {

            public void run() {
                mCheckingView.setVisibility(View.GONE);
                mDetailsViewGroup.setVisibility(View.VISIBLE);
                mVersionView.setVisibility(View.VISIBLE);
                mVersionView.setText("Current: 7.101");
            }
        });
    }

    /**
     * Checks latest available versions Downloads version xml and checks if any updates are available
     */
    public void checkVersions() {
        resetStaticValues();

        Bundle params = new Bundle();
        params.putString("method", "getVersions");
        // The checking indicator stays visible until showVersion hides it.
        mCheckingView.setVisibility(View.VISIBLE);

        AsyncRequest.doRequest("http://services.classifieds.example/api?", "GET", params, new Handlers.ResponseHandler() {

            // On a failed request only the current version is shown, and the upgrade row keeps its
            // layout state.
            public void onError(Exception e) {
                showVersion();
            }

            public void onComplete(XmlPullParser parser) {
                showVersion();
                // The stored catalog versions and the app's own version are handed to
                // ApiRepo.getVersions with the parser, and the "version" entry of its result
                // drives the upgrade decision.
                String catVersion = KeyValue.getValue(mContext, "catv");
                String cityVersion = KeyValue.getValue(mContext, "ctv");
                String locVersion = KeyValue.getValue(mContext, "lv");
                HashMap<String, Object> currentVersions = new HashMap<String, Object>();
                currentVersions.put("category", catVersion);
                currentVersions.put("city", cityVersion);
                currentVersions.put("location", locVersion);
                currentVersions.put("version", String.valueOf(7.101F));
                HashMap<String, Object> newVersions = ApiRepo.getVersions(mContext, parser, currentVersions);
                mVersionName = (String) newVersions.get("version"); // Shows Latest version regardless of new version
                                                                    // was present
                if ((newVersions.get("version") != null) && (Float.valueOf((String) newVersions.get("version")) > 7.101F)) {
                    isNewVersionAvailable = true;
                    runOnUiThread(new Runnable() {

                        public void run() {
                            showUpgrade();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        public void run() {
                            mSeparatorView.setVisibility(View.GONE);
                            mUpgradeView.setVisibility(View.GONE);
                            mUpgradeView.setClickable(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows Upgrade link on UI and provides listener to navigate user to VersionActivity screen
     */
    public void showUpgrade() {
        if (isNewVersionAvailable) {
            // The link is shown only while external storage is mounted; otherwise a toast appears
            // and isNewVersionAvailable stays true.
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mSeparatorView.setVisibility(View.VISIBLE);
                mUpgradeView.setVisibility(View.VISIBLE);
                mUpgradeView.setClickable(true);
                SpannableString text = new SpannableString("Upgrade to " + mVersionName);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        runOnUiThread(new Runnable() {

                            public void run() {
                                Intent intent = new Intent(AboutActivity.this, VersionActivity.class);
                                intent.putExtra("src", "about");
                                startActivity(intent);
                            }
                        });
                    }
                };
                // The span covers the whole text, and LinkMovementMethod is what lets the TextView
                // pass taps on to it.
                text.setSpan(clickableSpan, 0, text.length(), 0);
                mUpgradeView.setMovementMethod(LinkMovementMethod.getInstance());
                mUpgradeView.setText(text);
            } else {
                Toast.makeText(this, "Please mount SD card to download updated version", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onClick(View v) {
        String uriStr = "";
        // Any other view id leaves the string empty, so nothing is dialed.
        switch(v.getId()) {
        case R.id.screen_about_electronics_layout:
            uriStr = "tel:+910000000210";
            break;

        case R.id.screen_about_jobs_layout:
            uriStr = "tel:+910000000211";
            break;

        case R.id.screen_about_real_estate_layout:
            uriStr = "tel:+910000000212";
            break;

        case R.id.screen_about_contacts_service_layout:
            uriStr = "tel:+910000000213";
            break;
        case R.id.screen_about_education_layout:
            uriStr = "tel:+910000000250";
            break;
        }
        
        // ACTION_DIAL only opens the dialer with the number filled in; if no app handles it, the
        // exception is ignored and nothing happens.
        try {
            if (!TextUtils.isEmpty(uriStr)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriStr));
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }
}
