package com.lannovel.ui.postadv2.base;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.postad.PostAdSubmitResponse;

import java.util.HashMap;

/**
 * The server's answer to a post or edit of an ad. Errors in the answer are shown (with their
 * calls to action); a posted ad drops its draft and opens the thank-you screen, and the form
 * closes.
 */
public class ScrollListener implements Callback<PostAdSubmitResponse> {

    public final BasePostAdSubmitHandler handler;
    public final boolean edit;
    public final boolean premiumAd;
    public final HashMap<String, JsonObject> attributes;

    public ScrollListener(BasePostAdSubmitHandler handler, boolean edit, boolean premiumAd, HashMap<String, JsonObject> attributes) {
        this.handler = handler;
        this.edit = edit;
        this.premiumAd = premiumAd;
        this.attributes = attributes;
    }

    @Override
    public void onSuccess(Response<PostAdSubmitResponse> response) {
        if (handler.activity == null || handler.activity.isFinishing()) {
            return;
        }
        PostAdSubmitResponse submitResponse = response == null ? null : response.body;
        handler.submitResponse = submitResponse;
        handler.dismissProgressDialog();
        if (handler.handleSubmitErrors(submitResponse) || submitResponse.getPostAdApplication() == null) {
            handler.analyticsHandler.trackSubmitFailed();
            return;
        }
        handler.analyticsHandler.trackSubmitSuccess(submitResponse);
        if (premiumAd) {
            handler.trackPremiumSuccess();
        }
        if (handler.draftHandler != null) {
            handler.draftHandler.deleteDraft();
        }
        handler.launchThankYou(handler.activity, handler.formSession, submitResponse);
        handler.activity.finish();
    }

    @Override
    public void onError(NetworkException exception) {
        if (handler.activity == null || handler.activity.isFinishing()) {
            return;
        }
        handler.dismissProgressDialog();
        handler.analyticsHandler.trackSubmitFailed();
        Object body = exception == null || exception.response == null ? null : exception.response.body;
        handler.handleSubmitErrors(body instanceof PostAdSubmitResponse ? (PostAdSubmitResponse) body : null);
    }
}
