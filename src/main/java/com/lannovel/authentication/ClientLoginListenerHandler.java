package com.lannovel.authentication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Backs the client login listener proxy: each call is passed on to every listener registered with
 * AuthenticationManager.addLoginListener.
 */
public class ClientLoginListenerHandler implements InvocationHandler {

    private final AuthenticationManager manager;

    public ClientLoginListenerHandler(AuthenticationManager manager) {
        this.manager = manager;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        List<LoginListener> listeners;
        // a listener may add or remove listeners while being called
        synchronized (manager.clientLoginListeners) {
            listeners = new ArrayList<>(manager.clientLoginListeners);
        }
        for (LoginListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            try {
                method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        return null;
    }
}
