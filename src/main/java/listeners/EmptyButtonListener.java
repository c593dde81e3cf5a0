package listeners;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lannovel.ui.snbv2.adsnearyou.MapViewHelper;

/**
 * The map of the ads-near-you listing (MapViewHelper): once loaded it shows the pins; moving it by
 * hand offers to search the new area; a tapped pin shows its ads under the map.
 */
public class EmptyButtonListener implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMarkerClickListener, com.lannovel.authentication.LoginListener, Runnable {

    /** Back from a step opened out of order (step-by-step post-ad form): the form returns to where it was. */
    private com.lannovel.ui.postadv3.base.BaseViewFactory viewFactory;

    public EmptyButtonListener(com.lannovel.ui.postadv3.base.BaseViewFactory viewFactory) {
        this.helper = null;
        this.viewFactory = viewFactory;
    }

    @Override
    public void run() {
        if (viewFactory != null) {
            viewFactory.returnToCurrentStep();
        }
    }

    public final MapViewHelper helper;

    public EmptyButtonListener(MapViewHelper helper) {
        this.helper = helper;
    }

    /** The email field of the post-ad form, filled with the user's email once they log in. */
    private android.widget.EditText emailField;
    private com.google.gson.JsonObject emailAttribute;

    public EmptyButtonListener(com.lannovel.ui.postadv2.rules.EmailRule rule, android.widget.EditText emailField, com.google.gson.JsonObject emailAttribute) {
        this.helper = null;
        this.emailField = emailField;
        this.emailAttribute = emailAttribute;
    }

    @Override
    public void onLoginSuccess(com.lannovel.authentication.AuthenticationContext authenticationContext) {
        String email = com.lannovel.old.utils.UserUtils.getEmail();
        if (emailField == null || android.text.TextUtils.isEmpty(email)) {
            return;
        }
        emailAttribute.addProperty("value", email);
        emailField.setText(email);
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onLoginError(Exception e, boolean isRetryable) {
    }

    @Override
    public void onProviderSelected(com.lannovel.authentication.AuthenticationProvider provider) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && helper.button != null) {
            helper.button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapLoaded() {
        helper.addGeoPinMarkers();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        helper.onPinSelected(marker);
        return true;
    }
}
