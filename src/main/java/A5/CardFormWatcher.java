package A5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One thumb (pin) of the jobs range bars: a selector circle on the bar at x, and while pressed a
 * balloon of the given radius above it showing the label (the tick value it sits on). A touch
 * within the target zone around the circle grabs it.
 */
public class CardFormWatcher extends View {

    /** Touch slop around the circle, in dp. */
    private static final float TARGET_DP = 24f;

    public float x;
    public float y;
    public String label;
    /** Radius of the label balloon; 0 when the pin is not pressed. */
    public float radius;
    public boolean pressed;

    private float circleRadius;
    private float targetRadius;
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CardFormWatcher(Context context) {
        super(context);
    }

    /** Places the pin on the bar's line y with its colours and circle size (dp). */
    public void init(Context context, float y, int pinColor, int textColor, float circleSize, int selectorColor) {
        float density = context.getResources().getDisplayMetrics().density;
        this.y = y;
        circleRadius = circleSize * density / 2f;
        targetRadius = Math.max(circleRadius, TARGET_DP * density);
        selectorPaint.setColor(selectorColor);
        pinPaint.setColor(pinColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** True when (touchX, touchY) lies within the target zone around the pin's circle. */
    public boolean isInTargetZone(float touchX, float touchY) {
        return Math.abs(touchX - x) <= targetRadius && Math.abs(touchY - y) <= targetRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, circleRadius, selectorPaint);
        if (radius > 0) {
            float centreY = y - circleRadius - radius;
            canvas.drawCircle(x, centreY, radius, pinPaint);
            if (label != null) {
                canvas.drawText(label, x, centreY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }
}
