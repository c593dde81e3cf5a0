package animations;

import com.lannovel.R;
import com.lannovel.chat.helper.RecordingUtils;
import com.lannovel.old.ui.Audioplayer;

/**
 * Work posted by the chat head's voice-note controls. 16: the update task of the recorded clip's
 * playback: while it plays, the progress bar and time follow the player every 100 ms; when it has
 * stopped, the play icon, the time (audioTimeText's tag) and an empty bar come back.
 */
public class ExpandCollapseRunnable implements Runnable
{
    public final RecordingUtils recordingUtils;
    public final int task;

    public ExpandCollapseRunnable(RecordingUtils recordingUtils, int task)
    {
        this.recordingUtils = recordingUtils;
        this.task = task;
    }

    @Override
    public void run()
    {
        switch (task)
        {
            case 16:
                if (Audioplayer.playState == 1 && Audioplayer.mediaPlayer != null)
                {
                    int position = Audioplayer.mediaPlayer.getCurrentPosition();
                    recordingUtils.viewHelper.audioProgressBar.setProgress(position);
                    recordingUtils.viewHelper.audioTimeText.setText(Audioplayer.formatDuration(position / 1000, recordingUtils.session.service));
                    recordingUtils.handler.postDelayed(this, 100L);
                }
                else
                {
                    recordingUtils.viewHelper.playImageView.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    recordingUtils.viewHelper.audioTimeText.setText(String.valueOf(recordingUtils.viewHelper.audioTimeText.getTag()));
                    recordingUtils.viewHelper.audioProgressBar.setProgress(0);
                }
                break;
            default:
                break;
        }
    }
}
