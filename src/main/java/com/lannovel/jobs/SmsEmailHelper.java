/*
 * Opens a messaging or mail app for a list of contacts. Type 1 builds an smsto: address from the
 * numbers. Type 2 starts a send intent with the contacts as email recipients. Any other type does
 * nothing.
 */
package com.lannovel.jobs;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.jobs.ui.activities.ManageShortlistProfile;

public class SmsEmailHelper {
    public static void shareContacts(android.content.Context context, String[] contacts, int type) {
        String body = "";
        if (type == 1) {
            for (String num : contacts) {
                // Blank entries are skipped; each kept number is joined with ";" into the running
                // body through CommonHelpers.concat.
                if (num.trim().length() > 0) {
                    body = CommonHelpers.concat(num, ";", body);
                }
            }
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + body));
            context.startActivity(sendIntent);

        } else if (type == 2) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, contacts);
            context.startActivity(intent);
        }

    }
}
