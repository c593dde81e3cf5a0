/*
 * A password step for a known email address. The email comes from the "emailId" extra, or from the
 * stored user email when the intent has no extras. loginHandler posts the email, the password and
 * any stored city and mobile to the login endpoint through AsyncRequest, and ApiRepo.doLogin
 * parses the reply. A "success" code goes through StaticHelper.updateLoginSuccess; if that returns
 * 0, the password is saved, GCM is registered and HomePageActivity opens. Other outcomes show a
 * dialog. All UI work from the callback is posted through uiThread. The screen also lets the user
 * continue as a free user or dial support.
 */
package com.lannovel.old;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class BGSLoginActivity  extends BaseActivity{

    /**
     * Set once in onCreate. loginHandler silently does nothing when it is empty.
     */
    String emailId;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgs_login);

        Intent intent =getIntent();

        // If extras exist but lack "emailId", emailId becomes null and the stored email is not
        // consulted.
        if(intent!=null&&intent.getExtras()!=null)
        {
            emailId=intent.getExtras().getString("emailId");
        }
        else {
            emailId= UserUtils.getUserEmail();
        }

        TextViewCustom tv_emailId = (TextViewCustom) findViewById(R.id.txtBgsEmailId);

        tv_emailId.setText(emailId);

        TextViewCustom txtCntFreeUsr = (TextViewCustom) findViewById(R.id.txtCntFreeUsr);

        // Adds the underline flag to the existing paint flags so the text looks like a link.
        txtCntFreeUsr.setPaintFlags(txtCntFreeUsr.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        txtCntFreeUsr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continuing as a free user clears the BGS flag, sets continue-as-free and clears
                // "prompt_force_pass" by storing null. It then opens home with SINGLE_TOP and
                // finishes, so Back does not return here.
                UserUtils.setBGSUser(mContext,false);
                UserUtils.setContinueAsFree(mContext,true);
                KeyValue.insertKeyValue(mContext, "prompt_force_pass",null);
                Intent homePageIntent=new Intent(mContext,HomePageActivity.class);
                homePageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homePageIntent);
                BGSLoginActivity.this.finish();

            }
        });

        final EditText edtPassword = (EditText) findViewById(R.id.edtBgsPassword);
        Button btnPasswordNext = (Button) findViewById(R.id.btnBgsPasswordNext);
        btnPasswordNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; whitespace-only input is sent as typed.
                if (edtPassword.getText().length() > 0) {
                    loginHandler(edtPassword.getText().toString());
                } else {
                    Toast.makeText(BGSLoginActivity.this,
                            "Please enter you password.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        TextViewCustom txtContactSupport = (TextViewCustom) findViewById(R.id.txtContactSupport);
        txtContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000")));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving with Back also clears the BGS user flag, after the default handling finishes the
        // activity.
        super.onBackPressed();

        UserUtils.setBGSUser(mContext,false);
    }

    public void loginHandler(String passwordBgs) {

        final String email = emailId;
        final String password =passwordBgs;
        // Returns before any loader appears, so the user gets no feedback on this path.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password))
            return;
        // cityId is sent only when the stored city is non-zero, and mobile only when the stored
        // number is non-null.
        Bundle lb = new Bundle();
        {
            lb.putString("userId", email);
            lb.putString("demail", UserUtils.getUserDemail());
            lb.putString("version", "1.5");
            lb.putString("password", password);

            if (UserUtils.getUserCity(mContext) != 0)
                lb.putString("cityId",
                        String.valueOf(UserUtils.getUserCity(mContext)));

            if (UserUtils.getUserMobileNumber(mContext) !=null)
                lb.putString("mobile",
                        String.valueOf(UserUtils.getUserMobileNumber(mContext)));

            // Every branch of the response handler below, including the catch, hides this loader
            // before showing its result.
            showLoader("Checking login..");

            AsyncRequest.doRequest("https://services.classifieds.example/api?method=login", "POST", lb,
                    new Handlers.ResponseHandler() {
                        @Override
                        public void onError(final Exception ex) {
                            triggerErrorText(ex);
                        }

                        @Override
                        public void onComplete(final XmlPullParser parser) {

                            // If "code" is missing from the response, the exception lands in the
                            // catch, which hides the loader and shows an error message.
                            try {
                                HashMap<String, String> response = ApiRepo
                                        .doLogin(parser);
                                // The "code" value picks the branch: "success", "notfound" or
                                // anything else.
                                if (response.get("code").equals("success")) {

                                    // Computed on the callback's thread before posting; only
                                    // status 0 counts as a successful login.
                                    final int status= StaticHelper.updateLoginSuccess(mContext, response,false);
                                    uiThread.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (status == 0) {
                                                        GATracker.trackGA(mContext, GATracker.CODE.LOG_SUCCESS);
                                                        Intent res = new Intent();
                                                        res.putExtra("login", true);
                                                        // The password is stored only after the login status
                                                        // is confirmed as 0.
                                                        UserUtils.setUserPassword(mContext,password);

                                                        GCMRegistrar
                                                                .register(getApplicationContext(), "YOUR_GCM_SENDER_ID");

                                                        hideLoader();
                                                        // Home is opened with source, from and type extras,
                                                        // and finish() then removes this screen from the
                                                        // back stack.
                                                        startActivity(new Intent(
                                                                BGSLoginActivity.this,
                                                                HomePageActivity.class)
                                                                .putExtra("source",
                                                                        "write")
                                                                .putExtra("from", "welcome")
                                                                .putExtra("type", 10));
                                                        // Clears the forced-password prompt key, as the
                                                        // free-user path does.
                                                        KeyValue.insertKeyValue(mContext, "prompt_force_pass",null);
                                                        finish();
                                                    } else {
                                                        hideLoader();
                                                        DialogRepo
                                                                .showCustomAlert(
                                                                        BGSLoginActivity.this,
                                                                        "Error",
                                                                        "Login failed.\nTry again...",
                                                                        "OK", false, null);
                                                    }
                                                }
                                            });

                                } else if (response.get("code").equals("notfound")) {
                                    uiThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoader();
                                            DialogRepo
                                                    .showCustomAlert(
                                                            BGSLoginActivity.this,
                                                            "Lannovel",
                                                            "Lannovel account not found.\nPlease sign up with valid email address.",
                                                            "OK", false, null);

                                        }
                                    });

                                } else {
                                    // Any code other than "success" or "notfound" is reported as
                                    // wrong credentials.
                                    uiThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoader();
                                            DialogRepo
                                                    .showCustomAlert(
                                                            BGSLoginActivity.this,
                                                            "Error",
                                                            "Wrong email/password!!\nTry again...",
                                                            "OK", false, null);

                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // Parse failures and a missing "code" end here, with the same
                                // message as a non-zero login status.
                                uiThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        DialogRepo
                                                .showCustomAlert(
                                                        BGSLoginActivity.this,
                                                        "Error",
                                                        "Login failed.\nTry again...",
                                                        "OK", false, null);
                                    }
                                });

                            }
                        }
                    });
        }
    }
}
