package sectionlisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.vap.section.CourseGallarySection;
import com.lannovel.ui.ImageViewerActivity;

import java.util.ArrayList;

/**
 * Taps in the sections of a course page.
 * kind 5: the "+N" count of a course's gallery shows all the course's images.
 */
public class RetryClickListener implements View.OnClickListener {

    public final CourseGallarySection section;
    public final int kind;

    public RetryClickListener(CourseGallarySection section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5: {
                if (section.getActivity() == null || section.coursePage == null || section.coursePage.getImages() == null) {
                    return;
                }
                Intent intent = new Intent(section.getActivity(), ImageViewerActivity.class);
                intent.putStringArrayListExtra("args_url_list", new ArrayList<>(section.coursePage.getImages()));
                section.getActivity().startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
