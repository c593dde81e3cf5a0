/*
 * Registers home-page tabs with Firebase App Indexing. For a tab id, it builds an Indexable and an
 * Action from a title stored in shared preferences and a URL from the fixed table in getUrl.
 * onHPStart pushes the Indexable to the index and starts the Action, and onHPStop ends it. Both
 * builders return null unless the title is non-empty and the id has a URL, and then the start and
 * stop methods send nothing. The single INSTANCE is the entry point and holds no mutable state.
 */
package com.lannovel.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.IndexableBuilder;
import com.google.firebase.appindexing.internal.Thing;
import com.google.firebase.appindexing.internal.zza;
import com.google.firebase.appindexing.internal.zzc;
import com.lannovel.LannovelApplication;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.SharedPreferenceManager;

import common.AppUtils;

import java.util.Arrays;

public enum AppIndexingHelper
{
    INSTANCE;

    /**
     * Same text as the literal key suffix that getTitle combines with a tab id.
     */
    public static final String APP_INDEXING_HP_TITLES = "app_indexing_hp_titles";
    private static final String TAG = "AppIndexingHelper";

    /**
     * Overload that unwraps the tab's mId and defers to the id-based version.
     */
    public Action getHPAction(final HomePageTabs homePageTabs)
    {
        return this.getHPAction(homePageTabs.mId);
    }

    /**
     * Fills the builder's fields directly instead of using its setter chain. It sets the url and a
     * one-element "name" string array, then wraps a copy of the properties and default metadata in
     * a Thing. Returns null when the title is empty or the id has no URL.
     */
    public Indexable getHPIndexable(final long n) {
        final AppIndexingHelper instance = AppIndexingHelper.INSTANCE;
        final String title = instance.getTitle(n);
        final String url = instance.getUrl(n);
        Indexable build = null;
        if (!TextUtils.isEmpty((CharSequence)title)) {
            if (TextUtils.isEmpty((CharSequence)url)) {
                return null;
            }
            Preconditions.checkNotNull(title);
            Preconditions.checkNotNull(url);
            final IndexableBuilder indexableBuilder = new Indexable.Builder();
            Preconditions.checkNotNull(url);
            indexableBuilder.url = url;
            Preconditions.checkNotNull(title);
            final String[] names = { title };
            final Bundle properties = indexableBuilder.properties;
            Preconditions.checkNotNull("name");
            Preconditions.checkNotNull(names);
            // Keeps at most 100 non-null values, each cut to 20000 chars without splitting a surrogate pair
            final String[] values = Arrays.copyOf(names, names.length);
            if (values.length > 0) {
                int count = 0;
                for (int index = 0; index < Math.min(values.length, 100); index++) {
                    // Compacts in place: count trails index, so each non-null value moves down
                    // over any nulls before it. Here the only element is the title, which the
                    // checks above already proved non-empty.
                    final String value = values[count] = values[index];
                    if (values[index] != null) {
                        final int length = value.length();
                        int maxLength = 20000;
                        if (length > 20000) {
                            String truncated = values[count];
                            if (truncated.length() > 20000) {
                                // Worked example: a 20001-char value whose chars 19999 and 20000
                                // form a surrogate pair is cut to 19999 chars, dropping the whole
                                // pair. Any other long value is cut to 20000 chars.
                                if (Character.isHighSurrogate(truncated.charAt(19999))
                                        && Character.isLowSurrogate(truncated.charAt(20000))) {
                                    maxLength = 19999;
                                }
                                truncated = truncated.substring(0, maxLength);
                            }
                            values[count] = truncated;
                        }
                        count++;
                    }
                }
                if (count > 0) {
                    final Object[] kept = Arrays.copyOfRange(values, 0, count);
                    // With a single title, kept has length 1, so the 100-element cap is not
                    // applied.
                    properties.putStringArray("name", (String[]) (kept.length >= 100 ? Arrays.copyOf(kept, 100) : kept));
                }
            }
            final Bundle bundle = new Bundle(properties);
            // The metadata values are read from a fresh Metadata.Builder, so the Thing gets that
            // builder's default offline flag, score, account and extras.
            final Indexable.Metadata.Builder metadataBuilder = new Indexable.Metadata.Builder();
            final String accountEmail = metadataBuilder.accountEmail;
            final boolean worksOffline = metadataBuilder.worksOffline;
            final int score = metadataBuilder.score;
            final Bundle metadataExtras = metadataBuilder.extras;
            final Thing.zza metadata = new Thing.zza(worksOffline, score, accountEmail, metadataExtras);
            final String indexableUrl = indexableBuilder.url;
            final String indexableType = indexableBuilder.type;
            build = new Thing(bundle, metadata, indexableUrl, indexableType);
        }
        return build;
    }

    /**
     * Reads from the "get_config_prefs" file under a key built from the tab id. The "" default
     * means an unset title makes both builders return null.
     */
    public String getTitle(final long n) {
        return SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", AppUtils.buildKey(n, "app_indexing_hp_titles"), "");
    }

    /**
     * Nine ids, including -1, map to fixed URLs. Any other id, for example 5, yields null, so that
     * tab is never indexed or tracked.
     */
    public String getUrl(final long n) {
        if (n == -1L) {
            return "http://www.lannovel.com/app/home";
        }
        if (n == 60L) {
            return "http://www.lannovel.com/app/cars%26bikes";
        }
        if (n == 72L) {
            return "http://www.lannovel.com/app/bikes";
        }
        if (n == 269L) {
            return "http://www.lannovel.com/app/mobiles%26tablets";
        }
        if (n == 247L) {
            return "http://www.lannovel.com/app/electronics%26appliances";
        }
        if (n == 40L) {
            return "http://www.lannovel.com/app/home%26lifestyle";
        }
        if (n == 20L) {
            return "http://www.lannovel.com/app/realestate";
        }
        if (n == 123L) {
            return "http://www.lannovel.com/app/services";
        }
        if (n == 93L) {
            return "http://www.lannovel.com/app/jobs";
        }
        return null;
    }

    public void onHPStart(final HomePageTabs homePageTabs) {
        this.onHPStart(homePageTabs.mId);
    }

    public void onHPStop(final HomePageTabs homePageTabs) {
        this.onHPStop(homePageTabs.mId);
    }

    /**
     * Uses the same title and URL as getHPIndexable, so the started action refers to the object
     * just pushed to the index. It assembles the result through the zza constructor from the
     * builder's action type, name, URL, extras and a new zzc, with null in two slots.
     */
    public Action getHPAction(final long n) {
        final AppIndexingHelper instance = AppIndexingHelper.INSTANCE;
        final String title = instance.getTitle(n);
        final String url = instance.getUrl(n);
        Action build = null;
        if (!TextUtils.isEmpty((CharSequence)title)) {
            if (TextUtils.isEmpty((CharSequence)url)) {
                return null;
            }
            final Action.Builder builder = new Action.Builder();
            Preconditions.checkNotNull(title);
            Preconditions.checkNotNull(url);
            builder.objectName = title;
            builder.objectUrl = url;
            Preconditions.checkNotNull(title, "setObject is required before calling build().");
            Preconditions.checkNotNull(builder.objectUrl, "setObject is required before calling build().");
            final String objectName = builder.objectName;
            final String objectUrl = builder.objectUrl;
            final zzc actionMetadata = new zzc();
            final Bundle extras = builder.extras;
            final String actionType = builder.actionType;
            build = new zza(actionType, objectName, objectUrl, null, actionMetadata, null, extras);
        }
        return build;
    }

    /**
     * Both objects must be non-null before anything is sent, so the index is updated only when an
     * Action can also be started. Any exception is swallowed and never reaches the caller.
     */
    public void onHPStart(final long n) {
        try {
            final Indexable hpIndexable = this.getHPIndexable(n);
            final Action hpAction = this.getHPAction(n);
            if (hpIndexable != null) {
                if (hpAction != null) {
                    FirebaseAppIndex.getInstance().update(hpIndexable);
                    FirebaseUserActions.getInstance().start(hpAction);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Rebuilds the Action from the current title and URL rather than reusing the started one, and
     * needs no Indexable. Exceptions are swallowed.
     */
    public void onHPStop(final long n) {
        try {
            final Action hpAction = this.getHPAction(n);
            if (hpAction != null) {
                FirebaseUserActions.getInstance().end(hpAction);
            }
        }
        catch (Exception ex) {}
    }
}
