package com.lannovel.homepage.helper;

/**
 * The entertainment category's home page (category 179), a category page of its own so that the
 * home can tell it apart.
 */
public class EntertainmentFragment extends CategoryPageFragment {
}
