/*
 * Jobs ShortlistHelper that declares no members of its own.
 */
package com.lannovel.jobs.snbv2;

import com.lannovel.ui.snbv2.ShortlistHelper;

public class JobsShortlistHelper implements ShortlistHelper {

}
