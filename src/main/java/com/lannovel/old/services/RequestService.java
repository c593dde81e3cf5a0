/*
 * Runs background checks at app start, at app close, and on first install, chosen by the intent
 * action. Each start request gets its own background thread. _processCount counts the active
 * threads, and finishTask stops the service once the count returns to zero. At app start, a fresh
 * install seeds the local city and category tables and their version keys. Later starts clear
 * caches and fetch server versions, then compare them with the stored ones to flag updates, reset
 * locations, configure chat endpoints and set A/B variants. The close check inspects the
 * foreground task, and the first-install check posts a notification.
 */
package com.lannovel.old.services;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.constant.Production;
import com.lannovel.database.DatabaseUtil;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.lazyloader.FileCache;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;
import com.lannovel.services.ChatService;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;

/**
 * Unbound service: onBind returns null, so it is only driven by start intents carrying one of the
 * action strings below.
 */
public class RequestService extends Service
{
    /**
     * Compared with equals in process; each handled action ends by calling finishTask.
     */
    public final static String ACTION_APPSTART_CHECK = "com.lannovel.action.appstart_check";
    public final static String ACTION_APPCLOSE_CHECK = "com.lannovel.action.appclose_check";
    public final static String ACTION_FIRSTAPP_CHECK = "com.lannovel.action.firstapp_check";

    /**
     * The number of processes currently being processed.
     */
    private final AtomicInteger _processCount = new AtomicInteger();

    @Override
    public void onCreate()
    {
        super.onCreate();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);

        // A started service can receive a null intent; nothing is processed in that case and the
        // counter is not touched.
        if (intent == null)
        {
            return;
        }

        process(intent);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * The action is read on the calling thread, and all work then moves to a new background
     * thread. The application context is used rather than the service itself.
     */
    private void process(final Intent intent)
    {

        final String sAction = intent.getAction();
        final Context context = this.getApplicationContext();

        // Returns before the counter is incremented, so no matching finishTask is needed.
        if (sAction == null)
        {
            return;
        }

        Thread rThread = new Thread(new Runnable()
        {
            public void run()
            {
                android.os.Process.setThreadPriority(android.os.Process.myTid(), android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Incremented before branching so that each finishTask decrement has a matching
                // increment. For example, two overlapping intents raise the count to 2; the first
                // finishTask drops it to 1 with no stop, and the second drops it to 0 and calls
                // stopSelf.
                _processCount.incrementAndGet();

                if (sAction.equals(ACTION_APPSTART_CHECK))
                {
                    // The flag is stored as a string, and an absent key counts as a new install.
                    boolean bInstalledNew = KeyValue.getBooleanByString(context, "app_installed_new", true);
                    if (bInstalledNew)
                    {
                        try
                        {
                            // The tables are seeded only when empty, and then the versions of the
                            // seeded data are recorded so later starts compare server versions
                            // against them. "false" is written last, so an exception above skips
                            // it and seeding is tried again on the next start.
                            populateCitysStatic(context);
                            populateCategoriesStatic(context);
                            KeyValue.insertKeyValue(context, "catv", "26");
                            KeyValue.insertKeyValue(context, "ctv", "15");
                            KeyValue.insertKeyValue(context, "app_installed_new", "false");
                        }
                        catch (SQLException e)
                        {

                        }
                        catch (Exception e)
                        {

                        }
                    }
                    else
                    {
                        // On later starts, static values are reset and the file cache is cycled
                        // before the version request is sent.
                        BaseActivity.resetStaticValues();

                        FileCache fileCache = new FileCache(context, FileCache.DEFAULT);
                        fileCache.cycleCache();


                        Bundle parameters = new Bundle();
                        parameters.putString("method", "getVersions");

                        AsyncRequest.doRequest("https://services.classifieds.example/api?", "GET", parameters, new Handlers.ResponseHandler()
                        {
                            public void onComplete(XmlPullParser xml)
                            {
                                // A null map skips every update below, including the ChatService
                                // start.
                                HashMap<String, String> versions = ApiRepo.parseVersions(context, xml);
                                if (versions != null)
                                {
                                    String currCityVersion = null;
                                    String latestCityVersion = versions.get("city");
                                    // Versions are compared only for string equality. A missing
                                    // stored ctv defaults to the server value, so it compares
                                    // equal and nothing is flagged. For example, stored "15" and
                                    // server "16" set the flag, record "16" and trigger a full
                                    // city fetch, but ctv itself is not rewritten here.
                                    if (latestCityVersion != null && latestCityVersion.length() > 0)
                                    {
                                        currCityVersion = KeyValue.getString(context, "ctv", latestCityVersion);
                                        if (currCityVersion.compareTo(latestCityVersion) != 0)
                                        {
                                            LannovelApplication._gUser._bApiUpdateAvailableForCity = true;
                                            LannovelApplication._gUser._sLatestCityVersion = latestCityVersion;
                                            LannovelApplication._gApiExecutor.getAllCities(context, null);
                                        }
                                    }

                                    String currCatVersion = null;
                                    String latestCatVersion = versions.get("category");
                                    if (latestCatVersion != null && latestCatVersion.length() > 0)
                                    {
                                        // A category mismatch only raises the flags on the global
                                        // user; no fetch starts here and catv stays as it was.
                                        currCatVersion = KeyValue.getString(context, "catv", latestCatVersion);
                                        if (currCatVersion.compareTo(latestCatVersion) != 0)
                                        {
                                            LannovelApplication._gUser._bApiUpdateAvailableForCategory = true;
                                            LannovelApplication._gUser._sLatestCategoryVersion = latestCatVersion;
                                        }
                                    }
                                    String currLocVersion = null;
                                    String latestLocVersion = versions.get("location");
                                    if (latestLocVersion != null && latestLocVersion.length() > 0)
                                    {
                                        // Unlike city and category, a location mismatch clears the
                                        // local locations and stores the new lv right away.
                                        currLocVersion = KeyValue.getString(context, "lv", latestLocVersion);
                                        if (currLocVersion.compareTo(latestLocVersion) != 0)
                                        {
                                            Location.resetLocations(context);
                                            KeyValue.insertKeyValue(context, "lv", latestLocVersion);
                                        }
                                    }
									// Any stored chat_cities is deleted, then rewritten after the
									// chat setup with the server value. A value of "0" marks XMPP
									// disabled and stops ChatService.
									String chat_cities = versions.get("chat_cities");
                                    String presentChat_cities = KeyValue.getString(context, "chat_cities", chat_cities);
                                    if(!(TextUtils.isEmpty(presentChat_cities))){
                                        KeyValue.deleteKeyValue(context, "chat_cities");
                                    }
                                    if(!TextUtils.isEmpty(chat_cities) && chat_cities.equalsIgnoreCase("0")){
                                        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.DISABLED;
                                        stopService(new Intent(getApplicationContext(), ChatService.class));
                                    }

                                    String offline_mode = versions.get("offline_mode");
                                    // offline_mode is stored as "1" whenever the server omits it
                                    // or sends an empty value.
                                    if(!TextUtils.isEmpty(offline_mode))
                                    {
                                        KeyValue.insertKeyValue(context,"offline_mode",offline_mode);
                                    }else{
                                        KeyValue.insertKeyValue(context, "offline_mode","1");
                                    }

                                    String chat_domain = versions.get("chat_domain");
                                    // The chat domain is only replaced when the server sends
                                    // one; otherwise the previous value stays.
                                    if(!TextUtils.isEmpty(chat_domain))
                                    {
                                        KeyValue.insertKeyValue(context, "chat_domain",chat_domain);
                                        Production.CHAT_DOMAINS.setXMPPEnd(chat_domain);
                                    }
                                    String presence_domain = versions.get("chat_presence_domain");
                                    // Like chat_domain, the presence domain is applied and saved
                                    // only when present; otherwise the previous value stays.
                                    if(!TextUtils.isEmpty(presence_domain))
                                    {
                                        Production.CHAT_DOMAINS.setPresenceEnd(presence_domain);
                                        KeyValue.insertKeyValue(context,"chat_presence_domain", presence_domain);
                                    }
                                    // ChatService is started after both domains are applied.
                                    startService(new Intent(getApplicationContext(), ChatService.class));
                                    KeyValue.insertKeyValue(context, "chat_cities",chat_cities);

                                    //get image upload test variant version
                                    String latestImageUploadTestVariantVersion = versions.get(ABTestModule.MODULE_IMG_U);
                                    // Each A/B variant is set only when the server sends a
                                    // non-empty value, so an omitted module keeps its current
                                    // variant.
                                    if (latestImageUploadTestVariantVersion != null && latestImageUploadTestVariantVersion.length() > 0)
                                    {
                                        ABTestModule.setVariant(context, ABTestModule.MODULE_IMG_U, latestImageUploadTestVariantVersion);
                                    }

                                    //get chat test module version
                                    String latestChatTestVariantVersion = versions.get(ABTestModule.MODULE_CHAT);
                                    if (latestChatTestVariantVersion != null && latestChatTestVariantVersion.length() > 0)
                                    {
                                        ABTestModule.setVariant(context, ABTestModule.MODULE_CHAT, latestChatTestVariantVersion);
                                    }
                                }


                            }

                            // If the request fails, no version state changes, but ChatService is
                            // still started.
                            public void onError(Exception e)
                            {
                                startService(new Intent(getApplicationContext(), ChatService.class));
                            }
                        });
                    }

                    // This runs as soon as doRequest returns, not from the response handlers.
                    finishTask();

                }

                if (sAction.equals(ACTION_APPCLOSE_CHECK))
                {
                    checkAppUICloseState(context);
                    finishTask();
                }

                if (sAction.equals(ACTION_FIRSTAPP_CHECK))
                {
                    // Exceptions are printed and swallowed so that finishTask still runs and the
                    // count stays balanced.
                    try
                    {
                        processAppInstallFirstCheck(context);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finishTask();
                }
            }
        });

        rThread.start();
    }

    /**
     * Method to terminate the service after finish all the processing.
     */
    public void finishTask()
    {
        // The atomic decrement ensures that exactly one finishing thread sees zero and stops the
        // service.
        int count = _processCount.decrementAndGet();
        if (count == 0)
        {
            stopSelf();
        }
    }


    /**
     * Asks only for the single most recent task. When its top activity belongs to another package,
     * the app is treated as closed and _bUpgradeDlgShown is reset to false; a null manager or an
     * empty list leaves the flag unchanged.
     */
    private static void checkAppUICloseState(Context context)
    {
        ActivityManager mngr = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
        if (mngr == null)
        {
            return;
        }

        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
        if (!taskList.isEmpty())
        {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName()))
            {
                LannovelApplication._bUpgradeDlgShown.set(false);
            }
        }
    }

    /**
     * Inserts cities only when DatabaseUtil reports no city data; a null is passed as the second
     * argument.
     */
    private static void populateCitysStatic(Context context)
            throws Exception, SQLException
    {
        boolean b = DatabaseUtil.isCityDataAvailable(context);
        if (b == false)
        {
            City.insertCities(context, null);
        }
    }

    /**
     * Same guard for categories: Category.insertCategories runs only when
     * Category.isCategoriesDataAvailable returns false.
     */
    private static void populateCategoriesStatic(Context context)
            throws Exception, SQLException
    {
        boolean b = Category.isCategoriesDataAvailable(context);
        if (b == false)
        {
            Category.insertCategories(context, null);
        }
    }

    private static void processAppInstallFirstCheck(Context context) throws Exception
    {

        // Sets an ID for the notification, so it can be updated
        int notifyID = 27;
        // The fixed notification id means repeated calls replace the existing notification instead
        // of adding another one.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context.getApplicationContext())
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle("LannovelApp")
                        .setContentText("Please use app");
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(context.getApplicationContext(), HomePageActivity.class);
        // Tapping the notification opens HomePageActivity. With FLAG_UPDATE_CURRENT, an existing
        // matching PendingIntent is reused and its extras are updated.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context.getApplicationContext(),
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.notify(notifyID, mBuilder.build());
    }
}
