package postadservices;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.model.listing.APIGetCategoryListingResponse;
import com.lannovel.ui.postadv2.services.ServicesListingAdapter;
import com.lannovel.ui.postadv2.services.ServicesSubCategorySelector;

/**
 * The service categories of the user's city, for the services post-ad form: the business
 * listings (each with its expandable child categories) and the other categories fill the
 * sub-category list; picking one selects it for the form.
 */
public class AnimationEndListener implements Callback<APIGetCategoryListingResponse> {

    public final ServicesSubCategorySelector selector;

    public AnimationEndListener(ServicesSubCategorySelector selector) {
        this.selector = selector;
    }

    @Override
    public void onSuccess(Response<APIGetCategoryListingResponse> response) {
        dismissProgress();
        if (!selector.isActive()) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) selector.activityRef.get();
        ListView listView = (ListView) selector.listViewRef.get();
        APIGetCategoryListingResponse body = response != null ? response.body : null;
        if (body == null || body.getData() == null) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        View sublayout = activity.findViewById(R.id.subcategory_layout);
        if (sublayout != null) {
            sublayout.setVisibility(View.VISIBLE);
            TextView header = (TextView) sublayout.findViewById(R.id.header);
            if (header != null) {
                header.setVisibility(View.VISIBLE);
                header.setText(activity.getString(R.string.browse_subcategories));
            }
        }
        View startPost = activity.findViewById(R.id.start_post);
        if (startPost != null) {
            startPost.setVisibility(View.GONE);
        }
        listView.setAdapter(new ServicesListingAdapter(body.getData().getEvaluateAndChoose(),
                body.getData().getOtherCategories(), LayoutInflater.from(activity),
                new EmptyButtonListener(selector, activity), new DialogHost(selector, activity)));
    }

    @Override
    public void onError(NetworkException exception) {
        dismissProgress();
        if (selector.isActive()) {
            Toast.makeText((AppCompatActivity) selector.activityRef.get(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    public void dismissProgress() {
        if (selector.progressDialog != null && selector.progressDialog.isShowing() && selector.isActive()) {
            selector.progressDialog.dismiss();
        }
    }
}
