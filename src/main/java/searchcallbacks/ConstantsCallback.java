package searchcallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.models.InstaconnectConstant;

/**
 * The InstaConnect constants (call numbers, feedback texts, the schedule window): they are kept
 * for the search screens that follow. A failure keeps the ones kept before.
 */
public class ConstantsCallback implements Callback<InstaconnectConstant> {

    public final SearchInputActivity activity;

    public ConstantsCallback(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<InstaconnectConstant> response) {
        SearchInputActivity.saveConstants(activity, response.body);
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
