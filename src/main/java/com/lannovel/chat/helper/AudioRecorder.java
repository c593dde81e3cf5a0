package com.lannovel.chat.helper;

import android.media.MediaRecorder;

import java.io.File;

/**
 * The voice note being recorded in a chat: the recorder writing it, and the file it writes, named
 * fileName in the music directory (TheFileManagerUtils.getMusicDirectory()).
 */
public class AudioRecorder
{
    public MediaRecorder recorder;
    public String fileName;
    public File outputFile;

    /**
     * Stops and releases the recorder, so the file is complete. Stopping a recorder that captured
     * nothing throws; the file is then left as it is.
     */
    public final void stopRecording()
    {
        if (recorder != null)
        {
            try
            {
                recorder.stop();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }
}
