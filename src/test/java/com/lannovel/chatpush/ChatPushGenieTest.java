package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.lannovel.chat.activities.ChatBotActivity;
import com.lannovel.testsupport.LocalTestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The chat bot (genie): it greets the user, a reply that asks the user to confirm what it
 * understood locks the text input until the user answers in the list, and a query that cannot
 * reach the genie is told to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushGenieTest {

    @Test
    public void greetingsThenAConfirmationReplyLocksTheInput() throws Exception {
        ChatBotActivity activity = Robolectric.buildActivity(ChatBotActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(3, activity.threadList.size());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());

        JSONObject reply = new JSONObject("{\"id\":\"c1\",\"status\":\"active\",\"thread\":["
                + "{\"entity\":\"customer\",\"message\":\"3bhk on rent in Delhi\"},"
                + "{\"entity\":\"lannovel\",\"message\":\"?\",\"attributes\":[{\"key\":\"city\",\"label\":\"City\","
                + "\"values\":[{\"label\":\"Delhi\",\"value\":\"23\"}]}],"
                + "\"actions\":[{\"key\":\"yes\",\"label\":\"Yes\"},{\"key\":\"no\",\"label\":\"No\"}]}]}");
        ChatBotActivity.handleResponse(activity, reply);

        assertEquals("c1", activity.id);
        assertEquals(5, activity.threadList.size());
        assertEquals("Is this what you are looking to do?", activity.threadList.get(4).message);
        assertFalse(activity.editText.isEnabled());
        assertFalse(activity.submitBtn.isEnabled());
        assertEquals("Please choose one of the options above.", activity.editText.getHint().toString());
    }

    @Test
    public void aQueryThatCannotReachTheGenieIsTold() throws Exception {
        // as FirebaseInitProvider does at the app's start on a device
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        ChatBotActivity activity = Robolectric.buildActivity(ChatBotActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.editText.setText("3bhk on rent in Delhi");
        activity.submitBtn.performClick();
        assertEquals("3bhk on rent in Delhi", activity.threadList.get(activity.threadList.size() - 1).message);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // the genie's host does not exist here: the request ends on a network error
        LocalTestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidReplyAsksForABetterQuery() throws Exception {
        ChatBotActivity activity = Robolectric.buildActivity(ChatBotActivity.class).setup().get();

        ChatBotActivity.handleResponse(activity, new JSONObject("{\"status\":\"invalid\",\"thread\":["
                + "{\"entity\":\"lannovel\",\"message\":\"Sorry, I did not get that.\"}]}"));

        assertEquals("invalid", activity.status);
        assertTrue(activity.editText.isEnabled());
        assertEquals("Please try again with a better query.", activity.editText.getHint().toString());
    }
}
