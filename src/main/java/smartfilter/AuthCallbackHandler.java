package smartfilter;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.v3.filterfactory.SnBSmartFilterFactory;
import com.lannovel.ui.snbv2.v3.filterview.SnBSmartFilterView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base of the smart filter factories of the search-and-browse screen (SearchAndBrowseActivityV3):
 * loads the filter form of a category from getUrl, marks on it the filters the listing already
 * applies, and hands it to the filter bar. When the form cannot be loaded the screen shows its
 * usual menus instead.
 */
public abstract class AuthCallbackHandler implements SnBSmartFilterFactory {

    /** The extras the listing was started with. */
    public final Bundle extras;

    public AuthCallbackHandler(Bundle extras) {
        this.extras = extras;
    }

    /** Where the filter form of the category comes from. */
    public abstract String getUrl(long categoryId, long subCategoryId);

    /** The request of the filter form: a GET of getUrl with the app's headers and params. */
    public LannovelRequest createRequest(SearchAndBrowseActivityV3 activity, long categoryId, long subCategoryId) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = getUrl(categoryId, subCategoryId);
        builder.appendHeaders = true;
        builder.appendParams = true;
        builder.context = activity;
        return new LannovelRequest(builder);
    }

    /**
     * Marks the values of attributesList that selectedAttributes (the filters the listing applies,
     * each with its "identifier" and chosen values) select; the other values are unselected.
     * Attributes that are not among the selected ones keep their state. Returns attributesList.
     */
    public FormAttributes applySelectedAttributes(JsonArray selectedAttributes, FormAttributes attributesList) {
        if (selectedAttributes == null || selectedAttributes.size() == 0) {
            return attributesList;
        }
        for (JsonElement selectedElement : selectedAttributes) {
            if (!selectedElement.isJsonObject()) {
                continue;
            }
            JsonObject selected = selectedElement.getAsJsonObject();
            String identifier = JsonHelper.getString(selected, "identifier", "");
            HashSet<String> selectedValues = new HashSet<>(JsonHelper.getValues(selected));
            for (JsonElement attributeElement : attributesList.getAttributesList()) {
                JsonObject attribute = attributeElement.getAsJsonObject();
                if (!identifier.equals(JsonHelper.getString(attribute, "identifier", null))) {
                    continue;
                }
                JsonArray values = JsonHelper.getJsonArray(attribute, "values");
                if (values == null) {
                    continue;
                }
                for (JsonElement valueElement : values) {
                    if (valueElement.isJsonObject()) {
                        JsonObject value = valueElement.getAsJsonObject();
                        String serverValue = JsonHelper.getString(value, "serverValue", null);
                        value.addProperty("selected", serverValue != null && selectedValues.contains(serverValue));
                    }
                }
            }
        }
        return attributesList;
    }

    /**
     * Loads the filter form of the category and shows it in filterView with the selected filters
     * marked; on an error the screen falls back to its menus.
     */
    public void fetchFilters(final SearchAndBrowseActivityV3 activity, final long categoryId, final long subCategoryId,
                             final JsonArray selectedAttributes, final SnBSmartFilterView filterView) {
        createRequest(activity, categoryId, subCategoryId).execute(new Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (activity.isFinishing()) {
                    return;
                }
                if (response.body == null) {
                    activity.showFallbackResults();
                    return;
                }
                FormAttributes attributes = applySelectedAttributes(selectedAttributes, new FormAttributes(response.body));
                if (attributes.getAttributesList().size() == 0) {
                    activity.showFallbackResults();
                    return;
                }
                filterView.loadFilters(categoryId, subCategoryId, attributes);
            }

            @Override
            public void onError(NetworkException exception) {
                if (!activity.isFinishing()) {
                    activity.showFallbackResults();
                }
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }
}
