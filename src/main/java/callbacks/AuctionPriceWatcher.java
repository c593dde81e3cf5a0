package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.ui.ServicesSearchCategoryActvity;
import com.lannovel.selravo.ui.ServicesSearchCategoryFragment;
import com.lannovel.selravo.ui.ServicesSearchFragment;

import java.util.HashMap;

/**
 * Text typed in a services search box, by the case given: 10 the category search
 * (ServicesSearchCategoryActvity) filters the category's list; 11 the services search
 * (ServicesSearchFragment) asks for suggestions from two letters on, which fill its drop-down.
 */
public class AuctionPriceWatcher implements TextWatcher {

    public final Object host;
    public final int type;

    public AuctionPriceWatcher(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type == 10) {
            Fragment fragment = ((ServicesSearchCategoryActvity) host).getSupportFragmentManager().findFragmentByTag(ServicesSearchCategoryFragment.class.getName());
            if (fragment instanceof ServicesSearchCategoryFragment && ((ServicesSearchCategoryFragment) fragment).categoryAdapter != null) {
                ((ServicesSearchCategoryFragment) fragment).categoryAdapter.getFilter().filter(s.toString());
            }
        } else if (type == 11) {
            suggest((ServicesSearchFragment) host, s.toString().trim());
        }
    }

    public static void suggest(final ServicesSearchFragment fragment, final String query) {
        if (fragment.request != null) {
            fragment.request.cancel();
            fragment.request = null;
        }
        if (query.length() < 2) {
            fragment.suggestions = null;
            fragment.suggestionItems.clear();
            if (fragment.suggestionAdapter != null) {
                fragment.suggestionAdapter.notifyDataSetChanged();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("q", query);
        params.put("babelCityId", String.valueOf(UserUtils.getCityId()));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = com.lannovel.old.utils.Utils.buildUrl("https://api.marketplace.example/services/v1/search/suggestions", params);
        builder.addHeaders(APIHelper.getHeaders());
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        fragment.request = new LannovelRequest(builder).execute(new Callback<SearchResponseModel>() {
            @Override
            public void onSuccess(Response<SearchResponseModel> response) {
                fragment.request = null;
                if (!fragment.isAdded() || response.body == null || response.body.getSuggestionList() == null) {
                    return;
                }
                fragment.suggestions = response.body.getSuggestionList();
                fragment.suggestionItems.clear();
                for (SearchResponseModel.SuggestionSet set : fragment.suggestions) {
                    fragment.suggestionItems.add(set.getSuggestion());
                }
                fragment.suggestionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(NetworkException exception) {
                fragment.request = null;
            }
        }, new GsonResponseBodyConverter<>(SearchResponseModel.class));
    }
}
