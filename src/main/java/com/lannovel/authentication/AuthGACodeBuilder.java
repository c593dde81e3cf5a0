/*
 * Builds analytics event codes for login and signup flows. Each code is made from an entry point,
 * the authentication provider in use and an ACTION. Provider singletons are mapped to AuthProvider
 * labels by equality checks. Activity classes are mapped to Screen labels through a static map
 * that is filled once at class load.
 */
package com.lannovel.authentication;

import android.text.TextUtils;

import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.escrow.OrderHistoryTabs;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.ReportAd;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import java.util.HashMap;
import java.util.Map;

public enum AuthGACodeBuilder {
    INSTANCE;

    public static final String LOGIN_SCREEN = "login_screen";
    /**
     * Keys are exact classes, and several activities share one label; both home page activities
     * map to "launch".
     */
    private static final Map<Class, String> classScreenHashMap = new HashMap<>();

    static {
        classScreenHashMap.put(GenericFormActivity.class, Screen.POSTAD.toString());
        classScreenHashMap.put(ChatActivity.class, Screen.CHAT.toString());
        classScreenHashMap.put(PersonalizedHomePageActivity.class, Screen.LAUNCH.toString());
        classScreenHashMap.put(HomePageActivity_new.class, Screen.LAUNCH.toString());
        classScreenHashMap.put(LannovelXPaymentDetailsActivity.class, Screen.QUIKRX.toString());
        classScreenHashMap.put(MyShortlistActivity.class, Screen.MYSHORTLIST.toString());
        classScreenHashMap.put(ReportAd.class, Screen.REPORTAD.toString());
        classScreenHashMap.put(OrderHistoryTabs.class, Screen.MYOFFERS.toString());
        classScreenHashMap.put(MyOffersMSiteActivity.class, Screen.MYOFFERS.toString());


    }

    /**
     * action must be non-null, since it is dereferenced; a null provider is allowed and counts as
     * NONE. Example with entry point "chat": PAGELOAD gives "pageload_login_screen_chat", SKIP
     * gives "login_screen_chat_skip", and Facebook with SUCCESS gives
     * "login_screen_chat_facebook_click_success".
     */
    public static String buildGACode(final String entryPoint, AuthenticationProvider authenticationProvider, final ACTION action) {
        if (!getAuthProvider(authenticationProvider).equals(AuthProvider.SIGNUP)) {
            if (action.equals(ACTION.PAGELOAD)) {
                return action.toString() + "_" + LOGIN_SCREEN + "_" + entryPoint;
            } else if (action.equals(ACTION.SKIP)) {
                return new StringBuilder().append(LOGIN_SCREEN).append("_").append(entryPoint).append("_").append(action.toString()).toString();
            } else {
                return new StringBuilder().append(LOGIN_SCREEN).append("_").append(entryPoint).append("_").append(getAuthProvider(authenticationProvider).toString()).
                        append("_").append(action.toString()).toString();
            }
        } else {
            if (action.equals(ACTION.PAGELOAD)) {
                return action.toString() + "_" + entryPoint + "_signup";
            } else {
                return new StringBuilder().append(AuthProvider.SIGNUP.toString()).append("_").append(entryPoint).append("_").append(action.toString()).toString();
            }
        }
    }

    /**
     * Compares against each provider's INSTANCE with equals. Null, or any provider not listed,
     * maps to NONE.
     */
    public static AuthProvider getAuthProvider(AuthenticationProvider authenticationProvider) {

        if (authenticationProvider == null) {
            return AuthProvider.NONE;
        } else if (authenticationProvider.equals(FBAuthenticationProvider.INSTANCE)) {
            return AuthProvider.FACEBOOK;
        } else if (authenticationProvider.equals(GoogleAuthProvider.INSTANCE)) {
            return AuthProvider.GPLUS;
        } else if (authenticationProvider.equals(LannovelAuthenticationProviderv2.INSTANCE)) {
            return AuthProvider.LANNOVEL;
        } else {
            return AuthProvider.NONE;
        }
    }

    /**
     * NONE's label is the empty string, so it is reported as "None"; every other provider returns
     * its own label, such as "google".
     */
    public static String getAuthProviderName(AuthenticationProvider authenticationProvider) {
        String gaAuthProvider = getAuthProvider(authenticationProvider).toString();
        if (TextUtils.isEmpty(gaAuthProvider))
            return "None";
        else
            return gaAuthProvider;
    }

    /**
     * Returns null for any class not put into the map in the static block; subclasses of mapped
     * activities do not match.
     */
    public static String getScreen(Class clazz) {
        return classScreenHashMap.get(clazz);
    }

    /**
     * toString yields the label that buildGACode splices into codes; note that START is logged as
     * "click".
     */
    public enum ACTION {
        PAGELOAD("pageload"),
        START("click"),
        SUCCESS("click_success"),
        SKIP("skip"),
        REGISTER("register_click"),
        DESTROY("destroy");
        private final String value;

        ACTION(final String value) {

            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * These labels are the values stored in classScreenHashMap; ALERT and MYACCOUNT are not mapped
     * to any class there.
     */
    public enum Screen {
        POSTAD("post_ad"),
        CHAT("chat"),
        ALERT("alert"),
        LAUNCH("launch"),
        MYACCOUNT("myaccount"),
        QUIKRX("marketplacex"),
        MYSHORTLIST("myshortlist"),
        REPORTAD("reportAd"),
        MYOFFERS("myoffers");


        private final String value;

        Screen(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Labels become part of event codes; NONE's empty label is why getAuthProviderName substitutes
     * "None".
     */
    public enum AuthProvider {
        FACEBOOK("facebook"),
        GPLUS("google"),
        LANNOVEL("marketplace"),
        SIGNUP("signup"),
        NONE("");


        private final String value;

        AuthProvider(final String value) {
            this.value = value;

        }

        @Override
        public String toString() {
            return value;
        }


    }

}
