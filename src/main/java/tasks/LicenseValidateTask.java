package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvomex.truevaluesdk.CommSharedPreff;
import com.pelvomex.truevaluesdk.LicenseCheck;
import com.pelvomex.truevaluesdk.server.LicenseServer;

/**
 * Asks the licence server about the stored client key. The answer goes into the validation's
 * state and is saved (1 authorised, 0 refused, with the server's message) for the next
 * validateLicense call.
 */
public class LicenseValidateTask extends AsyncTask<Void, Void, LicenseServer.Answer> {
    private final LicenseCheck licenseCheck;

    public LicenseValidateTask(LicenseCheck licenseCheck) {
        this.licenseCheck = licenseCheck;
    }

    @Override
    protected LicenseServer.Answer doInBackground(Void... params) {
        return LicenseServer.validate(LicenseCheck.storedKey, LicenseCheck.appContext.getPackageName());
    }

    @Override
    protected void onPostExecute(LicenseServer.Answer answer) {
        Context context = LicenseCheck.appContext;
        licenseCheck.validated = answer.authorized;
        licenseCheck.message = answer.message;
        licenseCheck.result = String.valueOf(answer.authorized);
        if (!answer.authorized) {
            LicenseCheck.errorDetail = answer.message;
        }
        CommSharedPreff.saveAuthorizedValue2(answer.authorized ? 1 : 0, context);
        CommSharedPreff.saveAuthorizedString(context, answer.message);
    }
}
