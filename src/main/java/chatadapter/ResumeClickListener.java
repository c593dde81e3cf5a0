package chatadapter;

import android.os.AsyncTask;

import com.lannovel.chat.adapter.ChatCursorAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download of a video message into its local copy. While it runs it is kept in
 * ChatCursorAdapter.downloadProgress under the video's url, with progress in percent; each step
 * and the end redraw the conversation. A failed download leaves no partial file.
 */
public class ResumeClickListener extends AsyncTask<Void, Integer, Boolean>
{
    public final ChatCursorAdapter adapter;
    public final String url;
    public final File target;
    public int progress;

    public ResumeClickListener(ChatCursorAdapter adapter, String url, File target)
    {
        this.adapter = adapter;
        this.url = url;
        this.target = target;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(partial);
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1 && !isCancelled())
            {
                out.write(buffer, 0, read);
                done += read;
                if (length > 0)
                {
                    publishProgress((int) (done * 100 / length));
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            return !isCancelled() && partial.renameTo(target);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null)
            {
                connection.disconnect();
            }
            partial.delete();
            return false;
        }
    }

    private static void closeQuietly(Closeable closeable)
    {
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        progress = values[0];
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Boolean done)
    {
        ChatCursorAdapter.downloadProgress.remove(url);
        adapter.notifyDataSetChanged();
    }
}
