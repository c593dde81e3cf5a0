package chatcallbacks;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.chat.helper.ChatActions;
import com.lannovel.chat.helper.RecordingUtils;
import com.lannovel.old.utils.TheFileManagerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the voice message at url (a tapped audio row of the chat head) into the music
 * directory, on the worker thread RecordingUtils starts. When it is there, the row's tag names
 * the local file ("path time"), so the next tap plays it; the loading message is hidden either
 * way. A file fetched before is not fetched again.
 */
public class ErrorRetryListener implements Runnable
{
    public final RecordingUtils recordingUtils;
    public final String url;
    public final String time;
    public final View view;

    public ErrorRetryListener(RecordingUtils recordingUtils, String url, String time, View view)
    {
        this.recordingUtils = recordingUtils;
        this.url = url;
        this.time = time;
        this.view = view;
    }

    @Override
    public void run()
    {
        // The url's hash names the file, so each clip has one local copy.
        File file = new File(TheFileManagerUtils.getMusicDirectory(), "chat_audio_" + url.hashCode());
        boolean fetched = file.exists() && file.length() > 0;
        if (!fetched)
        {
            try
            {
                try (InputStream in = new URL(url).openConnection().getInputStream();
                     FileOutputStream out = new FileOutputStream(file))
                {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0)
                    {
                        out.write(buffer, 0, read);
                    }
                }
                fetched = true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                file.delete();
            }
        }
        final boolean done = fetched;
        final String localPath = file.getAbsolutePath();
        recordingUtils.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ((ChatActions) recordingUtils.chatActions).hideProgressDialog();
                if (done)
                {
                    view.setTag(localPath + " " + time);
                }
                else
                {
                    Toast.makeText(recordingUtils.session.service, recordingUtils.session.service.getString(R.string.audio_cannot_be_played), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
