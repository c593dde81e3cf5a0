package com.lannovel.education.adapters;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.models.featuredInstitutes.InstituteList;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * A tap on a featured institute's logo: the institute's page (a college, 194001) opens.
 */
public class InstituteClickListener implements View.OnClickListener {

    public final EducationInstituteAdapter adapter;
    public final InstituteList institute;

    public InstituteClickListener(EducationInstituteAdapter adapter, InstituteList institute) {
        this.adapter = adapter;
        this.institute = institute;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(String.valueOf(institute.getInstituteId()));
        ArrayList<String> categories = new ArrayList<>();
        categories.add(CategoryUtils.IdText.EDUCATION);
        Intent intent = new Intent(adapter.context, VAPActivity.class);
        intent.putExtra("from", "Education");
        intent.putStringArrayListExtra("ad_id_list", ids);
        intent.putExtra("cat_id", 194001);
        intent.putStringArrayListExtra("KEY_CATEGORY_LIST", categories);
        adapter.context.startActivity(intent);
    }
}
