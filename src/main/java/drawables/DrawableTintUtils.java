package drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables (icons of search boxes, chat and audio controls). */
public final class DrawableTintUtils {

    private DrawableTintUtils() {
    }

    /** Gives drawable (a DrawableCompat-wrapped one) the colour color. */
    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
