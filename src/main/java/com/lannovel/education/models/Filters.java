package com.lannovel.education.models;

/**
 * The "filters" block of a college search response. The college list reads its filters through
 * the filter form, so nothing of the block is read here.
 */
public class Filters {
}
