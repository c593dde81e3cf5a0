/*
 * Static helpers for an Android screen cover several jobs: offering a pick-list of email addresses
 * on an EditText, prompting for a typed email, remembering chosen emails, reporting a share to a
 * server and opening a Facebook SDK share dialog, checking for an installed package, and toggling
 * list footer views. setEmailID and savePostAdEmail share the "postad_emails" KeyValue entry.
 * savePostAdEmail writes it most-recent-first, so setEmailID shows the last saved email first.
 * trackShare keeps the id from a successful server reply in the static mShareFacebookId.
 * trackFacebookShare starts that report and then opens the dialog without waiting for the reply.
 */
package com.lannovel.old.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.FacebookException;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

public class ActionHelper {

    /**
     * Written only by trackShare's response handler when a response tag has status success;
     * otherwise it keeps its previous value, which starts as null, and it is shared by all
     * callers.
     */
    public static String mShareFacebookId;
    /**
     * Merges the stored emails with the device account emails, skipping duplicates, and appends a
     * sentinel row. The EditText becomes a non-typing picker showing the first entry; tapping it
     * opens a list dialog, and choosing the last (sentinel) row opens promptForEmailDialog instead
     * of setting text.
     */
    public static void setEmailID(final Context context, final EditText emailId) {

        // Get user emails and append to given list.
        String[] emailArrStrings = UserUtils.getAccountEmails(context);
        String postadEmailsJson = KeyValue.getValue(context, "postad_emails");
        ArrayList<String> post_ad_emails;
        if(postadEmailsJson != null) {
            post_ad_emails = new ArrayList<String>(Arrays.asList(postadEmailsJson.split(",")));
        } else {
            post_ad_emails = new ArrayList<String>();
        }

        // Stored emails keep their order at the front; account emails not already present follow
        // in account order.
        for (String email : emailArrStrings) {
            if (!post_ad_emails.contains(email)) {
                post_ad_emails.add(email);
            }
        }
        // This row must stay last, because onItemClick treats position size-1 as the request to
        // type an email. With no emails at all, the list holds only this row, so the field shows
        // its text.
        post_ad_emails.add("Type another email");

        emailId.clearFocus();

        if (post_ad_emails != null && post_ad_emails.size() > 0) {
            // Without focus the touch reaches the click listener rather than raising the keyboard.
            emailId.setFocusable(false);
            emailId.setFocusableInTouchMode(false);
            // Show the first email; the others are offered in a dialog on click.

            emailId.setText(post_ad_emails.get(0));
            emailId.setOnClickListener(new View.OnClickListener() {
                // Created once with the listener, so every tap reuses the same dialog, ListView
                // and adapter over the list built in this call.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final AlertDialog dialog = builder.create();
                ListView emailList = new ListView(context);
                ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(context, R.layout.email_row_list, post_ad_emails);

                @Override
                public void onClick(View v) {
                    emailList.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                    emailList.setAdapter(emailAdapter);
                    dialog.setView(emailList);

                    // Click listener for dialog item click
                    emailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.cancel();
                            // E.g. two stored emails plus the sentinel give size 3, so position 2
                            // opens the prompt and positions 0 and 1 set the text.
                            if(position == post_ad_emails.size() - 1) {
                                promptForEmailDialog(emailId, context);
                            } else {
                                emailId.setText(post_ad_emails.get(position));
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }
    }

    /**
     * Shows a dialog holding only a single-line EditText; pressing Enter or Back copies what was
     * typed into emailId and closes it. The context is cast to Activity to read the display width,
     * so it must be one.
     */
    public static void promptForEmailDialog(final EditText emailId, final Context context) {

        AlertDialog.Builder AlertemailEditBox =  new AlertDialog.Builder(context);
        final AlertDialog Alertemail = AlertemailEditBox.create();
        final EditText emailEditBox = new EditText(context);

        emailEditBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled here too, so leaving with Back still copies the text, even if
                // empty; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK)  {
                    // Perform action on key press
                    emailId.setText(emailEditBox.getText().toString());
                    Alertemail.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Asks for the soft keyboard to open as soon as the dialog window appears.
        Alertemail.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Alertemail.setView(emailEditBox, 0, 0, 0, 0);
        Alertemail.show();

        // Sets the box to 80% of screen width after show(); e.g. 1080 px gives 1080*80/100 = 864.
        // Multiplying first keeps integer truncation to one step.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int editTextWidth = width * 80 / 100;

        emailEditBox.setWidth(editTextWidth);
        emailEditBox.setFocusable(true);
        emailEditBox.setFocusableInTouchMode(true);
        emailEditBox.requestFocus();
        emailEditBox.setSingleLine(true);
    }

    public static void trackFacebookShare(final Context context, String shareScreen, String link, UiLifecycleHelper sUiHelper) {
        String shareMedium = "facebook";
        trackShare(context, shareScreen, shareMedium);
        displayFacebookShareDialog(context, link, sUiHelper);
    }

    /**
     * Sends a GET with method "sharingtrack", the screen and medium, the user's email and demail,
     * and the current time in milliseconds. The reply is read as XML pull events.
     */
    public static void trackShare(final Context context, String shareScreen, String shareMedium) {
        Bundle bundle = new Bundle();

        long shareTime = System.currentTimeMillis();
        bundle.putString("method", "sharingtrack");
        bundle.putString("shareScreen", shareScreen);
        bundle.putString("shareMedium", shareMedium);
        bundle.putString("email", UserUtils.getUserEmail());
        bundle.putLong("shareTime", shareTime);
        bundle.putString("demail", UserUtils.getUserDemail());
        AsyncRequest.doRequest("https://services.marketplace.example/api?", "GET", bundle,
                new Handlers.ResponseHandler() {
                    @Override
                    public void onComplete(final XmlPullParser xpp) {
                        try {
                            XmlPullParser parser = xpp;
                            int event;
                            // Advances once, then checks every event until END_DOCUMENT for a
                            // start tag named "response", matched without regard to case.
                            parser.next();
                            event = parser.getEventType();
                            while (event != XmlPullParser.END_DOCUMENT) {
                                if (parser.getEventType() == XmlPullParser.START_TAG) {
                                    if (parser.getName().equalsIgnoreCase("response")) {
                                        String status = parser.getAttributeValue(null, "status");
                                        // Only a success status stores the id; if several success
                                        // tags appear, the last one wins. Any parse exception ends
                                        // the walk and keeps the id stored so far.
                                        if (status != null && (status.equalsIgnoreCase("success"))) {
                                            mShareFacebookId = parser.getAttributeValue(null, "id");
                                        }
                                    }
                                }
                                event = parser.next();
                            }
                        }
                        catch (Exception e) {
                        }
                    }
                    // Casts context to BaseActivity, so callers must pass one for errors to be
                    // shown.
                    @Override
                    public void onError(Exception ex) {
                        ((BaseActivity)context).triggerErrorText(ex);
                    }
                });
    }

    /**
     * Builds the share dialog only for an Activity context. The present() result is handed to the
     * UiLifecycleHelper so the activity's result can be routed back. Any exception ends the call
     * without a dialog.
     */
    public static void displayFacebookShareDialog(Context context, String link, UiLifecycleHelper sUiHelper) {
        FacebookDialog shareDialog = null;
        try {
            if (context != null && context instanceof Activity) {
                shareDialog = new FacebookDialog.ShareDialogBuilder((Activity) context)
                            .setLink(link).build();
                if (sUiHelper != null && shareDialog != null)
                    sUiHelper.trackPendingDialogCall(shareDialog.present());
            }
        } catch (FacebookException FE) {
        } catch (Exception e) {
        }
    }

    /**
     * Treats uri as a package name: getPackageInfo throws NameNotFoundException when no such
     * package exists, which yields false.
     */
    public static boolean isAppInstalled(final Context ctx, final String uri) {
        PackageManager manager = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            manager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
    
    /**
     * The view must contain both list_idle and list_loading children, or findViewById returns
     * null.
     */
    public static final void hideFooter(final View view) {
        view.findViewById(R.id.list_idle).setVisibility(View.GONE);
        view.findViewById(R.id.list_loading).setVisibility(View.GONE);
    }

    /**
     * True shows the loading footer and false the idle one; either way exactly one of the two is
     * visible afterwards.
     */
    public static final void switchFooter(final View view, final boolean state) {
        if (state) {
            view.findViewById(R.id.list_idle).setVisibility(View.GONE);
            view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.list_loading).setVisibility(View.GONE);
            view.findViewById(R.id.list_idle).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the trimmed email to the front of the stored list, dropping its earlier copy, and
     * writes the list back comma-joined. E.g. stored "b,a" and saving " a " gives "a,b".
     */
    public static void savePostAdEmail(Context context, String emailId) {
        StringBuilder emailString = new StringBuilder();
        String postadEmails = KeyValue.getValue(context, "postad_emails");
        ArrayList<String> emailsList;
        if (postadEmails != null) {
            emailsList = new ArrayList<String>(Arrays.asList(postadEmails.split(",")));
        } else {
            emailsList = new ArrayList<String>();
        }

        if (emailsList.contains(emailId.trim())) {
            // remove(Object) drops only the first match, which is enough while saves keep the list
            // free of repeats.
            emailsList.remove(emailId.trim());
        }

        emailsList.add(0, emailId.trim());

        // Adds a comma after each element except the last, so one email is stored with no comma.
        for (int i = 0; i < emailsList.size(); i++) {
            if (i == (emailsList.size() - 1)) {
                emailString.append(emailsList.get(i));
            }
            else {
                emailString.append(emailsList.get(i)).append(",");
            }
        }
        
        KeyValue.insertKeyValue(context, "postad_emails", emailString.toString());
    }
}
