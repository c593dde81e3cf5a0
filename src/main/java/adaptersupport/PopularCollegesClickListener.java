package adaptersupport;

import android.view.View;

import com.lannovel.education.studyAbroad.homePage.adapters.PopularCollegesAdapter;
import com.lannovel.education.studyAbroad.models.PopularCollegesStudyAbroad.PopularCollegesStudyAbroadResponse;

/**
 * A tap on a popular college of the study abroad home: the institute page (category 311002)
 * opens.
 */
public class PopularCollegesClickListener implements View.OnClickListener {

    public final PopularCollegesAdapter adapter;
    public final PopularCollegesStudyAbroadResponse college;

    public PopularCollegesClickListener(PopularCollegesAdapter adapter, PopularCollegesStudyAbroadResponse college) {
        this.adapter = adapter;
        this.college = college;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(TrendingCoursesClickListener.createPageIntent(adapter.context, String.valueOf(college.instituteId), "311002"));
    }
}
