/*
 * Presents a services ad's contact section and owns an AdReplyTask that reports back to it. After
 * a successful reply it shows a short enquiry-details toast, but only when the view reports the
 * phone as hidden. A failed reply shows nothing.
 */
package com.lannovel.selravo.vapv2.presenter;

import android.content.Context;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.selravo.vapv2.ServicesCTASection;

public class CTASectionPresenter implements AdReplyTaskListener {
    public final ServicesCTASection view;
    public final AdReplyTask adReplyTask;

    public CTASectionPresenter(Context context, ServicesCTASection view) {
        this.view = view;
        this.adReplyTask = new AdReplyTask(this, context);
    }

    @Override
    public void onAdReplyResult(boolean success) {
        if (success && view.isPhoneHidden()) {
            Toast.makeText(view.getActivity(), R.string.EnquiryDetails, Toast.LENGTH_SHORT).show();
        }
    }
}
