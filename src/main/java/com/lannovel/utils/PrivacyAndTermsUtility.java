package com.lannovel.utils;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Writes the consent line under a contact form, with "Terms & Conditions" and "Privacy Policy"
 * linked to their pages (as the About screen links them).
 */
public class PrivacyAndTermsUtility {

    public static final String TERMS_URL = "http://www.classifieds.example/html/termsandconditions.php";
    public static final String PRIVACY_URL = "http://www.classifieds.example/html/privacy.php";

    public void setTermsText(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText("By submitting, you agree to our Terms & Conditions and Privacy Policy");
        Linkify.TransformFilter pageOnly = (match, url) -> "";
        Linkify.addLinks(textView, Pattern.compile("Terms & Conditions"), TERMS_URL, null, pageOnly);
        Linkify.addLinks(textView, Pattern.compile("Privacy Policy"), PRIVACY_URL, null, pageOnly);
    }
}
