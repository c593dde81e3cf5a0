package com.lannovel.homepage.personalizedhp.components

import android.view.View

import com.lannovel.authentication.AuthenticationContext
import com.lannovel.authentication.AuthenticationProvider
import com.lannovel.authentication.LoginListener

import java.lang.ref.WeakReference

/**
 * Simple login listener class that will call populateView of QCashZoneComponent
 * when user logs in or out
 */
class QCashZoneLoginListener(view: View, val component: QCashZoneComponent) : LoginListener {

    /**
     * Held weakly so that registering this listener does not keep the view alive. Once the view is
     * collected, login and logout no longer touch it.
     */
    val viewRef: WeakReference<View> = WeakReference(view)

    override fun onProviderSelected(provider: AuthenticationProvider?) {
        // do nothing
    }

    /**
     * Login and logout both repopulate the view, so the visible items follow the new login state
     * of each item.
     */
    override fun onLoginSuccess(authenticationContext: AuthenticationContext?) {
        val view: View? = viewRef.get()
        if (view != null) {
            component.populateView(view)
        }
    }

    override fun onLoginError(e: Exception?, flag: Boolean) {
        // do nothing
    }

    override fun onCancel() {
        // do nothing
    }

    override fun onLogout() {
        val view: View? = viewRef.get()
        if (view != null) {
            component.populateView(view)
        }
    }
}
