/*
 * Fetches live activity figures for the home page and formats them compactly. onViewCreated sends
 * a tagged GET request whose LiveOnLannovel response goes to an AlertInfoCallback built with this
 * module, and onDestroy cancels requests carrying that tag. The static showStats inflates the
 * stats stub under a given view and fills it with ad, active chat and online user counts. Each
 * count passes through formatCount, which scales large values with formatDecimal into a short "k"
 * or "Mn" string.
 */
package com.lannovel.homepage.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.models.liveonquikr.LiveOnLannovel;
import com.lannovel.models.liveonquikr.LiveOnLannovelData;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Requests and shows live ad, chat and online user counts.
 */
public class LiveOnLannovelHelper implements HomePageModule {

    /**
     * Prints to three significant digits in the app's current locale, then trims the fraction.
     * Example: 1.5 prints as "1.50" and trims to "1.5"; 2.0 prints as "2.00", loses its zeros to
     * "2." and then the separator, giving "2".
     */
    public static String formatDecimal(double number) {
        double roundedNumber = number;
        Locale locale = LannovelApplication.context.getResources().getConfiguration().locale;
        String format = String.format(locale, "%.3G", roundedNumber);
        char separator = DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
        // The trim runs only when a decimal separator is present, so a whole result such as 250
        // (from 250000 / 1000) stays "250" instead of losing its zero.
        if (format.indexOf(separator) >= 0) {
            // Remove insignificant zeros on decimal places and dangling decimal separator
            format = format.replaceAll("0*$", "").replaceAll(Pattern.quote(String.valueOf(separator)) + "$", "");
        }
        return format;
    }

    public static void showStats(LiveOnLannovelData liveonquikrStats, View convertView) {

        ViewStub stubLayout = convertView.findViewById(R.id.stub_layout_liveonquikr_stats);
        // convertView is reassigned to the inflated layout, so the lookups below search that
        // layout.
        convertView = stubLayout.inflate();

        TextViewCustom liveOnLannovelTitle = convertView.findViewById(R.id.live_on_lannovel_title);
        LinearLayout liveOnLannovel = convertView.findViewById(R.id.live_on_lannovel);
        TextViewCustom onlineUsers = convertView.findViewById(R.id.online_users);
        TextViewCustom adCount = convertView.findViewById(R.id.ad_count);
        TextViewCustom activeChatCount = convertView.findViewById(R.id.chat_count);

        liveOnLannovelTitle.setTypeface(UserUtils.getTypeface(LannovelApplication.context));

        try {
            String adCountStr = formatCount(String.valueOf(liveonquikrStats.getAdCount()));
            String activeChatsStr = formatCount(String.valueOf(liveonquikrStats.getActiveChats()));
            String onlineUsersStr = formatCount(String.valueOf(liveonquikrStats.getOnlineUsers()));

            // The rows are shown only when all three strings are non-null and none is "0";
            // otherwise their visibility is left as the layout sets it. formatCount returns "0"
            // for zero and negative counts.
            if (adCountStr != null && !adCountStr.equalsIgnoreCase("0")
                    && activeChatsStr != null && !activeChatsStr.equalsIgnoreCase("0")
                    && onlineUsersStr != null && !onlineUsersStr.equalsIgnoreCase("0")) {

                liveOnLannovel.setVisibility(View.VISIBLE);
                liveOnLannovelTitle.setVisibility(View.VISIBLE);

                onlineUsers.setText(onlineUsersStr);
                adCount.setText(adCountStr);
                activeChatCount.setText(activeChatsStr);
            }
        } catch (Exception e) {
            // Any exception while formatting or filling, such as a count string that
            // Long.parseLong cannot read, hides both the row and its title.
            liveOnLannovel.setVisibility(View.GONE);
            liveOnLannovelTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for null or empty input and throws NumberFormatException for text that is not a
     * long. Worked cases: "2500000" becomes 2.5 and "2.5 Mn"; "12345" becomes 12.345, printed as
     * "12.3 k"; "999" stays "999"; "0" and negatives give "0".
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return null;
        }
        String countStr = null;
        long countInt = Long.parseLong(count);
        if (countInt >= 1000000) {
            double countDec = (double) countInt / 1000000;
            countStr = formatDecimal(countDec) + " Mn";
        } else if (countInt >= 1000) {
            double countDec = (double) countInt / 1000;
            countStr = formatDecimal(countDec) + " k";
        } else if (countInt > 0) {
            countStr = String.valueOf(countInt);
        } else {
            countStr = "0";
        }
        return countStr;
    }

    public final View rootView;
    /**
     * Private token that identifies this module's requests, so onDestroy cancels only those.
     */
    public final Object requestTag = new Object();

    public LiveOnLannovelHelper(View view) {
        this.rootView = view;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final void onViewCreated() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.contentType = "application/json";
        HashMap<String, String> params = new HashMap<>();
        long cityId = UserUtils.getCityId();
        // The city is sent only for a positive stored id; otherwise the URL goes out without the
        // parameter.
        if (cityId > 0) params.put("city", cityId + "");
        String url = Utils.appendQueryParams("https://api.marketly.example/public/liveOnLannovel", params);
        builder.requestBuilder.url = url;
        // Tagging with requestTag is what lets onDestroy find and cancel this request.
        builder.hasTag = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        LannovelRequest request = new LannovelRequest(builder);
        request.execute(new AlertInfoCallback(this, 3), new GsonResponseBodyConverter<>(LiveOnLannovel.class));
    }

    @Override
    public final void onRefresh(long cityId) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {
        // Cancels requests that carry this module's tag.
        LannovelNetwork.getInstance().cancelRequests(requestTag);
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {

    }

}
