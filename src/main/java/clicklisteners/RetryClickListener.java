package clicklisteners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.booknow.ui.BookNowRateCardActivity;
import com.lannovel.ui.myads.MyAdsActivity;

/**
 * Toolbar and button taps, by the case given: 25 the book-now flow's back arrow steps back a
 * screen, 26 the rate card's back arrow closes it, 11 the payment failure's "go to my ads" opens my
 * ads in place of the payment screen.
 */
public class RetryClickListener implements View.OnClickListener {

    public final Object host;
    public final int action;

    public RetryClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 25:
                ((BookNowLauncherActivity) host).onBackPressed();
                break;
            case 26:
                ((BookNowRateCardActivity) host).finish();
                break;
            case 11: {
                Fragment fragment = (Fragment) host;
                if (fragment.getActivity() != null) {
                    fragment.startActivity(new Intent(fragment.getActivity(), MyAdsActivity.class));
                    fragment.getActivity().finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
