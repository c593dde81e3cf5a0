/*
 * Runs a startup version check: it asks the server for version data with the user's email, stores
 * any A/B test modules, and refreshes the local category table when the stored category version is
 * missing or differs. A server version above the built-in 7.101 marks an upgrade as available, and
 * doneVersionChecking then offers the store listing. Otherwise the goback overloads route by the
 * src and home intent extras. On a network failure, stored version keys let the flow continue
 * offline, and the tryagain view restarts the whole check. startUpdation is a separate path that
 * downloads a package, compares its signature with the installed app's and hands it to the
 * installer.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.UserUtils;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VersionActivity extends BaseActivity {

    /**
     * Set to true in checkVersions' onComplete before doneVersionChecking reads it to choose
     * between offering an upgrade and going back.
     */
    boolean newVersionAvailable = false;
    /**
     * Progress dialog from startUpdation, held as a field so the download handler's callbacks and
     * cancelDownload can dismiss it.
     */
    Dialog uploadDialog;
    /**
     * Built in startUpdation; cancelDownload calls stop on it, so it relies on startUpdation
     * having run first.
     */
    Handlers.FileDownloadHandler handler;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // The loading layout must be in place before checkVersions, because its callbacks toggle
        // the loadingmain and tryagain views inside it.
        setContentView(R.layout.loading);
        checkVersions();
        String dest = getIntent().getStringExtra("dest");
        // isEmpty guards against a missing dest extra before equals is called on it.
        if (!TextUtils.isEmpty(dest) && dest.equals(String.valueOf(20))) {
            NotificationUtils.setCurrentNotifPriority(mContext, -1);
        }
    }

    /**
     * Click target of the retry view; it reloads the loading layout through welcomeDone, which
     * brings the spinner back and hides tryagain before checking again.
     */
    public void tryAgain(View target) {
        welcomeDone(null);
    }

    public void welcomeDone(View view) {
        setContentView(R.layout.loading);
        checkVersions();
    }

    /**
     * Sends getVersions with the user's email; the response handler either shows the retry view or
     * moves on to doneVersionChecking.
     */
    public void checkVersions() {
        resetStaticValues();
        Bundle b = new Bundle();
        b.putString("method", "getVersions");
        b.putString("email", UserUtils.getUserEmail());
        AsyncRequest.doRequest("https://api.classifieds.example/api?", "GET", b, new Handlers.ResponseHandler() {

            @Override
            public void onError(final Exception e) {
                // Views are touched here, so the work is posted to uiThread.
                uiThread.post(new Runnable() {

                    @Override
                    public void run() {
                        String catv = KeyValue.getValue(mContext, "catv");
                        String ctv = KeyValue.getValue(mContext, "ctv");
                        String lv = KeyValue.getValue(mContext, "lv");
                        // The three stored keys show that an earlier check succeeded. If any is
                        // empty there is no cached data, so the spinner is replaced by the retry
                        // view. Otherwise the flow proceeds without the server.
                        if (TextUtils.isEmpty(catv) || TextUtils.isEmpty(ctv) || TextUtils.isEmpty(lv)) {
                            findViewById(R.id.loadingmain).setVisibility(View.GONE);
                            findViewById(R.id.tryagain).setVisibility(View.VISIBLE);
                            Toast.makeText(VersionActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                        } else {
                            doneVersionChecking();
                        }

                    }
                });

            }

            @Override
            public void onComplete(XmlPullParser result) {
                String catv = KeyValue.getValue(mContext, "catv");
                // oldversions passes the stored category version and the built-in app version
                // 7.101 to ApiRepo.getVersions, whose returned map is then read for the keys
                // ABmodule, version and category.
                HashMap<String, Object> oldversions = new HashMap<String, Object>();
                oldversions.put("category", catv);
                oldversions.put("version", String.valueOf(7.101F));
                final HashMap<String, Object> versions = ApiRepo.getVersions(mContext, result, oldversions);
                HashMap<String, String> ABmodule = (HashMap<String, String>) versions.get("ABmodule");
                // Modules are stored only when the server returned at least one.
                if (ABmodule.size() > 0) ABTestModule.insertModules(mContext, ABmodule);

                // Example: a server version string "7.2" parses to 7.2, which is above 7.101 and
                // sets the flag. "7.101" or a missing version leaves it false. This parse sits
                // outside the try block below.
                if (versions.get("version") != null && Float.valueOf((String) versions.get("version")) > 7.101F) {
                    newVersionAvailable = true;
                }

                Bundle b = new Bundle();

                try {
                    boolean success = true;
                    // Categories are fetched again when none were ever stored (catv null) or when
                    // the server reports a category version different from the stored one. A
                    // response with no category leaves the stored list alone.
                    if (catv == null || (versions.get("category") != null && !versions.get("category").equals(catv))) {
                        Bundle theBundle = new Bundle();
                        theBundle.putString("method", "getallcategories");
                        XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
                        // httpCall returns the response body directly, and that body is fed to a
                        // fresh pull parser.
                        String response = AsyncRequest.httpCall("http://api.classifieds.example/api?", "GET", theBundle, 1);
                        xpp.setInput(new StringReader(response));

                        final ArrayList<String[]> serverCategories = ApiRepo.getAllCategories(xpp);
                        // The new category version is saved only when at least five categories
                        // come back and insert successfully. Otherwise catv keeps its old value,
                        // so the next check fetches them again.
                        if (serverCategories.size() > 4) {
                            if (Category.insertCategories(mContext, serverCategories)) {
                                KeyValue.insertKeyValue(mContext, "catv", (String) versions.get("category"));
                            } else {
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                    }

                    if (!success) {
                        uiThread.post(new Runnable() {

                            @Override
                            public void run() {
                                findViewById(R.id.loadingmain).setVisibility(View.GONE);
                                findViewById(R.id.tryagain).setVisibility(View.VISIBLE);
                                Toast.makeText(VersionActivity.this, "Internal error occured...", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        uiThread.post(new Runnable() {

                            @Override
                            public void run() {
                                long currentTime = System.currentTimeMillis();
                                // ft is set one day ahead, now plus 86,400,000 ms; a check at
                                // 1,000 ms stores 86,401,000.
                                KeyValue.insertKeyValue(mContext, "ft", String.valueOf(currentTime + (24 * 60 * 60 * 1000)));
                                doneVersionChecking();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from the category fetch, parsing or insertion lands here
                    // instead of reaching either posted runnable.
                    triggerErrorText(e);
                }
            }
        });
    }

    /**
     * Shows a progress dialog, builds a handler that drives the progress bar and then installs or
     * rejects the file, and starts the download into external storage. Without mounted storage it
     * closes the dialog and backs out through goback.
     */
    public void startUpdation() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.download_progress, null);

        Display display = getWindowManager().getDefaultDisplay();

        uploadDialog = new Dialog(this);
        // Not cancelable, so the back key cannot close the dialog while the download runs.
        uploadDialog.setCancelable(false);
        uploadDialog.setContentView(popView);
        final ProgressBar progressBar = (ProgressBar) popView.findViewById(R.id.upload_meter);
        uploadDialog.show();
        // The layout is set after show, stretching the shown dialog window to the display width.
        uploadDialog.getWindow().setLayout(display.getWidth(), LayoutParams.WRAP_CONTENT);
        uploadDialog.setTitle("Downloading...");
        handler = new Handlers.FileDownloadHandler() {

            @Override
            public void onError(Exception e) {
                if (uploadDialog != null) uploadDialog.dismiss();
                // Once the handler is stopped, error reporting and installation are both skipped.
                if (!stopped) triggerErrorText(e);
            }

            @Override
            public void onComplete() {
                if (uploadDialog != null) uploadDialog.dismiss();
                if (!stopped) uiThread.post(new Runnable() {

                    @Override
                    public void run() {
                        // The installer is opened only when hasSameSignature passes. A mismatched
                        // file is deleted before the error is shown.
                        if (!hasSameSignature(downloadfile)) {
                            downloadfile.delete();
                            triggerErrorText(new SecurityException("Downloaded package signature does not match"));
                            return;
                        }
                        // finish runs before the installer starts, so this screen does not remain
                        // behind it.
                        finish();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.fromFile(downloadfile), "application/vnd.android.package-archive");
                        startActivity(i);
                    }
                });

            }

            @Override
            public void notifyChange(int number) {
                // notifyChange positions are measured against the maximum that setSize gave the
                // bar.
                progressBar.setProgress(number);
            }

            @Override
            protected void setSize(int size) {
                progressBar.setMax(size);
            }
        };

        File cacheDir = null;
        // cacheDir stays null unless external storage is mounted, and the null branch below leaves
        // without downloading.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "lannovel/images");
        }
        if (cacheDir == null) {
            uploadDialog.dismiss();
            Toast.makeText(VersionActivity.this, "Please mount SD card to download updated version",
                    Toast.LENGTH_SHORT).show();
            goback();
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // downloadfile must be set before doDownload, because onComplete reads it to check and
        // install the file.
        handler.downloadfile = new File(cacheDir, "update");

        AsyncRequest.doDownload("http://api.classifieds.example/api?method=getApp", "GET", null, handler);

    }

    /**
     * True only when the archive parses, has at least one signature, carries this app's package
     * name and has a signature array equal element by element to the installed app's. A
     * NameNotFoundException gives false.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * With a new version and mounted storage, the user is asked: Yes opens the store listing and
     * No goes back by src. Without mounted storage it shows a toast and goes back. With no new
     * version it goes straight back.
     */
    public void doneVersionChecking() {
        String src = getIntent().getStringExtra("src");
        if (newVersionAvailable) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String popupTxt = KeyValue.getUpgradeVersionPopupTxt(mContext);
                DialogRepo.showAlert(VersionActivity.this, "Lannovel", popupTxt,
                        "Yes", "No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uiThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPlayStoreForUpgrade();
                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goback(src);
                            }
                        });
            } else {
                Toast.makeText(VersionActivity.this, "Please mount SD card to download updated version",
                        Toast.LENGTH_SHORT).show();
                goback(src);
            }
        } else {
            goback(src);
        }
    }

    /**
     * Tries the market scheme first. If starting it throws, for example when no app handles that
     * scheme, it opens the web listing instead. The finally block closes this screen either way.
     */
    private void openPlayStoreForUpgrade() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.lannovel"));
            startActivity(intent);
        } catch (Exception anfe) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.lannovel"));
            startActivity(webIntent);
        } finally {
            finish();
        }
    }

    /**
     * Closes the dialog and stops the download before leaving.
     */
    public void cancelDownload(View view) {
        if (uploadDialog != null) uploadDialog.dismiss();
        handler.stop();
        goback();
    }

    public void goback() {
        // The home extra defaults to true, so an intent without it returns to FeedsActivity with
        // the activities above it cleared. Only an explicit false just finishes.
        if (getIntent().getBooleanExtra("home", true)) {
            finish();
            Intent i = new Intent(this, FeedsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    /**
     * Routes by src: lr acts like goback(), about opens AboutActivity, and welcomeAB opens
     * HomePageActivity. A null src just finishes, and any other value leaves this activity open
     * without navigating.
     */
    public void goback(String src) {
        if (src != null) {
            if (src.equals("lr")) {
                if (getIntent().getBooleanExtra("home", true)) {
                    finish();
                    Intent i = new Intent(this, FeedsActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    finish();
                }
            } else if (src.equals("about")) {
                finish();
                Intent i = new Intent(this, AboutActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else if (src.equals("welcomeAB")) {
                // Unlike the other branches, this starts the next screen before finishing and
                // without FLAG_ACTIVITY_NEW_TASK.
                Intent i = new Intent(this, HomePageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        } else {
            finish();
        }
    }
}
