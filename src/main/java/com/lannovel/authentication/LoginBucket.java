package com.lannovel.authentication;

import com.google.common.collect.ImmutableSet;
import com.lannovel.escrow.OrderHistoryTabs;
import com.lannovel.homepage.helper.ReportAd;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.SplashActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Login A/B test buckets and the screens that require login in each.
 */
public enum LoginBucket {
    A(ScreenGroup.DEFAULT,"NoLogin"),
    B(ScreenGroup.LAUNCH,"SkippableLoginAtLaunch"),
    ;

    public enum ScreenGroup {
        /**
         * Each constant's initializer runs after the ScreenGroup field initializers, so
         * mandatoryScreens is already filled when copied into loginRequired.
         */
        DEFAULT {
            {
                loginRequired.addAll(mandatoryScreens);
            }
        },
        LAUNCH {
            {
                loginRequired.addAll(mandatoryScreens);
                // In this group login is also asked at launch.
                loginRequired.add(SplashActivity.class);
            }
        };

        protected final ImmutableSet<Class<? extends BaseActivity>> mandatoryScreens = ImmutableSet.of(OrderHistoryTabs.class, ReportAd.class);

        /**
         * Screens where login is required in this group.
         */
        protected final Set<Class<?>> loginRequired = new HashSet<>();
    }
    protected ScreenGroup screenGroup;

    public String bucketAlias;
    LoginBucket(ScreenGroup screenGroup,String bucketAlias) {
        this.screenGroup = screenGroup;
        this.bucketAlias = bucketAlias;
    }

    /**
     * @return the selected bucket
     */
    public static LoginBucket getLoginBucket(){
        return selectedBucket;
    }

    /**
     * B is the default until selectedBucket is reassigned.
     */
    protected static LoginBucket selectedBucket = B;

    /**
     * Returns true if the given screen is not a mandatory login screen.
     */
    public boolean isSkippable(Class cls){
        return !screenGroup.mandatoryScreens.contains(cls);
    }
}
