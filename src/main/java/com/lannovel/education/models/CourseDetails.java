package com.lannovel.education.models;

/**
 * The "courseDetails" block of a course response. No field of it is read.
 */
public class CourseDetails {
}
