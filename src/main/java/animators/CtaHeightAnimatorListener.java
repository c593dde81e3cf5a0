package animators;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows (1) or shrinks (0) the bottom call-to-action card of the cars ad page with the animation's
 * height; shrunk to nothing, the card is hidden.
 */
public class CtaHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final int direction;

    public CtaHeightAnimatorListener(View view, int direction) {
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
        if (direction == 0 && height == 0) {
            view.setVisibility(View.GONE);
        }
    }
}
