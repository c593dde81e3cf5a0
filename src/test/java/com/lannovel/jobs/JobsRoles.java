package com.lannovel.jobs;

/**
 * The role cache and its listeners are static: cleared before and after each test, so that no
 * page of another test hears this one's roles.
 */
final class JobsRoles {

    static void clear() {
        Util.roles.clear();
        Util.topRoles.clear();
        Util.fetchRolesListeners.clear();
    }
}
