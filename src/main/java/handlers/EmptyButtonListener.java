package handlers;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

/**
 * The remaining ad credits of the user (the getuserremainingcredits answer): they go to the
 * upgrade session, whose sections then offer to pay with credits. Without an answer the session
 * keeps no credits.
 */
public class EmptyButtonListener implements Callback<JsonObject> {
    public final UpgradeYourAdActivity activity;

    public EmptyButtonListener(UpgradeYourAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonObject credits = response.body;
        activity.session.creditsJson = credits;
        activity.session.hasCredits = credits != null && credits.has("creditPriority") && credits.has("validityCreditMap");
    }

    @Override
    public void onError(NetworkException exception) {
        activity.session.creditsJson = null;
        activity.session.hasCredits = false;
    }
}
