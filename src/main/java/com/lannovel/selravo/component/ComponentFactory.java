package com.lannovel.selravo.component;

import android.view.View;

import com.lannovel.selravo.model.components.Component;

import java.lang.ref.WeakReference;

/**
 * Holds the types that map components to their views.
 */
public class ComponentFactory {

    /**
     * Pairs a component id with the handler that binds its view.
     */
    public static class ComponentManager {
        /**
         * The id and handler are final, so a pairing is fixed once built.
         */
        public final int componentId;
        public final ComponentHandler handler;

        /**
         * Changing a component's handler means building a new manager.
         */
        public ComponentManager(int componentId, ComponentHandler handler) {
            this.componentId = componentId;
            this.handler = handler;
        }
    }

    /**
     * Binds component views with the data of a {@link Component}.
     */
    public interface ComponentHandler {
        /**
         * Binds a view with the component data.
         *
         * @param fragment weak reference passed by the caller.
         * @param layout is the componentView.
         * @param component consists of all data related to the component.
         */
        void bind(WeakReference fragment, View layout, Component component);
    }
}
