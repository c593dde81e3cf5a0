package banking;

import java.util.List;

/** Receives the names of the banks a net banking handler loaded. */
public interface BankListCallback {
    void onBankListLoaded(List<String> banks);
}
