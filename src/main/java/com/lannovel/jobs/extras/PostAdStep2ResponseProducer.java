/*
 * Holds only an untyped weak reference to an activity and has no behavior.
 */
package com.lannovel.jobs.extras;

import java.lang.ref.WeakReference;

public class PostAdStep2ResponseProducer {
    public WeakReference activityRef;
}
