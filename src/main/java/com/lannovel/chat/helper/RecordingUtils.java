/*
 * Drives the chat screen's voice messages: it switches the input bar between recording and text
 * entry, turns a finished recording into a preview, sends or deletes that preview, and plays or
 * pauses voice bubbles. The methods share state through ChatSession (isRecording, audioRecorder,
 * recordedDuration, wakeLock, audioDownloadThread) and through the static Audioplayer fields
 * playState and mediaPlayer; the branches here treat 1 as playing and 2 as paused. A recording
 * flows from showRecordingViews to finishRecording, which sets recordedDuration, and then to
 * onClick's send or delete button. Preview progress runs on runnables posted to a main-looper
 * handler, which are cleared when playback stops.
 */
package com.lannovel.chat.helper;

import loaders.CacheLoadRunnable;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.chathead.AudioPlayCallBack;
import com.lannovel.old.ui.Audioplayer;
import com.lannovel.old.utils.TheFileManagerUtils;

import java.io.File;

import animations.ExpandCollapseRunnable;

import org.jivesoftware.smack.packet.QMessage;

import chatcallbacks.ErrorRetryListener;

import drawables.DrawableTintUtils;

/**
 * Registered as a click listener; onClick routes by view id to the cancel, delete, send and
 * preview-play actions.
 */
public class RecordingUtils implements View.OnClickListener {
    /**
     * Stored as Object and cast to ChatActions at each use; the constructor only accepts a
     * ChatActions, so those casts hold.
     */
    public final Object chatActions;

    /**
     * Bound to the main looper so the posted progress runnables touch views on the UI thread;
     * playRecording clears everything queued here when preview playback stops.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ChatSession session;
    public final ViewHelper viewHelper;
    public final MessageHelper messageHelper;
    public final AudioPlayCallBack playCallBack;

    public RecordingUtils(ChatSession session, ViewHelper viewHelper, MessageHelper messageHelper, AudioPlayCallBack playCallBack, ChatActions chatActions) {
        this.session = session;
        this.viewHelper = viewHelper;
        this.messageHelper = messageHelper;
        this.playCallBack = playCallBack;
        this.chatActions = chatActions;
    }

    /**
     * Posts the update task on the given view.
     */
    public static void postUpdate(RecordingUtils utils, View v) {
        // Nothing is posted for a null view; otherwise a CacheLoadRunnable built with this helper
        // and 17 runs on that view's UI thread.
        if (v != null) {
            v.post(new CacheLoadRunnable(utils, 17));
        }
    }

    /**
     * Returns the input bar to text entry: hint, send, like and mic container hidden, left
     * container and text input shown, record icon back to the microphone. finishRecording and the
     * delete button both rely on it.
     */
    public final void resetRecordingViews() {
        viewHelper.recordingHintLayout.setVisibility(View.GONE);
        viewHelper.leftContainer.setVisibility(View.VISIBLE);
        viewHelper.sendButton.setVisibility(View.GONE);
        viewHelper.likeButton.setVisibility(View.GONE);
        viewHelper.messageInput.setVisibility(View.VISIBLE);
        viewHelper.micContainer.setVisibility(View.GONE);
        viewHelper.recordImageView.setImageResource(R.drawable.ic_keyboard_voice_black_24dp);
    }

    /**
     * Plays, pauses or resumes the voice message stored in the view's tag;
     * remote files are handled on a background thread.
     */
    public final void handleAudioTagClick(View v) {
        // This analytics flag is set on every click, including the non-audio tags that return just
        // below.
        session.analyticsParams.put("Play_audio", "Y");
        // The tag is checked for null first because "" + null would give the string "null", which
        // would get past the empty check.
        if (v.getTag() == null || TextUtils.isEmpty("" + v.getTag()) || "text".equals("" + v.getTag())
                || "image".equals("" + v.getTag())) {
            return;
            // not an audio tag
        }
        String tagText = "" + v.getTag();
        // A tag such as "path time" splits on the space into the message path or URL (tagParts[0])
        // and its time (tagParts[1]).
        String[] tagParts = tagText.split(" ");
        String msgtime = tagParts[1];
        String msgMsg = tagParts[0];
        // Any path containing "http" is treated as remote. The ErrorRetryListener gets the URL,
        // time and view on a background thread, a progress message is shown, and the method
        // returns without playing.
        if (msgMsg.contains("http")) {
            ErrorRetryListener downloadAudioTask = new ErrorRetryListener(this, msgMsg, msgtime, v);
            // Only one download thread runs at a time: while the previous one is alive no new
            // thread starts, but the progress message is still shown.
            if (session.audioDownloadThread == null || !session.audioDownloadThread.isAlive()) {
                session.audioDownloadThread = new Thread(downloadAudioTask);
                session.audioDownloadThread.start();
            }
            String catstring = session.service.getString(R.string.wait_audio_loading);
            ((ChatActions) chatActions).showProgress(catstring);
            return;
        }
        File extFileAudio = new File(msgMsg);
        if (extFileAudio.exists()) {
            // Tapping a different file from the one Audioplayer currently holds stops that one
            // before the state switch below.
            if(!TextUtils.isEmpty(Audioplayer.currentPath) && !Audioplayer.currentPath.equals(msgMsg))
            {
                Audioplayer.stop(session.service);
            }

            // The tinted microphone becomes the bubble's left icon in all three state branches;
            // only the right icon switches between pause and play.
            Drawable iconPlay = session.service.getResources().getDrawable(R.drawable.ic_keyboard_voice_black_24dp);
            DrawableTintUtils.setTint(iconPlay,session.service.getResources().getColor(R.color.new_grey_or_new_black));

            // The state decides the tap: 0 starts the file and shows pause, 1 pauses and moves to
            // 2 with a play icon, 2 resumes and moves to 1 with a pause icon. The view must be a
            // TextView.
            if (Audioplayer.playState == 0) {
                Audioplayer.play(msgMsg, session.service, v, playCallBack);
                TextView vv = (TextView) v;
                Drawable pauseIcon = session.service.getResources().getDrawable(R.drawable.ic_pause_black_24dp);
                vv.setCompoundDrawablesWithIntrinsicBounds(iconPlay, null, pauseIcon, null);
            } else if (Audioplayer.playState == 1) {
                // playState only moves to 2 when a mediaPlayer exists; an exception is printed and
                // the icon still switches to play.
                try {
                    if (Audioplayer.mediaPlayer != null) {
                        Audioplayer.mediaPlayer.pause();
                        Audioplayer.playState = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView vv = (TextView) v;
                Drawable playIcon = session.service.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp);
                vv.setCompoundDrawablesWithIntrinsicBounds(iconPlay, null, playIcon, null);
            } else if (Audioplayer.playState == 2) {
                // The pause icon is set before resuming, so it shows even if mediaPlayer is null
                // and the state stays 2.
                TextView vv = (TextView) v;
                Drawable pauseIcon = session.service.getResources().getDrawable(R.drawable.ic_pause_black_24dp);
                vv.setCompoundDrawablesWithIntrinsicBounds(iconPlay, null, pauseIcon, null);
                try {
                    if (Audioplayer.mediaPlayer != null) {
                        Audioplayer.mediaPlayer.start();
                        Audioplayer.playState = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A local path that no longer exists only gets a toast; the playback state is not
            // touched.
            Toast.makeText(session.service, session.service.getString(R.string.audio_cannot_be_played), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Show the initial "recording" UI layout:
     *  - recording controls
     *  - recordButtonBackground background, reset timer text.
     */
    public final void showRecordingViews() {
        viewHelper.recordingLayout.setVisibility(View.VISIBLE);
        viewHelper.recordingStopControl.setVisibility(View.VISIBLE);
        viewHelper.recordingStartControl.setVisibility(View.GONE);
        viewHelper.recordingTimerContainer.setVisibility(View.VISIBLE);

        // The recording background and the "00:00" timer are reset on every start, so a new
        // recording never shows the previous elapsed time.
        viewHelper.recordButtonBackground.setBackgroundResource(R.drawable.recording_button_background);
        viewHelper.recordingTimeText.setText("00:00");
    }

    /**
     * Finish recording.
     * Build a MediaPlayer from the recorded file, show the "playback" layout.
     */
    public final void finishRecording() {
        // The recorder is stopped before the file is opened, so MediaPlayer.create reads a
        // finished file.
        viewHelper.recordingLayout.setVisibility(View.GONE);
        session.isRecording = false;

        session.audioRecorder.stopRecording();

        File dir = TheFileManagerUtils.getMusicDirectory();

        // The recording is found by joining the music directory with audioRecorder.fileName.
        Uri mSelectedLocalUri = Uri.fromFile(new File(dir, session.audioRecorder.fileName));

        // MediaPlayer.create returns null when the file cannot be prepared; this player is used
        // only to read the duration.
        MediaPlayer mediaPlayer = MediaPlayer.create(session.service, mSelectedLocalUri);

        resetRecordingViews();

        // Recordings that are unreadable or 1001 ms or shorter get no preview, and
        // recordedDuration keeps its old value. For example, 800 ms keeps the recording header,
        // while 2500 ms stores 2500, shows the playback layout and sets Audioplayer's total
        // duration.
        if (mediaPlayer != null && mediaPlayer.getDuration() > 1001) {
            session.recordedDuration = mediaPlayer.getDuration();
            viewHelper.recordingHeaderLayout.setVisibility(View.GONE);
            viewHelper.playbackLayout.setVisibility(View.VISIBLE);
            Audioplayer.setTotalDuration(mediaPlayer.getDuration());
        } else {
            viewHelper.recordingHeaderLayout.setVisibility(View.VISIBLE);
            viewHelper.playbackLayout.setVisibility(View.GONE);
        }
        // The probe player is released right after the duration is read; any release exception is
        // ignored.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignore) {}
        }

        try {
            // The wake lock is released only if it exists and is still held; any failure is
            // swallowed, so finishing never throws from here.
            if (session.wakeLock != null && session.wakeLock.isHeld()) {
                session.wakeLock.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Cancel hides the recording layout and stops the recorder only if it is still
            // running; the recorded file is left in place.
            case R.id.recordingInfoLayout:
                // user pressed "cancel" button
                viewHelper.recordingLayout.setVisibility(View.GONE);
                if (session.isRecording) {
                    session.audioRecorder.stopRecording();
                    session.isRecording = false;
                }
                break;

            case R.id.delete_voice_snippet:
                // Both playing (1) and paused (2) previews are stopped before the recorded
                // outputFile is deleted and the bar is reset.
                if (Audioplayer.playState == 1 || Audioplayer.playState == 2) {
                    Audioplayer.stop(session.service);
                    viewHelper.playImageView.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                }
                resetRecordingViews();
                viewHelper.recordingHeaderLayout.setVisibility(View.VISIBLE);
                viewHelper.playbackLayout.setVisibility(View.GONE);

                if (session.audioRecorder.outputFile != null) {
                    session.audioRecorder.outputFile.delete();
                }
                break;

            case R.id.send_voice_snippet:
                // user pressed "Send Audio" button
                if (Audioplayer.playState == 1 || Audioplayer.playState == 2) {
                    Audioplayer.stop(session.service);
                    viewHelper.playImageView.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                }
                viewHelper.recordingHeaderLayout.setVisibility(View.VISIBLE);
                viewHelper.playbackLayout.setVisibility(View.GONE);

                // The voice packet id is built before any vCard is sent, so it belongs to the
                // audio message and not the vCard.
                String messageId = messageHelper.buildPacketId(ChatUtils.MediaType.VOICE);

                // The vCard goes first only when sendVCard is set and session.connected is false;
                // it is sent with a duration of 0.
                if (session.sendVCard && !session.connected) {
                    // Share the vCard first
                    messageHelper.sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0L);
                }
                // Actually send an audio message
                messageHelper.sendMessage("" + viewHelper.playbackLayout.getTag(),
                        messageId,
                        QMessage.Type.chat,
                        session.recordedDuration);

                session.analyticsParams.put("Share_audio", "Y");
                // Resetting recordedDuration to 0 keeps the next send from reusing this
                // recording's length.
                session.recordedDuration = 0;
                break;

            case R.id.record_progress_layout:
                // The clicked view is passed on and must be an ImageView, because playRecording
                // swaps its icon.
                playRecording(v);
                break;

            default:
                break;
        }
    }

    /**
     * Toggles the preview. Any state other than 1 (including 2) calls Audioplayer.play from the
     * start of the file named by playbackLayout's tag; state 1 stops playback.
     */
    public void playRecording(View view) {
        String file = "" + viewHelper.playbackLayout.getTag();
        if (Audioplayer.playState != 1) {
            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            // A null view is passed here because the preview uses its own ImageView icon, not a
            // bubble. The progress bar max becomes -1 when no mediaPlayer exists.
            Audioplayer.play(file, session.service, null, playCallBack);
            // Initialize the ProgressBar in 'viewHelper'
            viewHelper.audioProgressBar.setMax(Audioplayer.mediaPlayer != null ? Audioplayer.mediaPlayer.getDuration() : -1);
            // Start the update task
            handler.post(new ExpandCollapseRunnable(this, 16));
        } else {
            // Stopping restores the play icon, puts back the time text kept in audioTimeText's tag
            // (which must be set), zeroes the progress bar and clears every handler callback.
            Audioplayer.stop(session.service);
            ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);

            String text = viewHelper.audioTimeText.getTag().toString();
            viewHelper.audioTimeText.setText(text);

            // Reset progress bar when playback stops
            viewHelper.audioProgressBar.setProgress(0);

            // Removes every callback and message queued on handler, the progress update task included.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
