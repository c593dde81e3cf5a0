/*
 * Hands the binding of a ViewMoreNonExpandableListComponent to a background task. bind itself
 * returns at once, and the EmptyButtonListener task receives the view, the container reference and
 * the component data.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.EmptyButtonListener;

import android.os.AsyncTask;
import android.view.View;

import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.widget.ViewMoreNonExpandableListComponent;
import com.lannovel.selravo.model.components.Component;

import java.lang.ref.WeakReference;

public class ViewMoreListComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view in a background task
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        ViewMoreNonExpandableListComponent nonExpandableListComponent = (ViewMoreNonExpandableListComponent) component;
        // THREAD_POOL_EXECUTOR lets several of these tasks run at once instead of queuing on
        // AsyncTask's default serial executor.
        new EmptyButtonListener(nonExpandableListComponent, containerRef).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }


}
