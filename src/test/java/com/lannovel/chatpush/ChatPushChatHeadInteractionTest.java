package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.chat.chathead.ChatHeadInteractionActivity;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.ui.controls.FilePicker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The chat head's attachment screen: the chat head asks for one picker by its action code, and the
 * picked file goes back to the chat head service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushChatHeadInteractionTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ChatHeadInteractionActivity startFor(int action)
    {
        Bundle extras = new Bundle();
        extras.putInt("ACTION", action);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHeadInteractionActivity.class);
        intent.putExtra("EXTRAS", extras);
        return Robolectric.buildActivity(ChatHeadInteractionActivity.class, intent).setup().get();
    }

    private File fileOf(int size) throws Exception
    {
        File file = folder.newFile("terms.doc");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Hands the picked file to the activity as the document picker returns it. */
    private Bundle pick(ChatHeadInteractionActivity activity, File file)
    {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilePicker.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ChatHeadServiceNew.class.getName(), service.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return service.getBundleExtra("RESULT_CHAT_INTERACTION");
    }

    @Test
    public void aPickedDocumentGoesToTheChatHeadService() throws Exception
    {
        File document = fileOf(1200);
        Bundle result = pick(startFor(2), document);

        assertTrue(result.getBoolean("STATUS"));
        assertEquals(2, result.getInt("ACTION"));
        assertEquals(document.getAbsolutePath(), result.getString("MESSAGE"));
        assertEquals(1200L, result.getLong("FILE_LENGTH"));
        assertEquals("terms.doc", result.getString("FILE_NAME"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedGoesToTheChatHeadService() throws Exception
    {
        Bundle extras = new Bundle();
        extras.putInt("ACTION", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHeadInteractionActivity.class).putExtra("EXTRAS", extras);
        org.robolectric.android.controller.ActivityController<ChatHeadInteractionActivity> screen =
                Robolectric.buildActivity(ChatHeadInteractionActivity.class, intent).setup();
        File photo = folder.newFile("photo.jpg");
        screen.get().photoFile = photo;
        screen.recreate();
        screen.get().onActivityResult(8, Activity.RESULT_OK, null);

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(photo.getAbsolutePath(), service.getBundleExtra("RESULT_CHAT_INTERACTION").getString("MESSAGE"));
    }

    @Test
    public void aDocumentOverTwoMegabytesIsRefused() throws Exception
    {
        Bundle result = pick(startFor(2), fileOf(2 * 1024 * 1024 + 1));

        assertFalse(result.getBoolean("STATUS"));
        assertFalse(result.containsKey("MESSAGE"));
    }
}
