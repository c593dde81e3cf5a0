package animators;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws the animated view on every frame of its progress animation.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            ((View) ((ObjectAnimator) animation).getTarget()).invalidate();
        }
    }
}
