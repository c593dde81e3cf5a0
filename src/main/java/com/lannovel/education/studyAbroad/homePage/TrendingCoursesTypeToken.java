/*
 * A named TypeToken subclass whose getType() yields List<TrendingCoursesResponse>, so Gson can
 * decode a JSON array of trending courses with their element type.
 */
package com.lannovel.education.studyAbroad.homePage;

import com.google.gson.reflect.TypeToken;
import com.lannovel.education.studyAbroad.models.trendingCourses.TrendingCoursesResponse;

import java.util.List;

@SuppressWarnings("PMD.SingularField")
class TrendingCoursesTypeToken extends TypeToken<List<TrendingCoursesResponse>>
{

        public TrendingCoursesTypeToken()
        {
        }
}
