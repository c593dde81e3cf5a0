package chatadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lannovel.R;
import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.old.utils.FileUtils;

import java.io.File;

/**
 * A tap on a video message. A video with a local copy (named by the content's hash in the media
 * folder), or the user's own video still at its local path, plays in a video player; a remote one
 * is downloaded first (ResumeClickListener), once: a tap while it downloads does nothing.
 */
public class MediaClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final String content;
    public final Context context;
    public final int messageState;
    public final int type;

    public MediaClickListener(ChatCursorAdapter adapter, String content, Context context, int messageState, int type)
    {
        this.adapter = adapter;
        this.content = content;
        this.context = context;
        this.messageState = messageState;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        File videoFile = new File(FileUtils.getMediaDirectory(context), content.hashCode() + ".mp4");
        if (!videoFile.exists() && !content.startsWith("http"))
        {
            videoFile = new File(content);
        }
        if (videoFile.exists())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.chat_file_authority), videoFile);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (content.startsWith("http") && !ChatCursorAdapter.downloadProgress.containsKey(content))
        {
            ResumeClickListener download = new ResumeClickListener(adapter, content, videoFile);
            ChatCursorAdapter.downloadProgress.put(content, download);
            adapter.notifyDataSetChanged();
            download.execute();
        }
    }
}
