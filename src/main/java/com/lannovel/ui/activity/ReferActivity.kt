/*
 * Shows a share dialog with the user's referral code and a reward amount, and closes the activity
 * when that dialog is dismissed. If the launching intent carries referrerAmount, onCreate fetches
 * the code straight away. Without it, onCreate first posts the registration-earn request, reads
 * the earned amount from the reply and only then fetches the code. Network errors, an empty code,
 * a non-positive amount and a missing earned amount end in showErrorAndFinish. Both requests use
 * the activity as their tag, so onDestroy can cancel them.
 */
package com.lannovel.ui.activity

import helpers.ViewInflater
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lannovel.R
import com.lannovel.android.api.LannovelRequest
import com.lannovel.android.network.Callback
import com.lannovel.android.network.Method
import com.lannovel.android.network.NetworkException
import com.lannovel.android.network.Request
import com.lannovel.android.network.Response
import com.lannovel.android.network.converter.ToStringRequestBodyConverter
import com.lannovel.homepage.helper.model.EarnQCashResponse
import com.lannovel.homepage.helper.model.ReferAndEarnResponse
import com.lannovel.network.VolleyManager
import com.lannovel.old.BaseActivity
import com.lannovel.old.utils.ReferShareIntentChooser

class ReferActivity : BaseActivity() {

    companion object {

        val DEFAULT_AMOUNT = 0

        private fun fetchReferralCode(apiTag : Any,
                                      callback: Callback<ReferAndEarnResponse>) {
            // Builds a GET with the default params and headers and hands the parsed
            // ReferAndEarnResponse to the callback. The tag is the value onDestroy later cancels
            // by.
            val builder = LannovelRequest.Builder()
            val requestBuilder: Request.Builder = builder.requestBuilder
            requestBuilder.method = Method.GET
            requestBuilder.url = "https://api.classifieds.example/mqdp/v1/refferal"
            requestBuilder.contentType = "application/json"
            builder.tag = apiTag
            builder.addDefaultParams = true
            builder.addDefaultHeaders = true
            ViewInflater.executeRequest(ReferAndEarnResponse::class.java, LannovelRequest(builder), callback)
        }

        // Credits the registration reward and reports the amount earned
        fun postEarnQCash(referTag : Any, callback: Callback<EarnQCashResponse>) {
            val builder = LannovelRequest.Builder()
            val requestBuilder: Request.Builder = builder.requestBuilder
            requestBuilder.method = Method.POST
            requestBuilder.url = "https://api.classifieds.example/wallet/v1/transactional/earn"
            builder.addDefaultParams = true
            builder.tag = referTag
            builder.addDefaultHeaders = true
            // Produces the body
            // {"productContexts":[{"categoryId":9999,"productContext":"UserRegistration"}]}.
            val productContexts = JsonArray()
            val productContext = JsonObject()
            productContext.addProperty("categoryId", 9999)
            productContext.addProperty("productContext", "UserRegistration")
            productContexts.add(productContext)
            val body = JsonObject()
            body.add("productContexts", productContexts)
            requestBuilder.setBody(body.toString(), ToStringRequestBodyConverter<String>())
            requestBuilder.contentType = "application/json"
            ViewInflater.executeRequest(EarnQCashResponse::class.java, LannovelRequest(builder), callback)
        }

    }


    /**
     * Common exit for failed requests and unusable replies: it shows the usercredits_error toast,
     * then finishes the activity.
     */
    fun showErrorAndFinish() {
        notifyLanguageChanged()
        Toast.makeText(this, getString(R.string.usercredits_error), Toast.LENGTH_SHORT).show()
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        showProgress(getString(R.string.loading))

        // -1 marks a missing extra and selects the earn-first branch. A supplied 0 still takes the
        // direct branch, but then fails the amount > 0 check and shows the error.
        var amount = intent.getIntExtra("referrerAmount", -1)

        if (amount != -1) {
            fetchReferralCode(this, object : Callback<ReferAndEarnResponse> {
                override fun onSuccess(response: Response<ReferAndEarnResponse>) {
                    val responseObject = response.body as ReferAndEarnResponse?
                    val referralCode = responseObject?.referralCodeResponse?.refferalCodeResponse?.referralCode
                    // The dialog needs a non-empty code and a positive amount. For example, a code
                    // with amount 50 opens the dialog, while amount 0 goes to the error path.
                    if (referralCode != null && referralCode.isNotEmpty() && amount > 0) {
                        notifyLanguageChanged()
                        val mReferShareIntentChooser = ReferShareIntentChooser(this@ReferActivity, referralCode, amount)
                        // Finishing on dismiss makes the activity last only as long as the share
                        // dialog.
                        mReferShareIntentChooser.setOnDismissListener { dialogInterface -> finish() }
                        mReferShareIntentChooser.show()
                    } else {
                        showErrorAndFinish()
                    }
                }

                override fun onError(networkException: NetworkException) {
                    showErrorAndFinish()
                }
            })

        } else {
            // Without a supplied amount, the reward is credited first and the earned amount is
            // then used for the share.
            postEarnQCash(this,object : Callback<EarnQCashResponse> {
                override fun onSuccess(response: Response<EarnQCashResponse>) {
                    try {
                        val earnQCashResponseResponse = response.body as EarnQCashResponse?
                        val earnAmout: Int? = earnQCashResponseResponse?.payload?.productContexts?.get(0)?.earnAmount
                        // amount is a captured var, so the nested referral callback later checks
                        // this value and passes it to the dialog. An earnAmount of 50 leads to
                        // fetching the code and offering 50.
                        amount = earnAmout ?: -1

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        showErrorAndFinish()
                        return
                    }

                    try {
                        if (amount != -1) {
                            // The second request starts only after the first reply arrives,
                            // because it needs the earned amount.
                            fetchReferralCode(this@ReferActivity, object : Callback<ReferAndEarnResponse> {
                                override fun onSuccess(response: Response<ReferAndEarnResponse>) {
                                    val responseB = response.body as ReferAndEarnResponse?
                                    val referralCode = responseB?.referralCodeResponse?.refferalCodeResponse?.referralCode
                                    if (referralCode != null && referralCode.isNotEmpty() && amount > 0) {
                                        notifyLanguageChanged()
                                        val mReferShareIntentChooser = ReferShareIntentChooser(this@ReferActivity, referralCode, amount)
                                        mReferShareIntentChooser.setOnDismissListener { dialogInterface -> finish() }
                                        mReferShareIntentChooser.show()
                                    } else {
                                        showErrorAndFinish()
                                    }
                                }

                                override fun onError(networkException: NetworkException) {
                                    showErrorAndFinish()
                                }
                            }
                            )
                        } else {
                            showErrorAndFinish()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return
                    }

                }

                override fun onError(networkException: NetworkException) {
                    showErrorAndFinish()
                }
            })
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancels requests tagged with this activity, which is the tag both helpers received, so
        // pending requests from either one are cancelled with the screen.
        VolleyManager.getInstance(this).cancelAll(this)
    }

}
