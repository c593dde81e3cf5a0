package leadcallbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.ui.attributesForm.EducationAttributesApplyHandler;
import com.lannovel.education.ui.attributesForm.models.LeadResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

/**
 * The answer to an education enquiry (createlead). A lead made by a user whose mobile is not yet
 * verified waits for the mobile to be verified (request 1005, which the handler then confirms);
 * otherwise the enquiry's result opens. Without a lead the server's message, or a generic one,
 * is shown and the form stays open.
 */
public class ApplyLeadCallback implements Callback<String> {

    public final EducationAttributesApplyHandler handler;

    public ApplyLeadCallback(EducationAttributesApplyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LeadResponse lead = null;
        try {
            lead = new Gson().fromJson(response.body, LeadResponse.class);
        } catch (JsonSyntaxException ignored) {
        }
        if (lead == null || TextUtils.isEmpty(lead.leadId)) {
            String message = lead != null && !TextUtils.isEmpty(lead.msg) ? lead.msg : handler.activity.getString(R.string.something_went_wrong);
            Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        handler.leadId = lead.leadId;
        if (!UserUtils.isUserVerified() && !TextUtils.isEmpty(handler.mobile)) {
            Intent intent = new Intent(handler.activity, VerificationActivity.class);
            intent.putExtra("type", VerificationManager.VerificationType.Mobile);
            intent.putExtra("mobile", handler.mobile);
            intent.putExtra("email", handler.email);
            intent.putExtra("from", handler.page);
            handler.activity.startActivityForResult(intent, 1005);
            return;
        }
        VerifyLeadCallback.showLeadResponse(handler, response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
