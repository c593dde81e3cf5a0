package chatview;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.old.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a chat picture in full size into lannovel/LannovelChats (named by the hash of its
 * path, as the screen looks it up) and then has the screen open it. A failed download leaves no
 * file behind.
 */
public class FileDownloadRunnable implements Runnable
{
    public final String path;
    public final ChatSession chatSession;
    public final OneToOneChatHeadScreen screen;

    public FileDownloadRunnable(String path, ChatSession chatSession, OneToOneChatHeadScreen screen)
    {
        this.path = path;
        this.chatSession = chatSession;
        this.screen = screen;
    }

    @Override
    public void run()
    {
        File file = new File(FileUtils.getDirectory(chatSession.service, "lannovel/LannovelChats"), path.hashCode() + ".jpeg");
        File partial = new File(file.getPath() + ".part");
        try
        {
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(path).openConnection());
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(partial))
            {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0 && !Thread.currentThread().isInterrupted())
                {
                    out.write(buffer, 0, read);
                }
            }
            if (Thread.currentThread().isInterrupted() || !partial.renameTo(file))
            {
                partial.delete();
                return;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            partial.delete();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                screen.onTextChanged2(path);
            }
        });
    }
}
