package com.lannovel.education;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.StudyAbroadExpertsFragment;
import com.lannovel.education.studyAbroad.homePage.StudyAbroadHomePageFragment;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study-abroad home page: its cards ask the education api for trending courses, popular
 * colleges and popular destinations; the experts card shows the default image for an expert
 * without a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationStudyAbroadHomeTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void homePageCardsAskForTheirContent() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StudyAbroadHomePageFragment(), "sa_home").commitNow();

        assertNotNull("trending courses", server.take("/education/mobile/studyabroad/homepage/gettrendingcourses"));
        assertNotNull("popular colleges", server.take("/education/mobile/studyabroad/homepage/getpopularcolleges"));
        assertNotNull("popular destinations", server.take("/education/mobile/studyabroad/homepage/getpopulardestinations"));
    }

    @Test
    public void expertWithoutPhotoShowsTheDefaultImage() throws Exception {
        server.reply("/education/studyabroad/homepage/featuredads", "{\"docs\":["
                + "{\"id\":\"1\",\"title\":\"Asha\",\"imageUrl\":[\"a.jpg\"]},{\"id\":\"2\",\"title\":\"Ravi\"}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudyAbroadExpertsFragment experts = new StudyAbroadExpertsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, experts).commitNow();
        RecyclerView list = experts.expertsRecyclerView;
        LocalTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        ImageView photo = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view_expert);
        assertNotNull(photo.getDrawable());
    }
}
