package loaders;

import animations.ExpandCollapseRunnable;

import com.lannovel.chat.helper.RecordingUtils;

/**
 * Work posted on a view of the chat head's voice-note controls. 17: starts the playback update
 * task (ExpandCollapseRunnable 16) on the recording helper's handler.
 */
public class CacheLoadRunnable implements Runnable
{
    public final RecordingUtils recordingUtils;
    public final int task;

    public CacheLoadRunnable(RecordingUtils recordingUtils, int task)
    {
        this.recordingUtils = recordingUtils;
        this.task = task;
    }

    @Override
    public void run()
    {
        switch (task)
        {
            case 17:
                recordingUtils.handler.post(new ExpandCollapseRunnable(recordingUtils, 16));
                break;
            default:
                break;
        }
    }
}
