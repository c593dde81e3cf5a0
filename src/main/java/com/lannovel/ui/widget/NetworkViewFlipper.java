/*
 * Carousel view that shows one carousel image at a time and fades between them. Item views are
 * added lazily: startFlipping adds the first one. Each image load result, success or failure, adds
 * the next item and posts a WHAT_FLIP message to handler. Scheduling is allowed only while the
 * view is visible, started and enabled. updateFlipState compares that condition with the flipping
 * flag and posts or removes messages only when they differ. Callers set items and itemCount before
 * startFlipping. showNext and showPrevious report each new displayed child to listener.
 */
package com.lannovel.ui.widget;

import receivers.CityChangeReceiver;

import touch.FragmentClickListener;

import messaging.ActivityMessageHandler;

import viewtools.ViewInflater;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lannovel.AppResources;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkViewFlipper extends ViewAnimator implements View.OnClickListener, LannovelImageView.ImageCallback
{

    /**
     * Host callbacks: one for a tap on an item's badge area, with that item and the displayed
     * child index, and one for each change of the displayed child.
     */
    public static interface ViewFlipperListener
    {
        public void onItemClicked(RECarouselImagesModel.CarouselImages carouselImages, int position);
        public void onDisplayedChanged(int position);
    }

    /**
     * The what code of the handler message that drives a flip; scheduling posts messages with this
     * code and cancels them by the same code.
     */
    private static final int WHAT_FLIP = 1;
    /**
     * Delay in milliseconds between flips, read from the styled attribute in the constructor
     * (default 3000). A value of zero or less makes updateFlipState do nothing.
     */
    public int flipInterval = 3000;
    public boolean autoStart = false;

    /**
     * Tracks whether a flip is meant to be scheduled. updateFlipState acts only when the wanted
     * state differs from this flag, so it never posts twice or removes twice in a row.
     */
    public boolean flipping = false;
    public boolean started = false;
    public boolean visible = false;
    public boolean enabled = true;
    public boolean heroWall = false;
    public boolean gestureNeeded = false;
    public long startTime;
    public static final String TAG = LogUtils.buildTag("NetworkViewFlipper");
    /**
     * Number of entries of items to show; addItemView stops adding views once currentIndex reaches
     * it.
     */
    public int itemCount;
    public long lastTime = 0;
    public List<RECarouselImagesModel.CarouselImages> items;

    /**
     * Index of the next item to inflate, not of the displayed child; addItemView uses it as the
     * new child's index and then increments it.
     */
    public int currentIndex;
    public ViewFlipperListener listener;
    public GestureDetector gestureDetector;
    /**
     * Holds only the progress bar of the most recently inflated item; each addItemView call
     * replaces it.
     */
    public ProgressBar progressBar;

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        visible = false;

        // Undoes the registration from onAttachedToWindow. Because visible has just been cleared,
        // updateFlipState drops any pending flip.
        getContext().unregisterReceiver(screenReceiver);
        updateFlipState();
    }

    @Override
    public final void onWindowVisibilityChanged(int v)
    {
        super.onWindowVisibilityChanged(v);
        // INVISIBLE and GONE both count as not visible and stop flipping.
        visible = (v == VISIBLE);
        updateFlipState();
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Listens for screen-off and user-present broadcasts, not exported, with onReceive run on
        // handler's thread.
        ContextCompat.registerReceiver(getContext(), screenReceiver, filter, null, handler, ContextCompat.RECEIVER_NOT_EXPORTED);

        // With autoStart the flip state starts on attach without startFlipping, so no item view is
        // added on this path.
        if (autoStart)
        {
            started = true;
            updateFlipState();
        }
    }

    public NetworkViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Styleable index 0 is read as the flip interval and index 1 as autoStart; the array is
        // recycled straight after.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.NetworkViewFlipper);
        flipInterval = a.getInt(0, 3000);
        autoStart = a.getBoolean(1, false);
        a.recycle();
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.thumbview_fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.thumbview_fade_out));
    }

    /**
     * Adds the first item (each loaded image adds the next) and starts flipping.
     */
    public void startFlipping() {
        addItemView();
        started = true;
        updateFlipState();
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Sets flipping directly: true for any nonzero interval, false for zero. Because
     * updateFlipState only acts on a change, a later start with flipping already true posts
     * nothing. Flips then come from the image-load callbacks.
     */
    public void setFlipInterval(int flipInterval)
    {
        this.flipInterval = flipInterval;
        this.flipping = true;
        if (flipInterval == 0) {
            flipping = false;
        }
    }

    /**
     * A hero wall also turns on touch handling for each new item's image container.
     */
    public void setHeroWall(boolean heroWall) {
        this.heroWall = heroWall;
        setGestureNeeded(heroWall);
    }

    static {
        new ArrayList<>();
    }

    public void setGestureNeeded(boolean gestureNeeded)
    {
        this.gestureNeeded = gestureNeeded;
    }

    /**
     * Also creates the gesture detector bound to gestureListener.
     */
    public void setViewFlipperListener(ViewFlipperListener viewFlipperListener)
    {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        listener = viewFlipperListener;
    }

    private void setGesture(RelativeLayout container)
    {
        container.setOnTouchListener(new FragmentClickListener(this, 1));
    }

    /**
     * A failed load still moves on: the next item is added and a flip message is sent at once, not
     * after flipInterval.
     */
    @Override
    public final void onImageFailed() {
        LogUtils.log(TAG);
        addItemView();
        handler.sendMessage(handler.obtainMessage(WHAT_FLIP));
    }

    /**
     * Removing pending WHAT_FLIP messages first keeps a single flip queued. The new flip fires
     * flipInterval ms later, 3000 ms by default.
     */
    @Override
    public final void onImageLoaded(Bitmap response, LannovelImageView container)
    {
        progressBar.setVisibility(GONE);
        addItemView();
        handler.removeMessages(WHAT_FLIP);
        handler.sendMessageDelayed(handler.obtainMessage(WHAT_FLIP), flipInterval);
    }

    @Override
    public final void showNext()
    {
        super.showNext();
        listener.onDisplayedChanged(getDisplayedChild());
    }

    @Override
    public final void showPrevious()
    {
        super.showPrevious();
        listener.onDisplayedChanged(getDisplayedChild());
    }

    /**
     * Inflates the carousel layout for items[currentIndex], fills in its badges and starts its
     * image load with this view as callback. It then adds the view as child currentIndex. Once
     * currentIndex reaches itemCount it returns at once, so callbacks after the last item add
     * nothing.
     */
    public final void addItemView()
    {
        if (currentIndex >= itemCount) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.carousel_image, null);
        LinearLayout badgeContainer = view.findViewById(R.id.badge_container);
        RelativeLayout imageContainer = view.findViewById(R.id.image_container);
        progressBar = view.findViewById(R.id.progress_image);
        if (gestureNeeded) {
            setGesture(imageContainer);
        }

        // A hero wall uses the full image URL, full width and fit-center scaling; other modes load
        // the extra-small URL variant.
        if (heroWall) {
            // Hides the first view and returns the image view of the inflated item
            LannovelImageView lannovelImageView = (LannovelImageView) ViewInflater.setVisibilityAndFind(2131302229, View.GONE, R.id.thumb_image, view);
            // Full width, height following the image.
            lannovelImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lannovelImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        boolean hasBadge = false;
        // A null badge list shows no badges, and null or empty lines are skipped.
        if (items.get(currentIndex).getBadgeLines() != null) {
            for (int pos = 0; pos < items.get(currentIndex).getBadgeLines().size(); pos++)
            {
                String bl = items.get(currentIndex).getBadgeLines().get(pos);
                if (!Utils.isEmptyOrNull(bl))
                {
                    TextView badgeTV = new TextView(getContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeTV.setLayoutParams(layoutParams);
                    badgeTV.setMaxWidth(Utils.dpToPx(getContext(), 256));
                    badgeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    badgeTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    badgeTV.setSingleLine();
                    badgeTV.setText(bl);
                    badgeTV.setTextColor(getResources().getColor(R.color.white));
                    badgeContainer.addView(badgeTV);
                    hasBadge = true;
                    // Only the list's last entry is underlined and bold. For example, lines ["A",
                    // "B"] style only B, and if the last entry is blank no label gets the style.
                    if (items.get(currentIndex).getBadgeLines().size() - 1 == pos)
                    {
                        SpannableString spannableString = new SpannableString(badgeTV.getText());
                        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                        badgeTV.setText(spannableString);
                    }
                }
            }

            // The container is shown and made clickable only when at least one non-blank line was
            // added; its tag carries the item for onClick.
            if (hasBadge)
            {
                badgeContainer.setVisibility(View.VISIBLE);
                badgeContainer.setTag(items.get(currentIndex));
                badgeContainer.setOnClickListener(this);
            }
        }

        LannovelImageView imageView = view.findViewById(R.id.thumb_image);
        String imageURL = items.get(currentIndex).getImageUrl();
        imageView.loadImage(heroWall ? imageURL : Utils.getExtraSmallImageUrl(imageURL), this);
        items.get(currentIndex).getImageUrl();
        // Post-increment: the view goes in at the old index, and currentIndex then points at the
        // next item.
        addView(view, currentIndex++);
    }

    /**
     * Reads the item from the clicked badge container's tag, set in addItemView, and reports it
     * with the displayed child index.
     */
    @Override
    public final void onClick(View view)
    {
        if (listener != null) {
            listener.onItemClicked((RECarouselImagesModel.CarouselImages) view.getTag(), getDisplayedChild());
        }
    }

    /**
     * Posts a delayed WHAT_FLIP when the view becomes visible, started and enabled, and removes
     * pending ones when any of these turns false.
     */
    public final void updateFlipState()
    {
        if (flipInterval <= 0)
        {
            return;
        }
        final boolean shouldStart = visible && started && enabled;
        if (shouldStart != flipping)
        {
            if (shouldStart)
            {
                handler.sendMessageDelayed(handler.obtainMessage(WHAT_FLIP), flipInterval);
            } else {
                handler.removeMessages(WHAT_FLIP);
            }
            flipping = shouldStart;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports this view to accessibility services as a ViewFlipper; the accessibility event
        // below gets the same class name.
        info.setClassName(ViewFlipper.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityEvent(final AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(ViewFlipper.class.getName());
    }

    /**
     * Target of WHAT_FLIP messages, and the thread on which screenReceiver gets its broadcasts.
     */
    public final ActivityMessageHandler handler = new ActivityMessageHandler(this, 2);

    public final FlipperGestureListener gestureListener = new FlipperGestureListener(this);

    public final CityChangeReceiver screenReceiver = new CityChangeReceiver(this, 7);
}
