/*
 * Runs a flow such as login before the wrapped component opens. onCreate picks a
 * RouterQueueProvider by the "key_component" class, builds the queue and routes each router in
 * order until one returns true, meaning it launched something. onActivityResult passes the result
 * to that current router and, if it accepts, resumes the same loop. The activity finishes on a
 * refused result, on an unmatched component, or when the queue is empty after routing.
 */
package com.lannovel.ui.flow;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.ReplyPageActivity;

import java.util.HashMap;
import java.util.Queue;

/**
 * An activity that runs a queue of routers for the component
 * stored in the "key_component" extra
 */
public class MediatorActivity extends AppCompatActivity {

    public Queue<Router> routerQueue = null;
    public Router currentRouter = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A false result, such as a cancelled login, ends the whole flow without reaching the
        // destination.
        if (currentRouter.onActivityResult(requestCode, resultCode, data)) {
            currentRouter = routerQueue.poll();
            while (currentRouter != null) {
                if (currentRouter.route(this, getIntent())) {
                    // route will happen based on its requirement
                    break;
                } else {
                    currentRouter = routerQueue.poll();
                }
            }
            // Example with the chat queue [Login, ChatPage]: after login succeeds, ChatPage opens
            // the chat and returns true, the queue is now empty, and the mediator finishes.
            if (routerQueue.isEmpty()) {
                // queue is empty, so call finish
                finish();
            }
        } else {
            // fail
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RouterQueueProvider routerQueueProvider = null;

        // Only ReplyPageActivity and ChatActivity have providers; any other component, or one
        // whose class cannot be loaded, finishes the mediator immediately.
        HashMap<Class, RouterQueueProvider> maps = new HashMap<>();
        maps.put(ReplyPageActivity.class, new ChatLoginRouterQueueProvider());
        maps.put(ChatActivity.class, new ChatLoginRouterQueueProvider());

        ComponentName componentName = getIntent().getParcelableExtra("key_component");
        try {
            routerQueueProvider = maps.get(Class.forName(componentName.getClassName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (routerQueueProvider == null) {
            finish();
            return;
        }

        routerQueue = routerQueueProvider.createRouterQueue(getIntent());

        if (!routerQueue.isEmpty()) {
            currentRouter = routerQueue.poll();
            while (currentRouter != null) {
                if (currentRouter.route(this, getIntent())) {
                    // route will happen based on its requirement
                    break;
                } else {
                    currentRouter = routerQueue.poll();
                }
            }
            // If a router returned true while others remain, as LoginRouter does while it waits
            // for its result, the mediator stays open.
            if (routerQueue.isEmpty()) {
                // queue is empty, so call finish
                finish();
            }
        } else {
            // queue is empty, so call finish
            finish();
        }
    }
}
