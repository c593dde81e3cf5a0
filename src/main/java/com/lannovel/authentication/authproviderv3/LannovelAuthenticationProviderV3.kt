/*
 * Logs a user into the app from an identifier taken from a web session and keeps the resulting
 * logged-in state. loginFromWebviewIntoApp records the identifier and origin label, wraps an empty
 * JSONObject in an AuthenticationContext and hands it to doPostLoginAction. That method posts the
 * identifier with the device id and routes the reply to handleV3LoginSuccess or to onLoginError,
 * usually after a failure analytics event. On success, storeData writes profile fields into that
 * same JSONObject, so the cached context sees them, and sets a stored flag that isLoggedIn and
 * logOut read. init must run before isLoggedIn or logOut, and setLoginListener before any reply
 * arrives, since both fill lateinit fields.
 */
package com.lannovel.authentication.authproviderv3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import androidx.fragment.app.Fragment

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.lannovel.LannovelApplication
import com.lannovel.android.api.LannovelRequest
import com.lannovel.android.network.Callback
import com.lannovel.android.network.Method
import com.lannovel.android.network.NetworkException
import com.lannovel.android.network.Response
import com.lannovel.android.network.converter.GsonRequestBodyConverter
import com.lannovel.android.network.converter.GsonResponseBodyConverter
import com.lannovel.authentication.AuthenticationContext
import com.lannovel.authentication.AuthenticationManager
import com.lannovel.authentication.AuthenticationProvider
import com.lannovel.authentication.LoginListener
import com.lannovel.models.authentication.LoginResponseV3
import com.lannovel.old.models.KeyValue
import com.lannovel.old.utils.GATracker
import com.lannovel.old.utils.SharedPreferenceManager
import com.lannovel.old.utils.UserUtils
import com.lannovel.utils.LogUtils

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared as an object, so the fields below are shared by every caller and reply callback, and a
 * second login overwrites them.
 */
object LannovelAuthenticationProviderV3 : AuthenticationProvider {

    internal val TAG = LogUtils.buildTag("QuikrAuthenticationProviderV3")
    /**
     * Preference key for the login flag; it is written as the strings true and false through
     * KeyValue and read back as a boolean.
     */
    private val IS_LOGGED_IN = "LannovelAuthV3_Is_Logged_In"

    /**
     * Set only by init; a null context leaves it unset, and isLoggedIn or logOut would then throw
     * on the uninitialized property.
     */
    private lateinit var mApplicationContext: Context
    /**
     * Held weakly; it must be set before getLoginListener runs, as the property is lateinit.
     */
    private lateinit var loginListener: WeakReference<LoginListener?>
    /**
     * Built by loginFromWebviewIntoApp around the JSONObject that storeData later fills.
     */
    private var authenticationContext: AuthenticationContext? = null
    /**
     * Identifier posted as userId; it also decides between mobile and email labels in failure
     * analytics.
     */
    internal var userIDFromAnCookie = ""
    /**
     * Origin label, written as analytics custom dimension 5 on login outcomes.
     */
    internal var mFrom = ""

    override fun init(context: Context?) {
        // A null context is ignored rather than clearing one set earlier.
        context?.let {
            mApplicationContext = it.applicationContext
        }
    }

    override fun setLoginListener(listener: LoginListener?) {
        loginListener = WeakReference(listener)
    }

    override fun isSignUpRequired(): Boolean {
        return false
    }

    override fun connect() {
    }

    override fun disconnect() {
    }

    override fun getAuthContext(): AuthenticationContext? {
        // Drops the cached context once the flag or the stored contact details are gone, so no
        // stale context is returned after logout or data clearing.
        if (!isLoggedIn()) {
            authenticationContext = null
        }
        return authenticationContext
    }

    override fun isLoggedIn(): Boolean {
        // Both stored mobile and email must be empty to fail here; either one is enough to go on
        // to the flag check. Example: email empty, mobile set and flag true gives true.
        if (TextUtils.isEmpty(UserUtils.getUserMobile()) && TextUtils.isEmpty(UserUtils.getUserEmail())) {
            return false
        }
        return KeyValue.getBooleanByString(mApplicationContext, IS_LOGGED_IN, false)
    }

    override fun logOut() {
        // Acts only when logged in, so repeated calls notify the listener once.
        if (isLoggedIn()) {
            authenticationContext = null
            KeyValue.insertKeyValue(mApplicationContext, IS_LOGGED_IN, "false")
            UserUtils.clearUserData(mApplicationContext)
            getLoginListener().onLogout()
        }
    }

    override fun getLoginView(activity: Activity?, fragment: Fragment?, savedInstance: Bundle?): View? {
        return null
    }

    override fun onSaveState(savedInstances: Bundle?) {}

    override fun onRestoreState(savedInstances: Bundle?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    internal fun getLoginListener(): LoginListener {
        // Resolves the weakly held listener; the non-null assertion throws if
        // AuthenticationManager returns null.
        return AuthenticationManager.getFromWeakRef(loginListener, LoginListener::class.java)!!
    }

    internal fun handleV3LoginSuccess(loginV3Response: LoginResponseV3, oldObj: JSONObject?) {
        // Accepts the reply when isAuth is true or code is success in any letter case, so isAuth
        // false with code SUCCESS still counts.
        if (loginV3Response.LoginApplicationV3Response.LoginApplicationV3.isAuth
            || loginV3Response.LoginApplicationV3Response.LoginApplicationV3.code.equals("success", ignoreCase = true)) {
            // A missing JSON object is reported as an error with the server message even for an
            // accepted reply.
            if (oldObj != null) {
                // The profile is stored before the flag and listener, because the listener
                // receives authenticationContext, which reads this same object.
                storeData(oldObj, loginV3Response)
                KeyValue.insertKeyValue(LannovelApplication.context, IS_LOGGED_IN, "true")
                // Registers this provider with AuthenticationManager as the current one.
                AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(this)
                getLoginListener().onLoginSuccess(
                    authenticationContext
                )
            } else {
                getLoginListener().onLoginError(
                    LoginExceptionV3(loginV3Response.LoginApplicationV3Response.LoginApplicationV3.message),
                    true
                )
            }
        } else {
            getLoginListener().onLoginError(
                LoginExceptionV3(loginV3Response.LoginApplicationV3Response.LoginApplicationV3.message),
                true
            )
        }
    }

    class LoginExceptionV3(message: String?) : Exception(message) {
        /**
         * Server-supplied action list, attached only when the reply's list is non-empty.
         */
        @JvmField
        var cta: List<*>? = null
    }

    private fun storeData(oldObj: JSONObject, loginV3Response: LoginResponseV3) {
        // A JSONException stops the copy midway and is swallowed, leaving whatever fields were
        // already written.
        try {
            GATracker.setCustomDimension(5, mFrom)
            val model = loginV3Response.LoginApplicationV3Response.LoginApplicationV3
            val verifiedMobile: List<String>? = model.verifiedMobile
            val unverifiedMobile: List<String>? = model.unverifiedMobile
            // Mobile prefers the first verified number, then the first unverified one; with both
            // lists null or empty no mobile key is written.
            if (verifiedMobile != null && verifiedMobile.size != 0) {
                oldObj.put("mobile", verifiedMobile[0])
            } else if (unverifiedMobile != null && unverifiedMobile.size != 0) {
                oldObj.put("mobile", unverifiedMobile[0])
            }
            oldObj.put("email", model.primaryEmail)
            oldObj.put("name", model.name)
            // The full lists are kept as JSON arrays next to the single primary values.
            oldObj.put("verifiedEmails", JSONArray(model.verifiedEmail))
            oldObj.put("unverifiedEmails", JSONArray(model.unverifiedEmail))
            oldObj.put("verifiedMobiles", JSONArray(model.verifiedMobile))
            oldObj.put("unverifiedMobiles", JSONArray(model.unverifiedMobile))
            oldObj.put("cityId", model.city)
            oldObj.put("cityName", model.cityName)
            oldObj.put("UserSession", model.userSession)
            oldObj.put("userType", model.userType)
            oldObj.put("imageurl", model.userImageUrl)
            // When called through loginFromWebviewIntoApp, the context's params are oldObj itself,
            // so this reads the value back into the same object.
            oldObj.put("password", authenticationContext!!.authParams.opt("password"))
            oldObj.put("userId", model.userId)
            oldObj.put("userSource", model.userSource)
        } catch (ignored: JSONException) {
        }
    }

    @Throws(JSONException::class)
    override fun createAuthenticationContext(json: JSONObject): AuthenticationContext {
        // The context reads the passed object live rather than copying it, so later puts by
        // storeData show through; optString gives an empty string for missing keys.
        return object : AuthenticationContext {
            override fun getUserId(): String {
                return json.optString("email")
            }

            override fun getAuthParams(): JSONObject {
                return json
            }

            /**
             * The access token returned here is the stored mobile value.
             */
            override fun getAccessToken(): String {
                return json.optString("mobile")
            }
        }
    }

    override fun doPostLoginAction(ctx: AuthenticationContext) {
        // Device id comes from the Firebase instance id.
        val deviceId = FirebaseInstanceId.getInstance().id
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = userIDFromAnCookie
        params["otpRequest"] = "false"
        params["deviceUId"] = deviceId
        // POST with a JSON body converted from the params map; the reply is parsed into
        // LoginResponseV3 by the converter passed to execute.
        val lannovelRequest = LannovelRequest.Builder()
            .setMethod(Method.POST)
            .setUrl("https://api.marketplace.example/mqdp/v3/login")
            .setQDP(true)
            .setContentType("application/json")
            .setBody(params, GsonRequestBodyConverter())
            .setSessionRequired(true)
            .build()
        lannovelRequest.execute(object : Callback<LoginResponseV3> {
            override fun onSuccess(result: Response<LoginResponseV3>) {
                val v3Response: LoginResponseV3? = result.body as LoginResponseV3?
                if (v3Response != null && v3Response.LoginApplicationV3Response != null) {
                    val loginResponseV3Model = v3Response.LoginApplicationV3Response?.LoginApplicationV3
                    if (loginResponseV3Model != null) {
                        val message = loginResponseV3Model.message
                        try {
                            // Only isAuth leads to success here, while handleV3LoginSuccess would
                            // also accept code success.
                            if (loginResponseV3Model.isAuth) {
                                val obj = ctx.authParams
                                // Stored web-session values, defaulting to empty strings, are
                                // copied into the model before it is handled.
                                val classifiedLoginToken: String? = SharedPreferenceManager.getString(LannovelApplication.context, "classifiedLoginToken", "")
                                val webSessionId: String? = SharedPreferenceManager.getString(LannovelApplication.context, "webSessionId", "")
                                v3Response.LoginApplicationV3Response.LoginApplicationV3.set__anCookie(classifiedLoginToken)
                                v3Response.LoginApplicationV3Response.LoginApplicationV3.setSessionId(webSessionId)
                                // Passes ctx's own JSON, so storeData fills the object behind the
                                // context.
                                handleV3LoginSuccess(v3Response, obj)
                            } else {
                                GATracker.setCustomDimension(5, mFrom)
                                // An email-shaped loggedInId gets an email failure label; anything
                                // else, null included, gets a mobile label.
                                if (loginResponseV3Model.loggedInId != null && Patterns.EMAIL_ADDRESS.matcher(
                                        loginResponseV3Model.loggedInId
                                    ).matches()
                                ) {
                                    GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_email_" + message)
                                } else {
                                    // The server's email-validation message is relabelled as a
                                    // mobile one for mobile-style ids.
                                    if ("Please enter valid email".equals(message, ignoreCase = true)) {
                                        GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_Please enter valid mobile")
                                    } else {
                                        GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_$message")
                                    }
                                }
                                val exception = LoginExceptionV3(message)
                                if (loginResponseV3Model.cta != null && !loginResponseV3Model.cta!!.isEmpty()) {
                                    exception.cta = loginResponseV3Model.cta
                                }
                                getLoginListener().onLoginError(exception, true)
                            }
                        } catch (e: Exception) {
                            // Any exception from the success path, including ones thrown by
                            // handleV3LoginSuccess or the listener, lands here and is labelled by
                            // the shape of the stored id.
                            GATracker.setCustomDimension(5, mFrom)
                            // a numeric user id is a mobile number
                            if ("[0-9]+".toRegex().matches(userIDFromAnCookie)) {
                                if ("Please enter valid email".equals(message, ignoreCase = true)) {
                                    GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_Please enter valid mobile")
                                } else {
                                    GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_$message")
                                }
                            } else {
                                GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_email_$message")
                            }
                            getLoginListener().onLoginError(e, true)
                        }
                    } else {
                        // A reply without the inner model is reported with an empty message.
                        getLoginListener().onLoginError(Exception(""), true)
                    }
                } else {
                    getLoginListener().onLoginError(Exception(""), true)
                }
            }

            override fun onError(e: NetworkException) {
                var message = ""
                var loginV3Response: LoginResponseV3? = null
                // Error bodies may arrive already parsed or as raw text; text is parsed with Gson,
                // and a parse failure leaves the message empty.
                val `object` = e.response.body
                if (`object` is LoginResponseV3) {
                    loginV3Response = `object`
                } else if (`object` is String) {
                    try {
                        val gson = Gson()
                        loginV3Response = gson.fromJson(`object` as String, LoginResponseV3::class.java)
                    } catch (ignored: Exception) {
                    }
                }
                if (loginV3Response != null && loginV3Response.LoginApplicationV3Response != null && loginV3Response.LoginApplicationV3Response.LoginApplicationV3 != null) {
                    val loginResponseV3Model = loginV3Response.LoginApplicationV3Response.LoginApplicationV3
                    message = loginResponseV3Model.message
                }
                // Same labelling as the success-path catch, but using the server message when one
                // could be read.
                GATracker.setCustomDimension(5, mFrom)
                // a numeric user id is a mobile number
                if ("[0-9]+".toRegex().matches(userIDFromAnCookie)) {
                    if ("Please enter valid email".equals(message, ignoreCase = true)) {
                        GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_Please enter valid mobile")
                    } else {
                        GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_mobile_$message")
                    }
                } else {
                    GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_email_$message")
                }
                getLoginListener().onLoginError(Exception(message), true)
            }
        }, GsonResponseBodyConverter(LoginResponseV3::class.java))
    }

    fun loginFromWebviewIntoApp(userID: String, from: String) {
        // Fields are set before the request so the reply callback and storeData can read them.
        mFrom = from
        userIDFromAnCookie = userID
        // Starts from an empty object, which storeData fills once the server accepts the login.
        val obj = JSONObject()
        try {
            authenticationContext = createAuthenticationContext(obj)
            if (authenticationContext != null) {
                doPostLoginAction(authenticationContext!!)
            }
        } catch (e: Exception) {
        }
    }
}
