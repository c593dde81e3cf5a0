package com.lannovel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.models.User;
import com.lannovel.old.ui.ApiExecutor;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The application: holds the process-wide state that the screens, services and helpers read
 * statically. Callers name the same values under several names (the context, the user's session,
 * the screen density, the app version); each such name refers to one value, set in onCreate.
 */
public class LannovelApplication extends Application {

    /** The state of the chat connection. */
    public enum STATUS { CONNECTED, BROKEN, DISABLED }

    public static LannovelApplication instance;
    public static LannovelApplication application;
    public static LannovelApplication mLannovel;
    public static Context context;
    public static Context appContext;
    public static Context sharedContext;

    /** The user's session: selected city and category, read under each of these names. */
    public static User _gUser;
    public static User user;
    public static User session;
    public static User currentUser;
    public static User userInfo;
    public static User userSession;
    public static User appSession;
    public static User cityInfo;
    public static User cityData;
    public static User currentCity;
    public static User location;
    public static User config;
    public static User cityProvider;
    public static User cityManager;
    public static User cityHelper;
    public static User locationProvider;

    /** The display density (DisplayMetrics.density). */
    public static float density;
    public static float scale;
    public static float screenDensity;
    public static float densityScale;
    public static float screenWidth;

    /** The app's version name as a number, e.g. 9.5 for "9.5". */
    public static float appVersion;
    public static float APP_VERSION;
    public static float VERSION_APP_INT;
    public static float BASE_VERSION_CODE;
    public static float apiVersion;
    public static float versionCode;
    public static float snbLimit;
    public static float currentLanguageSelectedId;

    public static ApiExecutor _gApiExecutor;

    public static volatile STATUS XMPP_STATUS = STATUS.BROKEN;
    public static volatile STATUS chatStatus = STATUS.BROKEN;
    public static long currentChat = -1;
    public static long activeConversationId = -1;
    public static long openConversationId = -1;
    public static long currentConversationId = -1;
    public static final Set<Long> loadingConversations = ConcurrentHashMap.newKeySet();
    public static long lLastConnection = -1;
    public static long LastNotifRecieved = -1;
    public static long sCurrentForegroundTimestamp;

    public static String EMAIL;
    public static String DEMAIL;
    public static String userEmail;

    public static boolean _bDBUpgraded;
    public static final AtomicBoolean _bUpgradeDlgShown = new AtomicBoolean(false);

    private static ArrayList<LeadReplyModel> leadReplies;
    /** The app's activities that are alive, oldest first. */
    private final ArrayList<Activity> backStack = new ArrayList<>();
    private int referenceCounter;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = application = mLannovel = this;
        context = appContext = sharedContext = getApplicationContext();
        com.lannovel.android.api.LannovelNetwork.init(this);
        sCurrentForegroundTimestamp = System.currentTimeMillis();

        density = scale = screenDensity = densityScale = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        appVersion = APP_VERSION = VERSION_APP_INT = BASE_VERSION_CODE = apiVersion = versionCode = readVersion(this);

        User u = new User();
        u.init(this);
        _gUser = user = session = currentUser = userInfo = userSession = appSession = cityInfo = cityData
                = currentCity = location = config = cityProvider = cityManager = cityHelper = locationProvider = u;
        _gApiExecutor = new ApiExecutor();
        registerActivityLifecycleCallbacks(new BackStackTracker(backStack));
    }

    /** The app's activities that are alive, oldest first (the one in front is last). */
    public ArrayList<Activity> getBackStack() {
        return backStack;
    }

    /** Keeps the back stack: an activity joins it when created and leaves it when destroyed. */
    static final class BackStackTracker implements ActivityLifecycleCallbacks {
        private final ArrayList<Activity> backStack;

        BackStackTracker(ArrayList<Activity> backStack) {
            this.backStack = backStack;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            backStack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            backStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /** The version name's leading number ("9.5.1" gives 9.5); 0 when it has none. */
    static float readVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String name = info.versionName == null ? "" : info.versionName;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)?").matcher(name);
            return m.find() ? Float.parseFloat(m.group()) : 0f;
        } catch (PackageManager.NameNotFoundException e) {
            return 0f;
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static void setCurrentChat(long conversationId) {
        currentChat = conversationId;
    }

    public static void rmCurrentChat() {
        currentChat = -1;
    }

    public static ArrayList<LeadReplyModel> getLeadReplies() {
        return leadReplies;
    }

    /** Keeps the replies for the reply screen; with replace false they are added to those kept. */
    public void addLeadReplies(ArrayList<LeadReplyModel> replies, boolean replace) {
        if (replace || leadReplies == null) {
            leadReplies = new ArrayList<>(replies);
        } else {
            leadReplies.addAll(replies);
        }
    }

    /** Screens that need the chat connection hold it while they are open and release it after. */
    public synchronized void hold() {
        referenceCounter++;
    }

    public synchronized void release() {
        if (referenceCounter > 0) referenceCounter--;
    }

    public synchronized int getReferenceCounter() {
        return referenceCounter;
    }
}
