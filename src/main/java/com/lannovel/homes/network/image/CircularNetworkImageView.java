/*
 * Shows a network image as a circle. setImageUrl loads it through the shared Volley ImageLoader,
 * and each non-null bitmap that reaches setImageBitmap is centre-cropped to a square and redrawn
 * as an anti-aliased circle before being set as the drawable.
 */
package com.lannovel.homes.network.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannovel.network.VolleyManager;

public class CircularNetworkImageView extends NetworkImageView {

    public Context context;

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        // A null bitmap is ignored, which leaves the drawable already shown in place.
        if (bm == null) {
            return;
        }
        Resources resources = context.getResources();
        Bitmap image = null;
        int clipSize = 0;
        // Crop the centre square of the bitmap
        if (bm.getWidth() > bm.getHeight()) {
            // Landscape case: a 300x200 bitmap gives clipSize 200 and an x offset of 150 - 100 =
            // 50, which keeps columns 50 to 249.
            clipSize = bm.getHeight();
            image = Bitmap.createBitmap(bm, (bm.getWidth() / 2) - (clipSize / 2), 0, clipSize, clipSize);
        } else {
            clipSize = bm.getWidth();
            image = Bitmap.createBitmap(bm, 0, (bm.getHeight() / 2) - (clipSize / 2), clipSize, clipSize);
        }
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        int width = image.getHeight();
        int height = image.getWidth();
        // image is square, so width and height are equal despite their names. The circle is
        // centred with a radius of half the side, and the corners stay transparent in the
        // ARGB_8888 output.
        Bitmap output = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(height / 2, width / 2, height / 2, paint);
        setImageDrawable(new BitmapDrawable(resources, output));

    }

    public void setImageUrl(String url) {
        ImageLoader imageLoader = VolleyManager.getInstance(getContext()).imageLoader;
        super.setImageUrl(url, imageLoader);
    }

}
