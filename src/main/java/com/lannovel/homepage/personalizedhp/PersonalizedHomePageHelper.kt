/*
 * Builds an authenticated GET request for home page data, and turns each component's JSON
 * attributes into a concrete home page component. fetchHomePageData hands the response body to the
 * given callback as a String. createComponent chooses a class by the numeric "componentId". Most
 * components receive the activity, the attributes and the communicator provider, while two also
 * receive the hosting LoadComponentsFragment. One id is built only when a stored config flag is
 * set, and any id without a branch yields null.
 */
package com.lannovel.homepage.personalizedhp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lannovel.LannovelApplication
import com.lannovel.android.api.LannovelRequest
import com.lannovel.android.network.Callback
import com.lannovel.android.network.Method
import com.lannovel.android.network.converter.ToStringResponseBodyConverter
import com.lannovel.homepage.personalizedhp.components.AlertsForYouComponent
import com.lannovel.homepage.personalizedhp.components.AssuredWidgetComponent
import com.lannovel.homepage.personalizedhp.components.BaseComponent
import com.lannovel.homepage.personalizedhp.components.CollectionsComponent
import com.lannovel.homepage.personalizedhp.components.CreateAlertComponent
import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent
import com.lannovel.homepage.personalizedhp.components.GiftCardComponent
import com.lannovel.homepage.personalizedhp.components.HPBrowsingHistoryComponent
import com.lannovel.homepage.personalizedhp.components.HPHeroBannerComponent
import com.lannovel.homepage.personalizedhp.components.HPLoginWidgetComponent
import com.lannovel.homepage.personalizedhp.components.HPPendingActivitiesComponent
import com.lannovel.homepage.personalizedhp.components.HPRecommendedAdsComponent
import com.lannovel.homepage.personalizedhp.components.HPSimilarShortlistComponent
import com.lannovel.homepage.personalizedhp.components.HPTilesComponent
import com.lannovel.homepage.personalizedhp.components.LiveOnLannovelComponent
import com.lannovel.homepage.personalizedhp.components.LoadComponentsFragment
import com.lannovel.homepage.personalizedhp.components.NearbyAdsComponent
import com.lannovel.homepage.personalizedhp.components.NewCCRComponent
import com.lannovel.homepage.personalizedhp.components.ParkNSellComponent
import com.lannovel.homepage.personalizedhp.components.PopularAdsComponent
import com.lannovel.homepage.personalizedhp.components.PriceMeterComponent
import com.lannovel.homepage.personalizedhp.components.RecentlyViewedComponent
import com.lannovel.homepage.personalizedhp.components.ReferAndEarnWidgetComponent
import com.lannovel.homepage.personalizedhp.components.SpotlightAdsComponent
import com.lannovel.homepage.personalizedhp.components.YourInterestsComponent
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider
import com.lannovel.old.utils.SharedPreferenceManager

import org.json.JSONObject

object PersonalizedHomePageHelper {
    @JvmStatic
    fun fetchHomePageData(urlData: String, callback: Callback<String>, fragment: Fragment) {
        val requestBuilder = LannovelRequest.Builder()
        // Method and URL are set on the inner network builder that the outer builder exposes,
        // while the authentication and context flags stay on the outer LannovelRequest.Builder.
        val networkRequestBuilder = requestBuilder.builder
        networkRequestBuilder.method = Method.GET
        networkRequestBuilder.url = urlData
        requestBuilder.isIBSupported = true
        requestBuilder.context(fragment)
        requestBuilder.requiresAuthentication = true
        // ToStringResponseBodyConverter produces the String body that the Callback<String> type
        // expects, so callers get the raw response text and must parse it themselves.
        LannovelRequest(requestBuilder).execute(callback, ToStringResponseBodyConverter())
    }

    /**
     * Creates the home page component matching the "componentId" of the given attributes,
     * or returns null when the id is not supported.
     */
    @JvmStatic
    fun createComponent(activity: FragmentActivity, componentAttributes: JSONObject, fragment: LoadComponentsFragment, communicatorProvider: BaseCommunicatorProvider): BaseComponent<*>? {
        // org.json's optInt returns 0 when the key is missing or its value cannot be read as a
        // number, and it coerces numeric strings such as "58" to 58; a result of 0 falls through
        // to the else branch and yields null.
        val componentId = componentAttributes.optInt("componentId")
        // The ids are not contiguous: for example, 60 and 64 have no branch and return null, just
        // like unknown ids.
        return when (componentId) {
            78 -> ReferAndEarnWidgetComponent(activity, componentAttributes, communicatorProvider)
            79 -> ParkNSellComponent(activity, componentAttributes, communicatorProvider)
            50 -> HPBrowsingHistoryComponent(activity, componentAttributes, communicatorProvider)
            // Only this component and PriceMeterComponent also receive the LoadComponentsFragment.
            51 -> HPPendingActivitiesComponent(activity, componentAttributes, fragment, communicatorProvider)
            52 -> HPRecommendedAdsComponent(activity, componentAttributes, communicatorProvider)
            53 -> NearbyAdsComponent(activity, componentAttributes, communicatorProvider)
            54 -> HPHeroBannerComponent(activity, componentAttributes, communicatorProvider)
            55 -> HPSimilarShortlistComponent(activity, componentAttributes, communicatorProvider)
            56 -> CreateAlertComponent(activity, componentAttributes, communicatorProvider)
            57 -> HPLoginWidgetComponent(activity, componentAttributes, communicatorProvider)
            58 -> HPTilesComponent(activity, componentAttributes, communicatorProvider)
            59 -> AssuredWidgetComponent(activity, componentAttributes, communicatorProvider)
            61 -> SpotlightAdsComponent(activity, componentAttributes, communicatorProvider)
            62 -> CollectionsComponent(activity, componentAttributes, communicatorProvider)
            63 -> PopularAdsComponent(activity, componentAttributes, communicatorProvider)
            65 -> PriceMeterComponent(activity, componentAttributes, fragment, communicatorProvider)
            66 -> LiveOnLannovelComponent(activity, componentAttributes, communicatorProvider)
            67 -> RecentlyViewedComponent(activity, componentAttributes, communicatorProvider)
            68 -> CrossCategoryRecommendationComponent(activity, componentAttributes, communicatorProvider)
            69 -> GiftCardComponent(activity, componentAttributes, communicatorProvider)
            // Reads "display_new_ccr_old_hp" from the "get_config_prefs" store through the
            // application context, with a default of 0. Only a stored value of exactly 1 builds
            // NewCCRComponent; 0, a missing key or any other value such as 2 returns null, so the
            // slot is dropped.
            96 -> if (SharedPreferenceManager.getInt(LannovelApplication.context, "get_config_prefs", "display_new_ccr_old_hp", 0) == 1) {
                NewCCRComponent(activity, componentAttributes, communicatorProvider)
            } else {
                null
            }
            97 -> AlertsForYouComponent(activity, componentAttributes, communicatorProvider)
            98 -> YourInterestsComponent(activity, componentAttributes, communicatorProvider)
            else -> null
        }
    }
}
