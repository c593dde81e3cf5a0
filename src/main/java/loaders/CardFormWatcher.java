package loaders;

import callbacks.AdDetailsCallback;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.studyAbroad.CoursePage.CoursePageDetailsLoader;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.education.vap.EducationPageResponses;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.AdDetailsLoader;

/**
 * Receives a study-abroad course for its page: the course goes into the page session (under the
 * course id the page was opened with) as the page's ad and on to the page; a failure lets the
 * course be asked for again.
 */
public class CardFormWatcher implements Callback<CoursePageResponse> {

    public final CoursePageDetailsLoader loader;
    public final int position;
    public final AdDetailsCallback callback;

    public CardFormWatcher(CoursePageDetailsLoader loader, int position, AdDetailsCallback callback) {
        this.loader = loader;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<CoursePageResponse> response) {
        String courseId = loader.session.getAdIdList().get(position);
        CoursePageResponse course = response.body;
        if (course == null || course.getInstituteId() == null) {
            loader.fetchStatuses.put(courseId, AdDetailsLoader.FetchStatus.STATUS_INIT);
            callback.onFailure(response.networkResponse != null ? response.networkResponse.statusCode : 0, null);
            return;
        }
        GetAdModel model = EducationPageResponses.wrap(course, "194002");
        loader.session.putAdModel(model, courseId);
        loader.fetchStatuses.put(courseId, AdDetailsLoader.FetchStatus.STATUS_COMPLETED);
        callback.onSuccess(model);
    }

    @Override
    public void onError(NetworkException exception) {
        String courseId = loader.session.getAdIdList().get(position);
        loader.fetchStatuses.put(courseId, AdDetailsLoader.FetchStatus.STATUS_INIT);
        callback.onFailure(EducationPageResponses.statusOf(exception), EducationPageResponses.messageOf(exception));
    }
}
