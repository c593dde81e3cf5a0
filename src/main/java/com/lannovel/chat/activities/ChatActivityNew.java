/*
 * Runs a chat conversation screen: it builds a set of helpers in onCreate and then acts as the hub
 * that routes input, list, loader, permission and activity-result callbacks to them. Attachment
 * choices from the context menu and the attach popup start pickers, the camera or audio recording,
 * each under its own request code. onActivityResult matches that code, checks the returned file's
 * size and playback duration, and hands accepted media to the message helper for sending. Loader
 * ids chosen in onCreateLoader are matched again in onLoadFinished, and permission request codes
 * are matched in onRequestPermissionsResult, which resumes the action that asked for the
 * permission. The shared state is the helper fields plus photoFile, which carries the camera
 * output path from launch to result and into the saved instance state.
 */
package com.lannovel.chat.activities;

import listeners.DialogDismissListener;

import android.Manifest;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatActivityUseCaseHandler;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.chat.chathead.AudioPlayCallBack;
import com.lannovel.chat.chathead.HideDialogCallback;
import com.lannovel.chat.helper.ChatActions;
import com.lannovel.chat.helper.ChatConnectionHelper;
import com.lannovel.chat.helper.FileHelper;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.chat.helper.MessageHelper;
import com.lannovel.chat.helper.RecordingUtils;
import com.lannovel.chat.helper.VCardHelper;
import com.lannovel.chat.helper.ViewHelper;
import com.lannovel.database.DataProvider;
import com.lannovel.escrow.utils.RuntimePermissions;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.ChatModel;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.EnlargedImageActivity;
import com.lannovel.old.VideoUploadActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.Audioplayer;
import com.lannovel.old.ui.ImagePickerUtils;
import com.lannovel.old.utils.FileUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.InterstitialAdsUtility;
import com.lannovel.ui.DelayedQuery;
import com.lannovel.ui.VideoCaptureActivity;
import com.lannovel.ui.controls.FilePicker;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.utils.GooglePhotoAppUtility;
import com.lannovel.utils.OpenChatAdapterInterface;

import callbacks.ActivityCallback;

import bundles.BundleBuilder;

import tracking.AddressTextSetter;

import chatui.ActivityRunnable;
import chatui.ChatLoader;
import chatui.ShareDialogClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.QMessage;

/**
 * Most handlers here read the helper fields, which stay null until onCreate assigns them, so any
 * callback that reaches this activity must come after onCreate. The request codes passed to
 * startActivityForResult and requestPermissions are the contract with onActivityResult and
 * onRequestPermissionsResult. Changing one side without the other silently routes results to the
 * wrong branch.
 */
public class ChatActivityNew extends BaseActivity implements TextWatcher, OpenChatAdapterInterface, LoaderManager.LoaderCallbacks<Object>, AbsListView.OnScrollListener, ChatManager.Paginator.PaginationListener, ChatActions, View.OnClickListener, AudioPlayCallBack
{
    /**
     * Passed as the flags argument of hideSoftInputFromWindow, where 0 means no extra flags.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * An empty marker type with no fields. EventBus delivers it to onEvent by matching the
     * parameter's class, so the class itself is the whole message.
     */
    public static class
        XmppConnectedEvent
    {
    }

    /**
     * Set by launchImagePicker just before the camera is launched, written to the saved state by
     * onSaveInstanceState, and dereferenced by the result branch for request code 8. That branch
     * therefore needs this field to be non-null when the result arrives.
     */
    public File photoFile;

    /**
     * The five helpers are public and are assigned only in onCreate. Other helpers reach one
     * another through these references, for example viewHelper.messageHelper.
     */
    public ViewHelper viewHelper;
    public MessageHelper messageHelper;
    public RecordingUtils recordingUtils;
    public ChatConnectionHelper connectionHelper;
    public MakeAnOfferHelper offerHelper;


    public void contactClicked(View view)
    {
        view.getId();
    }


    @Override
    public final void afterTextChanged(Editable editable)
    {
        // An empty field means the draft was cleared. The message helper therefore sends a
        // notTyping chat state, with null for the first two arguments and 0 for the last.
        if (editable.length() == 0)
        {
            messageHelper.sendMessage(null, null, QMessage.Type.notTyping, 0L);
            throw null;
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
    {

    }


    public void displayLocation(View view)
    {
        // The location text is stored as a tag on the clicked view under a resource-id key and
        // becomes the q parameter of the maps query. ACTION_VIEW then lets whichever installed app
        // handles that URI show it.
        String uri = "http://maps.google.com/maps?q=" + view.getTag(2131298502);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }


    @Override
    public final void hideKeyboard()
    {
        // Without a focused view there is no window token to pass, so nothing is hidden. The input
        // method manager comes from the view helper and may also be absent.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null)
        {
            InputMethodManager inputMethodManager = viewHelper.inputMethodManager;
            if (inputMethodManager != null)
            {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), INITIAL_VALUE);
            }
        }
    }


    @Override
    public final void onHideDialogRequested(HideDialogCallback listener)
    {

    }


    @Override
    public final void onRecordingStopped()
    {
    }


    @Override
    public void onContactClicked(View view)
    {
        // Interface callbacks forward to the public click handlers so both entry points share one
        // path.
        contactClicked(view);
    }


    @Override
    public void onDisplayLocationClicked(View view)
    {
        displayLocation(view);
    }


    @Override
    public void onOpenDocClicked(View view)
    {
        throw null;
    }


    @Override
    public void onPlayAudioClicked(View view)
    {
        // The clicked audio tag view is handed whole to the recording helper, which decides what
        // to play from it.
        recordingUtils.handleAudioTagClick(view);
    }


    @Override
    public void goBack(View view)
    {
        throw null;
    }


    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(XmppConnectedEvent connectedEvent)
    {
        // Unregistering on the first connection event stops EventBus from delivering further
        // events to this activity. onDestroy therefore has to check registration before
        // unregistering again.
        EventBus.getDefault().unregister(this);
        throw null;
    }


    @Override
    public final void onChatModelUpdated(ChatModel chatModel, long k)
    {
        throw null;
    }


    @Override
    public final String getChatId()
    {
        throw null;
    }


    @Override
    public final Bundle getChatExtras()
    {
        throw null;
    }


    @Override
    public final void onItemDeleted(long k)
    {
        throw null;
    }


    @Override
    public final void onConnected()
    {
        throw null;
    }


    @Override
    public final void onDisconnected()
    {
        throw null;
    }


    @Override
    public final void onLoadMore()
    {
        throw null;
    }


    @Override
    public final void refreshMessages()
    {
        throw null;
    }


    @Override
    public final void onChatStateReceived(String state)
    {
        throw null;
    }


    @Override
    public final void postUiRefresh()
    {
        // The refresh is posted through runOnUiThread, so helpers running on background threads
        // can request it without touching views themselves.
        runOnUiThread(new ActivityRunnable(this, 1102));
    }


    @Override
    public final void startAdDetailsLoader()
    {
        // initLoader with id 6 reuses an existing loader of that id if one exists. Otherwise it
        // calls onCreateLoader(6), and the cursor comes back in the case 6 branch of
        // onLoadFinished.
        getLoaderManager().initLoader(6, null, this);
    }


    @Override
    public final void registerMessageListMenu()
    {
        // Registering the chat list makes a long press on a row call onCreateContextMenu.
        // unregisterMessageListMenu undoes this, and the two are called as a pair by the helpers.
        registerForContextMenu(viewHelper.chatListView);
    }


    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The current chat connection is dropped before the new intent is examined, so the old
        // conversation's session does not stay open alongside the new one.
        connectionHelper.disconnect();

        if (null == intent)
        {
            setIntent(intent);
            finish();
            startActivity(intent);
            return;
        }
        if (!intent.hasExtra("extras1"))
        {
            throw null;
        }
        intent.getExtras().getBundle("extras1");
        throw null;
    }


    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // The helpers are built in dependency order, and each later helper receives the ones
        // created before it; the view helper, built first, gets the message helper once it exists.
        viewHelper = new ViewHelper(null, messageHelper, this);
        messageHelper = new MessageHelper(viewHelper, null, new VCardHelper(null));
        // When viewHelper was built, the messageHelper field was still null. This assignment wires
        // the finished message helper back in, and without it the view helper holds no message
        // helper.
        viewHelper.messageHelper = messageHelper;
        recordingUtils = new RecordingUtils(null, viewHelper, messageHelper, new ActivityCallback(this, 16), this);
        connectionHelper = new ChatConnectionHelper(null, viewHelper, messageHelper, this);
        offerHelper = new MakeAnOfferHelper(viewHelper, null, messageHelper, connectionHelper, this);

        InterstitialAdsUtility.getInstance(this);
        throw null;
    }


    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo)
    {
        throw null;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater();
        throw null;
    }


    @Override
    public final void onDestroy()
    {
        EventBus busInstance = EventBus.getDefault();
        // The check avoids unregistering twice, because onEvent may already have removed this
        // subscriber.
        if (busInstance.isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        throw null;
    }


    @Override
    public final boolean onContextItemSelected(MenuItem menuItem)
    {
        // The menu info is only filled in for menus raised by a long press on an adapter view. For
        // other items it is null, which the null checks below rely on.
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();

        switch (menuItem.getItemId())
        {
        case 1:
        case 2:
        {
            // Items 1 and 2 only act when they came from a list row. Without row info they fall
            // through to return true.
            if (null != adapterContextMenuInfo)
            {
                throw null;
            }
            break;
        }
        case 2131299169:
        {
            // The camera is offered only on devices that report a camera feature.
            // launchImagePicker adds its own permission check on top of this.
            if (getPackageManager().hasSystemFeature("android.hardware.camera"))
            {
                launchImagePicker();
            }
            throw null;
        }
        case 2131299152:
        {
            // FilePicker is opened with doc set to false under request code 1001. onActivityResult
            // treats that result as audio: it reads file_path, checks the size and duration, and
            // calls sendAudio.
            Intent openFileDialog = new Intent(this, FilePicker.class);
            openFileDialog.putExtra("doc", false);
            startActivityForResult(openFileDialog, 1001);
            break;
        }
        case 2131299168:
        {
            // With storage access, the gallery opens under request code 5, whose result is decoded
            // off the main thread. Without it, permission is requested under 1003, and the case
            // 1003 handler opens the gallery once granted.
            if (RuntimePermissions.hasStoragePermission(this))
            {
                ImagePickerUtils.openGallery(this, null, 5);
                throw null;
            }
            RuntimePermissions.requestStoragePermission(this, 1003);
            break;
        }
        case 2131299170:
        {
            // Recording starts at once if the microphone permission is already held. Otherwise the
            // request under code 1002 is answered in onRequestPermissionsResult, which starts
            // recording on grant.
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
            {
                recordingUtils.startRecording();
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1002);
            }
            break;
        }
        case 2131299179:
        {
            // Picks from the media store's external video collection. The chosen URI is handled by
            // the request code 6 branch, which caps size and duration.
            Intent openVideoGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(openVideoGalleryIntent, 6);
            throw null;
        }
        case 2131299180:
        {
            if (getPackageManager().hasSystemFeature("android.hardware.camera"))
            {
                // Request code 7 matches none of the explicit branches in onActivityResult. Its
                // result therefore reaches the final branch, which accepts it only when the source
                // extra is camera_video.
                Intent intent5 = new Intent(this, VideoCaptureActivity.class);
                intent5.putExtra("method", "uploadAdVideo");
                intent5.putExtra("uploadCount", 0);
                startActivityForResult(intent5, 7);
            }
            throw null;
        }
        default:
        {
            if (null != adapterContextMenuInfo)
            {
                throw null;
            }
            break;
        }
        }
        // Every id that does not leave earlier reports the item as consumed, including unknown ids
        // whose menu info is null.
        return true;
    }


    @Override
    public final Loader onCreateLoader(int id, Bundle bundle)
    {
        // Stays null for any id other than 3 or 4. Unknown ids therefore produce a null loader.
        ChatLoader chatLoader = null;
        switch (id)
        {
        case 0:
        {
            Uri contactUri = DataProvider.BASE_URI;
            String[] projection3 = ChatCursorAdapter.COLUMNS;
            throw null;
        }
        case 2:
        {
            throw null;
        }
        case 3:
        {
            // Id 3 builds a chat loader with no arguments. Its finish is answered in
            // onLoadFinished by a broadcast.
            chatLoader = new ChatLoader(this, this);
            break;
        }
        case 4:
        {
            // Id 4 forwards the bundle, which onOfferUpdated fills with offer_id before restarting
            // this loader.
            chatLoader = new ChatLoader(this, this, bundle);
            break;
        }
        case 5:
        {
            Uri buyerAdsUri = DataProvider.BASE_URI;
            String[] projection1 = MyChatsTreeAdapter.PROJECTION;
            throw null;
        }
        case 6:
        {
            Uri adDetailsUri = DataProvider.BASE_URI;
            throw null;
        }
        case 7:
        {
            Uri conversationCountUri = DataProvider.BASE_URI;
            throw null;
        }
        default:
            break;
        }
        return chatLoader;
    }

    @Override
    public final void unregisterMessageListMenu()
    {
        unregisterForContextMenu(viewHelper.chatListView);
    }


    @Override
    public final void onTextChanged2(String url)
    {
        File file;

        // Removes the _sm. marker so the lookup targets the full-size image, e.g. photo_sm.jpg
        // becomes photo.jpg. String.replace rewrites every occurrence, not just the first.
        if (url.contains("_sm."))
        {
            url = url.replace("_sm.", ".");
        }
        File folder = FileUtils.getCacheDirectory(this, "lannovel/LannovelChats");
        // The cache name is the hash of the rewritten URL plus .jpeg. String.hashCode can be
        // negative, so a name like -48213.jpeg is valid here, and the thumbnail and full-size URLs
        // map to the same file.
        file = new File(folder, url.hashCode() + ".jpeg");

        if (file.exists())
        {
            // The viewer receives the hash list, the extension and the cache folder name
            // separately, so it can rebuild the same cache path that was checked above.
            Intent intent = new Intent(this, EnlargedImageActivity.class);
            ArrayList<Integer> arrayList = new ArrayList<Integer>(1);
            arrayList.add(url.hashCode());
            intent.putIntegerArrayListExtra("hash", arrayList);
            intent.putExtra("ext", ".jpeg");
            intent.putExtra("cache", "lannovel/LannovelChats");
            startActivity(intent);
            return;
        }
        else
        {
            throw null;
        }
    }


    @Override
    public final void onLoadFinished(Loader<Object> loader, Object o)
    {
        // Loader ids here mirror the cases in onCreateLoader. An id with no case, such as 4,
        // finishes without further action.
        int id = loader.getId();
        switch (id)
        {
        case 0:
        {
            throw null;
        }
        case 2:
        {
            ChatUtils.parseConversation((Cursor) o);
            throw null;
        }
        case 3:
        {
            // Request for broadcasting that message have been loaded to database.
            HashMap map = ChatSession.sessions;

            Intent extras = new Intent("com.lannovel.chat.callback");
            extras.putExtra("flag", 0);
            // Passing a receiver permission limits delivery to receivers that hold that custom
            // permission. flag 0 is the only extra sent.
            sendBroadcast(extras, "com.lannovel.permission.CUSTOM_BROADCAST");

            break;
        }
        case 5:
        {
            ChatUtils.parseChatList((Cursor) o);
            throw null;
        }
        case 6:
        {
            Cursor cursor = (Cursor) o;

            // On a fresh cursor, moveToNext moves to the first row and returns false when the
            // result is empty. An empty or null cursor therefore just breaks.
            if (null != cursor && cursor.moveToNext())
            {
                if (cursor.getCount() > 0)
                {
                    throw null;
                }
                throw null;
            }
            break;
        }
        case 7:
        {
            Cursor cursor = (Cursor) o;
            // A null cursor skips the count entirely and ends at break.
            if (null != cursor)
            {
                cursor.getCount();
                throw null;
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public final void onLoaderReset(Loader<Object> loader)
    {
        throw null;
    }

    @Override
    public final void onMessageSent()
    {
        throw null;
    }

    @Override
    public final void onMessageListEmpty()
    {
        throw null;
    }

    @Override
    public final void onOfferStateChanged()
    {
        throw null;
    }

    @Override
    public final void onOfferUpdated(String offerId, String offerCSId)
    {
        Bundle bundle = BundleBuilder.of("offer_id", offerId);
        // restartLoader discards any existing loader with id 4, so the new offer_id bundle is
        // used; initLoader would keep the old arguments. forceLoad then starts the load
        // immediately.
        getLoaderManager().restartLoader(4, bundle, this).forceLoad();
        throw null;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Any options item first hides the recording panel.
        viewHelper.recordingLayout.setVisibility(View.GONE);
        throw null;
    }

    @Override
    public final void onPause()
    {
        throw null;
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        // A non-empty currentAudioPath is taken to mean playback is in progress, so it is stopped
        // before the menu is shown.
        if (!TextUtils.isEmpty(Audioplayer.currentAudioPath))
        {
            Audioplayer.stopPlayback(this);
        }
        menu.findItem(2131296345);
        menu.findItem(2131296341);
        throw null;
    }


    @Override
    public final void onResume()
    {
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        HashMap map = ChatSession.sessions;
        String uri;
        // Uri.fromFile gives a file-scheme URI string. When no camera capture is pending, null is
        // stored under the key so a stale path is not carried over.
        if (null != photoFile)
        {
            Uri uri1 = Uri.fromFile(photoFile);
            uri = uri1.toString();
        }
        else
        {
            uri = null;
        }
        bundle.putString("com.lannovel.key_save_file_uri", uri);
    }


    @Override
    public final void onScroll(AbsListView absListView, int firstPostion, int visibleItemCount, int totalItemCount)
    {
        int firstPosition = viewHelper.chatListView.getFirstVisiblePosition();
        // Only the state when the list shows its first row is of interest. Any other position
        // returns at once.
        if (firstPosition != 0) {
            return;
        }

        View childAt = viewHelper.chatListView.getChildAt(0);
        if (childAt != null) {
            childAt.getTop();
        }
        UserUtils.dpToPx(80);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int n)
    {
        int firstVisibleItem = viewHelper.chatListView.getFirstVisiblePosition();
        // Acts only when the event comes from the chat list itself and that list is scrolled to
        // its first row.
        if ((absListView.getId() == viewHelper.chatListView.getId())
                && (firstVisibleItem == 0))
        {
            throw null;
        }

    }


    @Override
    public final void onStart()
    {
        super.onStart();
        GooglePhotoAppUtility.selectGooglePhotoPicker();
        throw null;
    }

    @Override
    public final void onStop()
    {
        // Observers of the chats URI are told to re-query, so chat list screens pick up changes
        // made while this conversation was open.
        getContentResolver().notifyChange(DataProvider.CHATS_URI, null);
        // Playback is stopped and the connection dropped before super.onStop, and
        // activeConversationId is reset to -1 on the application class.
        if (!TextUtils.isEmpty(Audioplayer.currentAudioPath))
        {
            Audioplayer.stopPlayback(this);
        }
        connectionHelper.disconnect();
        LannovelApplication.activeConversationId = -1L;

        HashMap temp_map = ChatSession.sessions;
        super.onStop();
    }

    @Override
    public final void onStatus(ChatManager.Paginator.PaginationListener.Status status) {
        switch (status)
        {
            case Freeze:
                throw null;
            default:
                throw null;
        }
    }

    @Override
    public final void onRetry() {
        throw null;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int length, int count)
    {
        throw null;
    }


    @Override
    public final void onTypingStarted()
    {
    }

    @Override
    public final void onTypingStopped()
    {
    }

    @Override
    public final void onTitleChanged(String title)
    {
    }

    @Override
    public final void onBackPressed()
    {
        // A visible recording panel is hidden before any other back handling.
        if (viewHelper.recordingLayout.isShown())
        {
            viewHelper.recordingLayout.setVisibility(View.GONE);
            throw null;
        }
        super.onBackPressed();
        throw null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key goes through onBackPressed, which closes the recording panel first.
        // Returning false reports every other key code as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return true;
        }
        // super.onKeyDown is not called for any key, so the activity's default key handling does
        // not run for the keys that reach this method.
        return false;
    }

    public void onCameraClicked(View view)
    {
        // The attach popup is closed and any playing audio stopped before the camera flow, so the
        // two do not overlap.
        viewHelper.dismissPopupAndRefresh();
        if(!TextUtils.isEmpty(Audioplayer.currentAudioPath))
        {
            Audioplayer.stopPlayback(this);
        }
        throw null;
    }

    public void onCameraClickedFromAttach(View view)
    {
        throw null;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // Only this one view id is routed. Clicks on any other view registered with this listener
        // do nothing.
        if ((id == 2131297201))
        {
            onCameraClicked(view);
        }
    }

    public void onFileOptionClickedFromAttach(View view)
    {
        // The popup is dismissed first. FilePicker is then limited to the doc extension under
        // request code 2, whose result branch caps the size and sends the document.
        viewHelper.popupWindow.dismiss();

        Intent openFileDialog = new Intent(this, FilePicker.class);
        openFileDialog.putExtra("extensions", new String[]{"doc"});
        startActivityForResult(openFileDialog, 2);
    }

    public final void launchImagePicker()
    {
        // With camera permission, photoFile is created before launch so its path exists when the
        // result arrives. The camera gets a FileProvider content URI whose authority comes from a
        // string resource rather than a raw file path.
        if(RuntimePermissions.hasCameraPermission(this))
        {
            photoFile = ImagePickerUtils.createImageFile();
            ImagePickerUtils.launchCamera(this, FileProvider.getUriForFile(this, getString(2131756353), photoFile));
        }
        else
        {
            // Without permission, the request under code 22 is answered in
            // onRequestPermissionsResult, which calls this method again on grant and so reruns the
            // same flow.
            RuntimePermissions.requestCameraPermission(this, 22);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr)
    {
        // The request codes match those issued above: 22 for the camera, 1002 for the microphone,
        // 1003 for storage. Other codes return without action.
        switch (i)
        {
        case 22:
        {
            if (RuntimePermissions.isGranted(iArr))
            {
                launchImagePicker();
                return;
            }

            int toast_camera_permission = 2131755436;
            Toast.makeText(this, toast_camera_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        case 1002:
        {
            // The grant array is empty when the request was interrupted. The length check sends
            // that case to the denial toast instead of reading iArr[0].
            if (iArr.length > 0)
            {
                int i1 = iArr[0];
                if (PackageManager.PERMISSION_GRANTED == i1)
                {
                    recordingUtils.startRecording();
                    return;
                }

            }
            int toast_mic_permission = 2131757989;
            Toast.makeText(this, toast_mic_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        case 1003:
        {
            if(RuntimePermissions.isGranted(iArr))
            {
                // After a grant, storage permission is checked again before opening the gallery.
                // If that check still fails, the permission is requested once more under the same
                // code.
                if(RuntimePermissions.hasStoragePermission(this))
                {
                    ImagePickerUtils.openGallery(this, null, 5);
                    throw null;
                }
                RuntimePermissions.requestStoragePermission(this, 1003);
            }
            else
            {
                Toast.makeText(this, 2131756404, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        default:
            return;
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
    {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // A 302 result finishes the activity but does not return, so the request-code checks below
        // still run for the same result.
        if (resultCode == 302)
        {
            finish();
        }

        if (requestCode == 9 && resultCode == RESULT_OK)
        {
            Intent intent = HomeHelper.getHomeIntent(this);
            // CLEAR_TOP removes activities above an existing home instance, and this chat screen
            // is finished right after the home intent is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "chat");
            startActivity(intent);
            finish();
        }

        if (requestCode == 1234 && resultCode == RESULT_OK)
        {
            throw null;
        }

        // From here the branches are an else-if chain, so only the first one whose request code
        // and data checks match runs.
        if (requestCode == 1 && dataIntent != null)
        {
            if (resultCode == RESULT_OK)
            {
                // LatLng prints as lat/lng: (12.5,77.6), so the text between the parentheses is
                // 12.5,77.6. Only a non-empty coordinate pair switches the media type to location.
                Place place = PlacePicker.getPlace(dataIntent, this);
                if (place != null && place.getLatLng() != null)
                {
                    // The coordinates are the text between the parentheses of the LatLng string
                    String place_data = "Place: " + place.getLatLng();
                    if (!TextUtils.isEmpty(place_data.substring(place_data.indexOf("(") + 1, place_data.indexOf(")"))))
                    {
                        messageHelper.setMediaType(ChatUtils.MediaType.LOCATION);
                        throw null;
                    }
                }
            }
        }
        else if (requestCode == 1001 && dataIntent != null)
        {
            if (resultCode == RESULT_OK)
            {
                // Checks run from cheapest to costliest. File.length returns 0 for a missing file,
                // so that case hits the first toast. A 6,000,000-byte file is rejected at the
                // 5,000,000-byte limit before any MediaPlayer is created.
                String audioPath = dataIntent.getStringExtra("file_path");
                File audioFile = new File(audioPath);
                if (audioFile.length() == 0L)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (audioFile.length() > 5000000L)
                {
                    Toast.makeText(this, getString(2131755672), Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(audioFile));
                // MediaPlayer.create returns null when the file cannot be opened as media, which
                // is treated like an empty file.
                if (player == null)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    return;
                }
                int duration = player.getDuration();
                if (duration == 0)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    player.release();
                    return;
                }
                // The duration from MediaPlayer is in milliseconds and is sent along with the
                // path. Release failures afterwards are ignored because the message has already
                // gone out.
                messageHelper.sendAudio(duration, audioPath);
                try
                {
                    player.release();
                }
                catch (Exception e)
                {
                }
            }
        }
        else if (requestCode == 6 && dataIntent != null)
        {
            if (resultCode == RESULT_OK)
            {
                // The gallery URI is turned into a file path for the size checks and for sending,
                // while MediaPlayer reads the content URI directly.
                String videoPath = VideoUploadActivity.getPathFromUri(this, dataIntent.getData());
                File videoFile = new File(videoPath);
                if (videoFile.length() == 0L)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videoFile.length() > 5000000L)
                {
                    Toast.makeText(this, getString(2131755672), Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaPlayer player = MediaPlayer.create(this, dataIntent.getData());
                if (player == null)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    return;
                }
                int duration = player.getDuration();
                if (duration == 0)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    player.release();
                    return;
                }
                // The video length cap is 61000 ms, i.e. 61 seconds. The gallery branch also
                // rejects a zero duration before this check, and the camera-video branch further
                // down does the same.
                if (duration > 61000)
                {
                    Toast.makeText(this, getString(2131755671), Toast.LENGTH_SHORT).show();
                    player.release();
                    return;
                }
                messageHelper.sendVideo(duration, videoPath);
                try
                {
                    player.release();
                }
                catch (Exception e)
                {
                }
            }
        }
        else if (requestCode == 2 && dataIntent != null)
        {
            // This branch does not look at resultCode; the presence of the file_path extra alone
            // decides. Without the extra it returns silently.
            if (dataIntent.hasExtra("file_path"))
            {
                File docFile = new File(dataIntent.getStringExtra("file_path"));
                // 2097152 is 2 × 1024 × 1024 bytes. The check is strict, so a file of exactly that
                // size is sent and a larger one gets the long toast.
                if (docFile.length() > 2097152)
                {
                    Toast.makeText(getBaseContext(), 2131755582, Toast.LENGTH_LONG).show();
                }
                else
                {
                    String absolutePath = docFile.getAbsolutePath();
                    messageHelper.sendDocument(docFile.length(), absolutePath, docFile.getName());
                }
            }
            return;
        }
        else if (requestCode == 4 && dataIntent != null)
        {
            if (resultCode == RESULT_OK)
            {
                // A missing extra and a counter price of 0 both read as 0 and end at the error
                // toast.
                if (dataIntent.getLongExtra("counterPrice", 0L) != 0L)
                {
                    ChatUtils.MediaType type = ChatUtils.MediaType.TEXT;
                    ChatUtils.OfferState.COUNTER_OFFER_MADE.getState();
                    throw null;
                }
                Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else if (requestCode == 3 && dataIntent != null)
        {
            if (resultCode == RESULT_OK)
            {
                ChatUtils.MediaType type = ChatUtils.MediaType.TEXT;
                ChatUtils.OfferState.OFFER_ACCEPTED.getState();
                throw null;
            }
        }
        else if (requestCode == 12 && resultCode == RESULT_OK && dataIntent != null)
        {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};

            ClipData clipData = dataIntent.getClipData();
            if (clipData == null)
            {
                // A single pick comes back in getData instead of getClipData. It is wrapped in a
                // ClipData with an empty label so the loop below handles both shapes.
                if (dataIntent.getData() == null)
                {
                    return;
                }
                clipData = ClipData.newRawUri("", dataIntent.getData());
            }
            for (int i = 0; i < clipData.getItemCount(); i++)
            {
                // At most eight items are processed. With ten selected, items 0 to 7 are queued,
                // and at index 8 the limit toast is shown and the rest are dropped.
                if (i == 8)
                {
                    Toast.makeText(this, getResources().getString(2131756856) + " 8 " + getResources().getString(2131756551), Toast.LENGTH_SHORT).show();
                    return;
                }

                Uri imageUri = clipData.getItemAt(i).getUri();
                // The DATA column of the media store gives a file path for each URI. Rows with no
                // path are skipped, and the cursor is closed whether or not a row was found.
                Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                if (null != cursor && cursor.moveToFirst())
                {
                    String uri = cursor.getString(cursor.getColumnIndex(projection[0]));
                    if(null != uri && uri.length() > 0)
                    {
                        // onActivityResult runs on the main thread, where runOnUiThread runs the
                        // runnable at once rather than posting it.
                        runOnUiThread(new DelayedQuery(19, this, uri));
                    }
                }
                if(null != cursor)
                {
                    cursor.close();
                }
            }
        }
        else if (requestCode == 5 && resultCode == RESULT_OK && dataIntent != null)
        {
            // The progress indicator goes up before the decode is submitted to the shared
            // executor, so the bitmap work in GalleryBitmapRunnable stays off the main thread
            // while the user sees that something is happening.
            AccountUtils.showProgress(this, true, null);
            LannovelThreadPools.INSTANCE.es.submit(new FileHelper.GalleryBitmapRunnable(dataIntent.getData(), messageHelper));
        }
        else if (requestCode == 8 && resultCode == RESULT_OK)
        {
            // The camera writes into photoFile, so this branch reads the path from the field
            // rather than from the intent, which is not required here.
            messageHelper.sendImage(photoFile.getAbsolutePath());
        }
        else if (resultCode == RESULT_OK && dataIntent != null)
        {
            String source = dataIntent.getStringExtra("source");
            // compareTo returning 0 means an exact match on camera_video. Any other source, or
            // none, leaves this branch doing nothing.
            if (source != null && source.compareTo("camera_video") == 0)
            {
                String file = dataIntent.getStringExtra("file");
                File videoFile = new File(file);
                if (videoFile.length() == 0)
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videoFile.length() > 5000000)
                {
                    Toast.makeText(this, getString(2131755672), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same checks as the gallery video branch: empty file, more than 5,000,000 bytes,
                // unreadable media, zero duration, and over 61,000 ms. Here a null player gets the
                // toast in the else branch.
                MediaPlayer uri = MediaPlayer.create(this, Uri.fromFile(videoFile));
                if (uri != null)
                {
                    int duration = uri.getDuration();
                    if (duration == 0)
                    {
                        Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                        uri.release();
                        return;
                    }
                    if (duration > 61000)
                    {
                        Toast.makeText(this, getString(2131755671), Toast.LENGTH_SHORT).show();
                        uri.release();
                        return;
                    }
                    messageHelper.sendVideo(duration, file);

                    try
                    {
                        uri.release();
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    Toast.makeText(this, getString(2131755670), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void shareLocation(View view)
    {
        viewHelper.popupWindow.dismiss();
        String pageId = "lannovel" + ChatHelper.categoryName;
        AddressTextSetter.trackChatEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", pageId, "window_location_upload");
        // The stored count defaults to 0 so a first run parses cleanly. Integer.valueOf throws
        // NumberFormatException if the stored value is not a decimal integer.
        String att_loc_sharing_date = KeyValue.getString(this, "loc_sharing_date", "");
        String att_loc_sharing_count = KeyValue.getString(this, "loc_sharing_count", "0");
        int overRideSize = Integer.valueOf(att_loc_sharing_count);
        // The pattern renders the day, a short month name and the four-digit year, matching the
        // date kept under loc_sharing_date.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        throw null;
    }

    public void shareAudio(View view)
    {
        String pageId = "lannovel" + ChatHelper.categoryName;
        // Only the tracking event is recorded here. The page id is the prefix joined with the
        // current category name.
        AddressTextSetter.trackChatEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", pageId, "window_audio_upload");
        throw null;
    }

    public void shareContact(View view)
    {
        viewHelper.popupWindow.dismiss();
        // The GA event uses the category name for both the category and the chat label, with the
        // contact upload window as the action.
        GATracker.trackEvent("lannovel" + ChatHelper.categoryName, "lannovel" + ChatHelper.categoryName + "_chat", "window_contact_upload");
        final Dialog dialog = new Dialog(this, 2131821093);
        View inflate = getLayoutInflater().inflate(2131493154, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // getWindow can return null, so the animation, keyboard mode, bottom gravity and
        // full-width layout are applied only when a window exists.
        if (window != null)
        {
            window.getAttributes().windowAnimations = 2131820781;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height make the dialog span the screen's width at the bottom
            // edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // The send and close views come from the inflated layout rather than the dialog, so they
        // can be looked up after show.
        TextView send = (TextView) inflate.findViewById(2131297214);
        ImageView close = (ImageView) inflate.findViewById(2131297186);
        // The form is prefilled before the send listener is attached, and that listener receives
        // the same form view and the dialog.
        ChatActivityUseCaseHandler.prefillContactForm(this, (ViewGroup) inflate);
        send.setOnClickListener(new ShareDialogClickListener(this, inflate, dialog));
        close.setOnClickListener(new DialogDismissListener(dialog, 7));

    }

    public void shareVideo(View view)
    {
        String pageId = "lannovel" + ChatHelper.categoryName;
        // Records the video upload window event under the same category-based page id as
        // shareAudio.
        AddressTextSetter.trackChatEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", pageId, "window_video_upload");
        throw null;
    }

    public void uploadImage(View view)
    {
        throw null;
    }
}
