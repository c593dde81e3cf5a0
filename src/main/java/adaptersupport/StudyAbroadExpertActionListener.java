package adaptersupport;

import android.view.View;

import com.lannovel.education.studyAbroad.homePage.adapters.StudyAbroadExpertAdapter;

/**
 * The action button on a study abroad expert card: the expert's ad page opens, paging through all the experts.
 */
public class StudyAbroadExpertActionListener implements View.OnClickListener {

    public final StudyAbroadExpertAdapter adapter;
    public final int position;

    public StudyAbroadExpertActionListener(StudyAbroadExpertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openVapActivity(position);
    }
}
