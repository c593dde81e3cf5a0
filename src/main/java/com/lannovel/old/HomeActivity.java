package com.lannovel.old;

/**
 * The oldest home screen's entry (e.g. "go to home" after an order): it opens the home screen the
 * app uses now, as HomePageActivity does, with the same extras and flags.
 */
public class HomeActivity extends HomePageActivity {
}
