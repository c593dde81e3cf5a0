package com.lannovel.education.vap;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;

/**
 * Tool bar of the education pages (institutes, courses, study-abroad countries). These pages are
 * not users' ads: nobody edits or shortlists them, so only share is offered, and it shares the
 * page's name as plain text.
 */
public class EducationActionBarManager extends BaseActionBarManager {

    public EducationActionBarManager(VAPSession session, int position, ShortListAdapter adapter) {
        super(session, position, adapter);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_education_vap;
    }

    @Override
    public void updateMenuVisibility(GetAdModel adModel, Menu menu) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            item.setVisible(item.getItemId() == R.id.action_share);
        }
    }

    /**
     * The name the page shows: the institute, the course at its institute, or the country.
     */
    public static String getPageName(GetAdModel.GetAd page) {
        if (page instanceof com.lannovel.education.models.institutePage.InstitutePageResponse) {
            return ((com.lannovel.education.models.institutePage.InstitutePageResponse) page).getInstituteName();
        }
        if (page instanceof com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse) {
            return ((com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse) page).getInstituteName();
        }
        if (page instanceof com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse) {
            com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse course =
                    (com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse) page;
            return course.getCourseName() + " - " + course.getInstituteName();
        }
        if (page instanceof CountryPageResponse) {
            return "Study in " + ((CountryPageResponse) page).countryName;
        }
        return page != null ? page.getTitle() : null;
    }

    @Override
    public void shareAd() {
        if (activity == null || position >= session.getAdIdListCopy().size()) {
            return;
        }
        GetAdModel adModel = session.getAdModel(session.getAdIdListCopy().get(position));
        if (adModel == null || adModel.getResponse() == null) {
            return;
        }
        String name = getPageName(adModel.getResponse().GetAd);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
