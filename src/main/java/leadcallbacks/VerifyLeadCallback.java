package leadcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.ui.LeadFormActivity;
import com.lannovel.education.ui.attributesForm.EducationAttributesApplyHandler;

/**
 * The answer to confirming a lead once the mobile was verified (verifylead): the enquiry's result
 * opens; a failure is told to the user.
 */
public class VerifyLeadCallback implements Callback<String> {

    public final EducationAttributesApplyHandler handler;

    public VerifyLeadCallback(EducationAttributesApplyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Response<String> response) {
        showLeadResponse(handler, response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * The result screen of the enquiry shows the server's answer; the form closes as done.
     */
    public static void showLeadResponse(EducationAttributesApplyHandler handler, String body) {
        Intent intent = new Intent(handler.activity, LeadFormActivity.class);
        intent.putExtra("glf_response", body);
        intent.putExtra("action", handler.action);
        intent.putExtra("from", handler.page);
        if (handler.instituteId != null) {
            intent.putExtra("instituteId", handler.instituteId.longValue());
        }
        intent.putExtra("instituteName", handler.instituteName);
        intent.putExtra("subCategory", handler.formSession.intent.getIntExtra("subCategory", 0));
        if (handler.chatInfoBundle != null) {
            intent.putExtra("chatInfoBundle", handler.chatInfoBundle);
        }
        handler.activity.startActivity(intent);
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }
}
