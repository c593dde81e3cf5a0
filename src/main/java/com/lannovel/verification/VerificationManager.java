/*
 * Turns a VerificationType into a fresh Verification and initializes it with the activity and its
 * extras bundle. Each enum constant overrides getVerification to build its own implementation, so
 * every call returns a new instance. For every type except Register, the constructor also records
 * analytics, using the bundle's "from" value.
 */
package com.lannovel.verification;

import otp.MobileVerificationListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.verification.manager.BookNowMobileOTPVerification;
import com.lannovel.selravo.verification.manager.ICMobileOTPVerification;
import com.lannovel.verification.addmobile.AddMobileVerification;
import com.lannovel.verification.editmobile.EditMobileVerification;
import com.lannovel.verification.forgotpassword.ForgotPasswordVerification;
import com.lannovel.verification.mandatoryverification.PostAdMandatoryVerification;
import com.lannovel.verification.mobile.BackgroundMobileVerification;
import com.lannovel.verification.mobilelogin.MobileLoginVerification;
import com.lannovel.verification.postad.PostAdVerification;
import com.lannovel.verification.register.RegisterVerification;

public class VerificationManager {

    /**
     * Created once per manager, and the activity reaches the verification's callbacks, view and
     * lifecycle only through this field.
     */
    public final Verification verification;

    public VerificationManager(AppCompatActivity activity, VerificationType type, Bundle data) {
        verification = type.getVerification();

        // init runs before the activity calls setCallback, getView, load or start, so each
        // implementation receives the activity and extras first.
        verification.init(activity, data);

        // Register skips both the custom dimension and the "verification_mobile" screen view. For
        // all other types, data must be non-null here, or the getString call throws.
        if (type != VerificationType.Register) {
            GATracker.setCustomDimension(5, data.getString("from"));
            data.getString("adid");
            GATracker.trackScreenView("verification_mobile");
        }
    }

    public enum VerificationType {
        Mobile(true) {
            @Override
            public Verification getVerification() {
                BackgroundMobileVerification backgroundMobileVerification
                        = new BackgroundMobileVerification();
                // The listener is built around the new verification and stored in its
                // serviceConnection field before the verification is returned, so it is wired up
                // before init runs.
                backgroundMobileVerification.serviceConnection =
                        new MobileVerificationListener(backgroundMobileVerification);
                return backgroundMobileVerification;
            }
        },
        MobileLogin(true) {
            @Override
            public Verification getVerification() {
                return new MobileLoginVerification();
            }
        },
        ForgotPassword(true) {
            @Override
            public Verification getVerification() {
                return new ForgotPasswordVerification();
            }
        },
        Register(true) {
            @Override
            public Verification getVerification() {
                return new RegisterVerification();
            }
        },
        PostAd(true) {
            @Override
            public Verification getVerification() {
                return new PostAdVerification();
            }
        },
        PostAdMandatory(true) {
            @Override
            public Verification getVerification() {
                return new PostAdMandatoryVerification();
            }
        },
        AddMobile(true) {
            @Override
            public Verification getVerification() {
                return new AddMobileVerification();
            }
        },
        EditMobile(true) {
            @Override
            public Verification getVerification() {
                return new EditMobileVerification();
            }
        },
        ServicesBNMobile(true) {
            @Override
            public Verification getVerification() {
                return new BookNowMobileOTPVerification();
            }
        },
        ServicesICMobile(true) {
            @Override
            public Verification getVerification() {
                return new ICMobileOTPVerification();
            }
        };

        /**
         * All ten constants pass true, so this flag is set for every type.
         */
        public final boolean isSMSRequired;

        VerificationType(boolean isSMSRequired) {
            this.isSMSRequired = isSMSRequired;
        }

        /**
         * Each constant must implement this, and the manager calls it once per construction.
         */
        public abstract Verification getVerification();
    }

}
