package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.userv2.account.UserProfileFragment;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;
import com.lannovel.verification.addmobile.AddMobileVerification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * My account: a logged-in user's profile is fetched and shown, a mobile number is verified by OTP
 * from it, and "log out" forgets the user and goes back to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreAccountTest {

    static final String USER_PATH = "/mqdp/v2/user";
    static final String USER = "{\"GetUserResponse\":{\"GetUser\":{"
            + "\"userProfile\":{\"name\":\"asha  rao\",\"registeredAt\":1500000000,"
            + "\"userEmail\":[{\"emailId\":\"asha@classifieds.example\",\"isVerified\":1}],"
            + "\"userMobile\":[{\"mobileNumber\":\"9876543210\",\"isVerified\":0}]},"
            + "\"myAdDetails\":{\"total\":3},\"walletDetails\":{\"walletId\":7,\"totalWalletBalance\":250}}}}";

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(app);
        logIn(app);
    }

    @After
    public void tearDown() throws Exception {
        // closed screens leave the login listeners they registered (the manager outlives a test)
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        AuthenticationManager.INSTANCE.logOut();
        server.close();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A user who logged in before: the login kept the e-mail, the name, the session and the id. */
    static void logIn(Application app) {
        UserUtils.setUserEmail(app, "asha@classifieds.example");
        SharedPreferenceManager.putString(app, "user_preferences", "uname", "asha  rao");
        SharedPreferenceManager.putString(app, "user_preferences", "sess", "sess-1");
        SharedPreferenceManager.putString(app, "user_preferences", "user_id", "501");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
    }

    private MyAccount openAccount() throws Exception {
        server.answerer = s -> s.getRequestUrl().encodedPath().equals(USER_PATH) ? USER : null;
        MyAccount account = open(MyAccount.class, new Intent(app, MyAccount.class));
        assertNotNull("the profile is asked for", server.take(USER_PATH));
        LocalTestServer.idleUntil(() -> account.findViewById(R.id.mainWrapper).getVisibility() == View.VISIBLE);
        return account;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoggedInUsersProfile() throws Exception {
        MyAccount account = openAccount();

        assertEquals(View.VISIBLE, account.findViewById(R.id.mainWrapper).getVisibility());
        assertEquals("Asha Rao", text(account, R.id.name));
        assertEquals("asha@classifieds.example", text(account, R.id.profileEmail));
        assertEquals("9876543210", text(account, R.id.profileMobile));
        assertEquals("3", text(account, R.id.tv_no_ad));
        assertEquals("\u20b9 250", text(account, R.id.tv_no_balance));
        // the contacts are kept split by their verification
        assertEquals(List.of("asha@classifieds.example"), UserUtils.getVerifiedEmails());
        assertEquals(List.of("9876543210"), UserUtils.getUnverifiedMobiles());
    }

    @Test
    public void theAddRowsHideOnceTheLimitIsReached() throws Exception {
        SharedPreferenceManager.putInt(app, "add_mobile_max_limit", 1);
        SharedPreferenceManager.putInt(app, "add_email_max_limit", 2);

        MyAccount account = openAccount();

        assertEquals("one mobile of one allowed", View.GONE, account.findViewById(R.id.rl_add_mobile).getVisibility());
        assertEquals("one e-mail of two allowed", View.VISIBLE, account.findViewById(R.id.rl_add_email).getVisibility());
    }

    @Test
    public void aServerErrorShowsTheErrorAndKeepsTheProfileHidden() throws Exception {
        server.answerer = s -> null;
        MyAccount account = open(MyAccount.class, new Intent(app, MyAccount.class));
        assertNotNull(server.take(USER_PATH));
        LocalTestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.special_error), shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, account.findViewById(R.id.mainWrapper).getVisibility());
    }

    @Test
    public void verifiesAMobileNumberByOtp() throws Exception {
        MyAccount account = openAccount();
        UserProfileFragment profile = (UserProfileFragment) account.getSupportFragmentManager().findFragmentByTag("UserProfileFragment");
        server.answerer = s -> s.getRequestUrl().encodedPath().equals("/mqdp/v1/addMobileNo")
                ? "{\"AddMobileNoApplicationResponse\":{\"AddMobileNoApplication\":{\"otpResponse\":\"otp-9\",\"otpClient\":\"client-9\"}}}"
                : s.getRequestUrl().encodedPath().equals("/platform/v1/verifyClaimedUserMobile")
                ? "{\"VerifyAddUserEmailMobileApplicationResponse\":{\"verified\":true}}" : null;

        AccountUtils.startAddMobileVerification(profile, "9123456780", true);
        ShadowActivity.IntentForResult otpScreen = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.class.getName(), otpScreen.intent.getComponent().getClassName());
        assertEquals(VerificationManager.VerificationType.AddMobile, otpScreen.intent.getSerializableExtra("type"));

        VerificationActivity verification = open(VerificationActivity.class, otpScreen.intent);
        String add = server.take("/mqdp/v1/addMobileNo").getBody().readUtf8();
        assertNotNull("an OTP is sent to the number", add);
        assertTrue(add.contains("9123456780"));
        AddMobileVerification addMobile = (AddMobileVerification) verification.verificationManager.verification;
        LocalTestServer.idleUntil(() -> "otp-9".equals(addMobile.otpId));

        verification.findViewById(R.id.enter_manually_btn).performClick();
        ((EditText) verification.findViewById(R.id.digit1)).setText("5");
        ((EditText) verification.findViewById(R.id.digit2)).setText("5");
        ((EditText) verification.findViewById(R.id.digit3)).setText("0");
        ((EditText) verification.findViewById(R.id.digit4)).setText("7");
        RecordedRequest check = server.take("/platform/v1/verifyClaimedUserMobile");
        String verify = check.getBody().readUtf8();
        assertNotNull("the OTP is checked", verify);
        assertTrue(verify.contains("5507"));
        assertTrue("with the id of the OTP sent", verify.contains("otp-9"));
        assertEquals("with the session the login kept", "sess-1", check.getHeader("sessionId"));
        LocalTestServer.idleUntil(verification::isFinishing);
        Intent result = shadowOf(verification).getResultIntent();
        assertEquals("success", result.getStringExtra("verification_result"));

        shadowOf(account).receiveResult(otpScreen.intent, Activity.RESULT_OK, result);
        assertTrue("the number is kept as verified", UserUtils.getVerifiedMobiles().contains("9123456780"));
        assertEquals("the verified number comes first", "9123456780", text(account, R.id.profileMobile));
    }

    @Test
    public void tappingAnUnverifiedEmailOrMobileStartsItsVerification() throws Exception {
        server.answerer = s -> s.getRequestUrl().encodedPath().equals(USER_PATH) ? USER.replace("\"isVerified\":1", "\"isVerified\":0") : null;
        MyAccount account = open(MyAccount.class, new Intent(app, MyAccount.class));
        assertNotNull(server.take(USER_PATH));
        LocalTestServer.idleUntil(() -> account.findViewById(R.id.mainWrapper).getVisibility() == View.VISIBLE);

        account.findViewById(R.id.profileMobile).performClick();
        ShadowActivity.IntentForResult otpScreen = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.class.getName(), otpScreen.intent.getComponent().getClassName());
        assertEquals("9876543210", otpScreen.intent.getStringExtra("mobile"));
        assertFalse("the stored number is verified, not added", otpScreen.intent.getBooleanExtra("isAdd", true));

        account.findViewById(R.id.profileEmail).performClick();
        RecordedRequest mail = server.take("/mqdp/v1/addEmail");
        assertNotNull("a verification mail is asked for", mail);
        assertTrue(mail.getBody().readUtf8().contains("asha@classifieds.example"));
    }

    @Test
    public void aFailedVerificationWithoutAMessageLeavesTheProfileOpen() throws Exception {
        MyAccount account = openAccount();
        UserProfileFragment profile = (UserProfileFragment) account.getSupportFragmentManager().findFragmentByTag("UserProfileFragment");

        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("verification_result", "error"));
        assertFalse(account.isFinishing());
    }

    @Test
    public void aVerificationStartedWithoutAMobileKeepsNoNumberAsVerified() throws Exception {
        Intent intent = new Intent(app, VerificationActivity.class)
                .putExtra("type", VerificationManager.VerificationType.AddMobile);
        VerificationActivity verification = open(VerificationActivity.class, intent);

        verification.onSuccess("");
        assertEquals("success", shadowOf(verification).getResultIntent().getStringExtra("verification_result"));
        assertFalse(UserUtils.getVerifiedMobiles().contains("null"));
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLogin() throws Exception {
        MyAccount account = openAccount();

        shadowOf(account).clickMenuItem(R.id.logout);
        LocalTestServer.idleUntil(account::isFinishing);

        assertFalse(AuthenticationManager.INSTANCE.isLoggedIn());
        assertEquals("", UserUtils.getUserSession());
        List<String> opened = new ArrayList<>();
        for (Intent next = shadowOf(account).getNextStartedActivity(); next != null; next = shadowOf(account).getNextStartedActivity()) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(LoginActivity.class.getName()));
        assertTrue(account.isFinishing());
    }
}
