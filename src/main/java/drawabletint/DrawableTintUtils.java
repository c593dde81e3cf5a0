package drawabletint;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting a (wrapped) drawable.
 */
public final class DrawableTintUtils {

    private DrawableTintUtils() {
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
