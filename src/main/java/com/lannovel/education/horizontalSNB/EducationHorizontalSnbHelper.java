package com.lannovel.education.horizontalSNB;

import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * The listing helper of the education ads (category 194): the horizontal listing's, with the time
 * its listing was made.
 */
public class EducationHorizontalSnbHelper extends HorizontalSnBHelper {

    public long timestamp;
}
