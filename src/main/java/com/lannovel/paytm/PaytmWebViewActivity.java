/*
 * Hosts the gateway's payment page in a WebView: onCreate reads the amount, mobile number,
 * checksum hash, order id and optional category and email extras, builds a form body and POSTs it
 * to the gateway. The page reports back through the JavaScript object PaytmResponse, whose
 * pgResponse parses the JSON with Gson into WebViewSuccess and routes to paymentSuccessful or
 * paymentUnsuccessful. Both close the screen and pass the extras bundle, tagged with the payment
 * type and raw reply, to Util. A load error also counts as failure, and Back either navigates the
 * page back or asks to cancel.
 */
package com.lannovel.paytm;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.payment.Constants;
import com.lannovel.payment.PaymentMain;
import com.lannovel.payment.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;

public class PaytmWebViewActivity extends BaseActivity {

  /**
   * Matched case-insensitively against the current URL in onBackPressed.
   */
  private static final String forgetPassword = "forgetPassword";
  private String catValues;
  /**
   * The intent's extras, handed to Util on success or failure; fill_from_intent sets it and
   * pgResponse adds the raw reply to it.
   */
  private Bundle bundle;
  private String web_response ;
  private WebView webView;
  private boolean logClearence = false;
  private ProgressDialog progressDialog;
  /**
   * Back-press confirmation dialog, replaced on each confirmPaymentCancel call.
   */
  private Dialog dialog = null;
  private String mCheckSumHash;
  private String mOrderID;
  private String mTxtAmount;
  private String mMobileNumber;
  private String mMailId;
  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_page);
    // Runs before anything else reads extras, so bundle exists before any callback can use it;
    // without intent extras this and the reads below throw NullPointerException.
    fill_from_intent();

    mTxtAmount = getIntent().getExtras().getString("TxtAmount");
    mMobileNumber = getIntent().getExtras().getString("MobileNumber");
    // Required: the replace call below throws if CheckSumHash is missing.
    mCheckSumHash = getIntent().getExtras().getString("CheckSumHash");
    mOrderID = getIntent().getExtras().getString("OrderId");
    // catValues and EmailId default to empty strings, so the form never carries the text null for
    // them, as string concatenation of a null would.
    if(getIntent().getExtras().getString("catValues") != null){
      catValues = getIntent().getExtras().getString("catValues");
    } else {
      catValues ="";
    }
    if(getIntent().getExtras().getString("EmailId") != null){
      mMailId = getIntent().getExtras().getString("EmailId").toString();
    } else {
      mMailId = "";
    }

    // A raw plus sign in a form-encoded body decodes as a space, so it is sent as %2b to keep the
    // hash intact; e.g. ab+c becomes ab%2bc.
    mCheckSumHash = mCheckSumHash.replace("+","%2b");
    webView = (WebView) findViewById(R.id.payment_WebView);

    webView.getSettings().setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(0);
    }
    // Lets page scripts call pgResponse on an object named PaytmResponse.
    webView.addJavascriptInterface(new JsInterface(), "PaytmResponse");
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url,
          Bitmap favicon) {
        // Shown on every page start and dismissed on finish, so each redirect shows and hides it
        // in turn.
        showProgressDialog();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode,
          String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(logClearence) {
        }
        // Any load error ends the payment as a failure and closes the screen.
        paymentUnsuccessful();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
      }
    });
    webView.setWebChromeClient(new WebChromeClient());

    // Builds the key=value&key=value body; the fixed fields repeat the values held in
    // PaytmConstants.
    StringBuffer buffer = new StringBuffer();
    buffer.append("CHANNEL_ID=WAP")
          .append("&CUST_ID="+mMobileNumber)
          .append("&EMAIL="+mMailId)
          .append("&INDUSTRY_TYPE_ID=Retail")
          .append("&MID=YOUR_PAYTM_MERCHANT_ID")
          .append("&MOBILE_NO="+mMobileNumber)
          .append("&THEME=merchant")
          .append("&TXN_AMOUNT="+mTxtAmount)
          .append("&WEBSITE=Quickrwap")
          .append("&ORDER_ID="+mOrderID)
          .append("&MERC_UNQ_REF="+catValues)
          .append("&CALLBACK_URL=https://www.classifieds.example/verifypaytmresponse?isgenericpayment=Y")
          .append("&CHECKSUMHASH="+mCheckSumHash);
          String str=buffer.toString();
          // postUrl loads the gateway page with this body as a POST, which starts the transaction.
          webView.postUrl("https://secure.paytm.in/oltp-web/processTransaction",  EncodingUtils.getBytes(str, "BASE64"));

  }

  /*
   * Closes this screen and hands the failed payment over to Util
   */
  private void paymentUnsuccessful() {
    // finish only schedules destruction, so the activity still serves as the Context passed to
    // Util next.
    finish();
    Util.paymentUnsuccessful(this,bundle);

  }

  /*
   * Closes this screen and hands the successful payment over to Util
   */
  private void paymentSuccessful() {
    finish();
    Util.paymentSuccessful(this, bundle);
  }

  /*
   * Goes back inside the web view for terms, privacy and password pages, otherwise asks to cancel the payment
   */
  @Override
  public void onBackPressed() {

    // Titles are compared exactly, so a page titled otherwise falls through to the cancel prompt
    // unless its URL holds forgetPassword.
    String title = this.webView.getTitle();
    String currUrl=this.webView.getUrl();
    if("Terms".equals(title)){
      this.webView.goBack();
    }
    else if("Privacy Policy".equals(title)){
      this.webView.goBack();
    }
    else if (currUrl != null && currUrl.toLowerCase().contains(forgetPassword.toLowerCase())) {
      this.webView.goBack();
    } else {
      confirmPaymentCancel();
    }

  }

  /**
   * Tags the extras with PAYTM_PG so Util receives the payment type along with the order details.
   */
  private void fill_from_intent() {
    bundle = getIntent().getExtras();
    bundle.putString("PaymentType",Constants.PaymentType.PAYTM_PG.toString());
  }
  @Override
  protected void onResume() {
    super.onResume();    
  }  

  private class JsInterface{
    @JavascriptInterface
    public void pgResponse(String response){
      // Every path ends in exactly one of paymentSuccessful or paymentUnsuccessful; e.g. a reply
      // with RESPCODE 01 succeeds, while null, an empty reply that Gson parses to null, {} or
      // RESPCODE 227 all fail.
      if(response!= null){
        web_response = response;
        // Stored before parsing, so Util receives the raw reply whatever the outcome.
        bundle.putString("PAYMENT_INFO", web_response);
        // String.getBytes and InputStreamReader both use the platform default charset, so the text
        // reads back unchanged.
        final ByteArrayInputStream resourceReader = new ByteArrayInputStream(response.getBytes());
        Gson gson=new Gson();
        WebViewSuccess repos = gson.fromJson(new InputStreamReader(resourceReader), WebViewSuccess.class);
        if(repos != null){
          if(logClearence) {
            new StringBuilder(" TEST_ WebView Response getRESPCODE = " ).append(repos.getRESPCODE());
            new StringBuilder(" TEST_ WebView Response getISCHECKSUMVALID = " ).append(repos.getISCHECKSUMVALID());
            new StringBuilder(" TEST_ WebView Response getRESPMSG = " ).append(repos.getRESPMSG());
            new StringBuilder(" TEST_ WebView Response getSTATUS = " ).append(repos.getSTATUS());

          }

          if(repos.getRESPCODE() != null){
            // Success is decided by RESPCODE alone; e.g. 01 succeeds, while 00 or 1 fails.
            if(repos.getRESPCODE().equals(PaytmConstants.PAYMENT_SUCCESS_RESPONSE_CODE)){
              paymentSuccessful();
            }else{
              if(logClearence) {
                new StringBuilder("TEST_ Webview getRESPCODE-diff payment fails ").append(repos.getRESPCODE());
              }
              paymentUnsuccessful();
            }
          }else{
            paymentUnsuccessful();
          } 
        }else{
          paymentUnsuccessful();
        }

      }else{
        paymentUnsuccessful();

      }
    }
  }




  // Used for showing Progress Dialog
  private void showProgressDialog() {
    // Any exception from creating or showing the dialog is swallowed, so the page load goes on
    // without it.
    try {
      // Reuses a dialog still open from an earlier page start; after dismissProgressDialog a fresh
      // one is made.
      if (progressDialog == null) {
        progressDialog = new ProgressDialog(this);
      }
      progressDialog.setMessage("Loading...");
      progressDialog.show();

    } catch (Exception ex) {

    }
  }

  // Used for dismissing Progress Dialog

  public void dismissProgressDialog(){
    try{
      if(progressDialog != null){
        if(progressDialog.isShowing()){
          progressDialog.dismiss();
        }
        // Nulled after dismissal so the next showProgressDialog creates a new dialog.
        progressDialog = null;
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Yes abandons the payment, No only closes the dialog and stays on the page; touching outside
   * does not close it.
   */
  private void confirmPaymentCancel(){
    dialog = new Dialog(this,R.style.Theme_Transparent);
    dialog.setContentView(R.layout.custom_dialog_paytm_backpressed);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    Button yes = (Button) dialog.findViewById(R.id.yes);
    Button no = (Button) dialog.findViewById(R.id.no);
    yes.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();

        finish();
        // Unlike paymentUnsuccessful, this bypasses Util and restarts PaymentMain with status
        // Unsuccessful and PaymentType cleared.
        Intent intent = new Intent(PaytmWebViewActivity.this, PaymentMain.class);

        // This local shadows the bundle field and is re-read from the intent.
        Bundle bundle=getIntent().getExtras();
        bundle.putString("status", "Unsuccessful");
        bundle.putString("PaymentType",null);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
    no.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();

      }
    });
  }

}
