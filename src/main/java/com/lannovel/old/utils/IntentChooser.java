/*
 * A share dialog that lists every activity able to send plain text. Six known social and messaging
 * packages come first in a fixed order, and all other apps follow. Each constructor sets the
 * title, link and share text, fills in defaults for empty values, builds the grid and shows the
 * dialog at once. Tapping an entry dismisses the dialog. The facebook package gets a link share
 * through ActionHelper, while any other app receives an explicit ACTION_SEND with the text. Every
 * tap is tracked with the screen and channel names.
 */
package com.lannovel.old.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.UiLifecycleHelper;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;
import java.util.List;

public class IntentChooser extends Dialog {
    private static final String TAG = "IntentChooser";

    private Context mContext = null;
    /**
     * A null screen becomes "" because it is concatenated into the tracking event name.
     */
    private String mShareScreen = null;
    /**
     * Used only for the facebook share. Other apps receive mSmsContent instead.
     */
    private String mLink = null;
    /**
     * Text sent to non-facebook apps. It falls back to SHARE_LINK when empty.
     */
    private String mSmsContent = null;
    private String mSmsContent1 = null;
    private String mTitle = null;
    private GridView mGridView = null;
    /**
     * Set on each tap from the chosen package and used in the tracking event.
     */
    private String mChannelName = "";
    /**
     * The known packages go here during classification. This list and the next are released once
     * merged.
     */
    private ArrayList<ResolveInfo> mAppsList = null;
    private ArrayList<ResolveInfo> mOtherAppsList = null;
    /**
     * Final display order that backs the grid adapter.
     */
    private ArrayList<ResolveInfo> mReArrangedAppsList = null;

    public static final String ABOUT_SCREEN = "about";
    /**
     * Default share text, and the fallback for both an empty title-less share and the facebook
     * caption.
     */
    public static final String SHARE_LINK = "http://play.google.com/store/apps/details?id=com.lannovel";
    public static final String MARKET_LINK = "market://details?id=com.lannovel";
    private static final String SHARE_SUBJECT = "Lannovel";

    /**
     * Matched exactly against each activity's packageName, both for ordering and for naming the
     * tracking channel.
     */
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_GOOGLE_PLUS = "com.google.android.apps.plus";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_WHATSUP = "com.whatsapp";
    private static final String PACKAGE_HANGOUT = "com.google.android.talk";
    private static final String PACKAGE_SMS = "com.android.mms";

    /**
     * Builds and shows the share chooser dialog.
     * 
     * @param context
     * @param screen screen name used for tracking
     * @param title dialog title
     * @param link link shared through facebook
     * @param smsContent text shared through other apps
     */
    /**
     * Shares an ad of the ad page: the ad's title heads the dialog and its page link is shared
     * through facebook, smsContent through the other apps.
     */
    public IntentChooser(final Context context, String screen, String smsContent, com.lannovel.models.GetAdModel.GetAd ad) {
        // The ad id is appended to a fixed page path. The ad's title becomes the dialog title,
        // falling back to the default if empty.
        this(context, screen, ad.getTitle(), "http://www.listora.example/SH0QQAdIdZ" + ad.getId(), smsContent);
    }

    /** Shares the app itself (its store page), as the menus' "share app" does. */
    public IntentChooser(final Context context, String screen) {
        // Passing null share text makes checkForContents use SHARE_LINK.
        this(context, screen, context.getString(R.string.intent_chooser_msg1), SHARE_LINK, null);
    }

    public IntentChooser(final Context context, String screen, String title, String link, String smsContent) {
        // The constructor shows the dialog itself, so callers must not call show() again.
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        mContext = context;
        mShareScreen = screen;
        if (mShareScreen == null) {
            mShareScreen = "";
        }
        mTitle = title;
        mLink = link;
        mSmsContent = smsContent;
        // Defaults are applied before populating so that setTitle receives a non-empty title.
        checkForContents();
        populateIntentChooserDialog();
        show();
    }

    /**
     * validate input params
     */
    private void checkForContents() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = mContext.getResources().getString(R.string.intent_chooser_msg1);
        }
        if (TextUtils.isEmpty(mSmsContent)) {
            mSmsContent = SHARE_LINK;
        }
        if (TextUtils.isEmpty(mSmsContent1)) {
            mSmsContent1 = SHARE_LINK;
        }
    }

    /**
     * classify and populate the activities in gridview
     */
    private void populateIntentChooserDialog() {
        final PackageManager pm = mContext.getPackageManager();
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Every activity that accepts a text/plain ACTION_SEND becomes a grid entry.
        final List<ResolveInfo> launchables = pm.queryIntentActivities(sharingIntent, 0);
        mAppsList = new ArrayList<>();
        mOtherAppsList = new ArrayList<>();
        mReArrangedAppsList = new ArrayList<>();

        for (ResolveInfo rInfo : launchables) {
            final ActivityInfo activity = rInfo.activityInfo;
            final String packageName = activity.packageName;

            // Splits the entries into the six known packages and everything else, keeping query
            // order in each list.
            if (packageName.equals(PACKAGE_FACEBOOK) || packageName.equals(PACKAGE_GOOGLE_PLUS) || packageName.equals(PACKAGE_TWITTER) ||
                    packageName.equals(PACKAGE_WHATSUP) || packageName.equals(PACKAGE_SMS) || packageName.equals(PACKAGE_HANGOUT)) {
                mAppsList.add(rInfo);
            } else {
                mOtherAppsList.add(rInfo);
            }
        }
        ArrayList<String> packageNameList = new ArrayList<>();
        packageNameList.add(PACKAGE_WHATSUP);
        packageNameList.add(PACKAGE_FACEBOOK);
        packageNameList.add(PACKAGE_SMS);
        packageNameList.add(PACKAGE_GOOGLE_PLUS);
        packageNameList.add(PACKAGE_HANGOUT);
        packageNameList.add(PACKAGE_TWITTER);

        // Order example: if both the SMS package and WhatsApp are installed, WhatsApp comes first
        // because it leads packageNameList, whatever the query order. A package with several
        // matching activities contributes all of them together.
        for (int index = 0; index < packageNameList.size(); index++) {
            String packageName = packageNameList.get(index);
            reArrangeApps(packageName);
        }
        // Unknown apps follow the known ones in their original query order.
        mReArrangedAppsList.addAll(mOtherAppsList);
        // After this point the two source lists are null, so reArrangeApps must not be called
        // again.
        mAppsList.clear();
        mAppsList = null;
        mOtherAppsList.clear();
        mOtherAppsList = null;

        setContentView(R.layout.dialog_intent_chooser);
        if (mReArrangedAppsList != null) {
            mGridView = (GridView) findViewById(R.id.dialog_intent_chooser_gridview);
            mGridView.setAdapter(new ChooserAdapter(mReArrangedAppsList));
            mGridView.setFastScrollEnabled(true);
            // mChooserListener is a field initializer, which Java runs before the constructor
            // body, so it is already set here.
            mGridView.setOnItemClickListener(mChooserListener);
        }
        setTitle(mTitle);
        setCancelable(true);
    }

    /**
     * reorder all installed Package By Name
     * 
     * @param appPackageName
     */
    private void reArrangeApps(String appPackageName) {
        // Appends every known-package entry whose package equals the given name, in mAppsList
        // order.
        for (ResolveInfo launchable : mAppsList) {
            final ActivityInfo activity = launchable.activityInfo;
            final String packageName = activity.packageName;
            if (packageName.equals(appPackageName)) {
                mReArrangedAppsList.add(launchable);
            }
        }
    }

    /**
     * Shows the facebook share dialog for the given link, or the store link if it is empty.
     * 
     * @param context
     * @param link
     */
   public void displayFBShareDialog(final Context context, final String link) {

        String caption = null;
        // Always tracked under ABOUT_SCREEN, whatever screen opened the dialog.
        ActionHelper.trackShare(context, ABOUT_SCREEN, "facebook");

        if (!TextUtils.isEmpty(link)) {
            caption = link;
        } else {
            caption = SHARE_LINK;
        }
       

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Searches image senders for one whose label equals "facebook", ignoring case. The share
        // dialog opens once per match and not at all without one. The context must be an Activity
        // for the cast.
        shareIntent.setType("image/jpeg");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : resInfo) {
            if (info.loadLabel(packageManager).toString().equalsIgnoreCase("facebook")) {
                ActionHelper.displayFacebookShareDialog(context, caption, new UiLifecycleHelper((Activity) context, null));
            }
        }

    }

    /**
     * click listener for grid item
     */
    AdapterView.OnItemClickListener mChooserListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissed first, so the dialog is gone whichever app is chosen.
            dismiss();

            ResolveInfo launchable = (ResolveInfo) parent.getItemAtPosition(position);
            ActivityInfo activity = launchable.activityInfo;
            String packageName = activity.packageName;
            // Facebook receives mLink, while every other app receives mSmsContent as EXTRA_TEXT.
            if (packageName.equals(PACKAGE_FACEBOOK)) {
                mChannelName = "facebook";
                displayFBShareDialog(mContext, mLink);
            } else {

                if (packageName.equals(PACKAGE_GOOGLE_PLUS)) {
                    mChannelName = "googleplus";
                } else if (packageName.equals(PACKAGE_TWITTER)) {
                    mChannelName = "twitter";
                } else if (packageName.equals(PACKAGE_WHATSUP)) {
                    mChannelName = "whatsapp";
                } else if (packageName.equals(PACKAGE_SMS)) {
                    mChannelName = "message";
                } else {
                    mChannelName = "others";
                }
                Intent i = new Intent();
                i.setAction(android.content.Intent.ACTION_SEND);
                // An explicit component opens the chosen activity directly, without the system
                // chooser.
                ComponentName name = new ComponentName(activity.packageName, activity.name);
                i.setComponent(name);
                i.putExtra(Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
                i.putExtra(Intent.EXTRA_TEXT, mSmsContent);

                i.setType("text/plain");

                mContext.startActivity(i);
            }
            // event: share + screen + channel + init
            GATracker.trackGAExactValue(mContext, GATracker.CODE.SHARE + mShareScreen + mChannelName + GATracker.CODE.INIT);

        }
    };

    /**
     * custom adapter for Intent chooser dialog list item
     */
    private class ChooserAdapter extends ArrayAdapter<ResolveInfo> {
        private PackageManager pm = null;

        /**
         * Uses the outer dialog's context and rows from dialog_chooser_row.
         */
        ChooserAdapter(List<ResolveInfo> apps) {
            super(mContext, R.layout.dialog_chooser_row, apps);
            pm = mContext.getPackageManager();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the grid supplies one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = newView(parent);
            }
            bindView(position, convertView);
            return convertView;
        }

        private View newView(ViewGroup parent) {
            return (getLayoutInflater().inflate(R.layout.dialog_chooser_row, parent, false));
        }

        private void bindView(int position, View row) {
            TextViewCustom label = (TextViewCustom) row.findViewById(R.id.chooser_label);

            // The label and icon are loaded through PackageManager on every bind, including for
            // recycled rows.
            label.setText(getItem(position).loadLabel(pm));

            ImageView icon = (ImageView) row.findViewById(R.id.chooser_icon);

            icon.setImageDrawable(getItem(position).loadIcon(pm));
        }
    }
}
