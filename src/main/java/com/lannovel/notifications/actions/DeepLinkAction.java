/*
 * Opens a Uri with an ACTION_VIEW Intent that carries optional extras and a source tag under
 * "from". If no activity can handle the Uri, execute opens the home screen on its HOME tab
 * instead.
 */
package com.lannovel.notifications.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;

public class DeepLinkAction implements Action {
    public final Uri uri;
    public Bundle extras;
    /**
     * Sent as the "from" extra; stays empty unless the int constructor sets it to "notification".
     */
    public String source = "";
    public final String action = Intent.ACTION_VIEW;

    /**
     * Creates an action marked as coming from a notification, without {@link Bundle} extras.
     *
     * @param uri {@link Uri} Link on which the {@link Action} must be performed.
     */
    public DeepLinkAction(final Uri uri, int ignored) {
        // The int argument only picks this overload; extras stay null.
        this(uri, (Object) null);
        source = "notification";
    }

    /**
     * The Object argument is unused; extras stay null and source keeps its empty default.
     */
    public DeepLinkAction(final Uri uri, Object ignored) {
        this.uri = uri;
    }

    public DeepLinkAction(final Uri uri, final Bundle extras) {
        this.uri = uri;
        this.extras = extras;
    }

    @Override
    public final void execute(final Context context) {
        try {
            Intent intent = new Intent(action);
            intent.setData(uri);
            // The extra is put even when extras is null, as it is with both Uri-only constructors.
            intent.putExtra("bundle", extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", source);
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // Reached when no installed activity handles the view Intent; the home screen opens on
            // the HOME tab, activities above it are cleared, and the launch is tagged as the
            // deep-link default.
            Intent intent = HomeHelper.getHomeIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
            intent.putExtra("from", "deeplink_default_action");
            context.startActivity(intent);
        }
    }
}
