package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.lannovel.R;
import com.lannovel.education.models.CollegeSearchResponse;
import com.lannovel.education.snb.EducationSearchSnbHelper;
import com.lannovel.education.ui.EducationHomeFragment;
import com.lannovel.education.ui.educationSearch.EducationSearchActivity;
import com.lannovel.education.ui.educationSearch.EducationSearchFactory;
import com.lannovel.education.ui.educationSearch.EducationSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.AdViewHolder;

/**
 * The education home: its categories and its search box, which opens the education search; a
 * searched word opens the education search results for it, whose rows show the colleges.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationHomeSearchTest {

    @Test
    public void homeShowsTheCategoriesAndItsSearchOpensEducationSearch() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EducationHomeFragment(), "education_home").commitNow();
        View root = activity.getSupportFragmentManager().findFragmentByTag("education_home").getView();

        RecyclerView categories = root.findViewById(R.id.education_categories);
        assertTrue("categories are offered", categories.getAdapter().getItemCount() > 0);

        root.findViewById(R.id.education_home_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(EducationSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("parent"));
    }

    @Test
    public void aSearchedWordOpensTheEducationSearchResultsForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationSearchActivity.class);
        intent.putExtra("parent", "home");
        EducationSearchActivity search = Robolectric.buildActivity(EducationSearchActivity.class, intent).setup().get();
        EditText box = ((EducationSearchFactory) search.getSearchFactory()).getViewFactory().searchView;
        box.setText("mba");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(EducationSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("mba", results.getStringExtra("searchword"));
        EducationSearchResultActivity page = Robolectric.buildActivity(EducationSearchResultActivity.class, results).setup().get();
        // the results are listed as a college search (category -102) for the word
        Bundle params = page.getIntent().getBundleExtra("params");
        assertEquals(-102L, params.getLong("catId"));
        assertEquals("mba", params.getString("searchword"));
    }

    @Test
    public void theSearchResultsRowsShowTheColleges() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationSearchResultActivity.class).putExtra("searchword", "mba");
        EducationSearchResultActivity page = Robolectric.buildActivity(EducationSearchResultActivity.class, intent).get();
        // the page's helper with a page of results, as the college search answers it
        EducationSearchSnbHelper helper = new EducationSearchSnbHelper(page);
        helper.onSearchResult(new Gson().fromJson("{\"totalCount\":2,\"list\":["
                + "{\"instituteId\":1,\"instituteName\":\"Alpha College\",\"location\":\"Pune\",\"imageUrl\":[]},"
                + "{\"instituteId\":2,\"instituteName\":\"Beta Institute\",\"location\":\"Delhi\",\"imageUrl\":[]}]}", CollegeSearchResponse.class));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(helper.createAdapter(page));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertTrue("a college row", row instanceof AdViewHolder);
        assertEquals("Beta Institute", ((AdViewHolder) row).nameText.getText().toString());
    }
}
