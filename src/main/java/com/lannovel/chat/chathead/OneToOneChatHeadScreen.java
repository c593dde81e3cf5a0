/*
 * Runs a one-to-one chat inside a floating chat-head window hosted by a service, using state
 * shared through ChatSession and ChatHeadSession with the helper objects. The first call to
 * handleIntent does all setup: it reads the jid, conversation and ad ids from the intent, starts
 * cursor loaders for the ad, the conversation and its messages, builds and stores the user's
 * vCard, registers a callback receiver and connects. Later calls to handleIntent instead take
 * results from other screens (attachments, recordings, offers) and pass them to the helpers.
 * Loader results come back to onLoadComplete, which branches on the loader id to fill the session
 * and update views. The conversation result starts a query that counts sent messages, and the ad
 * result starts the empty-conversation query through loadMessages. cleanup undoes the setup and
 * clears registered, so the next intent starts a fresh setup.
 */
package com.lannovel.chat.chathead;

import listeners.ActionMenuClickListener;

import clicks.ActionClickListener;

import emails.ContactEmailSelectListener;

import offers.OfferLoader;

import dialogs.HideDialogClickListener;

import tasks.DeferredAction;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.github.ankushsachdeva.emojicon.CannedResponseKeyboard;
import com.github.ankushsachdeva.emojicon.CustomPopup;
import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.ChatActivityUseCaseHandler;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatNetworkChangeListener;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.chat.chathead.helper.ChatHeadSession;
import com.lannovel.chat.chathead.helper.FloatingViewHelper;
import com.lannovel.chat.chathead.helper.UnreadCountUpdater;
import com.lannovel.chat.helper.AttachPopUpHelper;
import com.lannovel.chat.helper.ChatActions;
import com.lannovel.chat.helper.ChatBannerAdHandler;
import com.lannovel.chat.helper.ChatConnectionHelper;
import com.lannovel.chat.helper.ChatsDbHelper;
import com.lannovel.chat.helper.FileHelper;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.chat.helper.MessageHelper;
import com.lannovel.chat.helper.RecordingUtils;
import com.lannovel.chat.helper.VCardHelper;
import com.lannovel.chat.helper.ViewHelper;
import com.lannovel.chat.model.ChatBannerAdCats;
import com.lannovel.chat.view.KeyBoardBannerAd;
import com.lannovel.chat.view.RoundedLetterView;
import com.lannovel.database.DataProvider;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.OfferSubscriptionCallback;
import com.lannovel.escrow.SmartOfferRequest;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.TouchImageView;
import com.lannovel.old.adapters.EnlargeImagePagerAdapter;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.Audioplayer;
import com.lannovel.old.utils.FileUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.TheFileManagerUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.ViewTouchListener;
import com.lannovel.utils.OpenChatAdapterInterface;
import com.lannovel.ui.ChatMessageReceiver;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import callbacks.DialogDismissListener;

import loaders.ChatSyncLoader;
import fragments.ChatMessageLoader;

import strings.AddressTextSetter;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.QMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chatscreen.DelayedMessageRunnable;
import chatscreen.ChatCursorCallback;
import chatscreen.ChatDialogCallback;
import chatscreen.DialogKeyListener;
import chatscreen.OfferSubscriptionListener;

import chatview.FileDownloadRunnable;
import chatview.ChatPopupClickListener;

/**
 * One instance serves as the listener for every loader, the message input's text changes, list
 * scrolling, quick-reply clicks, pagination status and audio playback, so all of these callbacks
 * share the same session fields.
 */
public class OneToOneChatHeadScreen implements FloatingScreen, Loader.OnLoadCompleteListener, ChatActions, TextWatcher, AbsListView.OnScrollListener, OpenChatAdapterInterface, View.OnClickListener, ChatManager.Paginator.PaginationListener, AudioPlayCallBack
{
    public ViewHelper viewHelper;
    public ChatHeadServiceNew service;
    public MessageHelper messageHelper;
    public AttachPopUpHelper attachPopUpHelper;
    public ChatNetworkChangeListener networkChangeListener;
    /**
     * Each cursor loader registers this object under its own id, and onLoadComplete routes on that
     * id: adLoader uses 5, conversationLoader 2, conversationEmptyLoader 6 and
     * conversationCheckLoader 7.
     */
    public CursorLoader adLoader;
    public CursorLoader conversationLoader;
    public CursorLoader conversationEmptyLoader;
    public CursorLoader conversationCheckLoader;
    /**
     * Registered under id 0 with a ChatCursorCallback as its listener rather than this object, and
     * sorted by time_stamp so row 0 is the oldest loaded message.
     */
    public ChatMessageLoader messageLoader;
    public ChatSyncLoader chatSyncLoader;
    public OfferLoader offerLoader;
    public ChatsDbHelper chatsDbHelper;
    public ChatHeadSession session;
    public ChatSession chatSession;
    public VCardHelper vCardHelper;
    public FileHelper fileHelper;
    public ChatConnectionHelper connectionHelper;
    public UnreadCountUpdater unreadCountUpdater;
    public RecordingUtils recordingUtils;
    public MakeAnOfferHelper makeAnOfferHelper;
    public FloatingViewHelper floatingViewHelper;
    /**
     * False until the first handleIntent call finishes setup and again after cleanup. It decides
     * whether an incoming intent is a fresh chat or a result for the chat already open.
     */
    public boolean registered;
    /**
     * Its background is switched between the online and offline status drawables each time the
     * conversation loads.
     */
    public View rootView;
    /**
     * Shows the first letter, upper-cased, of the peer's display name, taken from the vCard name
     * or otherwise from the email.
     */
    public RoundedLetterView avatarView;
    public TextView offerPriceView;

    /**
     * Works in two modes chosen by registered. Unregistered, the intent opens a chat and every
     * loader, receiver and the vCard are set up. Registered, the intent's RESULT_CHAT_INTERACTION
     * bundle is dispatched by its ACTION code. A null intent does nothing.
     */
    public final void handleIntent(Intent intent)
    {
        if (intent != null)
        {
            if (registered)
            {
                // skipConnect lets a single following intent skip the reconnect. It is checked and
                // then always reset, so only the next call is affected. Offer action 2 below sets
                // it.
                if (!this.chatSession.skipConnect)
                {
                    connectChat();
                }
                this.chatSession.skipConnect = false;
                Bundle bundleExtra = intent.getBundleExtra("RESULT_CHAT_INTERACTION");
                // The bundle's action is carried out only when STATUS is present and true. Any
                // other result just toggles the floating view with a false second argument and
                // returns.
                if (bundleExtra != null && bundleExtra.containsKey("STATUS") && bundleExtra.getBoolean("STATUS"))
                {
                    this.floatingViewHelper.toggle(false, true);
                    String string = bundleExtra.getString("MESSAGE");
                    // Action codes: 1 location, 2 document, 5 gallery image, 6 and 7 voice, 8
                    // image, 9 go home, 10 finish recording, 12 several picked files, 1001 video,
                    // 1234 offer-screen result. Unknown codes do nothing.
                    switch (bundleExtra.getInt("ACTION"))
                    {
                        case 1:
                            AttachPopUpHelper attachHelper = this.attachPopUpHelper;
                            attachHelper.getClass();
                            // An empty location string sends nothing. Otherwise the string becomes
                            // the query of a maps link, sent with a LOCATION packet id. A vCard
                            // message goes first when the session asks for one and connected is
                            // false.
                            if (!TextUtils.isEmpty(string))
                            {
                                String locationUrl = AddressTextSetter.concat("https://www.google.com/maps?q=", string);
                                String packetId = attachHelper.messageHelper.buildPacketId(ChatUtils.MediaType.LOCATION);
                                ChatSession popUpSession = attachHelper.session;
                                if (popUpSession.sendVCard && !popUpSession.connected)
                                {
                                    attachHelper.messageHelper.sendMessage(popUpSession.vCard, "vcard", QMessage.Type.chat, 0L);
                                }
                                attachHelper.messageHelper.sendMessage(locationUrl, packetId, QMessage.Type.chat, 0L);
                                // Marks the location share in the analytics params that the
                                // session collects.
                                popUpSession.analyticsParams.put("Share_location", "Y");
                            }
                            return;
                        case 2:
                            this.messageHelper.sendDocument(bundleExtra.getLong("FILE_LENGTH"), string, bundleExtra.getString("FILE_NAME"));
                            return;
                        case 5:
                            // The image at the returned URI is handed to a runnable on the app's
                            // shared thread pool, so the bitmap work stays off the calling thread.
                            ListeningExecutorService executorService = LannovelThreadPools.INSTANCE.es;
                            Uri imageUri = Uri.parse(string);
                            MessageHelper galleryMessageHelper = this.messageHelper;
                            executorService.submit(new FileHelper.GalleryBitmapRunnable(imageUri, galleryMessageHelper));
                            return;
                        case 6:
                        // Both codes 6 and 7 send a voice note with the same DURATION extra and
                        // path.
                        case 7:
                            this.messageHelper.sendVoice(bundleExtra.getInt("DURATION"), string);
                            return;
                        case 8:
                            this.messageHelper.sendImage(string);
                            return;
                        case 9:
                            // Leaves the chat for the home screen. The flags are needed because
                            // the start comes from a service context. stopSelf then ends the
                            // service that hosts the chat head.
                            Intent homeIntent = HomeHelper.getHomeIntent(this.chatSession.service);
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            homeIntent.putExtra("from", "chat");
                            this.chatSession.service.startActivity(homeIntent);
                            this.service.stopSelf();
                            return;
                        case 10:
                            this.recordingUtils.finishRecording();
                            return;
                        case 12:
                            // Paths come from the _data column of each picked URI. At most eight
                            // items are handled. With ten picks, items 0 to 7 are queued, and at
                            // index 8 a toast naming the eight-file limit shows and the loop
                            // returns.
                            String[] projection = {"_data"};
                            ClipData clipData = intent.getClipData();
                            for (int i = 0; i < clipData.getItemCount(); i++)
                            {
                                if (i == 8)
                                {
                                    Toast.makeText(this.chatSession.service, this.chatSession.service.getResources().getString(R.string.you_have_selected) + " " + 8 + " " + this.chatSession.service.getResources().getString(R.string.files), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri itemUri = clipData.getItemAt(i).getUri();
                                // Each item gets its own query, and its cursor is closed before
                                // the next item is read. A missing cursor or an empty row skips
                                // the item.
                                Cursor cursor = this.chatSession.service.getContentResolver().query(itemUri, projection, null, null, null);
                                if (cursor != null && cursor.moveToFirst())
                                {
                                    String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                                    if (filePath != null && filePath.length() > 0)
                                    {
                                        // Each path is posted to a Handler on the current thread
                                        // with mode 1, so the files are sent one by one after
                                        // handleIntent returns, not inside the loop.
                                        new Handler().post(new DelayedMessageRunnable(this, filePath, 1));
                                    }
                                }
                                if (cursor != null)
                                {
                                    cursor.close();
                                }
                            }
                            return;
                        case 1001:
                            this.messageHelper.sendVideo(bundleExtra.getInt("DURATION"), string);
                            return;
                        case 1234:
                            // Action 0 abandons the make-offer flow, 1 posts the buy-now offer the
                            // offer screen returned and 2 submits an offer with the buyer details
                            // carried in the intent. Other values are ignored.
                            int action = intent.getIntExtra("action", 0);
                            if (action != 0)
                            {
                                if (action != 1)
                                {
                                    if (action != 2) return;
                                    // Buyer details from the intent are copied into the shared
                                    // extras bundle before the offer is submitted with the parsed
                                    // buyer price. skipConnect keeps the next handleIntent from
                                    // reconnecting.
                                    this.chatSession.skipConnect = true;
                                    this.chatSession.extras.putString("buyerCityName", intent.getStringExtra("buyerCityName"));
                                    this.chatSession.extras.putString("buyerCityId", intent.getStringExtra("buyerCityId"));
                                    this.chatSession.extras.putBoolean("buyerTokenStatus", intent.getBooleanExtra("buyerTokenStatus", false));
                                    this.chatSession.extras.putString("buyerZipcode", intent.getStringExtra("buyerZipcode"));
                                    this.chatSession.extras.putString("buyerMobile", intent.getStringExtra("buyerMobile"));
                                    this.chatSession.extras.putString("buyerEmail", intent.getStringExtra("buyerEmail"));
                                    this.makeAnOfferHelper.submitOffer(com.lannovel.old.utils.Utils.parseOfferPrice(intent.getStringExtra("buyerPrice")));
                                    return;
                                }
                                // A buy-now result first clears the make-offer flag and then
                                // passes all intent extras to the helper.
                                this.chatSession.makeOffer = false;
                                this.makeAnOfferHelper.submitBuyNow(intent.getExtras());
                                return;
                            }
                            this.chatSession.makeOffer = false;
                            return;
                        default:
                            return;
                    }
                }
                this.floatingViewHelper.toggle(false, false);
                return;
            }
            // First-time setup: the intent is kept on the chat-head session so later code, such as
            // the sharing-string check and getExtrasBundle, can read it.
            this.session.intent = intent;
            if (this.session.intent.getExtras() != null && this.session.intent.getExtras().get("buyerEmail") != null)
            {
                this.chatSession.buyerEmail = this.session.intent.getExtras().getString("buyerEmail");
            }
            Intent extrasIntent = this.session.intent;
            if (extrasIntent != null)
            {
                if (extrasIntent.hasExtra("message"))
                {
                    String stringExtra = extrasIntent.getStringExtra("message");
                    if (!TextUtils.isEmpty(stringExtra))
                    {
                        // The prefilled message goes into the input after 50 ms. The extra is then
                        // set to an empty string, so seeing the same intent again does not post it
                        // twice.
                        this.viewHelper.messageInput.postDelayed(new DelayedMessageRunnable(this, stringExtra, 0), 50L);
                    }
                    extrasIntent.putExtra("message", "");
                }
                if (extrasIntent.hasExtra("is_push_notification"))
                {
                    // The push flag is taken once and the extra removed. connectChat reads the
                    // flag to ask for the peer's status a single time.
                    this.chatSession.fromPushNotification = true;
                    extrasIntent.removeExtra("is_push_notification");
                }
                if (extrasIntent.hasExtra("makeoffer") && extrasIntent.getBooleanExtra("makeoffer", false))
                {
                    this.chatSession.makeOffer = true;
                    extrasIntent.removeExtra("makeoffer");
                }
                // The MAO merger flag is set only when an ad model is already loaded, its city is
                // an escrow city or equals the user's city id, and the A/B variant is "A". When no
                // variant is stored, "B" is used and the flag stays off.
                if (this.chatSession.adModel != null)
                {
                    if (EscrowHelper.isEscrowCity(this.chatSession.adModel.cityId) || (!TextUtils.isEmpty(this.chatSession.adModel.cityId) && Long.parseLong(this.chatSession.adModel.cityId) == UserUtils.getCityId()))
                    {
                        if (ABTestModule.getVariant(this.chatSession.service, ABTestModule.CHAT_MAO_MERGER, "B").equals("A"))
                        {
                            this.chatSession.maoMergerEnabled = true;
                        }
                    }
                }
            }
            Intent sourceIntent = this.session.intent;
            if (sourceIntent != null && sourceIntent.hasExtra("app_source"))
            {
                this.session.intent.getStringExtra("app_source");
            }
            // The details bundle names the peer jid, conversation id and ad id, which every loader
            // below uses. Without it these session fields keep their earlier values.
            Bundle details = null;
            if (this.session.intent.getExtras() != null)
            {
                details = this.session.intent.getExtras().getBundle("details");
                this.chatSession.source = this.session.intent.getExtras().getString("from");
            }
            if (details != null)
            {
                this.chatSession.jid = details.getString("jid");
                this.chatSession.conversationId = details.getLong("conv_id");
                this.chatSession.adId = details.getString("ad_id");
                this.chatSession.extras = this.session.intent.getExtras().getBundle("extras1");
            }
            // Shows a default avatar on the ad image until updateAdDetails supplies a title and
            // image URL.
            this.session.adImage.setImageBitmap(BitmapFactory.decodeResource(this.chatSession.service.getResources(), R.drawable.ic_default_avatar_2));
            ChatHeadServiceNew adContext = this.chatSession.service;
            Uri adsUri = DataProvider.ADS_URI;
            String[] adProjection = MyChatsTreeAdapter.AD_PROJECTION;
            String[] adSelectionArgs = {this.chatSession.adId};
            // Loads the ad row by ad_id under id 5. Its result builds adModel and, through
            // loadMessages, starts the empty-conversation check.
            this.adLoader = new CursorLoader(adContext, adsUri, adProjection, "ad_id=?", adSelectionArgs, null);
            this.adLoader.registerListener(5, this);
            this.adLoader.startLoading();
            long conversationId = this.chatSession.conversationId;
            // A negative conversation id means there is no stored conversation, so no conversation
            // loader starts and onLoadComplete never receives id 2.
            if (conversationId >= 0)
            {
                String[] conversationSelectionArgs = {Long.toString(conversationId)};
                ChatHeadServiceNew conversationContext = this.chatSession.service;
                Uri conversationsUri = DataProvider.CONVERSATIONS_URI;
                String[] conversationProjection = MyChatsTreeAdapter.CONVERSATION_PROJECTION;
                this.conversationLoader = new CursorLoader(conversationContext, conversationsUri, conversationProjection, "_id=?", conversationSelectionArgs, null);
                this.conversationLoader.registerListener(2, this);
                this.conversationLoader.startLoading();
            }
            ChatHeadServiceNew syncContext = this.chatSession.service;
            this.chatSyncLoader = new ChatSyncLoader(this, syncContext, 1);
            // Messages for this conversation, leaving out vcard packets, ordered by time stamp
            // ascending. onScrollStateChanged relies on the first row being the oldest.
            this.messageLoader = new ChatMessageLoader(this.chatSession.service, DataProvider.MESSAGES_URI, ChatCursorAdapter.COLUMNS, "conversation_id=? AND packet_id!=?", new String[]{Long.toString(this.chatSession.conversationId), "vcard"}, "time_stamp");
            this.messageLoader.registerListener(0, new ChatCursorCallback(this));
            this.messageLoader.startLoading();
            this.chatSession.preferences = UserUtils.getSharedPrefs(this.chatSession.service);
            // Contact details are picked in rising order of priority: saved preferences, then the
            // stored three-field vCard details, then the logged-in account's email. If that email
            // is empty while logged in, the first of the user's emails or other emails is used,
            // along with the stored mobile and name.
            String chat_email = this.chatSession.preferences.getString("chat_email", "");
            String chatName = this.chatSession.preferences.getString("chat_name", "");
            String chatPhone = this.chatSession.preferences.getString("chat_phone", "");
            String[] vCardDetails = KeyValue.getString(this.chatSession.service, "user_chat_vcard_details_for_nca", "").split(";");
            // The stored details are used only when splitting on ";" gives exactly three fields:
            // email, name, phone. "a@b;Sam;98" overrides all three, while "a@b;Sam" is ignored.
            if (vCardDetails != null && vCardDetails.length == 3)
            {
                chat_email = vCardDetails[0];
                chatName = vCardDetails[1];
                chatPhone = vCardDetails[2];
            }
            AuthenticationManager authenticationManager = AuthenticationManager.INSTANCE;
            if (authenticationManager.isLoggedIn() && authenticationManager.getAuthContext().getEmail() != null && !authenticationManager.getAuthContext().getEmail().equals(""))
            {
                chat_email = authenticationManager.getAuthContext().getEmail();
            }
            else if (authenticationManager.isLoggedIn())
            {
                List emails = UserUtils.getEmails();
                List otherEmails = UserUtils.getOtherEmails();
                // The primary email list wins. The other-emails list is used only when the primary
                // list is empty.
                if (!((ArrayList) emails).isEmpty()) chat_email = (String) ((ArrayList) emails).get(0);
                else if (!((ArrayList) otherEmails).isEmpty()) chat_email = (String) ((ArrayList) otherEmails).get(0);
                chatPhone = UserUtils.getMobile();
                if (UserUtils.getName() != null) chatName = UserUtils.getName();
            }
            // With still no email, candidates are gathered from saved post-ad emails (comma
            // separated) and device account emails. Duplicates are skipped, so an account email
            // already in the saved list is not added twice.
            if (TextUtils.isEmpty(chat_email))
            {
                ChatHeadServiceNew emailContext = this.chatSession.service;
                EditText editText = new EditText(emailContext);
                String[] accountEmails = UserUtils.getAccountEmails(emailContext);
                String postAdEmails = KeyValue.getValue(emailContext, "postad_emails");
                ArrayList<String> emailList;
                if (postAdEmails != null)
                {
                    emailList = new ArrayList<>(Arrays.asList(postAdEmails.split(",")));
                }
                else
                {
                    emailList = new ArrayList<>();
                }
                for (String accountEmail : accountEmails)
                {
                    if (!emailList.contains(accountEmail))
                    {
                        emailList.add(accountEmail);
                    }
                }
                // The "Type another email" entry is added only after at least one real address, so
                // the first list item is always a real email when the list has any.
                if (emailList.size() > 0)
                {
                    emailList.add("Type another email");
                }
                editText.clearFocus();
                if (emailList.size() > 0)
                {
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setText(emailList.get(0));
                    editText.setOnClickListener(new ContactEmailSelectListener(emailContext, emailList, editText));
                }
                // The EditText is never shown here, so its text is either the first candidate or
                // empty. An empty text, or the sentinel entry, falls back to a generic user label.
                chat_email = editText.getText().toString();
                if (TextUtils.isEmpty(chat_email) || chat_email.equalsIgnoreCase("Type another email"))
                {
                    chat_email = "A Marketplace User";
                }
            }
            // The chosen name, email and phone become the session's vCard string. They are written
            // back to preferences, so the next chat starts from these values.
            this.chatSession.vCard = new ChatUtils.VCardModel(chatName, chat_email, chatPhone).toString();
            SharedPreferences.Editor edit = this.chatSession.preferences.edit();
            edit.putString("chat_email", chat_email);
            edit.putString("chat_name", chatName);
            edit.putString("chat_phone", chatPhone);
            edit.apply();
            // The adapter is set on the list before any cursor arrives. onLoadComplete id 0 later
            // swaps the message cursor into it. Contacts show unless hideStatus is set.
            this.chatSession.adapter = new ChatCursorAdapter(this.chatSession.service, this);
            this.viewHelper.chatListView.setAdapter(this.chatSession.adapter);
            this.chatSession.adapter.showContacts = !this.chatSession.hideStatus;
            ChatManager.getInstance(this.chatSession.service);
            // Registers for pagination status of this conversation id only. cleanup removes the
            // listener with the same id, so the id must not change in between.
            ChatManager.paginator.addListener(this, this.chatSession.conversationId);
            try
            {
                // Pretend there is no hardware menu key so the overflow menu is shown
                ViewConfiguration viewConfiguration = ViewConfiguration.get(this.chatSession.service);
                Field declaredField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                if (declaredField != null)
                {
                    declaredField.setAccessible(true);
                    declaredField.setBoolean(viewConfiguration, false);
                }
            }
            catch (Exception ex)
            {
            }
            // The wake lock is only created here with the class name as its tag. This method does
            // not acquire it.
            this.chatSession.powerManager = (PowerManager) this.chatSession.service.getSystemService(Context.POWER_SERVICE);
            this.chatSession.wakeLock = this.chatSession.powerManager.newWakeLock(6, getClass().getName());
            if (this.chatSession.extras != null)
            {
                // Text handed over in the extras under emailtext is sent as a chat message
                // straight away, during setup.
                String emailText = this.chatSession.extras.getString("emailtext");
                if (!TextUtils.isEmpty(emailText))
                {
                    this.messageHelper.sendText(emailText);
                }
            }
            ChatSession chatSession = this.chatSession;
            chatSession.callbackReceiver = new ChatMessageReceiver(this, 11);
            // The receiver is not exported and needs the custom broadcast permission, so only
            // senders holding it reach this chat. cleanup unregisters it and nulls the field.
            ContextCompat.registerReceiver(chatSession.service, chatSession.callbackReceiver, new IntentFilter("com.lannovel.chat.callback"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
            // registered turns true before connectChat, so a result intent arriving during or
            // after the connect is dispatched, not treated as a new chat.
            this.registered = true;
            ViewHelper viewHelper = this.viewHelper;
            viewHelper.messageInput.setOnTouchListener(new ViewTouchListener(viewHelper, 1));
            connectChat();
            Utils.trackEvent("_p2p_chat");
        }
    }

    /**
     * Connects or refreshes the chat for the current session and marks this conversation as the
     * app's active one. Both handleIntent paths call it, except when skipConnect is set.
     */
    public final void connectChat()
    {
        // The app-wide active conversation id is set back to -1 by onExit and cleanup.
        LannovelApplication.activeConversationId = this.chatSession.conversationId;
        // connected stores whether the jid belongs to a different user, not a socket state. The
        // location send in handleIntent and the closing path in onLoadComplete read it.
        this.chatSession.connected = this.connectionHelper.isDifferentUser(this.chatSession.jid);
        this.chatSession.getClass();
        // A peer other than this user, with a known jid, becomes the chat manager's address and the
        // connection is made sure of. Anything else fetches the conversation's history.
        if (this.chatSession.connected && !TextUtils.isEmpty(this.chatSession.jid)) {
            ChatConnectionHelper chatConnectionHelper = this.connectionHelper;
            String serviceName = this.chatSession.jid;
            chatConnectionHelper.getClass();
            ChatManager.emailAddress = ChatConnectionHelper.stripDomain(serviceName);
            this.connectionHelper.sendPing();
            // The service hears the chat reconnect; a later connect of the same screen finds it
            // registered already.
            if (!EventBus.getDefault().isRegistered(this.chatSession.service)) {
                EventBus.getDefault().register(this.chatSession.service);
            }
        } else {
            this.connectionHelper.fetchHistory();
        }
        // A chat opened from a push asks once for the peer's status. The flag is cleared so later
        // connects do not repeat it.
        if (this.chatSession.fromPushNotification) {
            ChatConnectionHelper chatConnectionHelper = this.connectionHelper;
            chatConnectionHelper.getClass();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(chatConnectionHelper.session.jid);
            ChatManager.getInstance(chatConnectionHelper.session.service).fetchJidStatus(jsonArray);
            this.chatSession.fromPushNotification = false;
        }
    }

    @Override
    public final void onMessageSent()
    {
        // Only records "Click_phone" = "Y" in the session's analytics params.
        this.chatSession.analyticsParams.put("Click_phone", "Y");
    }

    /**
     * Loader results are routed by loader id: 0 message cursor, 2 conversation, 3 chat list
     * refresh, 5 ad, 6 empty-conversation check, 7 count of sent messages. Other ids are ignored.
     */
    @Override
    public final void onLoadComplete(Loader loader, Object obj)
    {
        int id = loader.getId();
        if (id != 0)
        {
            if (id != 2)
            {
                if (id != 3)
                {
                    if (id != 5)
                    {
                        if (id != 6)
                        {
                            if (id != 7) return;
                            Cursor cursor = (Cursor) obj;
                            if (cursor != null)
                            {
                                // The count of messages this user has sent is stored on the
                                // session. It also decides the header divider.
                                int count = this.chatSession.sentMessageCount = cursor.getCount();
                                ViewHelper viewHelper = this.viewHelper;
                                ChatSession helperSession = viewHelper.session;
                                ChatModel chatModel = helperSession.chatModel;
                                if (chatModel != null && viewHelper.headerDivider != null)
                                {
                                    // The divider shows only for a seller (not is_seeker) who has
                                    // sent nothing yet, in a chat whose status is not 1. A seller
                                    // with 0 sent messages sees it. After one sent message, or for
                                    // a buyer, it is hidden.
                                    if (!chatModel.is_seeker && count == 0 && helperSession.chatModel.status != 1)
                                    {
                                        viewHelper.headerDivider.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        viewHelper.headerDivider.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        else
                        {
                            Cursor cursor = (Cursor) obj;
                            // A cursor with no rows turns the flag true.
                            if (cursor != null)
                            {
                                if (cursor.getCount() > 0)
                                {
                                    this.chatSession.isConversationEmpty = false;
                                }
                                else
                                {
                                    this.chatSession.isConversationEmpty = true;
                                }
                            }
                        }
                    }
                    else
                    {
                        // The ad row becomes the session's adModel. A null model is stored too,
                        // and then the rest of the ad handling is skipped.
                        ChatAdModel adModel = ChatUtils.adFromCursor((Cursor) obj);
                        this.chatSession.adModel = adModel;
                        if (adModel != null)
                        {
                            MakeAnOfferHelper makeAnOfferHelper = this.makeAnOfferHelper;
                            ViewHelper offerViewHelper = makeAnOfferHelper.viewHelper;
                            NumberFormat numberFormat = new DecimalFormat("##,##,###");
                            try
                            {
                                numberFormat.format(Double.parseDouble(adModel.price));
                            }
                            catch (Exception e)
                            {
                            }
                            ChatSession offerSession = makeAnOfferHelper.chatSession;
                            // adPrice is set only from a non-empty price string.
                            if (adModel.price != null && !TextUtils.isEmpty(adModel.price))
                            {
                                offerSession.adPrice = com.lannovel.old.utils.Utils.parsePrice(adModel.price);
                            }
                            // An ad status of "3" calls setAdStatus(0). Any other status, or none,
                            // calls setAdStatus(1).
                            if (!TextUtils.isEmpty(adModel.adStatus) && adModel.adStatus.equals("3"))
                            {
                                offerViewHelper.setAdStatus(0);
                            }
                            else
                            {
                                offerViewHelper.setAdStatus(1);
                            }
                            // A category gid puts the category name in the analytics params and
                            // sets categoryId. The gid must be numeric here.
                            if (adModel.gid != null && adModel.gid.length() > 0)
                            {
                                offerSession.analyticsParams.put("Category", Category.getCategoryNameByGid(offerSession.service, Long.parseLong(adModel.gid)));
                                offerSession.categoryId = Integer.valueOf(adModel.gid);
                            }
                            if (adModel.price != null && adModel.price.length() > 0)
                            {
                                offerSession.analyticsParams.put("Price", adModel.price);
                            }
                            if (adModel.cityId != null && adModel.cityId.length() > 0)
                            {
                                offerSession.analyticsParams.put("City", City.getCityName(offerSession.service, adModel.cityId));
                            }
                            // The make-offer button shows only for an ad of type "offer" whose gid
                            // is in the session's offer categories, or when that list contains
                            // "1". Example: gid "5" with list ["1"] shows the button. Gid "5" with
                            // list ["7"] hides it and the offer views.
                            if (!TextUtils.isEmpty(adModel.adType) && adModel.adType.equalsIgnoreCase("offer") && offerSession.offerCategories != null && !TextUtils.isEmpty(adModel.gid) && (offerSession.offerCategories.contains(adModel.gid) || offerSession.offerCategories.contains("1")))
                            {
                                offerViewHelper.makeOfferButton.setVisibility(View.VISIBLE);
                                offerSession.makeOfferEnabled = true;
                            }
                            else
                            {
                                offerViewHelper.makeOfferButton.setVisibility(View.GONE);
                                offerSession.makeOfferEnabled = false;
                                makeAnOfferHelper.hideOfferViews();
                            }
                            // Offer state and sold banner refresh after adModel is set.
                            // loadMessages then starts the id 6 query, so the empty flag is
                            // checked once the ad is known.
                            makeAnOfferHelper.updateOfferState();
                            offerViewHelper.updateSoldBanner();
                            makeAnOfferHelper.chatActions.loadMessages();
                            // The canned-response keyboard is built once, on the first ad result.
                            // Later ad results only change the adapter's list in the else branch
                            // below.
                            if (offerViewHelper.cannedResponseKeyboard == null)
                            {
                                try
                                {
                                    // Three category ids show the seller tip to sellers. A
                                    // non-numeric gid throws, and the catch skips the tip.
                                    int intValue = Integer.valueOf(adModel.gid);
                                    if ((intValue == 269 || intValue == 40 || intValue == 247) && !adModel.isSeeker())
                                    {
                                        offerViewHelper.sellerTipView.setVisibility(View.VISIBLE);
                                    }
                                }
                                catch (Exception e)
                                {
                                }
                                if (adModel.gid == null || adModel.gid.length() == 0)
                                {
                                    offerViewHelper.cannedResponseView.setVisibility(View.GONE);
                                }
                                else
                                {
                                    HashMap seekerResponses = ChatSession.seekerResponses;
                                    // Canned replies appear only when the gid has a seeker or a
                                    // provider list. Otherwise the canned-response view is hidden.
                                    if (seekerResponses.containsKey(adModel.gid) || ChatSession.providerResponses.containsKey(adModel.gid))
                                    {
                                        offerViewHelper.cannedResponseView.setVisibility(View.VISIBLE);
                                        ChatSession helperSession = offerViewHelper.session;
                                        helperSession.categoryName = Category.getCategoryNameByGid(helperSession.service, Long.parseLong(adModel.gid));
                                        // For gid "60" with a seeker ad, a special list is chosen:
                                        // no price gives withoutPrice, an image (not the text
                                        // "null") gives the seeker list, and no image gives
                                        // withoutImage. Any other case picks by the session's
                                        // isSeeker flag.
                                        if (adModel.gid == null || !adModel.gid.equals("60") || !adModel.is_seeker)
                                        {
                                            if (helperSession.isSeeker)
                                            {
                                                helperSession.cannedResponses = (ArrayList) seekerResponses.get(adModel.gid);
                                            }
                                            else
                                            {
                                                helperSession.cannedResponses = (ArrayList) ChatSession.providerResponses.get(adModel.gid);
                                            }
                                        } else if (TextUtils.isEmpty(adModel.price))
                                        {
                                            helperSession.cannedResponses = (ArrayList) ChatSession.specialResponses.get("withoutPrice");
                                        } else if (!TextUtils.isEmpty(adModel.img1) && !"null".equalsIgnoreCase(adModel.img1))
                                        {
                                            helperSession.cannedResponses = (ArrayList) seekerResponses.get(adModel.gid);
                                        }
                                        else
                                        {
                                            helperSession.cannedResponses = (ArrayList) ChatSession.specialResponses.get("withoutImage");
                                        }
                                        View keyboardAnchor = offerViewHelper.popupAnchor;
                                        ChatHeadServiceNew keyboardContext = helperSession.service;
                                        ArrayList cannedResponses = helperSession.cannedResponses;
                                        // The keyboard is anchored at popupAnchor, and its popup
                                        // is kept on the view helper so the click listener below
                                        // can open it.
                                        offerViewHelper.cannedResponseKeyboard = new CannedResponseKeyboard(keyboardAnchor, keyboardContext, cannedResponses);
                                        offerViewHelper.cannedPopup = offerViewHelper.cannedResponseKeyboard.popup;
                                        offerViewHelper.messageInput.setFocusableInTouchMode(true);
                                        offerViewHelper.messageInput.requestFocus();
                                        int categoryId = helperSession.categoryId;
                                        // For categories other than those three ids, the popup is
                                        // shown at the bottom (gravity 80) when the keyboard is
                                        // already open, and the soft keyboard is asked for.
                                        if (categoryId != 269 && categoryId != 40 && categoryId != 247)
                                        {
                                            CustomPopup customPopup = offerViewHelper.cannedPopup;
                                            if (customPopup.keyboardOpen)
                                            {
                                                customPopup.showAtLocation(customPopup.anchor, 80, 0, 0);
                                            }
                                            offerViewHelper.inputMethodManager.showSoftInput(offerViewHelper.messageInput, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                        offerViewHelper.cannedResponseView.setOnClickListener(new ChatPopupClickListener(offerViewHelper, false, offerViewHelper.cannedPopup));
                                    }
                                    else
                                    {
                                        offerViewHelper.cannedResponseView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            else
                            {
                                // On later ad loads the same gid-60 rules apply, but the choice
                                // otherwise follows adModel.is_seeker. A null list leaves the
                                // keyboard's current adapter in place.
                                if (adModel.gid != null && adModel.gid.equals("60") && adModel.is_seeker)
                                {
                                    if (TextUtils.isEmpty(adModel.price))
                                    {
                                        offerSession.cannedResponses = (ArrayList) ChatSession.specialResponses.get("withoutPrice");
                                    }
                                    else if (TextUtils.isEmpty(adModel.img1) || "null".equalsIgnoreCase(adModel.img1))
                                    {
                                        offerSession.cannedResponses = (ArrayList) ChatSession.specialResponses.get("withoutImage");
                                    }
                                    else
                                    {
                                        offerSession.cannedResponses = (ArrayList) ChatSession.seekerResponses.get(adModel.gid);
                                    }
                                }
                                else if (adModel.is_seeker.booleanValue())
                                {
                                    offerSession.cannedResponses = (ArrayList) ChatSession.seekerResponses.get(adModel.gid);
                                }
                                else
                                {
                                    offerSession.cannedResponses = (ArrayList) ChatSession.providerResponses.get(adModel.gid);
                                }
                                ArrayList cannedResponses = offerSession.cannedResponses;
                                if (cannedResponses != null)
                                {
                                    CannedResponseKeyboard cannedKeyboard = offerViewHelper.cannedResponseKeyboard;
                                    cannedKeyboard.getClass();
                                    ContextWrapper keyboardContext = cannedKeyboard.context;
                                    // CustomAdapter is an inner class, so it is created on the
                                    // existing keyboard instance and replaces that list view's
                                    // adapter.
                                    CannedResponseKeyboard.CustomAdapter customAdapter = cannedKeyboard.new CustomAdapter(keyboardContext, cannedResponses);
                                    cannedKeyboard.listView.setAdapter(customAdapter);
                                }
                            }
                            if (this.chatSession.adModel.gid != null)
                            {
                                // The category name is kept in a static field that later tracking
                                // events, including those in cleanup, build their labels from.
                                ChatHelper.categoryName = Category.getCategoryNameByGid(this.chatSession.service, Long.parseLong(this.chatSession.adModel.gid));
                                ChatSession trackingSession = this.chatSession;
                                // Window-open events are sent once per session: trackWindowOpen is
                                // set to false after the first ad result.
                                if (trackingSession.trackWindowOpen)
                                {
                                    if (trackingSession.source != null && trackingSession.source.equals("mcr"))
                                    {
                                        CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_mcr_chat", "lannovel" + ChatHelper.categoryName, "_chat_window_open");
                                    }
                                    BaseBundle baseBundle = trackingSession.extras;
                                    // The initiate events need both from and status in the extras.
                                    // Status "on" sends the online event and anything else the
                                    // offline one. from values snb, search and browse all report
                                    // under the same snb label.
                                    if (baseBundle != null && baseBundle.get("from") != null && this.chatSession.extras.get("status") != null)
                                    {
                                        if (AddressTextSetter.hasValue(this.chatSession.extras, "status", "on"))
                                        {
                                            if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "vap"))
                                            {
                                                CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_vap_chat", "lannovel" + ChatHelper.categoryName, "_initiate_online");
                                            }
                                            if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "snb") || AddressTextSetter.hasValue(this.chatSession.extras, "from", "search") || AddressTextSetter.hasValue(this.chatSession.extras, "from", "browse"))
                                            {
                                                CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_snb_chat", "lannovel" + ChatHelper.categoryName, "_initiate_online");
                                            }
                                        }
                                        else
                                        {
                                            if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "vap"))
                                            {
                                                CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_vap_chat", "lannovel" + ChatHelper.categoryName, "_initiate_offline");
                                            }
                                            if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "snb") || AddressTextSetter.hasValue(this.chatSession.extras, "from", "search") || AddressTextSetter.hasValue(this.chatSession.extras, "from", "browse"))
                                            {
                                                CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_snb_chat", "lannovel" + ChatHelper.categoryName, "_initiate_offline");
                                            }
                                        }
                                    }
                                    trackingSession.trackWindowOpen = Boolean.FALSE;
                                }
                            }
                            ViewHelper bannerViewHelper = this.viewHelper;
                            bannerViewHelper.getClass();
                            // The keyboard banner comes from a JSON config in preferences. Only
                            // sub-category "72" is considered, and only when the config has an
                            // entry for it.
                            String bannerConfig = SharedPreferenceManager.getString(LannovelApplication.context, "chat_banner_ad_config", "");
                            if (!TextUtils.isEmpty(bannerConfig))
                            {
                                ChatBannerAdCats chatBannerAdCats = (ChatBannerAdCats) CommonHelpers.fromJson(ChatBannerAdCats.class, bannerConfig);
                                ChatSession bannerSession = bannerViewHelper.session;
                                if (bannerSession.adModel.subCatId != null && bannerSession.adModel.subCatId.equals("72") && chatBannerAdCats != null && chatBannerAdCats.getSubCatId() != null && chatBannerAdCats.getSubCatId().containsKey(bannerSession.adModel.subCatId))
                                {
                                    Map map = (Map) chatBannerAdCats.getSubCatId().get(bannerSession.adModel.subCatId);
                                    // Missing url or deeplink keys become empty strings. With an
                                    // empty url no banner loads. The handler is given the
                                    // deeplink, while the banner itself loads from url.
                                    String bannerUrl = map.get("url") != null ? (String) map.get("url") : "";
                                    String deeplink = map.get("deeplink") != null ? (String) map.get("deeplink") : "";
                                    if (!TextUtils.isEmpty(bannerUrl))
                                    {
                                        bannerViewHelper.bannerAd.setVisibility(View.VISIBLE);
                                        ChatHeadServiceNew bannerContext = bannerSession.service;
                                        KeyBoardBannerAd keyBoardBannerAd = bannerViewHelper.bannerAd;
                                        ChatBannerAdHandler chatBannerAdHandler = new ChatBannerAdHandler();
                                        chatBannerAdHandler.context = bannerContext;
                                        chatBannerAdHandler.adView = keyBoardBannerAd;
                                        chatBannerAdHandler.url = deeplink;
                                        keyBoardBannerAd.load(bannerUrl, chatBannerAdHandler);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Id 3 only asks the chat list to refresh.
                    ChatActivity.refreshChatList(0, this.chatSession.service);
                }
            }
            else
            {
                // The conversation row becomes chatModel on every conversation result. A null
                // model means the conversation is gone, handled at the end of this branch.
                this.chatSession.chatModel = ChatUtils.conversationFromCursor((Cursor) obj);
                if (this.chatSession.chatModel != null)
                {
                    // firstLoad limits the one-time work below to the first conversation result.
                    // It is cleared at the end of the block.
                    if (this.chatSession.firstLoad)
                    {
                        // The vCard decision and the buyer/seller analytics tag are fixed from the
                        // first conversation result.
                        this.chatSession.sendVCard = this.vCardHelper.shouldShowVCard();
                        if (this.chatSession.chatModel.is_seeker)
                        {
                            this.chatSession.analyticsParams.put("UserType", "buyer");
                        }
                        else
                        {
                            this.chatSession.analyticsParams.put("UserType", "seller");
                        }
                        String pendingMessage = this.chatSession.pendingMessage;
                        if (!TextUtils.isEmpty(pendingMessage))
                        {
                            this.viewHelper.messageInput.postDelayed(new DelayedMessageRunnable(this, pendingMessage, 0), 50L);
                        }
                        // A pending offer id and state on the session drive one automatic offer
                        // action. Both fields are cleared after this block, so the action never
                        // repeats on later loads.
                        if (this.chatSession.offerId != null && this.chatSession.offerId.length() > 0 && this.chatSession.offerState != null && this.chatSession.offerState.length() > 0)
                        {
                            // A state that does not parse stays -1 and goes through the
                            // comparisons below.
                            int offerStateValue = -1;
                            try
                            {
                                offerStateValue = Integer.parseInt(this.chatSession.offerState);
                            }
                            catch (NumberFormatException e)
                            {
                            }
                            if (offerStateValue == ChatUtils.ServerOfferState.OFFER_WITHDRAWN_BY_BUYER.getState())
                            {
                                // A buyer whose offer shows as withdrawn sends a withdrawal
                                // request, with a packet id indexed by OFFER_CANCELLED and the
                                // offer id, together with an escrow tracking event.
                                if (this.chatSession.chatModel.is_seeker)
                                {
                                    MakeAnOfferHelper offerHelper = this.makeAnOfferHelper;
                                    boolean isSeeker = this.chatSession.chatModel.is_seeker;
                                    String offerId = this.chatSession.offerId;
                                    offerHelper.getClass();
                                    ChatUtils.MediaType mediaType = ChatUtils.MediaType.ESCROW;
                                    int cancelledState = ChatUtils.OfferState.OFFER_CANCELLED.getState();
                                    String offerMessage = offerHelper.messageHelper.buildIndexedPacketId(mediaType, cancelledState, offerId);
                                    ChatSession offerSession = offerHelper.chatSession;
                                    if (isSeeker)
                                    {
                                        offerHelper.sendOfferRequest(offerSession.chatModel.offerPrice, offerSession.service.getString(R.string.you_have_withdrawn_price) + offerSession.service.getString(R.string.from_seller), offerMessage, ChatUtils.ServerOfferState.OFFER_WITHDRAWN_BY_BUYER.getState());
                                        CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat_escrow", "lannovel" + ChatHelper.categoryName, "_withdraw_offer");
                                    }
                                    else
                                    {
                                        offerHelper.sendOfferRequest(offerSession.chatModel.offerPrice, offerSession.service.getString(R.string.you_have_withdrawn_price) + offerSession.service.getString(R.string.from_seller), offerMessage, ChatUtils.ServerOfferState.OFFER_REJECTED_BY_SELLER.getState());
                                        CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat_escrow", "lannovel" + ChatHelper.categoryName, "_reject_offer");
                                    }
                                }
                            }
                            else if (offerStateValue == ChatUtils.ServerOfferState.OFFER_ACCEPTED_BY_SELLER.getState())
                            {
                                // An offer accepted by the seller is completed from the seller's
                                // side, and a counter offer accepted by the buyer from the buyer's
                                // side. A seller's counter offer opens the negotiate dialog for
                                // the seller.
                                if (!this.chatSession.chatModel.is_seeker)
                                {
                                    this.makeAnOfferHelper.acceptOffer(this.chatSession.offerId, this.chatSession.chatModel.is_seeker);
                                }
                            }
                            else if (offerStateValue == ChatUtils.ServerOfferState.COUNTER_OFFER_ACCEPTED_BY_BUYER.getState())
                            {
                                if (this.chatSession.chatModel.is_seeker)
                                {
                                    this.makeAnOfferHelper.acceptOffer(this.chatSession.offerId, this.chatSession.chatModel.is_seeker);
                                }
                            }
                            else if (offerStateValue == ChatUtils.ServerOfferState.COUNTER_OFFER_BY_SELLER.getState() && !this.chatSession.chatModel.is_seeker)
                            {
                                this.makeAnOfferHelper.showNegotiateDialog();
                            }
                        }
                        this.chatSession.offerId = null;
                        this.chatSession.offerState = null;
                        long conversationId = this.chatSession.conversationId;
                        // Counts this user's sent messages, leaving out vcard packets and two
                        // to_send states. The result arrives as loader id 7 and sets the header
                        // divider.
                        if (conversationId >= 0)
                        {
                            ChatHeadServiceNew checkContext = this.chatSession.service;
                            Uri messagesUri = DataProvider.MESSAGES_URI;
                            String[] projection = {"_id"};
                            String[] selectionArgs = {Long.toString(conversationId), "1", Integer.toString(4), Integer.toString(1), "vcard"};
                            this.conversationCheckLoader = new CursorLoader(checkContext, messagesUri, projection, "conversation_id=? AND from_me=? AND to_send!=? AND to_send!=? AND packet_id!=?", selectionArgs, null);
                            this.conversationCheckLoader.registerListener(7, this);
                            this.conversationCheckLoader.startLoading();
                        }
                        this.chatSession.isSeeker = this.chatSession.chatModel.is_seeker;
                        // The offer price strip shows only for a positive price, prefixed with the
                        // rupee sign, with text for the current offer state and role.
                        if (!TextUtils.isEmpty(String.valueOf(this.chatSession.chatModel.offerPrice)) && this.chatSession.chatModel.offerPrice > 0)
                        {
                            this.viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                            this.viewHelper.offerPriceText.setText("₹" + this.chatSession.chatModel.offerPrice);
                            TextView offerStateView = this.viewHelper.offerStatusText;
                            ChatHeadServiceNew stateContext = this.chatSession.service;
                            ChatModel chatModel = this.chatSession.chatModel;
                            offerStateView.setText(ChatActivityUseCaseHandler.getOfferStateText(stateContext, chatModel.offer_state, chatModel.is_seeker.booleanValue()));
                        }
                        // With no extras the conversation counts as empty. With extras, a missing
                        // isConvEmpty key also means empty. Example: extras holding
                        // isConvEmpty=false give false, and extras without the key give true.
                        if (this.chatSession.extras == null)
                        {
                            this.chatSession.isConversationEmpty = true;
                        }
                        else
                        {
                            this.chatSession.extras.getString("from", "");
                            this.chatSession.isConversationEmpty = !this.chatSession.extras.containsKey("isConvEmpty") || this.chatSession.extras.getBoolean("isConvEmpty");
                            // isSeeker may come from the extras here, but it is set again from the
                            // conversation row below on every load.
                            this.chatSession.isSeeker = this.chatSession.extras.containsKey("is_seeker") ? this.chatSession.extras.getBoolean("is_seeker") : this.chatSession.chatModel.is_seeker.booleanValue();
                        }
                        ChatHeadSession chatHeadSession = this.session;
                        // A sharing string from the intent is sent once as an actionable message.
                        // The extra is then removed so later loads do not send it again.
                        String sharingString = chatHeadSession.intent.getStringExtra("extra_sharing_string");
                        if (!TextUtils.isEmpty(sharingString))
                        {
                            MessageHelper sharingMessageHelper = this.messageHelper;
                            sharingMessageHelper.sendMessage(sharingString, sharingMessageHelper.buildPacketId(ChatUtils.MediaType.ACTIONABLE_MSG), QMessage.Type.chat, 0L);
                            chatHeadSession.intent.removeExtra("extra_sharing_string");
                        }
                        this.chatSession.firstLoad = false;
                    }
                    // Runs on every conversation result: display name, avatar, online state, offer
                    // strip and block state follow the latest row.
                    ChatUtils.VCardModel vCardModel = ChatUtils.parseVCard(this.chatSession.chatModel.vCard);
                    this.chatSession.isSeeker = this.chatSession.chatModel.is_seeker;
                    String name = vCardModel.name;
                    // A vCard name is used as is, and its first letter, upper-cased, goes on the
                    // avatar.
                    if (!TextUtils.isEmpty(name))
                    {
                        this.chatSession.displayName = name;
                        this.avatarView.setBackgroundColor(this.chatSession.service.getResources().getColor(R.color.text_bg));
                        this.avatarView.setTitleText(name.substring(0, 1).toUpperCase());
                        TextView nameView = this.viewHelper.userNameText;
                        if (nameView != null)
                        {
                            nameView.setText(name);
                        }
                    }
                    else
                    {
                        // Without a name the email is used. Emails with a set prefix, or no email
                        // at all, show a generic user label. Otherwise the part before "@" is
                        // shown. Example: "user@host" shows "user" with avatar "U".
                        String email = vCardModel.email;
                        if (!TextUtils.isEmpty(email))
                        {
                            if (email.toLowerCase().startsWith("quikranon"))
                            {
                                email = "Marketplace User";
                            }
                            else if (email.contains("@"))
                            {
                                email = email.substring(0, email.indexOf("@"));
                            }
                        }
                        else
                        {
                            email = "Marketplace User";
                        }
                        this.chatSession.displayName = email;
                        this.avatarView.setBackgroundColor(this.chatSession.service.getResources().getColor(R.color.text_bg));
                        this.avatarView.setTitleText(email.substring(0, 1).toUpperCase());
                        TextView nameView = this.viewHelper.userNameText;
                        if (nameView != null)
                        {
                            nameView.setText(email);
                        }
                        email.concat(" ");
                    }
                    // Online hides the status text and sets the online background. Offline also
                    // writes an "is currently offline" line with the display name when one is set.
                    if (this.chatSession.chatModel.is_online)
                    {
                        this.viewHelper.chatStatusText.setVisibility(View.GONE);
                        View statusView = this.rootView;
                        if (statusView != null)
                        {
                            statusView.setBackground(this.chatSession.service.getResources().getDrawable(R.drawable.online_status));
                        }
                    }
                    else
                    {
                        String displayName = this.chatSession.displayName;
                        if (displayName != null && !displayName.equals(""))
                        {
                            TextView offlineMessageView = this.viewHelper.lastSeenText;
                            CommonHelpers.setAppendedText(new StringBuilder(), this.chatSession.displayName, " is currently offline and will respond to your messages on logging in", offlineMessageView);
                        }
                        this.viewHelper.chatStatusText.setVisibility(View.GONE);
                        View statusView = this.rootView;
                        if (statusView != null)
                        {
                            statusView.setBackground(this.chatSession.service.getResources().getDrawable(R.drawable.offline_status));
                        }
                    }
                    int lastSeen = this.chatSession.chatModel.last_seen;
                    if (!TextUtils.isEmpty(String.valueOf(this.chatSession.chatModel.offerPrice)) && this.chatSession.chatModel.offerPrice > 0)
                    {
                        this.viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                        this.viewHelper.offerPriceText.setText("₹" + this.chatSession.chatModel.offerPrice);
                        TextView offerStateView = this.viewHelper.offerStatusText;
                        ChatHeadServiceNew stateContext = this.chatSession.service;
                        ChatModel chatModel = this.chatSession.chatModel;
                        offerStateView.setText(ChatActivityUseCaseHandler.getOfferStateText(stateContext, chatModel.offer_state, chatModel.is_seeker.booleanValue()));
                    }
                    // Status 1 shows the block layout, hides the make-offer button and offer
                    // views, and shows the unblock layout. Both name branches set the same block
                    // text.
                    if (this.chatSession.chatModel.status == 1)
                    {
                        this.viewHelper.blockLayout.setVisibility(View.VISIBLE);
                        this.viewHelper.makeOfferButton.setVisibility(View.GONE);
                        this.makeAnOfferHelper.hideOfferViews();
                        if (this.chatSession.displayName == null)
                        {
                            if (this.viewHelper.userNameText != null)
                            {
                                this.viewHelper.blockStatusText.setText(this.chatSession.service.getResources().getString(R.string.seller_tab_page_title));
                            }
                        }
                        else
                        {
                            if (this.viewHelper.userNameText != null)
                            {
                                this.viewHelper.blockStatusText.setText(this.chatSession.service.getResources().getString(R.string.seller_tab_page_title));
                            }
                        }
                        this.viewHelper.unblockLayout.setVisibility(View.VISIBLE);
                    }
                    this.viewHelper.updateSoldBanner();
                    this.makeAnOfferHelper.updateOfferState();
                }
                else
                {
                    // No conversation row: the chat disconnects when connected is set, every
                    // loader and receiver is released, and the floating window closes.
                    if (this.chatSession.connected)
                    {
                        this.connectionHelper.disconnect();
                    }
                    cleanup();
                    this.floatingViewHelper.close();
                }
            }
        }
        else
        {
            // The new message cursor replaces the adapter's cursor. swapCursor returns the old
            // cursor without closing it.
            this.chatSession.adapter.swapCursor((Cursor) obj);
        }
    }

    /**
     * Starts a check for any message row of this conversation under id 6. Its result sets
     * isConversationEmpty, which cleanup reads when deciding whether to delete the conversation.
     */
    @Override
    public final void loadMessages()
    {
        ChatHeadServiceNew chatService = this.chatSession.service;
        Uri uri = DataProvider.MESSAGES_URI;
        String[] projection = {"_id"};
        String[] selectionArgs = {Long.toString(this.chatSession.conversationId)};
        this.conversationEmptyLoader = new CursorLoader(chatService, uri, projection, "conversation_id=?", selectionArgs, null);
        this.conversationEmptyLoader.registerListener(6, this);
        this.conversationEmptyLoader.startLoading();
    }

    /**
     * Undoes handleIntent's setup. It stops every loader, unregisters receivers and listeners,
     * sends close events, deletes a conversation left empty, hides dialogs and the keyboard,
     * cancels network requests by tag and clears registered.
     */
    public final void cleanup()
    {
        stopLoader(this.adLoader);
        stopLoader(this.conversationLoader);
        stopLoader(this.messageLoader);
        stopLoader(this.conversationCheckLoader);
        stopLoader(this.conversationEmptyLoader);
        // The sync and offer loaders are stopped the same way as cursor loaders, with any
        // exception ignored, but without unregistering a listener.
        if (this.chatSyncLoader != null)
        {
            try
            {
                this.chatSyncLoader.cancelLoad();
                this.chatSyncLoader.stopLoading();
                this.chatSyncLoader.reset();
            }
            catch (Exception e)
            {
            }
        }
        OfferLoader offerLoader = this.offerLoader;
        if (offerLoader != null)
        {
            try
            {
                offerLoader.cancelLoad();
                offerLoader.stopLoading();
                offerLoader.reset();
            }
            catch (Exception e)
            {
            }
        }
        UnreadCountUpdater unreadCountUpdater = this.unreadCountUpdater;
        if (unreadCountUpdater != null)
        {
            unreadCountUpdater.stop();
        }
        // Each receiver is unregistered only when its field is set, and the field is nulled, so a
        // second cleanup does not unregister the network listener again.
        if (this.networkChangeListener != null)
        {
            this.chatSession.service.unregisterReceiver(this.networkChangeListener);
            this.networkChangeListener = null;
        }
        if (this.chatSession.callbackReceiver != null)
        {
            this.chatSession.service.unregisterReceiver(this.chatSession.callbackReceiver);
            this.chatSession.callbackReceiver = null;
        }
        if (!TextUtils.isEmpty(Audioplayer.currentPath))
        {
            Audioplayer.stop(this.chatSession.service);
        }
        if (EventBus.getDefault().isRegistered(this.chatSession.service))
        {
            EventBus.getDefault().unregister(this.chatSession.service);
        }
        // Removes every pending callback and message on the session handler, so queued UI work
        // does not run after the chat is torn down.
        this.chatSession.handler.removeCallbacksAndMessages(null);
        // The close events need chatModel and categoryName, so they must run before chatModel is
        // set to null below. Online and offline pick the event suffix, with "mcr" source and
        // "vap"/"snb" extras sending their own events.
        if (this.chatSession.chatModel != null && this.chatSession.categoryName != null)
        {
            String categoryPrefix = "lannovel" + this.chatSession.categoryName;
            if (this.chatSession.chatModel.is_online)
            {
                if (this.chatSession.source != null && this.chatSession.source.equals("mcr"))
                {
                    CommonHelpers.trackEvent(new StringBuilder(), ChatHelper.categoryName, "_mcr_chat", "lannovel" + ChatHelper.categoryName, "_close_online");
                }
                if (this.chatSession.extras != null && this.chatSession.extras.get("from") != null)
                {
                    if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "vap"))
                    {
                        GATracker.trackEvent("lannovel" + ChatHelper.categoryName, categoryPrefix + "_vap_chat", "_close_online");
                    }
                    else if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "snb"))
                    {
                        GATracker.trackEvent("lannovel" + ChatHelper.categoryName, categoryPrefix + "_snb_chat", "_close_online");
                    }
                }
            }
            else
            {
                if (this.chatSession.source != null && this.chatSession.source.equals("mcr"))
                {
                    CommonHelpers.trackEvent(new StringBuilder(), ChatHelper.categoryName, "_mcr_chat", "lannovel" + ChatHelper.categoryName, "_close_offline");
                }
                if (this.chatSession.extras != null && this.chatSession.extras.get("from") != null)
                {
                    if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "vap"))
                    {
                        GATracker.trackEvent("lannovel" + ChatHelper.categoryName, categoryPrefix + "_vap_chat", "_close_offline");
                    }
                    else if (AddressTextSetter.hasValue(this.chatSession.extras, "from", "snb"))
                    {
                        GATracker.trackEvent("lannovel" + ChatHelper.categoryName, categoryPrefix + "_snb_chat", "_close_offline");
                    }
                }
            }
        }
        CursorAdapter cursorAdapter = this.chatSession.adapter;
        // The conversation is deleted only when the adapter's cursor exists, has zero rows and the
        // session marks it empty. A chat opened but never used leaves no conversation behind.
        if (!(cursorAdapter == null || cursorAdapter.getCursor() == null || this.chatSession.adapter.getCursor().getCount() != 0)) {
            ChatSession chatSession = this.chatSession;
            if (chatSession.isConversationEmpty) {
                ChatHeadServiceNew chatService = chatSession.service;
                ChatUtils.deleteConversation(chatSession.conversationId, chatService);
            }
        }
        this.chatSession.getClass();
        ChatSession closingSession = this.chatSession;
        closingSession.chatModel = null;
        // Removes the pagination listener for this conversation id, pairing the addListener made
        // during setup.
        ChatManager.paginator.removeListener(this, closingSession.conversationId);
        try {
            this.chatSession.service.unregisterReceiver(this.chatSession.callbackReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.chatSession.callbackReceiver = null;
        // Cancelling the progress dialog also runs any cancel listener set through
        // setHideDialogCallback.
        hideProgressDialog();
        ChatHeadSession chatHeadSession = this.floatingViewHelper.session;
        ((InputMethodManager) chatHeadSession.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(chatHeadSession.floatingView.getWindowToken(), 0);
        DialogRepo.dismissDialogs();
        LannovelApplication.activeConversationId = -1L;
        LannovelNetwork.getInstance().cancel(this.chatSession.requestTag);
        // With registered false, the next intent runs the full setup again.
        this.registered = false;
    }

    /**
     * Releases one loader, ignoring errors. The unregister is wrapped on its own because
     * Loader.unregisterListener throws when a different listener is registered, as on
     * messageLoader with its ChatCursorCallback. Cancel, stop and reset still run after that.
     */
    public final void stopLoader(CursorLoader cursorLoader) {
        if (cursorLoader != null) {
            try {
                cursorLoader.unregisterListener(this);
            } catch (Exception e) {
            }
            try {
                cursorLoader.cancelLoad();
                cursorLoader.stopLoading();
                cursorLoader.reset();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onChatLoaded()
    {
    }

    @Override
    public final void onExit()
    {
        // Notifies observers of the conversations URI so conversation lists reload before the chat
        // head collapses.
        this.session.context.getContentResolver().notifyChange(DataProvider.CONVERSATIONS_URI, null);
        if (!TextUtils.isEmpty(Audioplayer.currentPath))
        {
            Audioplayer.stop(this.chatSession.service);
        }
        // Disconnects and clears the active conversation but keeps loaders and receivers. Only
        // cleanup releases those.
        this.connectionHelper.disconnect();
        LannovelApplication.activeConversationId = -1L;
        this.floatingViewHelper.toggle(true, false);
    }

    @Override
    public final void showProgress(String message)
    {
        // Sets the text and shows the shared progress dialog. hideProgressDialog or the cancel
        // listener from setHideDialogCallback ends it.
        this.session.progressText.setText(message);
        this.session.progressDialog.show();
    }

    @Override
    public final void hideProgressDialog()
    {
        ChatHeadSession chatHeadSession = this.session;
        Dialog dialog = chatHeadSession.progressDialog;
        // Uses cancel rather than dismiss, so any cancel listener on the progress dialog runs.
        if (dialog != null && dialog.isShowing())
        {
            chatHeadSession.progressDialog.cancel();
        }
    }

    @Override
    public final Bundle getExtrasBundle()
    {
        // Fills extras lazily: first from the intent's extras1 bundle, then from a new empty
        // bundle. The returned bundle is never null.
        if (this.chatSession.extras == null)
        {
            this.chatSession.extras = this.session.intent.getExtras().getBundle("extras1");
        }
        if (this.chatSession.extras == null)
        {
            this.chatSession.extras = new Bundle();
        }
        return this.chatSession.extras;
    }

    @Override
    public final void updateAdDetails(String response)
    {
        try
        {
            // Expects {"data": {key: {"adDetails": {...}}}}. Each entry with adDetails overwrites
            // the title and image, so the last such entry wins. An entry that is not an object
            // throws and ends the loop in the catch.
            JSONObject data = new JSONObject(response).getJSONObject("data");
            Iterator<String> keys = data.keys();
            while (keys.hasNext())
            {
                JSONObject adDetails = data.getJSONObject(keys.next()).optJSONObject("adDetails");
                if (adDetails != null)
                {
                    String title = adDetails.optString("title");
                    // optString gives an empty string for a missing key, so a missing title hides
                    // the title view, and a missing imgUrl restores the default avatar.
                    if (!TextUtils.isEmpty(title))
                    {
                        ((TextView) this.session.rootView.findViewById(R.id.title)).setText(title);
                    }
                    else
                    {
                        this.session.rootView.findViewById(R.id.title).setVisibility(View.GONE);
                    }
                    String imageUrl = adDetails.optString("imgUrl");
                    if (!TextUtils.isEmpty(imageUrl))
                    {
                        this.session.adImage.setImageUrl(imageUrl);
                    }
                    else
                    {
                        this.session.adImage.setImageBitmap(BitmapFactory.decodeResource(this.chatSession.service.getResources(), R.drawable.ic_default_avatar_2));
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void showOfferDialog(ChatModel chatModel, long offerAmount)
    {
        LayoutInflater layoutInflater = this.session.inflater;
        ChatSession chatSession = this.chatSession;
        // The dialog is stored as offerDialog so showConfirmDialog can tell whether an offer
        // dialog is already on screen. The key listener is added only when a dialog came back.
        AlertDialog dialog = DialogRepo.showOfferDialog(layoutInflater, chatSession.service, offerAmount, chatSession.adModel, new ActionMenuClickListener(16, this, chatModel), new ChatDialogCallback(this, 6), new ChatDialogCallback(this, 7));
        chatSession.offerDialog = dialog;
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogKeyListener(this, 1));
        }
    }

    @Override
    public final void showConfirmDialog(long offerAmount)
    {
        ChatSession chatSession = this.chatSession;
        Dialog dialog = chatSession.offerDialog;
        // The confirm dialog opens only when no offer dialog is showing, so two offer dialogs
        // never stack. Its callbacks use codes 1, 4 and 5 with key-listener mode 0.
        if (dialog == null || !dialog.isShowing())
        {
            AlertDialog confirmDialog = DialogRepo.showOfferDialog(this.session.inflater, chatSession.service, offerAmount, chatSession.adModel, new ChatDialogCallback(this, 1), new ChatDialogCallback(this, 4), new ChatDialogCallback(this, 5));
            chatSession.offerDialog = confirmDialog;
            if (confirmDialog != null)
            {
                confirmDialog.setOnKeyListener(new DialogKeyListener(this, 0));
            }
        }
    }

    @Override
    public final void checkSmartOffer(String offerId, String offerData)
    {
        Bundle bundle = new Bundle();
        bundle.putString("offer_id", offerId);
        ChatSession chatSession = this.chatSession;
        // Starts the offer loader for this offer id, shows progress, and asks whether the ad's
        // sub-category is subscribed for smart offers. The GET request carries the default headers
        // and params.
        this.offerLoader = new OfferLoader(this, chatSession.service, offerId, 3);
        this.offerLoader.loadInBackground();
        String subCatId = chatSession.adModel.subCatId;
        OfferSubscriptionListener offerSubscriptionListener = new OfferSubscriptionListener(this);
        showProgress(this.chatSession.service.getString(2131757399));
        SmartOfferRequest smartOfferRequest = new SmartOfferRequest(offerSubscriptionListener, subCatId, offerData, offerId);
        try
        {
            String url = "https://api.marketplace.example/escrow/v1/hasSubscribedForSmartOffersByOfferId?offerId=" + offerId;
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = url;
            builder.addDefaultHeaders = true;
            builder.addDefaultParams = true;
            // The response body becomes a string for OfferSubscriptionCallback, which hands it to
            // the smart-offer request and its listener.
            new LannovelRequest(builder).execute(new OfferSubscriptionCallback(smartOfferRequest), new ToStringResponseBodyConverter());
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void stopPagination()
    {
        // Stops onScrollStateChanged from requesting older messages until onStatus allows it
        // again.
        this.chatSession.canPaginate = false;
    }

    @Override
    public final void postUiAction()
    {
        // Posts DeferredAction 1102 to the main looper, so callers on any thread get the UI work
        // on the main thread.
        postToMain(1102);
    }

    @Override
    public final void onScreenHidden()
    {
    }

    /**
     * The canned-response popup closed: the views are refreshed.
     */
    @Override
    public final void onPopupClosed()
    {
        postUiAction();
    }

    /**
     * The input bar is hidden while the chat is blocked, so the window stops taking the keyboard;
     * it takes it again once the block is lifted.
     */
    @Override
    public final void onChatBlocked()
    {
        this.floatingViewHelper.toggle(false, true);
    }

    @Override
    public final void onChatUnblocked()
    {
        this.floatingViewHelper.toggle(false, false);
    }

    /**
     * Returns the ad's sub-category id as the chat id, so adModel must already be loaded.
     */
    @Override
    public final String getChatId()
    {
        return this.chatSession.adModel.subCatId;
    }

    @Override
    public final void initBundle()
    {
        ChatSession chatSession = this.chatSession;
        // extras comes from getExtrasBundle, which never returns null, and the token status is
        // reset to false.
        chatSession.extras = getExtrasBundle();
        if (chatSession.extras != null)
        {
            chatSession.extras.putBoolean("buyerTokenStatus", false);
        }
    }

    /**
     * Builds a confirmation dialog from a layout with proceed and keep-holding buttons. Its window
     * is an overlay because it opens from the service, not from an activity.
     */
    @Override
    public final void showConfirmationDialog()
    {
        LayoutInflater layoutInflater = this.session.inflater;
        ChatSession chatSession = this.chatSession;
        Context context = chatSession.service;
        String title = context.getString(R.string.finish_negotiating_with_seller);
        String body = this.chatSession.service.getString(R.string.finish_negotiating_body);
        String proceedText = this.chatSession.service.getString(R.string.general_proceed);
        ChatDialogCallback chatDialogCallback = new ChatDialogCallback(this, 8);
        DialogDismissListener dialogDismissListener = new DialogDismissListener(this, 8);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        View inflate = layoutInflater.inflate(R.layout.dialog_cone_seven, (ViewGroup) null);
        builder.setView(inflate);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(attributes);
        // Width is the full screen width in pixels, and -2 is WRAP_CONTENT for the height.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY. Older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        else
        {
            window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        attributes.windowAnimations = R.style.SlidingDialogAnimation;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AppCompatTextView titleView = (AppCompatTextView) inflate.findViewById(R.id.txtContent1);
        AppCompatTextView bodyView = (AppCompatTextView) inflate.findViewById(R.id.text_content_2);
        Button dontWaitButton = (Button) inflate.findViewById(R.id.btnDontWait);
        Button continueHoldingButton = (Button) inflate.findViewById(R.id.btnContinueHolding);
        Button callNowButton = (Button) inflate.findViewById(R.id.btnCallNow);
        dontWaitButton.setVisibility(View.GONE);
        // Sets whichever of title and body is non-empty, or both. Empty texts leave the layout's
        // default.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body))
        {
            titleView.setText(title);
            bodyView.setText(body);
        }
        else if (!TextUtils.isEmpty(body))
        {
            bodyView.setText(body);
        }
        else if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        }
        continueHoldingButton.setText(proceedText);
        // Proceed forwards action 22 to the dialog callback with code 8. The second button always
        // shows the keep-holding text and dismisses through the dismiss listener.
        continueHoldingButton.setOnClickListener(new ActionClickListener(chatDialogCallback, 22));
        callNowButton.setText(TextUtils.isEmpty("") ? context.getString(R.string.keep_holding_text) : "");
        callNowButton.setOnClickListener(new ActionMenuClickListener(8, dialog, dialogDismissListener));
        if (!dialog.isShowing())
        {
            dialog.show();
        }
    }

    @Override
    public final void onDisplayLocationClicked(View view)
    {
        // The chat head collapses first, then the map opens in a new task, which a service context
        // requires for startActivity.
        onExit();
        String mapsUrl = "http://maps.google.com/maps?q=" + view.getTag(R.id.location_map);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mapsUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.chatSession.service.startActivity(intent);
    }

    @Override
    public final void onOpenDocClicked(View view)
    {
        Context context = this.chatSession.service;
        this.fileHelper.getClass();
        Intent intent = new Intent("android.intent.action.VIEW");
        // The view tag holds the document reference as '|' separated parts. A tag containing
        // "http" is a remote document, and any other tag is a local path.
        String tag = "" + view.getTag();
        String fileName = FileHelper.extractUrlPart(tag, "", "\\|");
        if (tag.contains("http"))
        {
            // A remote document is looked up by name in the documents folder. When the file is
            // missing, a download starts with a toast, and the file opens on a later tap.
            File file = new File(TheFileManagerUtils.getDocumentsDirectory(LannovelApplication.instance), fileName);
            if (file.exists())
            {
                // The MIME type follows the first extension found in the tag, checked in the order
                // .pdf, .txt, .doc. FileProvider URIs give the viewer access to the file.
                if (tag.contains(".pdf"))
                {
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if (tag.contains(".txt"))
                {
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file), "text/plain");
                }
                else if (tag.contains(".doc"))
                {
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file), "application/msword");
                }
                // setFlags replaces the earlier flags, so every remote document opens with
                // CLEAR_TOP and the read grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try
                {
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(context, context.getString(R.string.no_application_avilable_to_open_doc_file), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                FileHelper.DownloadDocFile downloadDocFile = new FileHelper.DownloadDocFile();
                downloadDocFile.execute(new String[]{FileHelper.extractUrlPart(tag, "url", "\\|"), fileName});
                Toast.makeText(context, context.getString(R.string.file_being_downloaded), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // A local path is taken using "/" as the separator. Only PDFs go through FileProvider
            // with a read grant, and text and Word files use the tag as the URI.
            File localFile = new File(FileHelper.extractUrlPart(tag, "url", "\\/"));
            if (localFile.exists())
            {
                if (tag.contains(".pdf"))
                {
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), localFile), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else if (tag.contains(".txt"))
                {
                    intent.setDataAndType(Uri.parse(tag), "text/plain");
                }
                else if (tag.contains(".doc"))
                {
                    intent.setDataAndType(Uri.parse(tag), "application/msword");
                }
                try
                {
                    context.startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.no_application_avilable_to_open_doc_file), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onPlayAudioClicked(View view)
    {
        this.recordingUtils.handleAudioTagClick(view);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (this.viewHelper.chatListView.getFirstVisiblePosition() == 0) {
            View childAt = this.viewHelper.chatListView.getChildAt(0);
            if (childAt != null) {
                childAt.getTop();
            }
            UserUtils.dpToPx(80);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        int firstVisiblePosition = this.viewHelper.chatListView.getFirstVisiblePosition();
        // Older messages are requested only when the chat list's first visible row is 0 and
        // pagination is allowed. An empty cursor asks for nothing.
        if (absListView.getId() == this.viewHelper.chatListView.getId() && firstVisiblePosition == 0 && this.chatSession.canPaginate) {
            ChatConnectionHelper chatConnectionHelper = this.connectionHelper;
            ChatSession chatSession = chatConnectionHelper.session;
            if (!chatSession.adapter.getCursor().moveToFirst()) {
                return;
            }
            // Column 6 of the oldest loaded row is sent as "end", so the fetch asks for messages
            // before what is already shown. The request goes out as message what=3 with peer, ad
            // and conversation ids.
            long end = chatSession.adapter.getCursor().getLong(6);
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("with", chatSession.jid);
            bundle.putString("ad_id", chatSession.adId);
            bundle.putLong("conv_id", chatSession.conversationId);
            bundle.putLong("end", end);
            message.setData(bundle);
            message.what = 3;
            chatConnectionHelper.messageHelper.dispatchMessage(message, null);
        }
    }

    @Override
    public final void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) this.chatSession.service.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.session.floatingView.getWindowToken(), 0);
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // An emptied input sends one notTyping signal, clears isTyping and swaps the send button
        // for the mic, so the next keystroke sends typing again.
        if (editable.length() == 0)
        {
            this.messageHelper.sendMessage(null, null, QMessage.Type.notTyping, 0L);
            this.chatSession.isTyping = false;
            this.viewHelper.sendButton.setVisibility(View.GONE);
            this.viewHelper.micContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public final void onScrollToBottom()
    {
        this.chatSession.analyticsParams.put("Phone_num_tap", "Y");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // Only the first change after idle sends a typing signal. Example: typing "hi" sends
        // typing once for "h". Deleting back to "" sends notTyping through afterTextChanged.
        if (!this.chatSession.isTyping)
        {
            this.messageHelper.sendMessage(null, null, QMessage.Type.typing, 0L);
            this.chatSession.isTyping = true;
            this.viewHelper.sendButton.setVisibility(View.VISIBLE);
            this.viewHelper.micContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTypingStopped()
    {
        // Ends the chat through onExit.
        onExit();
    }

    @Override
    public final void onTypingStarted()
    {
        this.chatSession.analyticsParams.put("Play_video", "Y");
    }

    /**
     * A "_sm." marker is removed to get the full-size image path. The cache file is the path's
     * hashCode plus ".jpeg" in lannovel/LannovelChats, so the same path always maps to the same file. A
     * cached file opens in a viewer. Otherwise a download starts, unless one is already running,
     * in which case only a toast shows.
     */
    @Override
    public final void onTextChanged2(String path)
    {
        if (path.contains("_sm.")) path = path.replace("_sm.", ".");
        ChatSession chatSession = this.chatSession;
        if (new File(FileUtils.getDirectory(chatSession.service, "lannovel/LannovelChats"), path.hashCode() + ".jpeg").exists()) {
            LayoutInflater layoutInflater = this.session.inflater;
            ChatHeadServiceNew chatService = chatSession.service;
            int hashCode = path.hashCode();
            if (chatService != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(chatService, R.style.AlertDialogCustom);
                View inflate = layoutInflater.inflate(R.layout.image, null);
                builder.setView(inflate);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(attributes);
                layoutParams.width = chatService.getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = -2;
                window.setAttributes(layoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                }
                attributes.windowAnimations = R.style.SlidingDialogAnimation;
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                TouchImageView touchImageView = (TouchImageView) inflate.findViewById(R.id.photoview);
                ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
                inflate.setBackgroundColor(chatService.getResources().getColor(R.color.chat_image_bg));
                // Loads the cached file by the same hash and ".jpeg" suffix used for the existence
                // check above, so the viewer shows the cached copy.
                EnlargeImagePagerAdapter.loadImage("", "lannovel/LannovelChats", chatService, hashCode, ".jpeg", touchImageView, progressBar);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            return;
        }
        Thread downloadThread = chatSession.downloadThread;
        // Only one image download runs at a time. While a thread is alive, a new tap just shows a
        // wait toast.
        if (downloadThread != null && downloadThread.isAlive()) {
            Context context = chatSession.service;
            Toast.makeText(context, context.getString(R.string.wait_for_current_file_download), Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = chatSession.service;
        Toast.makeText(context, context.getString(R.string.Loading), Toast.LENGTH_SHORT).show();
        FileDownloadRunnable fileDownloadRunnable = new FileDownloadRunnable(path, chatSession, this);
        Thread previousThread = chatSession.downloadThread;
        if (previousThread != null) {
            previousThread.interrupt();
        }
        (chatSession.downloadThread = new Thread(fileDownloadRunnable)).start();
    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        // The attach button opens the attachment action 8. Tapping one of the twelve quick-reply
        // text views sends its text as a message. Other ids, and non-text views, do nothing.
        if (id != R.id.button_attach)
        {
            switch (id)
            {
                case R.id.action_1:
                case R.id.action_2:
                case R.id.action_3:
                case R.id.action_4:
                case R.id.action_5:
                case R.id.action_6:
                case R.id.action_7:
                case R.id.action_8:
                case R.id.action_9:
                case R.id.action_10:
                case R.id.action_11:
                case R.id.action_12:
                    if (view instanceof TextView)
                    {
                        this.messageHelper.sendText(((TextView) view).getText().toString());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
        this.attachPopUpHelper.dispatchAction(8);
    }

    /**
     * Only direct TextView children get this object as click listener. Deeper descendants are not
     * reached.
     */
    public final void attachClickListeners(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof TextView) {
                    childAt.setOnClickListener(this);
                }
            }
        }
    }

    public final void attachClickListenersTo(int viewId) {
        // Wires the children of the given container and of its canned_response child, so that
        // container must contain one.
        View container = this.session.rootView.findViewById(viewId);
        attachClickListeners(container);
        attachClickListeners(container.findViewById(R.id.canned_response));
    }

    @Override
    public final void setHideDialogCallback(final HideDialogCallback hideDialogCallback)
    {
        Dialog dialog = this.session.progressDialog;
        if (dialog != null) {
            // hideProgressDialog cancels this dialog, so the callback runs both on a user cancel
            // and when the code hides the progress.
            dialog.setOnCancelListener(new HideDialogClickListener(hideDialogCallback, 1));
        }
    }

    @Override
    public final void onStatus(ChatManager.Paginator.PaginationListener.Status status)
    {
        // Pagination status is read by ordinal: 2 stops paging and every other value allows it.
        // Reordering the enum changes this mapping.
        int ordinal = status.ordinal();
        ChatSession chatSession = this.chatSession;
        switch (ordinal)
        {
            case 2:
                chatSession.canPaginate = false;
                return;
            default:
                chatSession.canPaginate = true;
                return;
        }
    }

    @Override
    public final void onRetry()
    {
        this.chatSession.analyticsParams.put("Click_email", "Y");
    }

    @Override
    public final void onPaginationReset() {
    }

    public final void postToMain(int action) {
        // Always posts to the main looper, whichever thread calls it, and runs DeferredAction with
        // mode 5 on this screen.
        new Handler(Looper.getMainLooper()).post(new DeferredAction(action, 5, this));
    }

    @Override
    public final void onContactClicked(View view) {
    }
}
