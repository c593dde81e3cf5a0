/*
 * A SurfaceView that draws a logo spinning on a background thread, and can be shown or hidden with
 * a scale animation. The background color comes from an XML attribute. Once layout registers the
 * surface callbacks, surfaceCreated decodes the logo and submits an AsyncRender loop to a static
 * single-thread executor. surfaceDestroyed stops that loop through its volatile isEnabled flag.
 * Because the executor is static and single-threaded, renders from every instance run one at a
 * time, in submission order.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannovel.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RotatingDortarixLogo extends SurfaceView implements SurfaceHolder.Callback {
    private int mBackgroundColor;
    private static final ExecutorService thread = Executors.newSingleThreadExecutor();
    private Future renderFuture;
    private AsyncRender render;

    public RotatingDortarixLogo(Context context) {
        // This constructor skips init, so mBackgroundColor stays at Java's default of 0.
        super(context);
    }

    public RotatingDortarixLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RotatingDortarixLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotatingDortarixLogo);
        mBackgroundColor = a.getColor(R.styleable.RotatingDortarixLogo_jp_rotation_logo_bg, Color.WHITE);
        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The surface is placed above the window and given a transparent pixel format before
        // layout, so only the drawn logo and its background color cover what lies beneath.
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        super.onLayout(changed, l, t, r, b);
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface gets a freshly decoded logo bitmap and a new render loop bound to this
        // holder.
        render = new AsyncRender(holder, BitmapFactory.decodeResource(getResources(), R.drawable.dortarix_logo_icon), getResources().getDisplayMetrics(), mBackgroundColor);
        renderFuture = thread.submit(render);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop stops because this flag is cleared. cancel(true) only interrupts the thread,
        // and run never checks for interruption.
        render.isEnabled = false;
        try {
            renderFuture.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void toggle(final boolean show) {
        // When showing, the view is made VISIBLE at the start so the grow animation can be seen.
        // When hiding, it becomes GONE only after the shrink finishes.
        animate().scaleY(show ? 1.0f : 0.0f).scaleX(show ? 1.0f : 0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if ( !show) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    setVisibility(VISIBLE);
                }
            }
        }).start();
    }

    /**
     * Draws frames until isEnabled goes false. isEnabled is volatile so that a write from the UI
     * thread is seen by the render thread. The holder is held through a WeakReference.
     */
    public static final class AsyncRender implements Runnable {

        public volatile boolean isEnabled = true;
        private final int backgroundColor;
        private int hWidth;
        private int hHeight;
        private Bitmap bitmap;
        private WeakReference<SurfaceHolder> holderRef;
        private Matrix matrix = new Matrix();

        public AsyncRender(SurfaceHolder holder, Bitmap bitmap, DisplayMetrics metrics, int backgroundColor) {
            holderRef = new WeakReference<>(holder);
            // The logo is 48dp square. At a density of 2, this is 96px, so the bitmap is scaled to
            // 96×96 and the halved values 48 become the rotation pivot at its center.
            hWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
            hHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
            bitmap = Bitmap.createScaledBitmap(bitmap, hWidth, hHeight, false);
            hWidth /= 2;
            hHeight /= 2;
            this.bitmap = bitmap;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void run() {
            while (isEnabled) {
                // lockCanvas can return null while the surface is not ready, in which case the
                // loop just tries again.
                Canvas canvas = holderRef.get().lockCanvas();
                if (canvas != null) {
                    synchronized (holderRef.get()) {
                        canvas.drawColor(backgroundColor);
                        // postRotate adds to the rotation already in the matrix, so each frame
                        // turns the logo 3 degrees further, and 120 frames make one full turn.
                        matrix.postRotate(3, hWidth, hHeight);
                        canvas.drawBitmap(bitmap, matrix, null);
                        holderRef.get().unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}
