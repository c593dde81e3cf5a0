/*
 * Launches phone and web-view activities and tidies text for display. dialPhone calls directly
 * when CALL_PHONE is granted and otherwise opens the dialer. isTextTruncated compares a TextView's
 * laid-out text with its full text.
 */
package com.lannovel.android.selravo.ul.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Layout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.selravo.di.ActivitiesContextImpl;

public class Utils {

    public static void dialPhone(Context context, String number) {
        Intent intent;
        // With the permission, ACTION_CALL places the call at once; without it, ACTION_DIAL only
        // prefills the dialer. The context must be an Activity, because it is cast to one.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL);
        } else {
            intent = new Intent(Intent.ACTION_DIAL);
        }
        intent.setData(Uri.parse("tel:" + number));
        ((Activity) context).startActivity(intent);
    }


    public static Intent createWebViewIntent(Context context, String url) {
        QsBaseModuleManager.instance.getClass();
        // Builds the intent through ActivitiesContextImpl but does not start it; the caller
        // launches the returned intent.
        return ActivitiesContextImpl.INSTANCE.getWebViewIntent(context, url);

    }


    public static boolean isTextTruncated(TextView textView) {
        // A view that has not been laid out yet has no Layout, so it counts as not truncated.
        if(textView == null || (textView != null && textView.getLayout() == null)) return false;
        // the text as currently laid out, which differs from the full text when truncated
        Layout layout = textView.getLayout();
        if(layout == null || (layout != null && layout.getText() == null)) return false;
        CharSequence truncatedText = layout.getText();
        // checking if the main text is truncated or not
        CharSequence wholeText = textView.getText();
        boolean isTruncated = false;
        if(truncatedText != null) {
            isTruncated = !truncatedText.toString().equals(wholeText.toString());
        }
        return isTruncated;
    }

    public static String cleanText(String text) {
        try {
            // Deletes '/', '&' and '-', then collapses runs of spaces, so "A & B / C" becomes "A B
            // C". Null input is caught and returned as null.
            text = text.replaceAll("[/&-]", "").replaceAll(" +", " ");
        } catch (Exception ignored) {
        }

        return text;
    }
}
