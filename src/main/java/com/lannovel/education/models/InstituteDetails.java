package com.lannovel.education.models;

/**
 * The "instituteDetails" block of a course response. No field of it is read.
 */
public class InstituteDetails {
}
