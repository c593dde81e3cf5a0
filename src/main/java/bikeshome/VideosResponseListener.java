package bikeshome;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;

/**
 * The videos blogs of the bikes home page arrive (or fail) and fill their list.
 */
public class VideosResponseListener implements Callback<BlogSearchApiResponse> {

    public final BikesHomescreenNew fragment;

    public VideosResponseListener(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<BlogSearchApiResponse> response) {
        fragment.showBlogs("videos", response.getBody());
    }

    @Override
    public void onError(NetworkException exception) {
        fragment.showBlogs("videos", null);
    }
}
