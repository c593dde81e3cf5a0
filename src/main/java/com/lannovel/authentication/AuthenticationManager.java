/*
 * Coordinates sign-in across a fixed, ordered list of authentication providers through one enum
 * instance. init must run first: it stores the application context, gives every provider the same
 * login listener, and makes a provider that reports itself logged in the current one. Activity
 * results and saved or restored state go to every provider, while login status, auth context and
 * logout go only through the current provider. saveUserData writes a profile JSON into preferences
 * and key-value storage, and picks the image source by the current provider. Static helpers record
 * session-duration analytics from a stored timestamp and return proxy objects in place of cleared
 * weak references.
 */
package com.lannovel.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.authentication.authproviderv3.LannovelAuthenticationProviderV3;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LogUtils;

import helpers.ViewInflater;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum AuthenticationManager
{
    INSTANCE;
    protected static final String TAG = LogUtils.buildTag(AuthenticationManager.class.getSimpleName());
    /**
     * Lower bound for a valid stored login timestamp; trackSessionDuration skips positive values
     * below it.
     */
    public static final long TIMESTAMP_JAN_2014;
    /**
     * Written over a session timestamp once it has been tracked, so the next call for that key
     * returns early.
     */
    public static final long TIMESTAMP_CLEARED = -1;
    /**
     * Default returned when the key is absent; it differs from TIMESTAMP_CLEARED so a missing
     * timestamp is still tracked, with an unknown duration.
     */
    protected static final long TIMESTAMP_NOT_STORED = -222;
    public static final String USER_LOGGED_IN_ONCE = "user_logged_in_once";
    public static final String UNKNOWN_DURATION = "_unknown_duration";
    public static final String WITH_DURATION = "_with_duration";
    /**
     * Set only by init; saveUserData and clearUserData pass it on, so they receive null if called
     * before init.
     */
    Context applicationContext;
    protected Runnable authViewExpandedListener;
    private AuthenticationProvider currentAuthenticationProvider;
    /**
     * Compared with the stored app version in handleVersionUpgrade.
     */
    public static final float NEW_AUTH_IMPL_INTRODUCED_VERSION = 8.1f;
    public static final String TOTAL_MOBILE_ALERTS = "totalMobileAlerts";
    public static final String NUM_ALERTS = "numAlerts";

    static
    {
        // Calendar.set changes only year, month and day, so the hour, minutes, seconds and
        // milliseconds of class loading remain, in the default time zone, and the cutoff moves
        // within that day from run to run.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2014, 0, 1);
        TIMESTAMP_JAN_2014 = calendar.getTimeInMillis();
    }

    /**
     * Builds a GET request with JSON content type and the builder's default headers and params,
     * then calls execute; nothing here reads the response.
     */
    final void callLogOutApi()
    {
        Request.Builder requestBuilder;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.GET;
        requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1/logout";
        builder.useDefaultHeaders = true;
        requestBuilder.contentType = "application/json";
        builder.useDefaultParams = true;
        new LannovelRequest(builder).execute();
    }
    final void clearUserData()
    {
        Context context = this.applicationContext;
        UserUtils.clearUserData(context);
    }
    /**
     * Builds a dynamic proxy that implements serviceClass, with every call routed to a
     * DummyInvocationHandler.
     */
    public static <T> T getDummyProxy(Class<T> serviceClass)
    {
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[] {serviceClass},
                new DummyInvocationHandler());
    }
    /**
     * Returns the referent if it is still alive; a null reference and a cleared one both produce a
     * proxy of dummyClass, so callers never get null back.
     */
    public static <T> T getFromWeakRef(WeakReference<T> weakRef, Class<T> dummyClass)
    {
        T target;
        if (weakRef == null)
        {
            target = null;
        }
        else
        {
            target = weakRef.get();
        }
        if (target == null)
        {
            return AuthenticationManager.getDummyProxy(dummyClass);
        }
        else
        {
            return target;
        }
    }
    /**
     * Clears stored user data before any check, so the clear happens even when meObj is null. Each
     * key is copied only when present, except userId and the reset flags. A value of the wrong
     * JSON type throws JSONException from the getter and stops all later writes.
     */
    final void saveUserData(JSONObject meObj) throws JSONException
    {
        JSONArray jsonArray2;
        List<String> list2;
        JSONArray jsonArray3;
        List<String> list3;
        JSONArray jsonArray4;
        List<String> list4;
        JSONArray jsonArray5;
        List<String> list5;
        Context context = this.applicationContext;
        UserUtils.clearUserData(context);
        if (meObj != null)
        {
            Context context1 = LannovelApplication.context;
            Boolean boolean1 = Boolean.FALSE;
            SharedPreferenceManager.putBoolean(context1, "user_preferences", "cont_as_bgs", boolean1.booleanValue());
            if (meObj.has("email"))
            {
                UserUtils.setUserEmail(meObj.getString("email"));
                Context context2 = this.applicationContext;
                String string = meObj.getString("email");
                // Saved in lowercase with no surrounding spaces, while setUserEmail above received
                // the string unchanged.
                String trimmed = string.trim().toLowerCase();
                StringBuilder stringBuilder = new StringBuilder();
                String emails = KeyValue.getValue(context2, "postad_emails");
                List<String> emailsArr;
                if (emails != null)
                {
                    String[] arr = emails.split(",");
                    List<String> list = Arrays.asList(arr);
                    emailsArr = new ArrayList<>(list);
                }
                else
                {
                    emailsArr = new ArrayList<>();
                }
                // List.remove(Object) drops only the first match. With a stored "b@x,a@x" and a
                // login as " A@X", the list [b@x, a@x] becomes [b@x], then [a@x, b@x].
                if (emailsArr.contains(trimmed))
                {
                    emailsArr.remove(trimmed);
                }
                emailsArr.add(0, trimmed.trim());
                int index = 0;
                // Joins by index: a comma follows every entry but the last, so [a@x, b@x] is
                // stored as "a@x,b@x".
                for (String emailsStr : emailsArr)
                {
                    if (index == emailsArr.size() - 1)
                    {
                        String str = emailsArr.get(index);
                        stringBuilder.append(str);
                    }
                    else
                    {
                        String str = emailsArr.get(index);
                        stringBuilder.append(str).append(",");
                    }
                    index++;
                }
                KeyValue.insertKeyValue(context2, "postad_emails", stringBuilder.toString());
            }
            if (meObj.has("name"))
            {
                String userName = meObj.getString("name");
                SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "uname", userName);
            }
            if (meObj.has("mobile"))
            {
                String phone = meObj.getString("mobile");
                SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "mob", phone);
            }
            if (meObj.has("emailCRC"))
            {
                KeyValue.insertKeyValue(this.applicationContext, "email_crc", meObj.getString("emailCRC"));
            }
            // Any failure here, including NumberFormatException from a non-numeric cityId, is
            // swallowed, and the remaining fields are still saved.
            try
            {
                if (meObj.has("cityId"))
                {
                    String cityName = meObj.getString("cityId");
                    long cityId = Long.parseLong(cityName);
                    String valueOf = String.valueOf(cityId);
                    if (!TextUtils.isEmpty(valueOf))
                    {
                        Context context4 = this.applicationContext;
                        Long localLong = cityId;
                        String str = localLong + "";
                        String cityName2 = City.getCityName(context4, str);
                        LannovelApplication.cityManager.setCity(this.applicationContext, cityId, cityName2);
                    }
                }
            }
            catch (Exception e)
            {
            }
            if (meObj.has("cityName"))
            {
                String cityName3 = meObj.getString("cityName");
                if (!TextUtils.isEmpty(cityName3))
                {
                    UserUtils.setUserCity(meObj.getString("cityName"));
                }
            }
            if (meObj.has("UserSession"))
            {
                String string1 = meObj.getString("UserSession");
                SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "sess", string1);
            }
            if (meObj.has("userId"))
            {
                SharedPreferenceManager.putString(this.applicationContext, "quikrx_config", "quikrx_customer_id", meObj.getString("userId"));
            }
            if (meObj.has("userType"))
            {
                UserUtils.setUserType(meObj.getString("userType"));
            }
            Context context5 = LannovelApplication.context;
            Boolean bool = Boolean.FALSE;
            SharedPreferenceManager.putBoolean(context5, "user_preferences", "prompt_force_pass", bool.booleanValue());
            if (meObj.has("app_notif_status"))
            {
                String string3 = meObj.getString("app_notif_status");
                if (!TextUtils.isEmpty(string3))
                {
                    String string4 = meObj.getString("app_notif_status");
                    KeyValue.insertKeyValue(this.applicationContext, "notif_tab_on_off", string4);
                }
            }
            if (meObj.has("userClassification"))
            {
                String string5 = meObj.getString("userClassification");
                if (!TextUtils.isEmpty(string5))
                {
                    Context context6 = LannovelApplication.context;
                    String value = meObj.getString("userClassification");
                    SharedPreferenceManager.saveString(context6, "user_preferences", "user_type", value);
                }
            }
            if (meObj.has("userSource"))
            {
                String string6 = meObj.getString("userSource");
                if (!TextUtils.isEmpty(string6))
                {
                    Context context7 = LannovelApplication.context;
                    String value1 = meObj.getString("userSource");
                    SharedPreferenceManager.putString(context7, "user_preferences", "user_source", value1);
                }
            }
            // numAlerts and totalMobileAlerts both write alert_count. When both are present,
            // totalMobileAlerts is written second and wins.
            if (meObj.has("numAlerts"))
            {
                String string7 = meObj.getString("numAlerts");
                if (!TextUtils.isEmpty(string7))
                {
                    try
                    {
                        String string8 = meObj.getString("numAlerts");
                        // The parse and restore normalises the count, so "05" is stored as "5". A
                        // non-numeric value leaves alert_count as it was.
                        int alertCount = Integer.parseInt(string8);
                        KeyValue.insertKeyValue(this.applicationContext, "alert_count", String.valueOf(alertCount));
                    }
                    catch (NumberFormatException e2)
                    {
                    }
                }
            }
            if (meObj.has("totalMobileAlerts"))
            {
                String string9 = meObj.getString("totalMobileAlerts");
                try
                {
                    if (!TextUtils.isEmpty(string9))
                    {
                        int alertCount2 = Integer.parseInt(string9);
                        KeyValue.insertKeyValue(this.applicationContext, "alert_count", String.valueOf(alertCount2));
                    }
                }
                catch (NumberFormatException e3)
                {
                }
            }
            if (meObj.has("password"))
            {
                SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "user_password", "");
            }
            // The v2, v3 and Google providers take "imageurl" when it is present. If it is
            // missing, the chain falls through to the final branch and stores a null URL.
            if (meObj.has("imageurl") && this.currentAuthenticationProvider == LannovelAuthenticationProviderv2.INSTANCE)
            {
                String string12 = meObj.getString("imageurl");
                UserUtils.setUserImageUrl(string12);
            }
            else
            {
                if (meObj.has("imageurl") && this.currentAuthenticationProvider == LannovelAuthenticationProviderV3.INSTANCE)
                {
                    String string13 = meObj.getString("imageurl");
                    UserUtils.setUserImageUrl(string13);
                }
                else
                {
                    if (this.currentAuthenticationProvider == GoogleAuthProvider.INSTANCE && meObj.has("imageurl"))
                    {
                        String string14 = meObj.getString("imageurl");
                        UserUtils.setUserImageUrl(string14);
                    }
                    else
                    {
                        if (this.currentAuthenticationProvider == FBAuthenticationProvider.INSTANCE)
                        {
                            // Facebook profiles keep the URL at picture.data.url, and
                            // getJSONObject throws JSONException if either object is missing.
                            JSONObject pictureObj = meObj.getJSONObject("picture");
                            JSONObject dataObj = pictureObj.getJSONObject("data");
                            String string15 = dataObj.getString("url");
                            UserUtils.setUserImageUrl(string15);
                        }
                        else
                        {
                            String imageUrl = null;
                            UserUtils.setUserImageUrl(imageUrl);
                        }
                    }
                }
            }
            // A non-empty array is turned into a List of String through Gson, and an empty array
            // stores null. The three blocks below follow the same pattern for their keys.
            if (meObj.has("verifiedEmails"))
            {
                jsonArray2 = meObj.getJSONArray("verifiedEmails");
                if (jsonArray2.length() > 0)
                {
                    JSONArray array = meObj.getJSONArray("verifiedEmails");
                    TypeToken<List<String>> listTypeToken = new TypeToken<List<String>>()
                    {

                    };
                    Gson gson = new Gson();
                    String string11 = array.toString();
                    list2 = (List) gson.fromJson(string11, listTypeToken.getType());
                }
                else
                {
                    List<String> list6 = null;
                    list2 = list6;
                }
                SharedPreferenceManager.putList("user_preferences", "verifiedEmails", list2);
            }
            if (meObj.has("unverifiedEmails"))
            {
                jsonArray3 = meObj.getJSONArray("unverifiedEmails");
                if (jsonArray3.length() > 0)
                {
                    JSONArray array2 = meObj.getJSONArray("unverifiedEmails");
                    TypeToken<List<String>> listTypeToken2 = new TypeToken<List<String>>()
                    {

                    };
                    Gson gson2 = new Gson();
                    String string16 = array2.toString();
                    list3 = (List) gson2.fromJson(string16, listTypeToken2.getType());
                }
                else
                {
                    List<String> list7 = null;
                    list3 = list7;
                }
                SharedPreferenceManager.putList("user_preferences", "unverifiedEmails", list3);
            }
            if (meObj.has("verifiedMobiles"))
            {
                jsonArray4 = meObj.getJSONArray("verifiedMobiles");
                if (jsonArray4.length() > 0)
                {
                    JSONArray array3 = meObj.getJSONArray("verifiedMobiles");
                    TypeToken<List<String>> listTypeToken3 = new TypeToken<List<String>>()
                    {

                    };
                    Gson gson3 = new Gson();
                    String string17 = array3.toString();
                    list4 = (List) gson3.fromJson(string17, listTypeToken3.getType());
                }
                else
                {
                    List<String> list8 = null;
                    list4 = list8;
                }
                SharedPreferenceManager.putList("user_preferences", "verifiedMobiles", list4);
            }
            if (meObj.has("unverifiedMobiles"))
            {
                jsonArray5 = meObj.getJSONArray("unverifiedMobiles");
                if (jsonArray5.length() > 0)
                {
                    JSONArray array4 = meObj.getJSONArray("unverifiedMobiles");
                    TypeToken<List<String>> listTypeToken4 = new TypeToken<List<String>>()
                    {

                    };
                    Gson gson4 = new Gson();
                    String string18 = array4.toString();
                    list5 = (List) gson4.fromJson(string18, listTypeToken4.getType());
                }
                else
                {
                    List<String> list9 = null;
                    list5 = list9;
                }
                SharedPreferenceManager.putList("user_preferences", "unverifiedMobiles", list5);
            }
            // optString gives "" for a missing key, so user_id is always written, and is empty
            // when the profile has no userId.
            String optString = meObj.optString("userId");
            String str3 = optString != null ? optString : "";
            SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "user_id", str3);
            KeyValue.insertKeyValue(this.applicationContext, "moveToTopDuration", null);
            new Intent().putExtra("login", true);
        }
    }
    /**
     * Sends one analytics event for the session whose start time is stored under preferenceKey,
     * then marks that timestamp as cleared. The action joins appStatus with the names of the given
     * provider and the current provider, plus a duration suffix.
     */
    public static void trackSessionDuration(String appStatus, AuthenticationProvider provider, String preferenceKey)
    {
        long storedTime = KeyValue.getLong(LannovelApplication.context, preferenceKey, TIMESTAMP_NOT_STORED);
        // Skip cleared or invalid timestamps; a missing one is still tracked with an unknown duration
        if (storedTime < TIMESTAMP_JAN_2014 && storedTime != TIMESTAMP_NOT_STORED)
        {
            return;
        }

        String actionPrefix = ViewInflater.builderOf(appStatus, "_").append(AuthGACodeBuilder.getAuthProviderName(provider).toString()).toString();
        AuthenticationProvider currentProvider;
        AuthenticationManager tracker = AuthenticationManager.INSTANCE;
        currentProvider = tracker.getCurrentAuthProvider();

        StringBuilder actionBuilder = ViewInflater.builderOf(actionPrefix, "_");
        StringBuilder actionBuilderWithCurrentProviderName = actionBuilder.append(AuthGACodeBuilder.getAuthProviderName(currentProvider));
        String action = actionBuilderWithCurrentProviderName.toString();

        long timeSpent;
        String category;

        // A timestamp that passed the check above is either at or after the cutoff, so positive,
        // or equal to TIMESTAMP_NOT_STORED; the else branch therefore handles only the missing
        // case.
        if (storedTime > 0)
        {
            long currentTime = System.currentTimeMillis();
            timeSpent = currentTime - storedTime;
            String logoutSuccessDuration = "_with_duration";
            action = com.google.android.gms.measurement.internal.CommonHelpers.concat(action, logoutSuccessDuration);
            // Integer division truncates to whole minutes: a start 150000 ms ago gives 150000 /
            // 60000 = 2.
            timeSpent /= 60_000L;
        }
        else
        {
            timeSpent = 0;
            action = com.google.android.gms.measurement.internal.CommonHelpers.concat(action, "_unknown_duration");
        }
        category = "marketplace";
        UserUtils.refreshUserDetails();
        GATracker.trackEventWithValue(timeSpent, category, "marketplace_auth", action);
        // Writing -1 makes the next call for this key return early until a new timestamp is
        // stored.
        KeyValue.insertKeyValue(LannovelApplication.context, preferenceKey,
                String.valueOf(TIMESTAMP_CLEARED));
    }
    /**
     * Empties the stored cash balance and broadcasts "wallet_balance_update" with an empty balance
     * extra, so registered receivers can refresh.
     */
    final void updateQCashBalance(Context context)
    {
        SharedPreferenceManager.putString(context, "escrow_config", "lannovel_cash_balance", "");
        Intent updateIntent = new Intent("wallet_balance_update");
        String objectExtra = "wallet_balance";
        updateIntent.putExtra(objectExtra, "");
        context.sendBroadcast(updateIntent);
    }
    /**
     * Fixed, unmodifiable order. It sets which logged-in provider init picks last and the order in
     * which every event is forwarded.
     */
    private final List<? extends AuthenticationProvider> authenticationProviders =
            Collections.unmodifiableList(
                    Arrays.asList(
                            FBAuthenticationProvider.INSTANCE,
                            GoogleAuthProvider.INSTANCE,
                            LannovelAuthenticationProviderv2.INSTANCE,
                            LannovelAuthenticationProviderV3.INSTANCE
                    )
            );
    private boolean isInitialized  = false;
    /**
     * Listeners are held through weak keys, so a caller must keep its own strong reference or the
     * entry can disappear. The wrapper synchronises single calls, and iteration needs manual
     * locking on the set.
     */
    protected final Set<LoginListener> clientLoginListeners = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<LoginListener, Boolean>()));
    /**
     * Enum fields initialise in declaration order, so clientLoginListeners already exists when
     * this proxy's handler receives this instance.
     */
    protected final LoginListener clientLoginListenerProxy = createClientLoginListenerProxy();
    protected final LoginListener authProviderLoginListener = createAuthProviderLoginListener();
    public void addLoginListener(LoginListener loginListener)
    {
        this.clientLoginListeners.add(loginListener);
    }
    public LoginListener createAuthProviderLoginListener()
    {
        AuthProviderLoginListener listener = new AuthProviderLoginListener(this);
        return listener;
    }
    public LoginListener createClientLoginListenerProxy()
    {
        // Every LoginListener method called on the returned proxy is routed to a
        // ClientLoginListenerHandler bound to this manager.
        Class loginListenerClass = LoginListener.class;
        Class classForProxy = loginListenerClass;

        ClassLoader loader = loginListenerClass.getClassLoader();
        Class[] clazzes = new Class[1];
        clazzes[0] = loginListenerClass;
        ClientLoginListenerHandler clientHandler = new ClientLoginListenerHandler(this);
        Object proxy = Proxy.newProxyInstance(loader, clazzes, clientHandler);
        return (LoginListener) classForProxy.cast(proxy);
    }
    public AuthenticationContext getAuthContext()
    {
        AuthenticationProvider provider = this.currentAuthenticationProvider;
        return provider == null ? null : provider.getAuthContext();
    }
    public List<? extends AuthenticationProvider> getAuthProviders()
    {
        return this.authenticationProviders;
    }
    public AuthenticationProvider getCurrentAuthProvider()
    {
        return this.currentAuthenticationProvider;
    }
    /**
     * Runs only when the stored app version is below 8.1 (a missing version reads as 0.0) and an
     * auth token exists. It then sets the v2 logged-in flag, so a session from an older install
     * continues under the v2 provider. A stored version of 8.1 or higher returns at once.
     */
    public void handleVersionUpgrade(Context context)
    {
        float appVersion = KeyValue.getFloat(context, "app_version", 0.0f);
        float f = NEW_AUTH_IMPL_INTRODUCED_VERSION;
        if (appVersion >= f)
        {
            return;
        }
        String authToken = UserUtils.getAuthToken();
        boolean b = TextUtils.isEmpty(authToken);
        if (b)
        {
            return;
        }
        String value = "true";
        KeyValue.insertKeyValue(context, "LannovelAuthv2_IS_LOGGED_IN", value);
    }
    /**
     * Runs only once; calls after the first do nothing. Providers are initialised with the context
     * as passed, while the manager keeps its application context. If several providers report
     * being logged in, the one latest in the list becomes current.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!this.isInitialized) {
                this.isInitialized = true;
                this.applicationContext = context.getApplicationContext();
                for (AuthenticationProvider authProvider : this.authenticationProviders) {
                    authProvider.init(context);
                    LoginListener loginListener = this.authProviderLoginListener;
                    authProvider.setLoginListener(loginListener);
                    if (authProvider.isLoggedIn()) {
                        authProvider.toString();
                        this.currentAuthenticationProvider = authProvider;
                    }
                }
            }
        }
    }
    /**
     * True only when a current provider is set and that provider still reports itself logged in.
     */
    public boolean isLoggedIn()
    {
        AuthenticationProvider provider = this.currentAuthenticationProvider;
        return provider != null && provider.isLoggedIn();
    }
    /**
     * Logs out only through the current provider, then clears it. Stored user data and the logout
     * API call are handled by separate methods.
     */
    public void logOut()
    {
        AuthenticationProvider provider = this.currentAuthenticationProvider;
        if (provider != null)
        {
            provider.logOut();
            this.currentAuthenticationProvider = null;
        }
    }
    /**
     * Ignored before init. Afterwards every provider receives every result, whichever one started
     * the request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
    {
        if (!this.isInitialized)
        {
            return;
        }
        for (AuthenticationProvider provider : this.authenticationProviders)
        {
            int result = requestCode;
            int data = resultCode;
            provider.onActivityResult(result, data, dataIntent);
        }
    }
    /**
     * Runs the single runnable set last through setOnAuthViewExpandedListener, whichever provider
     * expanded.
     */
    public void onAuthProviderViewExpanded(AuthenticationProvider authProvider)
    {
        Runnable runnable = this.authViewExpandedListener;
        if (runnable != null)
        {
            runnable.run();
        }
    }
    /**
     * Unlike onActivityResult, this and onSaveInstanceState forward to every provider without
     * checking that init has run.
     */
    public void onRestoreInstanceState(Bundle bundle)
    {
        for (AuthenticationProvider provider : this.authenticationProviders)
        {
            provider.onRestoreState(bundle);
        }
    }
    public void onSaveInstanceState(Bundle bundle)
    {
        for (AuthenticationProvider provider : this.authenticationProviders)
        {
            provider.onSaveState(bundle);
        }
    }
    public void removeLoginListener(LoginListener loginListener)
    {
        this.clientLoginListeners.remove(loginListener);
    }
    public void setCurrentAuthenticationProvider(AuthenticationProvider authProvider)
    {
        this.currentAuthenticationProvider = authProvider;
    }
    public void setOnAuthViewExpandedListener(Runnable runnable)
    {
        this.authViewExpandedListener = runnable;
    }
}
