package com.lannovel.education;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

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
 * colleges and popular destinations.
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
}
