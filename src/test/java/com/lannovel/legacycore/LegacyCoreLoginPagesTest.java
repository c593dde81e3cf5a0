package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.authentication.helpers.PasswordActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;
import com.lannovel.verification.mobilelogin.LoginWithOtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages the login screen opens (OTP login, forgot password, the reset page, register), the
 * OTP-only login screen and the account's edit page open as the code opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreLoginPagesTest {

    private Application app;
    private LocalTestServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AuthenticationManager.INSTANCE.logOut();
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        server = new LocalTestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        AuthenticationManager.INSTANCE.logOut();
        server.close();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Fragment page(Activity activity, String tag) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theOtpLoginScreenAnswersAVerifiedLogin() {
        LoginWithOtpActivity login = open(LoginWithOtpActivity.class,
                new Intent(app, LoginWithOtpActivity.class).putExtra("from", "chat"));
        assertNotNull("the mobile login page shows", login.findViewById(R.id.send_otp_btn));

        // what the verification screen hands back after the OTP was accepted
        LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(LegacyCoreLoginTest.LOGGED_IN);
        ShadowLooper.idleMainLooper();

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("success", shadowOf(login).getResultIntent().getStringExtra("verification_result"));
    }

    @Test
    public void theOtpMenuOfThePasswordLoginOpensTheOtpPage() {
        LoginActivity login = open(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("from", "myaccount").putExtra("isMobileId", false));

        assertTrue(shadowOf(login).clickMenuItem(R.id.action_login_otp));
        ShadowLooper.idleMainLooper();

        assertNotNull(page(login, "OtpLoginPage"));
    }

    @Test
    public void thePasswordToggleShowsThePasswordAndHidesItAgain() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("from", "myaccount"));
        EditText password = login.findViewById(R.id.password_editText);
        password.setText("secret1");
        TextView toggle = login.findViewById(R.id.show_hide_pwd);

        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(login.getString(R.string.password_show), toggle.getText().toString());
    }

    @Test
    public void aFailedOtpVerificationWithoutAResponseKeepsTheOtpPage() {
        LoginActivity login = open(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("from", "myaccount").putExtra("isMobileId", false));
        shadowOf(login).clickMenuItem(R.id.action_login_otp);
        ShadowLooper.idleMainLooper();

        page(login, "OtpLoginPage").onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("verification_result", "error"));
        assertNotNull(page(login, "OtpLoginPage"));
    }

    @Test
    public void forgotPasswordTakesTheTypedNumberAndAsksForAnOtp() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("from", "myaccount"));
        ((EditText) login.findViewById(R.id.login_editText)).setText(LegacyCoreLoginTest.MOBILE);

        login.findViewById(R.id.forgot_pwd_text).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(page(login, "ForgotPasswordPage"));
        EditText id = login.findViewById(R.id.forgot_password_input);
        assertEquals(LegacyCoreLoginTest.MOBILE, id.getText().toString());
        login.findViewById(R.id.forgot_password_submit).performClick();

        ShadowActivity.IntentForResult otp = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.class.getName(), otp.intent.getComponent().getClassName());
        assertEquals(VerificationManager.VerificationType.ForgotPassword, otp.intent.getSerializableExtra("type"));
        assertEquals(LegacyCoreLoginTest.MOBILE, otp.intent.getStringExtra("mobile"));
    }

    @Test
    public void forgotPasswordOpensOnALoginScreenStartedWithoutExtras() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.forgot_pwd_text).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(page(login, "ForgotPasswordPage"));
    }

    @Test
    public void anUnknownNumberOffersToRegisterWithIt() throws Exception {
        server.answerer = s -> "{\"LoginApplicationV2Response\":{\"LoginApplicationV2\":{\"auth\":false,"
                + "\"code\":\"not_registered\",\"message\":\"No account for this number\",\"CTA\":[\"Register\",\"Change Mobile\"]}}}";
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("from", "myaccount"));
        ((EditText) login.findViewById(R.id.login_editText)).setText(LegacyCoreLoginTest.MOBILE);
        login.findViewById(R.id.send_otp_btn).performClick();
        ShadowActivity.IntentForResult otp = shadowOf(login).getNextStartedActivityForResult();
        VerificationActivity verification = open(VerificationActivity.class, otp.intent);
        LocalTestServer.idleUntil(verification::isFinishing);
        shadowOf(login).receiveResult(otp.intent, Activity.RESULT_OK, shadowOf(verification).getResultIntent());

        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the server's choices are offered", choice);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(page(login, "RegisterPage"));
        EditText mobile = login.findViewById(R.id.mobile_id);
        assertEquals("the form takes the number", LegacyCoreLoginTest.MOBILE, mobile.getText().toString());
    }

    @Test
    public void aResetLinkOpensTheResetPage() {
        PasswordActivity password = open(PasswordActivity.class, new Intent(app, PasswordActivity.class)
                .setData(Uri.parse("https://www.marketplace.example/resetpassword?ticket=t-1")));

        assertNotNull(page(password, "ResetPasswordPage"));
        assertNotNull(password.findViewById(R.id.reset_button));
    }

    @Test
    public void accountFromTheSettingsOpensTheEditPage() {
        LegacyCoreAccountTest.logIn(app);
        MyAccount account = open(MyAccount.class, new Intent(app, MyAccount.class).putExtra("from", "app_setting"));

        assertNotNull(page(account, "EditProfileFragment"));
    }
}
