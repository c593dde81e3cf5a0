package com.lannovel.homepage.helper;

/**
 * The home screen's category pages. mId is the category id that openCategory opens for the tab;
 * HOME has none (-1), which keeps the home page. The ordinal travels as the
 * "com.lannovel.intent.extra.PAGER_INDEX" extra.
 */
public enum HomePageTabs {
    HOME(-1L),
    CARS(60L),
    BIKES(72L),
    MOBILE_TABLETS(269L),
    ELECTRONICS(247L),
    REAL_ESTATE(20L),
    HOME_LIFESTYLE(40L),
    JOBS(93L),
    SERVICES(123L),
    ENTERTAINMENT(179L),
    EDUCATION(194L),
    PETS(246L),
    COMMUNITY_EVENTS(1L),
    EVENTS(144L),
    MATRIMONIAL(161L),
    APP_LIST(270L),
    FURNITURE(56L),
    JOBS_RECRUITER(93L);

    public final long mId;

    HomePageTabs(long id) {
        this.mId = id;
    }
}
