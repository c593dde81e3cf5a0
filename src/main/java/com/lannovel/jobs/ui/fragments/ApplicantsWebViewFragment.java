/*
 * Opens the web page of applications for one ad in a WebView. The page type comes from the "from"
 * argument, and the query string carries an MD5 key over the salt, email and user id together with
 * the id and email in Base64 and URL encoding. The fragment lifecycle orders the steps: onAttach
 * stores the activity, onCreate reads the arguments, onCreateView creates the view holder, and
 * onActivityCreated configures the WebView and then loads the URL.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import webclient.BuyPackWebViewClient;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.WebViewUtils;

public class ApplicantsWebViewFragment extends Fragment {
	public ApplicantsWebViewHolder webHolder;
	public Activity hostActivity;
	/**
	 * Prepended to the email and user id before hashing, so the page can recompute the same key.
	 */
	public final String hashPrefix="HASH_SALT_PLACEHOLDER";
    public String adId;
    /**
     * getInt defaults to 0 for a missing key, and 0 selects the "default" page type.
     */
    public int fromType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adId = getArguments().getString("adId");
            fromType = getArguments().getInt("from");
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_applicantswebviewscreen, container, false);
		// The local holder is filled in first and then stored in the field that onActivityCreated
		// reads.
		ApplicantsWebViewHolder webHolder = new ApplicantsWebViewHolder();
		webHolder.webView = (WebView) view.findViewById(R.id.jobsWebView);
		this.webHolder = webHolder;
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webHolder.webView.getSettings().setJavaScriptEnabled(true);
			webHolder.webView.getSettings().setDomStorageEnabled(true);
			webHolder.webView.setHorizontalScrollBarEnabled(true);
			webHolder.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webHolder.webView.getSettings().setBuiltInZoomControls(false);
			webHolder.webView.getSettings().setDisplayZoomControls(false);
		// hostActivity must already be set by onAttach, which runs before this method.
		WebViewUtils.Companion.configureWebView(webHolder.webView, hostActivity);
		webHolder.webView.setDownloadListener(new ApplicantsDownloadListener(this));
		webHolder.webView.setWebViewClient(new BuyPackWebViewClient(this,4));
		// TextUtils.isEmpty is true for null or empty values, and those send an empty parameter.
		// NO_WRAP keeps line breaks out of the output, and Uri.encode escapes '=', '+' and '/', so
		// an id of "42" becomes "NDI=" and then "NDI%3D".
		String encodedId = !TextUtils.isEmpty(UserUtils.getUserId()) ?
				Uri.encode(Base64.encodeToString(UserUtils.getUserId().getBytes(), Base64.NO_WRAP)) : "";
		String encodedEmail = !TextUtils.isEmpty(UserUtils.getEmail()) ?  Uri.encode(Base64.encodeToString(UserUtils.getEmail().getBytes(), Base64.NO_WRAP)) : "";
		// The URL ends with "&", so the key parameters can be appended directly; any fromType
		// other than 0 gives "match-profiles".
		String url = "https://www.classifieds.example/jobs/hire/applications?aid=" + adId + "&pgType=" + (fromType == 0 ? "default" : "match-profiles") + "&client=android&";
		// key is a hash of the salt, the email and the user id
		String data = "key=" + ChatUtils.md5(hashPrefix + UserUtils.getEmail() + UserUtils.getUserId()).toLowerCase()
				+ "&allowid="
				+ encodedId
				+ "&allowmail="
				+ encodedEmail;
		// The WebView loads the base URL and the key data together as one GET URL.
		webHolder.webView.loadUrl(url + data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}
}
