package adaptersupport;

import android.view.View;

import com.lannovel.education.studyAbroad.homePage.adapters.StudyAbroadExpertAdapter;

/**
 * A tap on a study abroad expert card: the expert's ad page opens, paging through all the experts.
 */
public class StudyAbroadExpertItemClickListener implements View.OnClickListener {

    public final StudyAbroadExpertAdapter adapter;
    public final int position;

    public StudyAbroadExpertItemClickListener(StudyAbroadExpertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openVapActivity(position);
    }
}
