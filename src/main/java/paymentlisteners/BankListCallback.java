package paymentlisteners;

import android.view.View;

import com.lannovel.payment.NetBankingFragment;

import java.util.List;

/** The banks of the net banking row arrived: the form shows, and the other banks can be searched. */
public class BankListCallback implements banking.BankListCallback {
    private final NetBankingFragment fragment;

    public BankListCallback(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBankListLoaded(List<String> banks) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.VISIBLE);
        if (banks != null) {
            fragment.otherBanksClickHandler.setBanks(banks);
        }
    }
}
