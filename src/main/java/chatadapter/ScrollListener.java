package chatadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;

/**
 * Decodes the picture of a media row off the main thread and shows it in the row's image: mode 0
 * a local image file, 1 the first frame of a local video (the user's upload), 2 the first frame of
 * a downloaded video's local copy. A task cancelled because the row was reused shows nothing.
 */
public class ScrollListener extends AsyncTask<Object, Void, Bitmap>
{
    /** the longest side of a decoded image, in pixels */
    public static final int MAX_SIDE = 480;

    public final Context context;
    public final String path;
    public final ViewMoreClickListener holder;
    public final int mode;

    public ScrollListener(Context context, String path, ViewMoreClickListener holder, int mode)
    {
        this.context = context;
        this.path = path;
        this.holder = holder;
        this.mode = mode;
    }

    public ScrollListener(Context context, File file, ViewMoreClickListener holder, int mode)
    {
        this(context, file.getPath(), holder, mode);
    }

    @Override
    protected Bitmap doInBackground(Object... params)
    {
        if (mode == 0)
        {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE)
            {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(path, options);
        }
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            holder.image.setImageBitmap(bitmap);
        }
    }
}
