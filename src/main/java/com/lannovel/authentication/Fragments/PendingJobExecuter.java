package com.lannovel.authentication.Fragments;

import android.os.Handler;

/**
 * Holds at most one deferred job. A job deferred while paused replaces any earlier one.
 */
public class PendingJobExecuter
{
	// Just the default behaviour : To run jobs not any deferred
	public boolean paused = false;
	public boolean hasDeferredJob = false;
    public Runnable deferredJob;

	
    // Either runs the job or defer it to be run later. 
	public final void runOrDefer(Runnable job)
	{		
		// Just run the job only supports one at a time currently
        if (!paused) {
            job.run();
        } else {
            hasDeferredJob = true;
            deferredJob = job;
        }		
	}
	
	// Flush the deferred job but will run it only once at max
	public final void flushDeferred()
	{
        // The job is posted to the current thread's looper, not run inline. The flag is cleared so
        // a repeated flush does not post it again.
        if (deferredJob != null && hasDeferredJob) {
            (new Handler()).post(deferredJob);
            hasDeferredJob = false;
        }
        paused = false;
	}
}
