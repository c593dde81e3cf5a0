package snbhorizontal;

import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

/** Tracking of the dealer (QB) listing: the same events as the general listing. */
public class QBAnalyticsHelper extends HorizontalAnalyticsHelper {
}
