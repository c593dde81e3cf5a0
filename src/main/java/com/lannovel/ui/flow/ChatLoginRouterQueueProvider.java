/*
 * Decides the router sequence for chat screens. A logged-out user gets a LoginRouter tagged
 * "silentlogin" and then a chat or destination router, but only when the chat bundle names a
 * category, directly or through a subcategory, that is in the saved "chat_login_categories" set.
 * Every other case gets a single DestinationRouter. The category set is loaded once, when the
 * provider is built, and createRouterQueue only reads it.
 */
package com.lannovel.ui.flow;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import helpers.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.activities.ReplyPageActivity;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * For chat related flows
 */
public class ChatLoginRouterQueueProvider implements RouterQueueProvider {

    /**
     * Category ids for which a logged-out user must log in before chatting; only the constructor
     * fills this set.
     */
    public final HashSet<Long> categoryIds = new HashSet<>();

    public ChatLoginRouterQueueProvider() {
        // A missing preference gives null, which leaves the set empty, so every request falls
        // through to a DestinationRouter.
        Set<String> ids = SharedPreferenceManager.getStringSet("chat_login_categories", null);
        if (ids != null) {
            for (String id : ids) {
                try {
                    // Entries that do not parse as a long are dropped silently, so "12" is kept as
                    // 12L while "abc" is skipped.
                    categoryIds.add(Long.valueOf(id));
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final ArrayDeque<Router> createRouterQueue(Intent intent) {
        ArrayDeque<Router> routerQueue = new ArrayDeque<>();

        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            // not signed in
            Bundle bundle = intent.getBundleExtra("chatInfoBundle");
            if (bundle != null) {
                // A non-empty categoryId takes precedence; the subcategory is looked up only when
                // categoryId is empty or absent.
                String categoryId = bundle.getString("categoryId");
                if (TextUtils.isEmpty(categoryId)) {
                    String subCategoryGId = bundle.getString("subCategory");
                    if (TextUtils.isEmpty(subCategoryGId)) {
                        // neither category nor subcategory given
                        // show chat
                        routerQueue.offer(new DestinationRouter());
                    } else {
                        // subCategoryId is not null
                        // get categoryId
                        Long tmp = Category.getCategoryIdFromSubcatGId(LannovelApplication.context, Long.valueOf(subCategoryGId));
                        // Login is required only when the category is in the set and the stored
                        // "horizontal_chat_login_form" value is not "B"; with the default empty
                        // string, the set alone decides.
                        if (categoryIds.contains(tmp) &&
                                !"B".equals(SharedPreferenceManager.getString(LannovelApplication.context, "horizontal_chat_login_form", ""))) {
                            LoginRouter loginRouter = new LoginRouter();
                            loginRouter.extras = BundleBuilder.of("from", "silentlogin");
                            routerQueue.offer(loginRouter);
                            addComponentRouter(intent, routerQueue);
                        } else {
                            // show chat
                            routerQueue.offer(new DestinationRouter());
                        }
                    }
                } else {
                    // categoryId is not null
                    if (categoryIds.contains(Long.valueOf(categoryId)) &&
                            !"B".equals(SharedPreferenceManager.getString(LannovelApplication.context, "horizontal_chat_login_form", ""))) {
                        LoginRouter loginRouter = new LoginRouter();
                        loginRouter.extras = BundleBuilder.of("from", "silentlogin");
                        routerQueue.offer(loginRouter);
                        addComponentRouter(intent, routerQueue);
                    } else {
                        // show chat
                        routerQueue.offer(new DestinationRouter());
                    }
                }
            } else {
                routerQueue.offer(new DestinationRouter());
            }
        } else {
            // authenticated user
            // show chat
            routerQueue.offer(new DestinationRouter());
        }

        return routerQueue;
    }

    /**
     * Picks what follows login: the chat page when the wrapped component is ReplyPageActivity or
     * its class cannot be loaded, and otherwise a DestinationRouter that starts the wrapped
     * component.
     */
    public static void addComponentRouter(Intent intent, ArrayDeque<Router> routerQueue) {
        ComponentName componentName = intent.getParcelableExtra("key_component");
        Class cls = null;
        try {
            cls = Class.forName(componentName.getClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // an unresolvable component also goes to the chat page
        if (cls == null || cls == ReplyPageActivity.class) {
            routerQueue.offer(new ChatPageRouter());
        } else {
            routerQueue.offer(new DestinationRouter());
        }
    }
}
