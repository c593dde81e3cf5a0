package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.model.servicesmetacategory.HomePageModel;
import com.lannovel.selravo.persistence.LoadMetaCategoryTask;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.selravo.utils.Utils;

/**
 * The services home data (case 2, the ServicesManager's home page request): it is written to the
 * app's store in the background, marked as today's data for the user's city in English, and the
 * time the request took is kept for the home screen's tracking.
 */
public class TimedRequestCallback implements Callback<HomePageModel> {

    public final ServicesManager manager;
    public final long startTime;
    public final int type;

    public TimedRequestCallback(ServicesManager manager, long startTime, int type) {
        this.manager = manager;
        this.startTime = startTime;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<HomePageModel> response) {
        manager.homePageRequest = null;
        manager.pageLoadStartTime = System.currentTimeMillis() - startTime;
        HomePageModel model = response.body;
        if (model == null || model.getData() == null) {
            return;
        }
        LoadMetaCategoryTask task = new LoadMetaCategoryTask();
        task.homePageModel = model;
        task.cityInfo = UserUtils.getUserCityId();
        task.dataInfo = Utils.getCurrentDateString();
        task.servicesLanguage = "en";
        task.execute();
        manager.initState = type;
    }

    @Override
    public void onError(NetworkException exception) {
        manager.homePageRequest = null;
        manager.pageLoadStartTime = -1;
    }
}
