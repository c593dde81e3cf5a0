/*
 * Study-abroad college filter factory that adds nothing to BaseFilterFactory.
 */
package com.lannovel.education.studyAbroad.search_and_browse.filters;

import com.lannovel.ui.filterv3.base.BaseFilterFactory;

public class StudyAbroadCollegeFilterFactory extends BaseFilterFactory
{
}
