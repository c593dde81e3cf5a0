/*
 * Shows one chat conversation tied to an ad and sends the user's actions to ChatService. Stored
 * messages for the conversation are read from DataProvider by a CursorLoader into
 * ChatCursorAdapter, below a header that shows the ad. Outgoing text, images, typing state, seen
 * receipts, resend and history requests each become an android.os.Message with a `what` code (1,
 * 5, 4 or 3) sent through a Messenger. When the service is not bound yet, they are queued in
 * _arrSkippedMessages, and the queue is flushed when the connection comes up. A vCard string held
 * in hackVcardQueue goes out ahead of the first outgoing message, and the public static onCallBack
 * and typingStatusListener fields let other code push unread-count refreshes and typing events
 * into the live screen.
 */
package com.lannovel.ui;

import android.app.LoaderManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.adapters.ChatCursorAdapter;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.EnlargedImageActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.ImageUploadActivity;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.lazyloader.FileCache;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.GalleryViewActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CallBackListener;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.services.ChatService;
import com.lannovel.utils.ChatUtils;
import com.lannovel.utils.OpenChatImageInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.util.StringUtils;

public class ChatActivity extends BaseActivity implements TextWatcher, CallBackListener,
        OpenChatImageInterface, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Points at the most recently created instance from onCreate until onDestroy clears it. Other
     * screens call it so this chat refreshes its unread badge and re-sends the seen receipt.
     */
    public static CallBackListener onCallBack = null;
    /**
     * Loader id for the message cursor. It is the only loader this activity starts.
     */
    private static final int CURSOR_CHATS = 0;
    /**
     * Replaced by each onCreate and cleared in onBackPressed and onDestroy. While it is set,
     * typing events for this chat are shown in txtTypingStatus.
     */
    public static ChatService.TypingStatusListener typingStatusListener;
    SharedPreferences settings;
    ListView mChatList;
    EditText mEdit;
    /**
     * True only between onServiceConnected and onServiceDisconnected. While it is false, every
     * outgoing Message is queued in _arrSkippedMessages instead of being sent.
     */
    boolean mBound = false;
    /**
     * Holds the result of the bindService call in onStart, so onStop calls unbindService only for
     * a bind that was actually accepted.
     */
    private boolean mBindRequested = false;
    boolean is_seeker = false;
    boolean show_popup = false;
    /**
     * Makes sure only one "typing" packet is sent per editing run. afterTextChanged resets it when
     * the input becomes empty.
     */
    boolean isTyping = false;
    /**
     * Created with no Looper argument, so it runs work on the thread that constructed the
     * activity. The ad-table observer both reports on it and posts its refresh to it.
     */
    Handler updateAd = new Handler();
    ContentObserver observer;
    ContentResolver mResolver;
    Messenger mMessenger;
    View header;
    boolean status = false;

    String adId;
    String fromFlag;
    private String friendJID;

    /**
     * vCard text to send before the next outgoing chat or image. It is a non-empty string only
     * when onCreate decided to show the popup, and it is reset to "" right after being sent, so it
     * goes out at most once.
     */
    String hackVcardQueue = null;
    int conversationId;
    /**
     * _id of the newest incoming message for which a seen receipt was last sent, starting from the
     * conversation's stored last_seen value.
     */
    int lastSeenMsgId = -1;
    String ad_title = "";
    Thread _thread;
    /**
     * Read by onCreateContextMenu to choose between the image-source menu (CHAT_MENU_CAM) and the
     * per-message menu. It is reset to 0 after each use, so a later long-press on the list shows
     * the message menu again.
     */
    int _iChatMenuId = 0;// 0 = message menu --1 camera menu
    private static final int CHAT_MENU_CAM = 1;
    String chatABVarient;
    ChatCursorAdapter mAdapter;
    TextView txtTypingStatus;
    /**
     * Messages created while the service was unbound, kept in creation order. Created lazily by
     * whichever sender first needs it.
     */
    private Vector<Message> _arrSkippedMessages = null;

    /**
     * When the connection comes up, the binder is wrapped in a Messenger and the bound flag is
     * set. Then the queued messages are sent and the history request goes out.
     */
    private ServiceConnection sConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mMessenger = new Messenger(binder);
            mBound = true;
            // Flushes the queue in insertion order. The queue is cleared afterwards so the same
            // messages cannot be sent again on a later reconnect.
            if (_arrSkippedMessages != null && _arrSkippedMessages.size() > 0) {
                try {
                    for (Message msg : _arrSkippedMessages)
                        mMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                _arrSkippedMessages.clear();
            }
            // Must follow the assignment of mBound, because fetchChatHistory does nothing while it
            // is false.
            fetchChatHistory();
        }

        // Clearing both fields sends later traffic back to the queue-and-rebind path in the
        // senders.
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
            mMessenger = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        // Resets stored chat-notification state and cancels notification id 21 now that a
        // conversation is on screen.
        NotificationUtils.resetChatNotiData(this);
        chatABVarient = ABTestModule.getVariant(ChatActivity.this, ABTestModule.MODULE_CHAT, "B");
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
            nm.cancel(21);
        LannovelApplication.LastNotifRecieved = -1;
        // Registers this instance so the unread-tab refresh further down, and other screens, can
        // reach it.
        onCallBack = this;
        txtTypingStatus = (TextView) findViewById(R.id.txtTypingStatus);
        // Inflated without a parent so it can be added as a list header. Clicking it opens the ad
        // through openVAP.
        header = getLayoutInflater().inflate(R.layout.chat_ad_info, null, false);
        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openVAP(v);
            }
        });

        ((LinearLayout) findViewById(R.id.lytChatNotifHeader).findViewById(R.id.lytOpts)).findViewById(
                R.id.lytChatScrHeader).setVisibility(View.VISIBLE);

        mEdit = (EditText) findViewById(R.id.chat_input);
        mEdit.addTextChangedListener(this);
        mChatList = (ListView) findViewById(R.id.chat_list);

        mResolver = getContentResolver();
        // The launching Intent must carry a "details" bundle with "jid", "conv_id" and "ad_id". If
        // "details" is absent, the calls below throw a NullPointerException.
        Bundle bu = this.getIntent().getExtras();
        Bundle details = bu.getBundle("details");
        friendJID = details.getString("jid");
        conversationId = details.getInt("conv_id");
        LannovelApplication.setCurrentChat(conversationId);
        adId = details.getString("ad_id");
        Bundle extras = details.getBundle("extras");
        // With no "extras" bundle the popup is shown. With extras, it is shown unless "popup" is
        // explicitly false: {"popup": false} gives false, while {} or {"popup": true} gives true.
        if (extras == null)
            show_popup = true;
        else {
            fromFlag = extras.getString("from", "");
            show_popup = !extras.containsKey("popup") || extras.getBoolean("popup");
            GATracker.trackGA(this, GATracker.CODE.CHAT_NOTIF_CLICK);
        }

        // Fills the ad header from the local ad row now. The ContentObserver registered below
        // refreshes it whenever the chat-ads table changes.
        ChatAdModel ad = ChatUtils.getChatAdModel(getApplicationContext(), adId);
        setAdDetails(ad);

        TextViewCustom mHeaderTitleView = (TextViewCustom) findViewById(R.id.my_account);
        mHeaderTitleView.setPadding(0, 0, 40, 0);
        final ChatModel chat = ChatUtils.getChatModel(getApplicationContext(), conversationId);
        if (chat != null) {
            ChatUtils.VCardModel vc = ChatUtils.parseVCard(chat.vCard);
            if (TextUtils.isEmpty(vc.name)) {
                String email = vc.email;
                String truncatedEmail = email;
                if (!TextUtils.isEmpty(email) && email.contains("@"))
                    truncatedEmail = email.substring(0, vc.email.indexOf("@"));
                mHeaderTitleView.setText(truncatedEmail);
            } else
                mHeaderTitleView.setText(vc.name);
            mHeaderTitleView.setVisibility(View.VISIBLE);

            // Copies online state and the last-seen id from the stored conversation. It then
            // zeroes its unread counter and writes the row back, since the user is now viewing it.
            status = chat.is_online;
            lastSeenMsgId = chat.last_seen;
            chat.no_unread = 0;
            ChatUtils.updateConversation(getApplicationContext(), chat);

        }

        // Updates are marshalled to the UI thread. A typing event whose bare sender address equals
        // the bare friendJID shows the label; any other non-null event hides it, and a null event
        // leaves it unchanged.
        typingStatusListener = new ChatService.TypingStatusListener() {

            @Override
            public void onTypeStatusReceive(final MessageModel message) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (message != null) {
                            String from = StringUtils.parseBareAddress(message.from);
                            String currentFromJid = StringUtils.parseBareAddress(friendJID);
                            if (from.equals(currentFromJid) && message.type == QMessage.Type.typing) {
                                txtTypingStatus.setVisibility(View.VISIBLE);
                                txtTypingStatus.setText(getString(R.string.chat_typing_));
                            } else
                                txtTypingStatus.setVisibility(View.INVISIBLE);
                        }
                    }
                });

            }
        };

        GATracker.trackGAExactValue(mContext, GATracker.CODE.CHAT_PAYLOAD_CONVERSATION);

        // Enables long-press menus on message rows. uploadImage temporarily registers another view
        // for the image-source menu.
        this.registerForContextMenu(mChatList);

        Bundle init = new Bundle();
        init.putBoolean("init", true);
        // Starts the message query. Results arrive in onLoadFinished, which swaps them into
        // mAdapter.
        getLoaderManager().initLoader(CURSOR_CHATS, init, this);

        settings = UserUtils.getSharedPrefs(this);
        mEdit.requestFocus();

        String email;
        String name;
        String phone;
        // For a new contact, the email comes from preferences, then from Utils.setEmailID on a
        // throwaway EditText, then from a fixed placeholder when still empty or equal to the
        // prompt text. The resulting vCard is queued for the first send and the three fields are
        // saved, so the next visit reads them straight from preferences.
        if (show_popup) {
            email = settings.getString("chat_email", "");
            if (TextUtils.isEmpty(email)) {
                EditText edtEmail = new EditText(this);
                Utils.setEmailID(this, edtEmail);
                email = edtEmail.getText().toString();
                if (TextUtils.isEmpty(email) || email.equalsIgnoreCase("Type another email"))
                    email = "anonymous@chat.example";
            }
            name = settings.getString("chat_name", "");
            phone = settings.getString("chat_phone", "");
            ChatUtils.VCardModel vc = new ChatUtils.VCardModel(name, email, phone);
            hackVcardQueue = vc.toString();

            SharedPreferences.Editor editor = settings.edit();
            editor.putString("chat_email", email);
            editor.putString("chat_name", name);
            editor.putString("chat_phone", phone);
            editor.commit();
        } else
            hackVcardQueue = "";

        // Starts with a null cursor until the loader delivers one. The header is added before
        // setAdapter, so list position 0 is the header and message rows sit one position later
        // than their cursor index.
        mAdapter = new ChatCursorAdapter(this, null, true, this);
        mChatList.addHeaderView(header, null, false);
        mChatList.setAdapter(mAdapter);
        // Starting the service, in addition to binding it in onStart, keeps it alive after onStop
        // unbinds.
        startService(new Intent(getApplicationContext(), ChatService.class));
        // Because it is constructed with updateAd, onChange already runs on that handler's thread.
        // The extra post just defers the reload of the ad row and header by one message.
        observer = new ContentObserver(updateAd) {
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                updateAd.post(new Runnable() {
                    @Override
                    public void run() {
                        setAdDetails(ChatUtils.getChatAdModel(getApplicationContext(), adId));
                    }
                });
            }
        };
        getContentResolver().registerContentObserver(DataProvider.URI_CHAT_ADS, true, observer);
        // When opened from the unread tab, this conversation's unread messages are subtracted from
        // the stored global count, clamped at zero. For example, 5 total minus 3 here leaves 2,
        // and 1 minus 3 becomes 0. Every registered listener, including this activity, is then
        // told to refresh.
        Boolean fromUnreadTab = getIntent().getBooleanExtra("unread", false);
        if (fromUnreadTab) {
            Cursor unreadChats = getContentResolver().query(
                    DataProvider.URI_MESSAGES,
                    new String[] { "_id" },
                    "conversation_id=? AND is_read=0",
                    new String[] { Integer.toString(conversationId) }, null);
            if (unreadChats != null) {
                int unreadCount = KeyValue.getInt(this, "chat_unread_count", 0) - unreadChats.getCount();
                if (unreadCount < 0)
                    unreadCount = 0;
                KeyValue.insertKeyValue(this, "chat_unread_count", Integer.toString(unreadCount));
                if (onCallBack != null)
                    onCallBack.onCallBack();
                if (HomePageActivity.callBackListener != null)
                    HomePageActivity.callBackListener.onCallBack();
                if (AdListActivity.onCallBack != null)
                    AdListActivity.onCallBack.onCallBack();
                if (ViewAdReplyActivity.onCallBack != null)
                    ViewAdReplyActivity.onCallBack.onCallBack();
                unreadChats.close();
            }

        }
        // Marks every message of the conversation read. It must run after the unread query above,
        // otherwise that query would always count zero.
        ContentValues value = new ContentValues(1);
        value.put("is_read", 1);
        getContentResolver().update(DataProvider.URI_MESSAGES, value, "conversation_id=?",
                new String[] { String.valueOf(conversationId) });

        // Optional extra analytics code passed in by the launching Intent.
        if (getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString()) != null)
            GATracker.trackGAExactValue(mContext, getIntent().getStringExtra(GATracker.CODE.GA_CODE.toString()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishes and restarts with the new Intent, so onCreate reads the new conversation's
        // details from scratch instead of reusing this instance's state.
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Registered again on every resume because onStop calls rmCurrentChat. The seen receipt is
        // re-sent for the newest incoming message.
        LannovelApplication.setCurrentChat(conversationId);
        sendSeenMessage();
        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Announces "not typing" when leaving with unsent text in the input. The
        // NullPointerException is caught and only printed.
        try {
            if (mEdit.getText().toString().length() != 0)
                sendChat(null, null, QMessage.Type.notTyping);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the next context menu to the image-source menu. The menu is registered on the
     * tapped view and opened immediately.
     */
    public void uploadImage(View view) {
        _iChatMenuId = 1;
        this.registerForContextMenu(view);
        openContextMenu(view);
        GATracker.trackGA(this, GATracker.CODE.CHAT_IMG_UPLOAD_INIT);
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Image-source branch: inflates the gallery and camera choices, then resets the menu id so
        // the next long-press on the list shows the message menu.
        if (_iChatMenuId == CHAT_MENU_CAM) {
            getMenuInflater().inflate(R.menu.add_pic, menu);
            menu.setHeaderTitle(null);
            _iChatMenuId = 0;
        } else {
            // Message branch: the adapter position is shifted by one for the list header, so
            // position 1 maps to cursor row 0. Header and footer positions fall outside the bounds
            // check and get an empty menu.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            if (info != null) {
                final int itemPosition = info.position;
                if (mAdapter != null) {
                    final Cursor cursor = mAdapter.getCursor();
                    if (cursor != null && ((itemPosition - 1) >= 0)
                            && ((itemPosition - 1) < cursor.getCount())) {
                        try {
                            cursor.moveToPosition(itemPosition - 1);
                            // column 6 holds the delivery state; 4 and 7 allow resend/delete
                            if (cursor.getInt(6) == 4
                                    || cursor.getInt(6) == 7) {
                                // Item ids 1 and 2 are matched by onContextItemSelected's resend
                                // and delete cases.
                                menu.add(0, 1, 0, getString(R.string.chat_resend_message));
                                menu.add(0, 2, 0, getString(R.string.chat_delete_message));
                            }
                            // Column 2 decides the media type. Only text messages offer copy, with
                            // item id 0, which onContextItemSelected handles in its default
                            // branch.
                            if (ChatUtils.getMediaType(cursor.getString(2)) == ChatUtils.MediaType.TEXT)
                                menu.add(0, 0, 0, R.string.copy_to_clipboard);
                        } catch (CursorIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        // Menu info is read once. For the picture items it is not used.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
        // Resend: column 0 is the message _id, which is passed to resendMessage. It uses the same
        // header offset of one as onCreateContextMenu.
        case 1:
            if (info != null) {
                final int itemPosition = info.position;
                if (mAdapter != null) {
                    final Cursor cursor = mAdapter.getCursor();
                    if (cursor != null && ((itemPosition - 1) >= 0)
                            && ((itemPosition - 1) < cursor.getCount())) {
                        try {
                            cursor.moveToPosition(itemPosition - 1);
                            int _id = cursor.getInt(0);
                            resendMessage(_id);
                        } catch (CursorIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
            return true;

        // Delete: column 0 is the message _id, removed directly from the provider by
        // deleteMessage.
        case 2:
            if (info != null) {
                final int itemPosition = info.position;
                if (mAdapter != null) {
                    final Cursor cursor = mAdapter.getCursor();
                    if (cursor != null && ((itemPosition - 1) >= 0)
                            && ((itemPosition - 1) < cursor.getCount())) {
                        try {
                            cursor.moveToPosition(itemPosition - 1);
                            int _id = cursor.getInt(0);
                            deleteMessage(_id);
                        } catch (CursorIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
            return true;
        // Gallery picker and camera both use request code 4, and their results are read in
        // onActivityResult by their "source" extra. The context menu is registered on the list
        // again afterwards.
        case R.id.menu_picturegallery:
            Intent gallaryIntent = new Intent(this, GalleryViewActivity.class);
            gallaryIntent.putExtra("flag", false);
            gallaryIntent.putExtra("method", "uploadAdImage");
            gallaryIntent.putExtra("count", 0);
            startActivityForResult(gallaryIntent, 4);
            _iChatMenuId = 0;
            this.registerForContextMenu(mChatList);
            return true;
        case R.id.menu_picturetake:
            // Without a camera nothing is launched, but the menu state is still reset and the item
            // is reported as handled.
            boolean hasCam = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
            if (hasCam) {
                Intent intent = new Intent(this, ImageUploadActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("method", "uploadAdImage");
                intent.putExtra("uploadCount", 0);
                startActivityForResult(intent, 4);
            }
            _iChatMenuId = 0;
            this.registerForContextMenu(mChatList);
            return true;
        default:
            // Reached for the copy item (id 0) and any other unmatched id. Column 3 of the row,
            // the message content, is put on the clipboard as plain text.
            if (info != null) {
                final int itemPosition = info.position;
                if (mAdapter != null) {
                    final Cursor cursor = mAdapter.getCursor();
                    if (cursor != null && ((itemPosition - 1) >= 0)
                            && ((itemPosition - 1) < cursor.getCount())) {
                        try {
                            cursor.moveToPosition(itemPosition - 1);
                            String content = cursor.getString(3);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(null, content);
                            clipboard.setPrimaryClip(clip);
                        } catch (CursorIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 302 closes the chat whatever the request code was. Processing still
        // continues to the RESULT_OK check below.
        if (resultCode == 302) {
            this.finish();
        }

        if (resultCode == RESULT_OK) {
            if (data != null) {
                String source = data.getStringExtra("source");
                if (source != null) {
                    // Each non-empty path from the gallery is sent as its own image message, in
                    // list order. The camera returns one path in "file".
                    if (source.compareTo("gallary") == 0) {
                        ArrayList<String> images = data.getStringArrayListExtra("selected");
                        if ((images != null) && (images.size() > 0)) {
                            for (String image : images) {
                                if (image != null && image.length() > 0)
                                    sendImage(image);
                            }
                        }
                    } else if (source.compareTo("camera") == 0) {
                        String image = data.getStringExtra("file");
                        sendImage(image);
                    }
                }
            }
        }
    }

    public void onBackPressed() {
        // super has already finished the activity; the typing flag and the static listener are
        // then dropped. When opened from a notification ("from" equal to "notif", any case), the
        // home screen is started with CLEAR_TOP instead of returning to the previous task.
        super.onBackPressed();
        isTyping = false;
        typingStatusListener = null;
        if (!TextUtils.isEmpty(fromFlag) && fromFlag.equalsIgnoreCase("notif")) {
            finish();
            startActivity(new Intent(this, HomePageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    protected void onDestroy() {
        // Static hooks are cleared first so no callback reaches a destroyed activity.
        onCallBack = null;
        typingStatusListener = null;

        // remove the conversation from DB if nothing was exchanged
        if (mAdapter.getCursor() != null && mAdapter.getCursor().getCount() == 0 && show_popup) {
            ChatUtils.purgeConversation(this, conversationId);
        }
        if (_arrSkippedMessages != null)
            _arrSkippedMessages.clear();
        // Marks no chat as current and stops listening for ad-table changes registered in
        // onCreate.
        LannovelApplication.setCurrentChat(-1);
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding with BIND_AUTO_CREATE creates the service if needed. The result is remembered
        // for the matching unbind in onStop.
        mBindRequested = bindService(new Intent(getApplicationContext(), ChatService.class), sConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Writes is_read 0 into this conversation's row of the chats table and notifies observers
        // of that URI.
        ContentValues value = new ContentValues(1);
        value.put("is_read", 0);
        getContentResolver().update(DataProvider.URI_CHATS, value, "_id=?",
                new String[] { String.valueOf(conversationId) });
        getContentResolver().notifyChange(DataProvider.URI_CHATS, null);
        // unbindService throws for a connection that is not bound, hence the check. The binding
        // is released even when the service has not connected yet.
        if (mBindRequested) {
            unbindService(sConnection);
            mBindRequested = false;
        }
        // Removes the current-chat marker while hidden. onResume sets it again.
        LannovelApplication.rmCurrentChat();
        super.onStop();
    }

    private void fetchChatHistory() {
        // Request code 3 with the peer JID, ad id and conversation id. Nothing is sent when not
        // bound, and onServiceConnected calls this again once bound.
        if (mBound) {
            Message msg = Message.obtain();
            try {
                Bundle b = new Bundle();
                b.putString("with", friendJID);
                b.putString("ad_id", adId);
                b.putInt("conv_id", conversationId);
                msg.setData(b);
                msg.what = 3;
                mMessenger.send(msg);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * A null ad leaves the header untouched. The title is set directly from the ad row.
     */
    private void setAdDetails(ChatAdModel ad) {
        if (ad != null) {
            ((TextViewCustom) header.findViewById(R.id.chat_ad_title)).setText(ad.title);
            // DecimalFormat applies only the last grouping size in the pattern, so groups are of
            // three digits: a price of "1234567" shows as "₹ 1,234,567". A null or non-numeric
            // price makes parsing throw and keeps "Contact for price".
            DecimalFormat formatter = new DecimalFormat("##,##,###");
            String price = "Contact for price";
            try {
                price = "₹ " + formatter.format(Double.parseDouble(ad.price));
            } catch (Exception e) {
            }
            ((TextViewCustom) header.findViewById(R.id.chat_ad_price)).setText(price);

            ImageView ad_img = (ImageView) header.findViewById(R.id.chat_ad_image);
            ImageLoader imgL = new ImageLoader(this);
            // Skips loading when the image field is empty or holds the literal text "null".
            if (!TextUtils.isEmpty(ad.img1) && !"null".equalsIgnoreCase(ad.img1))
                imgL.DisplayImage(this, ad.img1,ad_img);
        }
    }

    private void showAccountPopup() {
        LinearLayout popupView = (LinearLayout) findViewById(R.id.user_info);
        // Shows the contact panel by expanding its height to fill the parent. The submit handler
        // collapses it again by setting the height to 0.
        FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) popupView.getLayoutParams();
        params.height = FrameLayout.LayoutParams.FILL_PARENT;
        popupView.setLayoutParams(params);
        TextView submitButton = (TextView) findViewById(R.id.submit_info);
        TextView cancelButton = (TextView) findViewById(R.id.cancel_info);
        EditText mEmail = (EditText) findViewById(R.id.input_email);
        EditText mName = (EditText) findViewById(R.id.input_name);
        EditText mPhone = (EditText) findViewById(R.id.input_phone);
        EditText mMsg = (EditText) findViewById(R.id.input_msg);
        mName.requestFocus();
        // Prefills the fields from saved preferences, letting Utils.setEmailID fill the email
        // field.
        mEmail.setText(settings.getString("chat_email", ""));
        Utils.setEmailID(this, mEmail);
        mName.setText(settings.getString("chat_name", ""));
        mPhone.setText(settings.getString("chat_phone", ""));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatABVarient.equalsIgnoreCase("A"))
                    GATracker.trackGA(ChatActivity.this, GATracker.CODE.CHAT_INIT_CHAT_REPLY);
                else
                    GATracker.trackGA(ChatActivity.this, GATracker.CODE.CHAT_INIT_CHAT);
                // Checks run in order: connected, name present, email present, phone either empty
                // or at least 10 characters, message not blank. The first failing check shows its
                // toast and stops. For example, a 5-character phone is rejected, while an empty
                // one passes.
                if (LannovelApplication.XMPP_STATUS != LannovelApplication.STATUS.CONNECTED) {
                    Toast.makeText(getApplicationContext(), getString(R.string.chat_not_connected_message),
                            Toast.LENGTH_LONG).show();
                } else {
                    String name = ((EditText) findViewById(R.id.input_name)).getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.chat_enter_name),
                                Toast.LENGTH_LONG).show();
                    } else {
                        String email = mEmail.getText().toString();
                        if (TextUtils.isEmpty(email)) {
                            Toast.makeText(getApplicationContext(), getString(R.string.chat_enter_email),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            String phone = ((EditText) findViewById(R.id.input_phone)).getText().toString();
                            if (phone.length() == 0 || phone.length() >= 10) {
                                String msg = mMsg.getText().toString();
                                if (TextUtils.isEmpty(msg.trim()))
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.chat_enter_msg),
                                            Toast.LENGTH_LONG).show();
                                else {
                                    // The vCard goes out first with packet id "vcard", which the
                                    // loader query filters out of the visible list. The queue is
                                    // cleared so sendChat(View) does not send it again, then the
                                    // typed message follows.
                                    ChatUtils.VCardModel vc = new ChatUtils.VCardModel(name, email, phone);
                                    hackVcardQueue = vc.toString();
                                    sendChat(hackVcardQueue, "vcard", QMessage.Type.chat);
                                    hackVcardQueue = "";
                                    sendChat(msg, genPacketId(ChatUtils.MediaType.TEXT), QMessage.Type.chat);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("chat_email", email);
                                    editor.putString("chat_name", name);
                                    editor.putString("chat_phone", phone);
                                    // Stores the entered details asynchronously so the next chat's
                                    // vCard reuses them.
                                    editor.apply();
                                    params.height = 0;
                                    popupView.setLayoutParams(params);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.chat_enter_phone),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chatABVarient.equalsIgnoreCase("A"))
                    GATracker.trackGA(ChatActivity.this, GATracker.CODE.CHAT_INIT_CANCEL_CHAT_REPLY);
                else
                    GATracker.trackGA(ChatActivity.this, GATracker.CODE.CHAT_INIT_CANCEL_CHAT);
                // Cancelling deletes the conversation row, then leaves the screen through
                // onBackPressed.
                ChatUtils.purgeConversation(getApplicationContext(), conversationId);
                onBackPressed();

            }
        });

    }

    public void sendChat(View view) {
        // Whitespace-only input passes this check. Its trimmed text is empty, so the inner
        // sendChat drops the chat message, although a queued vCard is still sent.
        if (!TextUtils.isEmpty(mEdit.getText().toString())) {
            GATracker.trackGAExactValue(mContext, GATracker.CODE.CHAT_INIT_DIALOG);
            String message = mEdit.getText().toString().trim();
            String packetID = genPacketId(ChatUtils.MediaType.TEXT);
            // Any queued vCard is sent before the message itself, which keeps the service
            // receiving them in that order.
            if (!TextUtils.isEmpty(hackVcardQueue)) {
                sendChat(hackVcardQueue, "vcard", QMessage.Type.chat);
                hackVcardQueue = "";
            }
            // Scrolls to the last row before the new message is handed over.
            mChatList.setSelection(mAdapter.getCount() - 1);
            sendChat(message, packetID, QMessage.Type.chat);
        }
    }

    private void sendImage(String content) {
        if (!TextUtils.isEmpty(content)) {
            GATracker.trackGAExactValue(mContext, GATracker.CODE.CHAT_INIT_DIALOG);
            // Same order as sendChat(View): the vCard first, if queued, then the image path as the
            // message text with an image packet id.
            String packetID = genPacketId(ChatUtils.MediaType.IMAGE);
            if (!TextUtils.isEmpty(hackVcardQueue)) {
                sendChat(hackVcardQueue, "vcard", QMessage.Type.chat);
                hackVcardQueue = "";
            }
            sendChat(content, packetID, QMessage.Type.chat);
        }
    }

    private long lastPacketTime = 0;

    /**
     * Builds "ad" + "s" or "p" + "o" + the media's toString() + "-710_" + the current millis,
     * raised when needed so each call uses a later value than the previous one.
     */
    public String genPacketId(ChatUtils.MediaType media) {
        String pid = "ad" + (is_seeker ? "s" : "p");
        pid = pid + "o";
        status = true;
        pid = pid + media.toString();
        pid = pid + "-710";
        pid = pid + "_";
        // If two calls fall in the same millisecond, say 1000, the first uses 1000 and the second
        // 1001, so ids from one instance never repeat.
        long time = Math.max(System.currentTimeMillis(), lastPacketTime + 1);
        lastPacketTime = time;
        pid = pid + Long.toString(time);
        return pid;
    }

    public void sendChat(String message, String packetID, QMessage.Type type) {
        // Chat packets need non-empty text. Typing and notTyping packets are always built, with
        // null text and no packet id.
        if (type != QMessage.Type.chat || !TextUtils.isEmpty(message)) {
            Bundle b = new Bundle();
            b.putString("from", "me");
            b.putString("to", friendJID);
            b.putString("text", message);
            b.putString("ad_id", adId);
            b.putString("type", type.toString());
            if (!TextUtils.isEmpty(packetID))
                b.putString("packet_id", packetID);
            Message msg = Message.obtain();
            msg.setData(b);
            // Request code 1 carries every outgoing chat and typing-state packet.
            msg.what = 1;
            if (mBound) {
                try {
                    mMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.d("exception", "cant send , its exception");
                }
                // The input is cleared only after a bound send of a packet that has an id, which
                // includes the vCard. Clearing it fires afterTextChanged, which then sends
                // notTyping.
                if (!TextUtils.isEmpty(packetID) && !packetID.equalsIgnoreCase("typing"))
                    mEdit.setText("");
            } else {
                // Unbound: the packet is queued for onServiceConnected and a bind is requested.
                // The input keeps its text in this case.
                Log.d("", "cant send msg, mBound is false");
                if (_arrSkippedMessages == null)
                    _arrSkippedMessages = new Vector<Message>();
                _arrSkippedMessages.add(msg);
                bindService(new Intent(getApplicationContext(), ChatService.class), sConnection,
                        Context.BIND_AUTO_CREATE);
            }
        }
    }

    public void afterTextChanged(Editable s) {
        // Reaching empty text ends the typing run, sending notTyping and letting the next edit
        // send typing again.
        if (s.length() == 0) {
            sendChat(null, null, QMessage.Type.notTyping);
            isTyping = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the first change of a run sends typing; later keystrokes are skipped until isTyping
        // is reset.
        if (!isTyping) {
            sendChat(null, null, QMessage.Type.typing);
            isTyping = true;
        }
    }

    public void vcardReply(View v) {
        // The tapped TextView's text is used as the recipient address. The subject is the reply
        // header string followed by ad_title.
        String email = ((TextView) v).getText().toString();
        if (!TextUtils.isEmpty(email)) {
            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
            myIntent.setType("plain/text");
            String subject = getResources().getString(R.string.vap_reply_header) + ad_title;
            myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
            StringBuilder body = new StringBuilder();
            body.append("\n\n").append("----------------------------------------------------").append("\n");
            body.append(getResources().getString(R.string.vap_reply_body)).append("\n");
            if (!TextUtils.isEmpty(ad_title)) {
                body.append(ad_title);
            }
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT, body.toString());
            startActivity(Intent.createChooser(myIntent, "Email options"));
        } else {
            Toast.makeText(ChatActivity.this, "No email ID for this reply", Toast.LENGTH_SHORT).show();
        }
    }

    public void vcardCall(View view) {
        // Builds a tel: URI from the tapped view's text. ACTION_VIEW on it opens the dialer rather
        // than placing the call.
        String uri = "tel:" + ((TextView) view).getText().toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    public void openVAP(View view) {
        Intent i = new Intent(ChatActivity.this, ViewAdReplyActivity.class);
        // adId must be a decimal number; otherwise Long.parseLong throws and the ad screen is not
        // opened.
        i.putExtra("adId", Long.parseLong(adId));
        i.putExtra("from", "chat_screen");
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void openMyChat(View view) {
        // Finishes this chat and opens the chat list with SINGLE_TOP, so an existing top instance
        // of it is reused.
        this.finish();
        startActivity(new Intent(ChatActivity.this, MyChatsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCallBack() {
        // The count is read on the calling thread. The seen receipt and badge update run on the UI
        // thread.
        final int count = KeyValue.getInt(LannovelApplication.context, "chat_unread_count", 0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendSeenMessage();
                showUnreadCount(count);
            }
        });

    }

    public void showUnreadCount(int count) {
        // Makes the header section visible, then hides the count label when the count is 0 and
        // shows the number otherwise.
        findViewById(R.id.lytChatNotifHeader).findViewById(R.id.lytChatScrHeader).setVisibility(View.VISIBLE);
        TextView txtCount = (TextView) findViewById(R.id.lytChatNotifHeader)
                .findViewById(R.id.txtChatScrHeaderCount);
        if (count != 0) {
            txtCount.setVisibility(View.VISIBLE);
            txtCount.setText(Integer.toString(count));
        } else {
            txtCount.setVisibility(View.GONE);
        }
    }

    private void resendMessage(int _id) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("_id", _id);
        msg.setData(bundle);
        // Request code 5 asks the service to resend the stored message with this _id. It is queued
        // with a bind request when unbound.
        msg.what = 5;
        if (mBound) {
            try {
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (_arrSkippedMessages == null)
                _arrSkippedMessages = new Vector<Message>();
            _arrSkippedMessages.add(msg);
            bindService(new Intent(getApplicationContext(), ChatService.class), sConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void deleteMessage(int _id) {
        // Removes only the local row; nothing is sent to the service.
        getContentResolver().delete(DataProvider.URI_MESSAGES, "_id=?",
                new String[] { Integer.toString(_id) });
    }

    private void sendSeenMessage() {
        // Fetches this conversation's incoming messages (from_me 0), newest first. Only the first
        // row is considered.
        Cursor newQuery = mResolver.query(DataProvider.URI_MESSAGES, new String[] { "_id",
                "packet_id", "time_stamp", "to_send" },
                "conversation_id=? AND from_me=?",
                new String[] { Integer.toString(conversationId), "0" }, "time_stamp desc");

        if (newQuery != null) {
            int msgId;
            if (newQuery.moveToFirst()) {
                msgId = newQuery.getInt(0);
                String pktId = newQuery.getString(1);
                int to_send = newQuery.getInt(3);
                // A receipt is skipped when the newest incoming message has to_send equal to 3.
                // Otherwise request code 4 is built with that message's packet id and timestamp.
                if (to_send != 3) {
                    Message msg = Message.obtain();
                    Bundle b = new Bundle();
                    b.putString("to", friendJID);
                    b.putString("ad_id", adId);
                    b.putString("packet_id", pktId);
                    b.putLong("timestamp", newQuery.getLong(2));
                    b.putInt("conv_id", conversationId);
                    b.putInt("_id", msgId);
                    msg.setData(b);
                    msg.what = 4;

                    // Sent at once when bound, otherwise queued with a bind request. lastSeenMsgId
                    // is updated in both cases.
                    if (mBound) {
                        try {
                            mMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (_arrSkippedMessages == null)
                            _arrSkippedMessages = new Vector<Message>();
                        _arrSkippedMessages.add(msg);
                        bindService(new Intent(getApplicationContext(), ChatService.class), sConnection,
                                Context.BIND_AUTO_CREATE);
                    }
                    lastSeenMsgId = msgId;
                }
            }
            newQuery.close();
        }
    }

    @Override
    public void onShowChatImage(String file) {
        // Strips the "_sm." marker to get the full-size name, so "a_sm.jpg" becomes "a.jpg". The
        // cache file is then named by that string's hashCode plus ".jpeg".
        if (file.contains("_sm."))
            file = file.replace("_sm.", ".");
        File ofile = new File(FileCache.getCacheForPersitent(this, FileCache.CHAT_IMG), String.valueOf(file
                .hashCode()) + ".jpeg");
        // A cached file opens directly in the enlarged viewer, identified by the same hash,
        // extension and cache name.
        if (ofile != null && ofile.exists()) {
            Intent intent = new Intent(ChatActivity.this, EnlargedImageActivity.class);
            ArrayList<Integer> data = new ArrayList<Integer>(1);
            data.add(file.hashCode());
            intent.putIntegerArrayListExtra("hash", data);
            intent.putExtra("ext", ".jpeg");
            intent.putExtra("cache", FileCache.CHAT_IMG);
            startActivity(intent);
        } else {
            // Only one download runs at a time. A tap during a live download only shows a toast.
            if (_thread != null && _thread.isAlive()) {
                Toast.makeText(ChatActivity.this, "Already downloading image, Please wait..", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(ChatActivity.this, "Downloading image please wait..", Toast.LENGTH_SHORT).show();
                downloadImage(file);
            }

        }
    }

    /**
     * Downloads on a new thread into the same hash-named cache file that onShowChatImage checks.
     * It uses 30-second connect and read timeouts and follows redirects.
     */
    private void downloadImage(final String file) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                File f = null;
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL mUrl = new URL(file);
                    conn = (HttpURLConnection) mUrl.openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    is = conn.getInputStream();
                    f = new File(FileCache.getCacheForPersitent(ChatActivity.this, FileCache.CHAT_IMG), String
                            .valueOf(file.hashCode())
                            + ".jpeg");
                    os = new FileOutputStream(f);
                    // Streams are closed and nulled on success so the finally block does not close
                    // them again.
                    com.lannovel.old.lazyloader.Utils.CopyStream(is, os);
                    os.close();
                    os = null;
                    is.close();
                    is = null;
                    conn.disconnect();
                    // Registers the saved file with the media scanner as a JPEG.
                    MediaScannerConnection.scanFile(ChatActivity.this, new String[] { f.getAbsolutePath() },
                            new String[] { "image/jpeg" }, null);

                    // Back on the UI thread, onShowChatImage now finds the cached file and opens
                    // the viewer. _thread is cleared so another download can start.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onShowChatImage(file);
                            GATracker.trackGA(ChatActivity.this, GATracker.CODE.CHAT_IMG_DWNLD_INIT);
                            _thread = null;
                        }
                    });

                } catch (Throwable ex) {
                    ex.printStackTrace();
                    if (f != null && f.exists())
                        f.delete();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // A previous thread is interrupted before the new one replaces it.
        if (_thread != null)
            _thread.interrupt();
        _thread = new Thread(task);
        _thread.start();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects all columns of the conversation's messages except vCard packets, oldest first by
        // time_stamp. Cursor row index n therefore matches list position n+1 below the header.
        CursorLoader curLoader = new CursorLoader(ChatActivity.this, DataProvider.URI_MESSAGES, null,
                "conversation_id=? AND packet_id not like ?",
                new String[] { Integer.toString(conversationId), "vcard" }, "time_stamp");
        return curLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loader.getId();
        // swapCursor does not close the previous cursor; the loader that produced it manages
        // closing it.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        loader.getId();
        // Drops the adapter's reference when the loader's cursor is about to be released.
        if (mAdapter != null)
            mAdapter.swapCursor(null);
    }
}
