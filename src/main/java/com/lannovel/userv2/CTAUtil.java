/*
 * Shows an error dialog with up to three call-to-action buttons and reports the raw action string
 * of the tapped button. showCtaDialog turns a JSONArray or a List of action strings into a list.
 * It gives the first, second and third entries the positive, negative and neutral buttons, with
 * getCtaLabel choosing each button's localized text. CTACallback gets the original string, not the
 * label, so callers branch on the server's action names.
 */
package com.lannovel.userv2;

import android.app.AlertDialog;
import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CTAUtil {

    /**
     * Matching runs on the lower-cased action, so "Verify" and "VERIFY" both give the verify
     * label; cta must be non-null because toLowerCase is called on it. Unknown actions fall back
     * to the OK label, and the three login variants share one label.
     */
    public static String getCtaLabel(LannovelApplication application, String cta) {
        switch (cta.toLowerCase()) {
            case "verify":
                return application.getString(R.string.verify);
            case "change email":
                return application.getString(R.string.change_email);
            case "add email":
                return application.getString(R.string.add_email);
            case "change mobile":
                return application.getString(R.string.change_mobile);
            case "add mobile":
                return application.getString(R.string.add_mobile);
            case "ok":
                return application.getString(android.R.string.ok);
            case "resend otp":
                return application.getString(R.string.resend_otp);
            case "resend email":
                return application.getString(R.string.resend_email);
            case "register":
                return application.getString(R.string.register);
            case "login":
            case "login_email":
            case "login_mobile":
                return application.getString(R.string.login);
            default:
                return application.getString(android.R.string.ok);
        }
    }

    public static void showCtaDialog(Context context, String message, Object ctaListObject, final CTACallback cb) {

        List<String> ctaList;
        if (ctaListObject instanceof JSONArray) {
            ctaList = new ArrayList<>();
            JSONArray ctaListJson = (JSONArray) ctaListObject;
            // An entry that getString rejects is printed and left out, so each later entry moves
            // up one position and lands on a different button.
            for (int i = 0; i < ctaListJson.length(); i++) {
                try {
                    ctaList.add(ctaListJson.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (ctaListObject instanceof List) {
            // Unchecked cast: the list's elements are assumed to be Strings, and a wrong element
            // type fails only when it is read.
            ctaList = (List<String>) ctaListObject;
        } else {
            throw new IllegalArgumentException("Unsupported CTA object type. Can be JSONArray or List<String>");
        }

        // The lambdas read from this separate copy, so the buttons keep their actions even if the
        // caller's list changes after the dialog is shown.
        final ArrayList<String> finalCtaList = new ArrayList<>();
        finalCtaList.addAll(ctaList);

        LannovelApplication application = LannovelApplication.instance;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).
                setTitle(context.getString(R.string.error))
                .setMessage(message);
        // The position picks the button. For example, ["verify", "ok"] gives a positive "Verify"
        // and a negative "OK". A fourth entry hits the default case and gets no button, and an
        // empty list shows a dialog with no buttons.
        for (int i = 0; i < ctaList.size(); i++) {
            switch (i) {
                case 0:
                    dialog.setPositiveButton(getCtaLabel(application, finalCtaList.get(0)), (dialog1, which) -> {
                        // The dialog is dismissed before the callback runs; with a null callback
                        // the button only closes the dialog.
                        dialog1.dismiss();
                        if (cb != null) {
                            cb.onCtaSelected(finalCtaList.get(0));
                        }
                    });
                    break;
                case 1:
                    dialog.setNegativeButton(getCtaLabel(application, finalCtaList.get(1)), (dialog1, which) -> {
                        dialog1.dismiss();
                        if (cb != null) {
                            cb.onCtaSelected(finalCtaList.get(1));
                        }
                    });
                    break;
                case 2:
                    dialog.setNeutralButton(getCtaLabel(application, finalCtaList.get(2)), (dialog1, which) -> {
                        dialog1.dismiss();
                        if (cb != null) {
                            cb.onCtaSelected(finalCtaList.get(2));
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        dialog.show();
    }

    /**
     * Receives the raw action string from the list, for example "login_email", not the label that
     * was shown.
     */
    public interface CTACallback {
        void onCtaSelected(String cta);
    }
}
