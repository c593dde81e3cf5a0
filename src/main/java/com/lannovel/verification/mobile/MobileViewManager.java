/*
 * Builds and drives a four-digit OTP entry screen and forwards its events to a ViewCallback. init
 * must run first to capture the activity and extras. getView must then run before any method that
 * touches views, because it inflates the layout and assigns every view, watcher and the countdown.
 * Each digit field has an OtpTextWatcher linked to its neighbours, and editor actions on any digit
 * make checkOtpComplete send the code to onMessage once four characters are present. Input stays
 * unfocusable until enter manually is pressed, and the resend button calls onHide.
 */
package com.lannovel.verification.mobile;

import spans.DeferredCallback;

import otp.AuthCallbackHandler;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.verification.ViewCallback;
import com.lannovel.verification.ViewManager;

import java.util.HashMap;

public class MobileViewManager implements ViewManager, View.OnClickListener, TextView.OnEditorActionListener
{
    /**
     * Separate from the launch Bundle: filled only through handleResponse and read by getView for
     * the "email" and "postad_mandatory" keys.
     */
    public HashMap extras;

    /**
     * Second digit field (R.id.digit2), between digit1 and digit3.
     */
    public EditText createView;

    public OtpTextWatcher digitWatcher2;

    public EditText digit1;

    public EditText digit3;

    public EditText digit4;

    public TextView errorText;

    public TextView enterManuallyButton;

    public TextView hideResendTimer;

    public TextView resendButton;

    public OtpTextWatcher digitWatcher1;

    public OtpTextWatcher digitWatcher3;

    public OtpTextWatcher digitWatcher4;

    public String from;

    public String mobile;

    /**
     * Created in getView and recreated in hideLoading; each replacement cancels the old one first.
     */
    public AuthCallbackHandler countDownTimer;

    /**
     * Only the value "mobile_conflict" has an effect: it shows an extra clickable view.
     */
    public String conflict;

    public View rootView;

    public AppCompatActivity activity;

    /**
     * Header text; when null, getView builds it from the mobile number.
     */
    public String pageTitle;

    /**
     * Cast to ViewCallback at each use, so it must implement that interface.
     */
    public Object viewCallback;

    /**
     * Spins the progress image; cancelled and replaced on each getView and released in destroy.
     */
    private ObjectAnimator rotAnim;

    @Override
    public final void showLoading()
    {
        // Used while a code is being checked: the timer stops and the manual-entry and timer views
        // are hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideResendTimer.setVisibility(View.INVISIBLE);
        enterManuallyButton.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading()
    {
        // Locks the digits again, so the user must press enter manually to type the new code.
        setInputEnabled(false);
        digit1.setText("");
        createView.setText("");
        digit3.setText("");
        digit4.setText("");
        enterManuallyButton.setVisibility(View.VISIBLE);
        hideResendTimer.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        // A fresh timer replaces the old one, so each resend restarts the countdown from its
        // beginning.
        countDownTimer = new AuthCallbackHandler(this);
        countDownTimer.start();
        // Resend stays disabled until manual entry is chosen, which enables it again.
        resendButton.setEnabled(false);
    }

    @Override
    public final View getView()
    {
        // Each call inflates a fresh layout and reassigns every view field from it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.mobile_layout, null);
        TextView viewNo = rootView.findViewById(R.id.primary_msg_tv);
        if (pageTitle != null)
        {
            viewNo.setText(pageTitle);
        } else {
            // Example: mobile "9876543210" gives the header string, a space, the number, ". " and
            // then the description string.
            viewNo.setText(activity.getString(R.string.header_mobile_verification) + " " + mobile + ". " + activity.getString(R.string.description_mobile_verification));
        }

        ImageView rotNo = rootView.findViewById(R.id.progress_imageview);
        if (rotAnim != null) {
            rotAnim.cancel();
        }
        // One full turn every 2000 ms, restarting without end until cancelled.
        rotAnim = ObjectAnimator.ofFloat(rotNo, "rotation", 0f, 360f);
        rotAnim.setDuration(2000);
        rotAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotAnim.setRepeatMode(ObjectAnimator.RESTART);
        rotAnim.start();

        errorText = rootView.findViewById(R.id.verification_error_tv);
        enterManuallyButton = rootView.findViewById(R.id.enter_manually_btn);
        enterManuallyButton.setOnClickListener(this);
        hideResendTimer = rootView.findViewById(R.id.hide_resend_tv);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Created but not started here; resetOtp or hideLoading starts it.
        countDownTimer = new AuthCallbackHandler(this);
        resendButton = rootView.findViewById(R.id.resend_btn);
        resendButton.setText(2131757237);
        resendButton.setOnClickListener(this);
        digit1 = rootView.findViewById(R.id.digit1);
        createView = rootView.findViewById(R.id.digit2);
        digit3 = rootView.findViewById(R.id.digit3);
        digit4 = rootView.findViewById(R.id.digit4);
        // Each watcher gets its own field plus the previous and next ones. digit1 has no previous
        // field, digit4 has no next one, and only digit4's watcher is flagged isLastDigit.
        digitWatcher1 = new OtpTextWatcher(digit1, null, createView);
        digitWatcher1.isLastDigit = false;
        digitWatcher1.viewManager = this;
        digitWatcher2 = new OtpTextWatcher(createView, digit1, digit3);
        digitWatcher2.isLastDigit = false;
        digitWatcher2.viewManager = this;
        digitWatcher3 = new OtpTextWatcher(digit3, createView, digit4);
        digitWatcher3.isLastDigit = false;
        digitWatcher3.viewManager = this;
        digitWatcher4 = new OtpTextWatcher(digit4, digit3, null);
        digitWatcher4.isLastDigit = true;
        digitWatcher4.viewManager = this;
        digit1.addTextChangedListener(digitWatcher1);
        createView.addTextChangedListener(digitWatcher2);
        digit3.addTextChangedListener(digitWatcher3);
        digit4.addTextChangedListener(digitWatcher4);
        // An editor action from any digit triggers checkOtpComplete.
        digit1.setOnEditorActionListener(this);
        createView.setOnEditorActionListener(this);
        digit3.setOnEditorActionListener(this);
        digit4.setOnEditorActionListener(this);
        // The digits start unfocusable, so the user waits for the code unless they press enter
        // manually.
        setInputEnabled(false);

        if (extras.get("email") != null) {
            TextView infoText = rootView.findViewById(R.id.mob_verification_info_text_message);
            // The formatted text must contain "here", because indexOf returns -1 otherwise and
            // setSpan throws; the span covers exactly those four characters.
            String s = String.format(activity.getString(R.string.email_not_own), extras.get("email"));
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new DeferredCallback(this, 3), spannableString.toString().indexOf("here"), spannableString.toString().indexOf("here") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoText.setText(spannableString);
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
            // Color 0 is transparent, so tapping the link shows no highlight.
            infoText.setHighlightColor(0);
            infoText.setVisibility(View.VISIBLE);
        }

        if (extras.get("postad_mandatory") != null) {
            rootView.findViewById(2131299848).setVisibility(View.VISIBLE);
        }
        // isEmpty also rules out null before equals is called.
        if (!TextUtils.isEmpty(conflict) && conflict.equals("mobile_conflict")) {
            rootView.findViewById(2131299014).setVisibility(View.VISIBLE);
            rootView.findViewById(2131299014).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void resetOtp()
    {
        // countDownTimer is null until getView has run.
        countDownTimer.start();
    }

    @Override
    public final void destroy()
    {
        // Uses the watchers and the timer without null checks, so destroy must follow getView.
        removeWatchers();
        activity = null;
        countDownTimer.cancel();
        if (rotAnim != null) {
            rotAnim.cancel();
            rotAnim = null;
        }

    }

    @Override
    public final void setCallback(ViewCallback viewCallback)
    {
        this.viewCallback = viewCallback;
    }

    @Override
    public final void handleResponse(Object obj, String key)
    {
        // The entry only takes effect at the next getView.
        extras.put(key, obj);
    }

    @Override
    public final void showMessage(String otp)
    {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideResendTimer.setVisibility(View.INVISIBLE);
        enterManuallyButton.setVisibility(View.GONE);
        // Detaching first means no watcher or editor listener sees these filled-in digits; they
        // stay detached for the rest of this view.
        removeWatchers();
        // otp needs at least four characters; any beyond the fourth are ignored, so "12345" fills
        // 1, 2, 3 and 4.
        digit1.setText(String.valueOf(otp.charAt(0)));
        createView.setText(String.valueOf(otp.charAt(1)));
        digit3.setText(String.valueOf(otp.charAt(2)));
        digit4.setText(String.valueOf(otp.charAt(3)));

    }

    @Override
    public final void clearInput()
    {
        // Called after a failed verify: it logs the failure and shows the error text.
        GATracker.trackEvent("marketplace", "marketplace_verification_response", "_fail");
        errorText.setVisibility(View.VISIBLE);
        digit1.setText("");
        createView.setText("");
        digit3.setText("");
        digit4.setText("");
        // Focus returns to the first digit; requestFocus has no effect while input is still
        // disabled.
        digit1.requestFocus();
    }

    @Override
    public final void showResendOption()
    {
        errorText.setVisibility(View.INVISIBLE);
        rootView.findViewById(2131296281).setVisibility(View.GONE);
        rootView.findViewById(2131296743).setVisibility(View.GONE);
        rootView.findViewById(2131299572).setVisibility(View.VISIBLE);
        rootView.findViewById(2131299572).requestFocus();
        // The conflict view shown by getView is hidden again once verification succeeds.
        if (!TextUtils.isEmpty(conflict) && conflict.equals("mobile_conflict")) {
            rootView.findViewById(2131299014).setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(String title)
    {
        // Only stored; it becomes visible at the next getView.
        pageTitle = title;
    }

    public final void removeWatchers()
    {
        digit1.removeTextChangedListener(digitWatcher1);
        createView.removeTextChangedListener(digitWatcher2);
        digit3.removeTextChangedListener(digitWatcher3);
        digit4.removeTextChangedListener(digitWatcher4);
        digit1.setOnEditorActionListener(null);
        createView.setOnEditorActionListener(null);
        digit3.setOnEditorActionListener(null);
        digit4.setOnEditorActionListener(null);

        // Clearing the watchers' references detaches them from the fields and from this manager.
        digitWatcher1.viewManager = null;
        digitWatcher1.currentField = null;
        digitWatcher1.nextField = null;

        digitWatcher2.viewManager = null;
        digitWatcher2.currentField = null;
        digitWatcher2.nextField = null;

        digitWatcher3.viewManager = null;
        digitWatcher3.currentField = null;
        digitWatcher3.nextField = null;

        digitWatcher4.viewManager = null;
        digitWatcher4.currentField = null;
        digitWatcher4.nextField = null;
    }

    public final void init(AppCompatActivity activity, Bundle extras)
    {
        this.activity = activity;
        mobile = extras.getString("mobile");
        from = extras.getString("from");
        conflict = extras.getString("conflict");
        // Starts empty, because the launch Bundle's keys are not copied; getView's "email" check
        // sees only handleResponse entries.
        this.extras = new HashMap();
        pageTitle = extras.getString("page_title");
    }

    public final void checkOtpComplete()
    {
        StringBuilder otp = new StringBuilder();
        // Null text counts as empty. Example: "1", "2", "3", "" join to "123", length 3, so
        // nothing is sent; typing "4" gives "1234", which goes to onMessage.
        if (digit1.getText() != null) {
            otp.append(digit1.getText().toString());
        }
        if (createView.getText() != null) {
            otp.append(createView.getText().toString());
        }
        if (digit3.getText() != null) {
            otp.append(digit3.getText().toString());
        }
        if (digit4.getText() != null) {
            otp.append(digit4.getText().toString());
        }
        // The check is on the total length, not on how many fields are filled.
        if (otp.toString().length() == 4) {
            enterManuallyButton.setVisibility(View.GONE);

            ((ViewCallback) viewCallback).onMessage(otp.toString());
        }
    }

    /**
     * Both flags are set, so the fields take focus neither from touch nor from navigation.
     */
    public final void setInputEnabled(boolean flag)
    {
        digit1.setFocusable(flag);
        createView.setFocusable(flag);
        digit3.setFocusable(flag);
        digit4.setFocusable(flag);
        digit1.setFocusableInTouchMode(flag);
        createView.setFocusableInTouchMode(flag);
        digit3.setFocusableInTouchMode(flag);
        digit4.setFocusableInTouchMode(flag);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_manually_btn:
                GATracker.setCustomDimension(5, from);
                GATracker.trackEvent("marketplace", "marketplace_OTP", "_entermanually");
                // Manual entry unlocks the digits, opens the keyboard on digit1 and stops the
                // countdown, which enables resend at once.
                setInputEnabled(true);
                enterManuallyButton.setVisibility(View.GONE);
                hideResendTimer.setVisibility(View.INVISIBLE);
                digit1.requestFocus();
                InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(digit1, InputMethodManager.SHOW_IMPLICIT);
                countDownTimer.cancel();
                resendButton.setEnabled(true);
                return;
            // Both verification classes treat onHide as the resend request.
            case R.id.resend_btn:
                ((ViewCallback) viewCallback).onHide();
                return;
            case R.id.reverify_email_btn:
                Object obj = viewCallback;
                if (obj != null) {
                    ((ViewCallback) obj).onShow();
                }
            default:
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any editor action checks for a complete code; returning false lets the default handling
        // of the action go on.
        checkOtpComplete();
        return false;
    }
}
