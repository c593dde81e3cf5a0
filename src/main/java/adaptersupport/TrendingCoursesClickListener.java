package adaptersupport;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.studyAbroad.homePage.adapters.TrendingCoursesAdapter;
import com.lannovel.education.studyAbroad.models.trendingCourses.TrendingCoursesResponse;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * A tap on a trending course of the study abroad home: the course page (category 311003) opens.
 */
public class TrendingCoursesClickListener implements View.OnClickListener {

    public final TrendingCoursesAdapter adapter;
    public final TrendingCoursesResponse course;

    public TrendingCoursesClickListener(TrendingCoursesAdapter adapter, TrendingCoursesResponse course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(createPageIntent(adapter.context, String.valueOf(course.getCourseId()), "311003"));
    }

    /** The ad page of one study abroad page (country 311001, institute 311002, course 311003). */
    public static Intent createPageIntent(android.content.Context context, String id, String pageCategory) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        ArrayList<String> categories = new ArrayList<>();
        categories.add(pageCategory);
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("fetchState", AdListFetcher.FetchStatus.STATUS_COMPLETED);
        intent.putExtra("position", 0);
        intent.putExtra("from", "Education");
        intent.putStringArrayListExtra("ad_id_list", ids);
        intent.putExtra("adid", 0);
        intent.putExtra("catId", Integer.parseInt(pageCategory));
        intent.putStringArrayListExtra("KEY_CATEGORY_LIST", categories);
        return intent;
    }
}
