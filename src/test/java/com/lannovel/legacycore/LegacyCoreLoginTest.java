package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.authentication.authproviderv3.LannovelAuthenticationProviderV3;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.verification.VerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Log in with a mobile number and an OTP: the login screen sends the number to the verification
 * screen, which asks the server for an OTP and logs in with the OTP typed in; the login screen
 * then keeps the user and closes. Or log in with an id and a password, sent from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreLoginTest {

    static final String MOBILE = "9876543210";
    static final String LOGIN_PATH = "/mqdp/v2/login";
    static final String OTP_SENT = "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":false,"
            + "\"code\":\"otp_sent\",\"otpId\":\"otp-7\",\"clientId\":\"client-3\"}}}";
    static final String LOGGED_IN = "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":true,"
            + "\"code\":\"success\",\"loggedInId\":\"" + MOBILE + "\",\"userId\":\"501\",\"name\":\"Asha Rao\","
            + "\"verifiedMobile\":[\"" + MOBILE + "\"],\"unverifiedMobile\":[],\"verifiedEmail\":[],"
            + "\"unverifiedEmail\":[],\"userSession\":\"sess-1\"}}}";

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AuthenticationManager.INSTANCE.logOut();
        // the provider keeps the context it was set up with: this test's application
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        server = new LocalTestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        // closed screens leave the login listeners they registered (the manager outlives a test)
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        server.close();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private LoginActivity openLogin() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("from", "myaccount");
        return open(LoginActivity.class, intent);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sends the number from the login screen; the verification screen it asks for. */
    private ShadowActivity.IntentForResult sendOtp(LoginActivity login, String mobile) {
        type(login, R.id.login_editText, mobile);
        login.findViewById(R.id.send_otp_btn).performClick();
        return shadowOf(login).getNextStartedActivityForResult();
    }

    private static void typeOtp(Activity activity, String otp) {
        activity.findViewById(R.id.enter_manually_btn).performClick();
        type(activity, R.id.digit1, otp.substring(0, 1));
        type(activity, R.id.digit2, otp.substring(1, 2));
        type(activity, R.id.digit3, otp.substring(2, 3));
        type(activity, R.id.digit4, otp.substring(3, 4));
    }

    @Test
    public void logsInWithAMobileNumberAndAnOtpAndKeepsTheUser() throws Exception {
        server.answerer = s -> s.getBody().clone().readUtf8().contains("\"otpRequest\":\"true\"") ? OTP_SENT : LOGGED_IN;
        LoginActivity login = openLogin();

        ShadowActivity.IntentForResult otpScreen = sendOtp(login, MOBILE);
        assertNotNull("the verification screen opens", otpScreen);
        assertEquals(VerificationActivity.class.getName(), otpScreen.intent.getComponent().getClassName());
        assertEquals(MOBILE, otpScreen.intent.getStringExtra("mobile"));

        VerificationActivity verification = open(VerificationActivity.class, otpScreen.intent);
        String otpRequest = server.take(LOGIN_PATH).getBody().readUtf8();
        assertNotNull("an OTP is asked for", otpRequest);
        assertTrue(otpRequest.contains("\"userId\":\"" + MOBILE + "\""));

        typeOtp(verification, "4821");
        String loginRequest = server.take(LOGIN_PATH).getBody().readUtf8();
        assertNotNull("the OTP is sent", loginRequest);
        assertTrue(loginRequest.contains("\"otp\":\"4821\""));
        assertTrue("with the id of the OTP sent", loginRequest.contains("\"otpId\":\"otp-7\""));
        LocalTestServer.idleUntil(verification::isFinishing);
        assertTrue(verification.isFinishing());
        Intent result = shadowOf(verification).getResultIntent();
        assertEquals("success", result.getStringExtra("verification_result"));

        shadowOf(login).receiveResult(otpScreen.intent, Activity.RESULT_OK, result);
        LocalTestServer.idleUntil(login::isFinishing);
        assertTrue("the login screen closes", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AuthenticationManager.INSTANCE.isLoggedIn());
        assertEquals("the user is kept", MOBILE, UserUtils.getUserMobile());
        assertEquals("Asha Rao", UserUtils.getUserName());
        assertEquals("501", UserUtils.getUserId());
    }

    @Test
    public void aWrongOtpKeepsTheOtpScreenOpenForAnotherTry() throws Exception {
        server.answerer = s -> s.getBody().clone().readUtf8().contains("\"otpRequest\":\"true\"") ? OTP_SENT
                : "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":false,\"code\":\"invalid_otp\",\"message\":\"Wrong OTP\"}}}";
        LoginActivity login = openLogin();
        VerificationActivity verification = open(VerificationActivity.class, sendOtp(login, MOBILE).intent);
        assertNotNull(server.take(LOGIN_PATH));

        typeOtp(verification, "1111");
        assertNotNull(server.take(LOGIN_PATH));
        LocalTestServer.idleUntil(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertFalse("the user types the OTP again", verification.isFinishing());
        assertEquals("", ((EditText) verification.findViewById(R.id.digit1)).getText().toString());
        assertFalse(AuthenticationManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void aNumberTheServerRefusesEndsTheVerificationWithItsMessage() throws Exception {
        server.answerer = s -> "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":false,"
                + "\"code\":\"blocked\",\"message\":\"This number is blocked\"}}}";
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult otpScreen = sendOtp(login, MOBILE);
        VerificationActivity verification = open(VerificationActivity.class, otpScreen.intent);
        LocalTestServer.idleUntil(verification::isFinishing);

        Intent result = shadowOf(verification).getResultIntent();
        assertEquals("error", result.getStringExtra("verification_result"));
        shadowOf(login).receiveResult(otpScreen.intent, Activity.RESULT_OK, result);
        assertEquals("This number is blocked", ShadowToast.getTextOfLatestToast());
        assertFalse("the login stays open", login.isFinishing());
        assertFalse(AuthenticationManager.INSTANCE.isLoggedIn());
    }

    /** Ticks "login with password", types the id and the password and taps the button. */
    private static void logInWithPassword(LoginActivity login, String id, String password) {
        ((CheckBox) login.findViewById(R.id.show_pass_checkbox)).setChecked(true);
        type(login, R.id.login_editText, id);
        type(login, R.id.password_editText, password);
        login.findViewById(R.id.send_otp_btn).performClick();
    }

    @Test
    public void logsInWithAnEmailAndAPasswordAndKeepsTheUser() throws Exception {
        // the login request carries the Firebase instance id (the manifest's init provider starts Firebase)
        FirebaseApp.initializeApp(app);
        server.answerer = s -> "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":true,"
                + "\"code\":\"success\",\"loggedInId\":\"asha@mail.example\",\"userId\":\"502\",\"name\":\"Asha Rao\","
                + "\"primaryEmail\":\"asha@mail.example\",\"verifiedMobile\":[\"" + MOBILE + "\"],\"unverifiedMobile\":[],"
                + "\"verifiedEmail\":[\"asha@mail.example\"],\"unverifiedEmail\":[],\"userSession\":\"sess-2\"}}}";
        LoginActivity login = openLogin();

        logInWithPassword(login, "asha@mail.example", "s3cret");
        String request = server.take(LOGIN_PATH).getBody().readUtf8();
        assertNotNull("the login is sent", request);
        assertTrue(request, request.contains("\"userId\":\"asha@mail.example\""));
        assertTrue(request.contains("\"password\":\"s3cret\""));
        assertTrue("no OTP is asked for", request.contains("\"otpRequest\":\"false\""));
        assertTrue("with the device's id", request.matches(".*\"deviceUId\":\"[^\"]+\".*"));
        LocalTestServer.idleUntil(login::isFinishing);

        assertTrue("the login screen closes", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AuthenticationManager.INSTANCE.isLoggedIn());
        assertEquals("the user is kept", "asha@mail.example", UserUtils.getUserEmail());
        assertEquals(MOBILE, UserUtils.getUserMobile());
        assertEquals("502", UserUtils.getUserId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsTheLoginOpen() throws Exception {
        FirebaseApp.initializeApp(app);
        server.answerer = s -> "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":false,"
                + "\"code\":\"invalid_password\",\"message\":\"Wrong password\"}}}";
        LoginActivity login = openLogin();

        logInWithPassword(login, MOBILE, "wrong");
        String request = server.take(LOGIN_PATH).getBody().readUtf8();
        assertNotNull(request);
        assertTrue("a mobile number is the id", request.contains("\"userId\":\"" + MOBILE + "\""));
        LocalTestServer.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AuthenticationManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void aWebLoginAnsweredWithoutItsModelEndsInAnError() throws Exception {
        server.reply("/mqdp/v3/login", "{}");
        Exception[] error = new Exception[1];
        com.lannovel.authentication.LoginListener listener = new com.lannovel.authentication.LoginListener() {
            public void onLoginSuccess(com.lannovel.authentication.AuthenticationContext context) { }
            public void onLogout() { }
            public void onLoginError(Exception e, boolean isRetryable) { error[0] = e; }
            public void onProviderSelected(com.lannovel.authentication.AuthenticationProvider provider) { }
            public void onCancel() { }
        };
        AuthenticationManager.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.addLoginListener(listener);
        LannovelAuthenticationProviderV3.INSTANCE.loginFromWebviewIntoApp(MOBILE, "myaccount");
        LocalTestServer.idleUntil(() -> error[0] != null);
        AuthenticationManager.INSTANCE.removeLoginListener(listener);
        assertNotNull("the login does not hang", error[0]);
    }

    @Test
    public void anInvalidNumberIsNotSent() {
        LoginActivity login = openLogin();

        ShadowActivity.IntentForResult otpScreen = sendOtp(login, "12345");

        assertEquals("no verification starts", null, otpScreen);
        TextInputLayout layout = login.findViewById(R.id.username);
        assertTrue(layout.isErrorEnabled());
        assertEquals(0, server.server.getRequestCount());
    }
}
