package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvomex.truevaluesdk.LicenseCheck;

/**
 * Loads the client key saved in the SDK's preferences into LicenseCheck.storedKey.
 */
public class LicenseLoadTask extends AsyncTask<Void, Void, String> {
    private final Context context;

    public LicenseLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        return context.getSharedPreferences("AppSharedPreff", Context.MODE_PRIVATE).getString("spKeyClientKey", null);
    }

    @Override
    protected void onPostExecute(String key) {
        LicenseCheck.storedKey = key;
    }
}
