package com.lannovel.chat.chathead;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.lannovel.R;
import com.lannovel.chat.ChatNetworkChangeListener;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.chathead.helper.ChatHeadSession;
import com.lannovel.chat.chathead.helper.FloatingViewHelper;
import com.lannovel.chat.chathead.helper.UnreadCountUpdater;
import com.lannovel.chat.helper.AttachPopUpHelper;
import com.lannovel.chat.helper.ChatConnectionHelper;
import com.lannovel.chat.helper.ChatsDbHelper;
import com.lannovel.chat.helper.FileHelper;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.chat.helper.MessageHelper;
import com.lannovel.chat.helper.RecordingUtils;
import com.lannovel.chat.helper.VCardHelper;
import com.lannovel.chat.helper.ViewHelper;
import com.lannovel.chat.view.KeyBoardBannerAd;
import com.lannovel.chat.view.RoundedLetterView;
import com.lannovel.escrow.utils.ForegroundServiceUtil;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.BackAwareEditText;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.widget.LannovelImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

import compat.NotificationChannelHelper;

/**
 * The chat head service that chat pushes and incoming messages start with the conversation's
 * "details" (jid, ad_id, conv_id), and that ChatHeadInteractionActivity starts again with the
 * result of each picker ("RESULT_CHAT_INTERACTION"). It keeps a floating window over other apps
 * with the conversation (OneToOneChatHeadScreen and its helpers), runs in the foreground with its
 * notification, and hands every start intent to the screen.
 */
public class ChatHeadServiceNew extends Service
{
    public WindowManager windowManager;
    public OneToOneChatHeadScreen screen;

    @Override
    public void onCreate()
    {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        ChatHeadSession session = new ChatHeadSession(this);
        session.floatingView = session.inflater.inflate(R.layout.chat_head_conversation, null);
        View window = session.floatingView;
        session.rootView = window.findViewById(R.id.chat_head_conversation);
        session.adImage = (LannovelImageView) window.findViewById(R.id.chat_head_ad_image);
        session.progressDialog = new Dialog(this);
        session.progressDialog.setContentView(R.layout.chat_head_progress);
        // A dialog of a service shows only as an overlay window.
        session.progressDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        session.progressText = (TextView) session.progressDialog.findViewById(R.id.chat_head_progress_text);

        OneToOneChatHeadScreen screen = this.screen = new OneToOneChatHeadScreen();
        ChatSession chatSession = new ChatSession();
        chatSession.service = this;
        // The categories where buyers may make an offer, as the configuration stores them.
        chatSession.offerCategories = Arrays.asList(KeyValue.getString(this, "mao_category", "").split(","));
        screen.service = this;
        screen.session = session;
        screen.chatSession = chatSession;
        screen.rootView = window.findViewById(R.id.chat_head_avatar_ring);
        screen.avatarView = (RoundedLetterView) window.findViewById(R.id.chat_head_avatar);
        screen.offerPriceView = (TextView) window.findViewById(R.id.chat_head_offer_price_text);

        screen.vCardHelper = new VCardHelper(chatSession);
        ViewHelper viewHelper = screen.viewHelper = new ViewHelper(chatSession, null, screen);
        MessageHelper messageHelper = screen.messageHelper = new MessageHelper(viewHelper, chatSession, screen.vCardHelper);
        viewHelper.messageHelper = messageHelper;
        screen.connectionHelper = new ChatConnectionHelper(chatSession, viewHelper, messageHelper, screen);
        screen.makeAnOfferHelper = new MakeAnOfferHelper(viewHelper, chatSession, messageHelper, screen.connectionHelper, screen);
        screen.recordingUtils = new RecordingUtils(chatSession, viewHelper, messageHelper, screen, screen);
        screen.chatsDbHelper = new ChatsDbHelper(chatSession, screen);
        screen.fileHelper = new FileHelper();
        AttachPopUpHelper attachPopUpHelper = screen.attachPopUpHelper = new AttachPopUpHelper();
        attachPopUpHelper.viewHelper = viewHelper;
        attachPopUpHelper.session = chatSession;
        attachPopUpHelper.inflater = session.inflater;
        attachPopUpHelper.chatHeadScreen = screen;
        attachPopUpHelper.messageHelper = messageHelper;
        screen.floatingViewHelper = new FloatingViewHelper(this, session, windowManager);
        screen.unreadCountUpdater = new UnreadCountUpdater(this, (TextView) window.findViewById(R.id.chat_head_unread));

        viewHelper.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        viewHelper.chatListView = (ListView) window.findViewById(R.id.chat_head_messages);
        viewHelper.messageInput = (BackAwareEditText) window.findViewById(R.id.chat_head_input);
        viewHelper.sendButton = (ImageView) window.findViewById(R.id.send);
        viewHelper.micContainer = window.findViewById(R.id.chat_head_mic);
        viewHelper.userNameText = (TextViewCustom) window.findViewById(R.id.chat_head_name);
        viewHelper.chatStatusText = (TextViewCustom) window.findViewById(R.id.chat_head_status);
        viewHelper.lastSeenText = (TextView) window.findViewById(R.id.chat_head_last_seen);
        viewHelper.offerPriceLayout = window.findViewById(R.id.chat_head_offer_price);
        viewHelper.offerPriceText = screen.offerPriceView;
        viewHelper.offerStatusText = (TextView) window.findViewById(R.id.chat_head_offer_status_text);
        viewHelper.blockLayout = window.findViewById(R.id.chat_head_block);
        viewHelper.blockStatusText = (TextViewCustom) window.findViewById(R.id.chat_head_block_text);
        viewHelper.unblockLayout = window.findViewById(R.id.chat_head_unblock);
        viewHelper.soldBanner = window.findViewById(R.id.chat_head_sold);
        viewHelper.soldStatusText = (TextViewCustom) window.findViewById(R.id.chat_head_sold_text);
        viewHelper.inputBar = window.findViewById(R.id.chat_head_input_bar);
        viewHelper.popupAnchor = viewHelper.inputBar;
        viewHelper.sellerTipView = window.findViewById(R.id.chat_head_seller_tip);
        viewHelper.bannerAd = (KeyBoardBannerAd) window.findViewById(R.id.chat_head_banner);
        viewHelper.makeOfferButton = window.findViewById(R.id.makeAnOffer);
        viewHelper.cannedResponseView = window.findViewById(R.id.chat_head_replies);
        viewHelper.rootView = session.rootView;
        // The offer bars MakeAnOfferHelper switches between, with their texts and price fields.
        viewHelper.offerMadeBar = window.findViewById(R.id.chat_head_offerMadeBar);
        viewHelper.offerMadeTitleText = (TextView) window.findViewById(R.id.chat_head_offerMadeTitleText);
        viewHelper.lastOfferText = (TextView) window.findViewById(R.id.chat_head_lastOfferText);
        viewHelper.acceptedOfferBar = window.findViewById(R.id.chat_head_acceptedOfferBar);
        viewHelper.acceptedTitleText = (TextView) window.findViewById(R.id.chat_head_acceptedTitleText);
        viewHelper.agreedPriceText = (TextView) window.findViewById(R.id.chat_head_agreedPriceText);
        viewHelper.counterOfferBar = window.findViewById(R.id.chat_head_counterOfferBar);
        viewHelper.counterOfferTitleText = (TextView) window.findViewById(R.id.chat_head_counterOfferTitleText);
        viewHelper.counterOfferPriceText = (TextView) window.findViewById(R.id.chat_head_counterOfferPriceText);
        viewHelper.replyBar = window.findViewById(R.id.chat_head_replyBar);
        viewHelper.makeOfferBar = window.findViewById(R.id.chat_head_makeOfferBar);
        viewHelper.statusText = (TextView) window.findViewById(R.id.chat_head_statusText);
        viewHelper.messageEditText = (EditText) window.findViewById(R.id.chat_head_messageEditText);
        viewHelper.negotiateBar = window.findViewById(R.id.chat_head_negotiateBar);
        viewHelper.thirdEditText = (EditText) window.findViewById(R.id.chat_head_thirdEditText);
        viewHelper.buyNowBar = window.findViewById(R.id.chat_head_buyNowBar);
        viewHelper.paymentDoneBar = window.findViewById(R.id.chat_head_paymentDoneBar);
        // The attachment choices open over the input bar from the "more" button (ViewHelper).
        View attachments = session.inflater.inflate(R.layout.chat_head_attach_popup, null);
        viewHelper.popupWindow = new PopupWindow(attachments, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        viewHelper.popupWindow.setOutsideTouchable(true);
        for (int id : new int[]{R.id.i_picture_library, R.id.i_doc_bar, R.id.i_camera_gallery, R.id.i_video_gallery, R.id.i_audio_bar, R.id.i_contact_bar})
        {
            attachments.findViewById(id).setOnClickListener(attachPopUpHelper);
        }

        viewHelper.messageInput.addTextChangedListener(screen);
        viewHelper.chatListView.setOnScrollListener(screen);
        viewHelper.sendButton.setOnClickListener(messageHelper);
        for (int id : new int[]{R.id.makeAnOffer, R.id.cancelMadeOffer, R.id.back, R.id.payNow, R.id.cancelOfferText, R.id.submitMakeOffer, R.id.cancelOffer, R.id.close, R.id.buyNow})
        {
            window.findViewById(id).setOnClickListener(screen.makeAnOfferHelper);
        }
        window.findViewById(R.id.vcard).setOnClickListener(viewHelper);
        window.findViewById(R.id.button_attach).setOnClickListener(screen);
        window.findViewById(R.id.ic_more).setOnClickListener(screen.chatsDbHelper);
        // The avatar opens the minimized window again.
        screen.rootView.setOnClickListener(v -> screen.floatingViewHelper.toggle(false, false));

        windowManager.addView(window, ChatHeadService.createLayoutParams(false, false));
        screen.floatingViewHelper.toggle(false, false);
        screen.unreadCountUpdater.start();
        screen.networkChangeListener = new ChatNetworkChangeListener(screen);
        registerReceiver(screen.networkChangeListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Started as a foreground service from the background: the notification of the chat
        // heads, as ChatHeadService shows it. It opens the chat screen; its action stops the chat
        // heads.
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0;
        int mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, StopOverlayShowingService.class), PendingIntent.FLAG_ONE_SHOT | mutable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.prepareChannel(channel);
            NotificationChannelHelper.configureChannel(channel);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, NotificationChannelHelper.CHAT_SERVICE_CHANNEL_ID);
        notification.setContentTitle(getText(2131757116));
        notification.setContentText(getText(2131757115));
        notification.setSmallIcon(R.drawable.stat_notify_lannovel);
        notification.setContentIntent(PendingIntent.getActivity(this, 0, chatIntent, immutable));
        notification.addAction(android.R.drawable.ic_notification_clear_all, "Stop Service", stopIntent);
        ForegroundServiceUtil.startForeground(this, 191, notification.build());
        screen.handleIntent(intent);
        return START_STICKY;
    }

    /**
     * Connectivity came back while the conversation was open: its last unsent message goes out.
     */
    @Subscribe
    public void onEvent(ChatActivity.XmppConnectedEvent event)
    {
        EventBus.getDefault().unregister(this);
        screen.messageHelper.resendLastUnsent();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        screen.cleanup();
        if (screen.session.floatingView.getParent() != null)
        {
            windowManager.removeView(screen.session.floatingView);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
