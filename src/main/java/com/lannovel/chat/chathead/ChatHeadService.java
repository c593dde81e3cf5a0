/*
 * Shows a chat UI over other apps while running as a foreground service. onCreate adds two windows
 * through WindowManager: a bubble view kept hidden, and a chat window inflated into a
 * ChatHeadRootLayout whose touch and close handling is delegated to listener classes. setExpanded
 * switches that window between a wrap-content panel at a remembered position and a full-width
 * panel below a chat-head-sized top strip. onConfigurationChanged pulls the window back on screen
 * after rotation. onStartCommand posts the ongoing notification, and onDestroy removes both
 * windows.
 */
package com.lannovel.chat.chathead;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.lannovel.R;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.escrow.utils.ForegroundServiceUtil;

import layouts.ChatHeadRootLayout;

import handlers.ChatHeadCloseClickListener;

import compat.NotificationChannelHelper;

import listeners.ChatHeadGestureListener;
import listeners.ChatHeadTouchListener;

public class ChatHeadService extends Service {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The chat window. Since inflate was given a root, this is the ChatHeadRootLayout itself.
     */
    public View overlayView;
    public WindowManager windowManager;
    /**
     * Params of the window in its wrap-content state. onCreate sets them, and setExpanded(false)
     * refreshes them just before switching to full width, so setExpanded(true) can return to that
     * x and y.
     */
    public WindowManager.LayoutParams savedLayoutParams;

    public View chatHeadView;
    public ImageView chatHeadIcon;
    public GestureDetector gestureDetector;
    public View expandedContent;
    public View collapsedContent;
    public int initialX;
    public int initialY;
    public int lastX;
    public int lastY;

    /**
     * Builds translucent WRAP_CONTENT overlay params, using TYPE_PHONE below Android O and
     * TYPE_APPLICATION_OVERLAY from O on. touchable selects flags that report outside touches and
     * allow extending past screen edges without focus; otherwise the flags show the window over
     * the lock screen and keep the screen on. Example: (false, true) gives the lock-screen set
     * plus FLAG_NOT_FOCUSABLE, while any touchable call is already non-focusable.
     */
    public static WindowManager.LayoutParams createLayoutParams(boolean touchable, boolean notFocusable) {
        int type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        int flags;

        if (touchable) {
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        if (notFocusable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                flags,
                PixelFormat.TRANSLUCENT);

        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;


        return lp;
    }

    /**
     * Returns 25 dp rounded up to whole pixels; for example, density 2.75 gives 68.75, so the
     * result is 69 px.
     */
    public final int getChatHeadSizePx() {
        float size = 25.0f;
        return (int) Math.ceil(getApplicationContext().getResources().getDisplayMetrics().density * size);
    }

    /**
     * Must run after onCreate, since it updates overlayView and, when expanding, reads
     * savedLayoutParams.
     */
    public final void setExpanded(boolean expanded) {
        if (expanded) {
            WindowManager.LayoutParams layoutParams = createLayoutParams(false, true);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.x = savedLayoutParams.x;
            layoutParams.y = savedLayoutParams.y;
            windowManager.updateViewLayout(overlayView, layoutParams);
            expandedContent.setVisibility(View.VISIBLE);
            collapsedContent.setVisibility(View.GONE);
        } else {
            WindowManager.LayoutParams layoutParams = createLayoutParams(false, false);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // The current params are saved before being replaced, which is what lets the true
            // branch restore x and y. Two true calls in a row reuse the same saved position.
            savedLayoutParams = (WindowManager.LayoutParams) overlayView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a 2340 px tall display and a 69 px head size give a window 2271 px high
            // starting at y = 69, leaving that strip free at the top.
            layoutParams.height = getApplicationContext().getResources().getDisplayMetrics().heightPixels - getChatHeadSizePx();
            layoutParams.y = getChatHeadSizePx();
            windowManager.updateViewLayout(overlayView, layoutParams);
            expandedContent.setVisibility(View.GONE);
            collapsedContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        Display display = windowManager.getDefaultDisplay();
        Point dimensions = new Point();
        display.getSize(dimensions);

        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) overlayView.getLayoutParams();

        // Keep the overlay inside the screen after a rotation
        if (newConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the bottom edge plus a head-sized margin may not pass the screen
            // height; otherwise y is pulled up to fit.
            if (layoutParams.y
                    + (overlayView.getHeight() + getChatHeadSizePx()) > dimensions.y) {
                layoutParams.y = dimensions.y - (overlayView.getHeight() + getChatHeadSizePx());
            }
        } else if (newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example in portrait: a width of 1080, a 200 px wide overlay and a 69 px head give a
            // right limit of 811, so an x of 900 is clamped to 811.
            if (layoutParams.x
                    > dimensions.x - (overlayView.getWidth() + getChatHeadSizePx())) {
                layoutParams.x = dimensions.x - (overlayView.getWidth() + getChatHeadSizePx());
            }
        }
        windowManager.updateViewLayout(overlayView, layoutParams);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point dimensions = new Point();
        display.getSize(dimensions);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        gestureDetector = new GestureDetector(this, new ChatHeadGestureListener());

        chatHeadView = inflater.inflate(R.layout.bubble_view, null);
        WindowManager.LayoutParams params = createLayoutParams(true, false);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // The bubble is added hidden with touchable params; nothing here makes it visible.
        chatHeadView.setVisibility(View.GONE);
        chatHeadIcon = (ImageView) chatHeadView.findViewById(R.id.chatHeadImage);

        windowManager.addView(chatHeadView, params);

        WindowManager.LayoutParams layoutParams = createLayoutParams(false, true);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The chat window starts at the right edge and a third of the way down; for example, 1080
        // × 2340 px gives x = 1080 and y = 780.
        layoutParams.x = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.y = getApplicationContext().getResources().getDisplayMetrics().heightPixels/3;

        ViewGroup root = new ChatHeadRootLayout(this, this, 1);
        // Because a root is passed, inflate attaches the layout to the ChatHeadRootLayout and
        // returns that root.
        overlayView = inflater.inflate(R.layout.activity_chat_window, root);

        collapsedContent = overlayView.findViewById(R.id.layout_small);

        windowManager.addView(overlayView, layoutParams);
        collapsedContent.setVisibility(View.GONE);

        expandedContent = overlayView.findViewById(R.id.layout_full);
        // Read after addView so it holds the params the window was added with, ready for
        // setExpanded(true).
        savedLayoutParams = (WindowManager.LayoutParams) overlayView.getLayoutParams();

        // The close control sits inside trashView within collapsedContent; its click handling is
        // delegated to ChatHeadCloseClickListener with index 4.
        collapsedContent.findViewById(R.id.trashView).findViewById(R.id.closeView).setOnClickListener(new ChatHeadCloseClickListener(this, 4));
        overlayView.findViewById(R.id.root_container).setOnTouchListener(new ChatHeadTouchListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Both windows are removed so nothing stays on screen after the service stops; the null
        // checks skip a window that was never created.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }

        if (chatHeadView != null) {
            windowManager.removeView(chatHeadView);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Tapping the notification opens ChatActivity in a new task, clearing activities above an
        // existing instance.
        Intent returnIntent = new Intent(ChatHeadService.this, ChatActivity.class);
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int flag = 0;
        // From Android S, a PendingIntent must state its mutability; below S no flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(ChatHeadService.this, 0, returnIntent, flag);
        // Notification channels exist only from Android O, so the empty id is used only below O,
        // where channels do not apply.
        String CHANNEL_ONE_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ONE_ID = "my_service_Q_Chat";
            NotificationChannel notificationChannel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.prepareChannel(notificationChannel);
            NotificationChannelHelper.configureChannel(notificationChannel);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder serviceChannel = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);

        serviceChannel.setContentTitle(getText(2131757116));
        serviceChannel.setContentText(getText(2131757115));
        serviceChannel.setSmallIcon(R.drawable.stat_notify_lannovel);
        serviceChannel.setContentIntent(pendingIntent);

        Intent intentStop = new Intent(ChatHeadService.this, StopOverlayShowingService.class);
        // The stop action is one-shot, so its broadcast to StopOverlayShowingService can be sent
        // only once; from S it is also marked mutable.
        int flagPending = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flagPending = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(ChatHeadService.this, 0,
                intentStop, flagPending);

        serviceChannel.addAction(android.R.drawable.ic_notification_clear_all, "Stop Service", pendingIntent1);
        // Each start command rebuilds the notification and promotes the service to the foreground
        // with id 191. START_STICKY asks the system to recreate the service after it is killed,
        // calling this method again with a null intent, which is not read here.
        ForegroundServiceUtil.startForeground(ChatHeadService.this, 191, serviceChannel.build());
        return START_STICKY;
    }


}
