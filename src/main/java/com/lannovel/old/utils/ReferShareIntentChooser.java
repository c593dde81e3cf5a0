/*
 * Bottom-anchored dialog that offers a styled referral message together with a grid of share
 * targets. onCreate formats the message from string resources using the app name and referral
 * count, and colors and bolds both inserted parts. It then collects every activity that handles a
 * plain-text ACTION_SEND and hands them to a grid adapter with a shared click listener. The
 * context, app name and count are fixed at construction, while text and resolveInfos are filled in
 * onCreate.
 */
package com.lannovel.old.utils;

import referral.GridItemClickListener;
import referral.InternalStorageTask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannovel.R;

import java.util.ArrayList;
import java.util.List;

public class ReferShareIntentChooser extends Dialog {

    public final String appName ;
    public final Context context ;
    public final int referralCount ;
    public ArrayList<ResolveInfo> resolveInfos;
    public String text;
    /**
     * Initialized with this dialog before the constructor body runs, and attached to the grid in
     * onCreate.
     */
    public final GridItemClickListener itemClickListener = new GridItemClickListener(this, 0);

    public ReferShareIntentChooser(@NonNull Context context, @NonNull String appName, int referralCount) {
        super(context,R.style.ThemeDialogCustom);
        this.context = context;
        this.appName = appName;
        this.referralCount = referralCount ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The count is appended straight onto the resource text; for example, a count of 3 gives
        // that text followed by 3.
        String refferalString = context.getString(R.string.referral_for_message) + referralCount ;
        text = context.getString(R.string.download_the_lannovel_now_and_use_my_refferal,appName,refferalString);
        // indexOf finds the first occurrence of each part, and both must appear in the formatted
        // text, because a start of -1 would make setSpan throw.
        int startAppName = text.indexOf(appName);
        int startReferral = text.indexOf(refferalString) ;

        SpannableString sp = new SpannableString(text);

        // Inclusive-exclusive spans grow when text is inserted at their start but not when it is
        // inserted at their end.
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lannovel_blue)), startAppName, startAppName + appName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lannovel_blue)), startReferral, startReferral + (refferalString.length() + 6),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startAppName, startAppName + appName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startReferral, startReferral + (refferalString.length() + 6),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Flags of 0 apply no match filtering, and the loop copies each result into a new list
        // that the adapter receives.
        List<ResolveInfo> list = pm.queryIntentActivities(sendIntent, 0);
        resolveInfos = new ArrayList<>();
        for (ResolveInfo resolveInfo : list) {
            resolveInfos.add(resolveInfo);
        }
        // requestWindowFeature must come before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_io5_share);

        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet at
            // the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (resolveInfos != null) {
            ((TextView) findViewById(R.id.referhelptxtinshare)).setText(sp, TextView.BufferType.SPANNABLE);
            GridView gridView = (GridView) findViewById(R.id.gridView);
            gridView.setAdapter(new InternalStorageTask(ReferShareIntentChooser.this,resolveInfos));
            gridView.setFastScrollEnabled(true);
            gridView.setOnItemClickListener(itemClickListener);
        }

        setCancelable(true);
    }
}
