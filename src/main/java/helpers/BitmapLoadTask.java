package helpers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lannovel.android.imageditor.BitmapUtils;
import com.lannovel.utils.LocalBitmapManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Loads one local picture (its Uri and the side length, as text) for an image view in the
 * background, keeps it in the shared cache and shows it, unless the view has been given another
 * picture meanwhile. forMyChat: the picture is a chat's own (kept as it is).
 */
public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final LocalBitmapManager manager;
    public final WeakReference<ImageView> viewRef;
    public final boolean forMyChat;

    public BitmapLoadTask(LocalBitmapManager manager, ImageView view, boolean forMyChat) {
        this.manager = manager;
        this.viewRef = new WeakReference<>(view);
        this.forMyChat = forMyChat;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String uri = params[0];
        int side;
        try {
            side = Integer.parseInt(params[1]);
        } catch (RuntimeException e) {
            side = 256;
        }
        try {
            Bitmap bitmap = BitmapUtils.decodeUri(manager.appContext, Uri.parse(uri), side);
            if (bitmap != null) {
                manager.memoryCache.putBitmap(LocalBitmapManager.buildCacheKey(side, uri), bitmap);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView view = viewRef.get();
        if (bitmap == null || view == null || isCancelled()) return;
        if (view.getTag(LocalBitmapManager.tagKey) == this) {
            view.setImageBitmap(bitmap);
        }
    }
}
