package com.lannovel.escrow;

import android.content.Context;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer of the seller's bank details: the saved form is cleared and the screen closes;
 * a failure keeps the form for another try.
 */
public class DraftDeleteDialogListener implements Callback<String> {

    public final SellerAccount activity;

    public DraftDeleteDialogListener(SellerAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismiss();
        activity.submitted = true;
        activity.getSharedPreferences("escrowusersPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        Toast.makeText(activity, R.string.escrow_bank_details_saved, Toast.LENGTH_SHORT).show();
        activity.setResult(SellerAccount.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(NetworkException e) {
        dismiss();
        Toast.makeText(activity, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        if (activity.progressDialog8 != null && activity.progressDialog8.isShowing()) {
            activity.progressDialog8.dismiss();
        }
    }
}
