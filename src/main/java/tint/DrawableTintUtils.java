package tint;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables for the payment screens. */
public class DrawableTintUtils {

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
