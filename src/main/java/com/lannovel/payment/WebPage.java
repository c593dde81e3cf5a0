/*
 * Hosts a payment page in a WebView and turns the page's script result into a success or failure
 * outcome. onCreate reads the extras, then loads the given url with JavaScript on and a bridge
 * object exposed to page scripts. The page calls pgResponse with a JSON string. A TxStatus of
 * SUCCESS goes to Util.paymentSuccessful, and any other status or unparseable JSON goes to
 * Util.paymentUnsuccessful. Pressing back asks for confirmation before returning to PaymentMain
 * marked Unsuccessful.
 */
package com.lannovel.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lannovel.R;
import com.lannovel.old.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPage extends BaseActivity {
	private Bundle bundle;
	/**
	 * Initial values are overwritten by fill_from_intent in onCreate.
	 */
	String ad_id = "1408066073";
	String amount = "1.0";
	String web_response;
	WebView webView;
	Constants.PaymentType mPaymentType;
	String url;

	private ProgressDialog progressDialog;
	private Dialog dialog = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);

		fill_from_intent();

		webView = (WebView) findViewById(R.id.payment_WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		// Page scripts reach JsInterface under the name given here.
		webView.addJavascriptInterface(new JsInterface(), "CitrusResponse");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView wv, String url) {
				// Every navigation loads inside this WebView; returning true tells the WebView the
				// app has handled it.
				wv.loadUrl(url); // Stay within this webview and load the url
				return true;
			}

			@Override
			public void onPageStarted(WebView webview, String url, Bitmap favicon) {
				// One dialog shows per page load and is dismissed in onPageFinished.
				showProgressDialog();
			}

			@Override
			public void onPageFinished(WebView webview, String url) {
				dismissProgressDialog();
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
	}

	private void paymentUnsuccessful() {
		finish();
		Util.paymentUnsuccessful(this, bundle);
	}

	private void paymentSuccessful() {
		Util.paymentSuccessful(this, bundle);
		finish();
	}

	private class JsInterface {
		@JavascriptInterface
		public void pgResponse(String response) {
			// The raw response is stored under PAYMENT_INFO before parsing, so both outcome
			// handlers receive it. A missing TxStatus key throws JSONException and counts as
			// failure.
			web_response = response;
			bundle.putString("PAYMENT_INFO", web_response);

			JSONObject jsonObject;
			try {
				jsonObject = JSONObjectInstrumentation.init(web_response);
				if (jsonObject.getString("TxStatus").equals("SUCCESS")) {
					paymentSuccessful();
				} else {
					paymentUnsuccessful();
				}
			} catch (JSONException e) {
				paymentUnsuccessful();
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		confirmPaymentCancel();
	}

	/**
	 * Expects extras from the caller; the payment type string is mapped through
	 * Util.getPaymentType.
	 */
	private void fill_from_intent() {
		bundle = getIntent().getExtras();
		mPaymentType = Util.getPaymentType(bundle.getString("PaymentType"));
		amount = bundle.getString("Amount");
		ad_id = bundle.getString("adId");
		url = bundle.getString("url");
		web_response = bundle.getString("PAYMENT_INFO");
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void confirmPaymentCancel() {
		dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.setContentView(R.layout.custom_dialog_paytm_backpressed);
		// A tap outside the dialog does not dismiss it, so the user must choose yes or no.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Button yes = (Button) dialog.findViewById(R.id.yes);
		Button no = (Button) dialog.findViewById(R.id.no);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				finish();
				Intent i = new Intent(WebPage.this, PaymentMain.class);
				Bundle bundle = getIntent().getExtras();
				// Marks the attempt Unsuccessful and clears PaymentType before relaunching
				// PaymentMain with the launching extras.
				bundle.putString("status", "Unsuccessful");
				bundle.putString("PaymentType", null);
				i.putExtras(bundle);
				startActivity(i);
			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows the progress dialog, creating it if needed.
	 */
	private void showProgressDialog() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Clearing the field makes the next showProgressDialog build a new dialog;
				// exceptions are printed and ignored.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
