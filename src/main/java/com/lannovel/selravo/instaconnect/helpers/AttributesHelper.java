package com.lannovel.selravo.instaconnect.helpers;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.SmeProvider;

/**
 * Utility methods for building the display texts of a service provider
 */
public class AttributesHelper {

    /**
     * Builds the bold provider title (company name, else owner name) with the
     * established year on a second line when known
     */
    public static CharSequence getProviderTitle(Context context, SmeProvider provider) {
        // Falls back from companyName to ownerName to the "not disclosed" string, so the title is
        // never empty.
        String htmlText;
        CharSequence providerTitle = "";

        if (provider == null) {
            return providerTitle;
        }

        String companyName = provider.companyName;
        String ownerName = provider.ownerName;
        String title = TextUtils.isEmpty(companyName) ? ownerName : companyName;
        title = TextUtils.isEmpty(title) ? context
                .getString(R.string.insta_label_not_disclosed) : title;
        htmlText = "<b>" + TextUtils.htmlEncode(title) + "</b>";

        // The established-year line is added only when estdYear is non-empty, so a provider
        // without a year shows just the bold title.
        if (!TextUtils.isEmpty(provider.estdYear)) {
            htmlText += "<br>" + context.getString(
                    R.string.insta_provider_profile_startedYear, provider.estdYear)
                    + "</br>";
        }
        // The markup is parsed into styled text, so the bold and the line break render instead of
        // showing as tags.
        providerTitle = Html.fromHtml(htmlText);
        return providerTitle;
    }

    /**
     * Returns the owner name only when a company name is present, since otherwise
     * the owner name is already used as the title
     */
    public static String getOwnerName(SmeProvider provider) {
        // The result is never null: null provider, empty companyName or empty ownerName all give
        // "".
        String ownerName = "";

        if (provider == null) {
            return ownerName;
        }

        // Without a company name the owner name is already the title, so repeating it here is
        // avoided.
        if (TextUtils.isEmpty(provider.companyName)) {
            return ownerName;
        }

        ownerName = provider.ownerName;
        if (ownerName == null || ownerName.isEmpty()) {
            return "";
        }

        return provider.ownerName;
    }
}
