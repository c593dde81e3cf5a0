/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.lannovel.education.studyAbroad.homePage;

public class StudyAbroadAPIResponseMessageEvent {
}
