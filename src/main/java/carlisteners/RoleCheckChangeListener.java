package carlisteners;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;
import com.lannovel.cars.newcars.models.emicalculator.EMICalculatorFinalResponse;
import com.lannovel.cars.newcars.models.emicalculator.EMICalculatorResponseListener;
import com.lannovel.cars.newcars.models.emicalculator.EMIResponse;
import com.lannovel.cars.vapV2.CNBVapUtils;

/**
 * The EMI values of the EMI calculator arrived: the on-road price, down payment, rate and tenure
 * are kept and shown, the rate and tenure choices are built from their ranges, and the EMI, total
 * interest and total payable are worked out. Without values the user is told.
 */
public class RoleCheckChangeListener implements EMICalculatorResponseListener {

    public final EmiCalculatorActivity activity;

    public RoleCheckChangeListener(EmiCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmiCalculateResponse(String errorMessage, EMICalculatorFinalResponse body) {
        if (activity.isFinishing()) {
            return;
        }
        EMIResponse emi = body == null || body.getEMICalulationResponse() == null ? null : body.getEMICalulationResponse().getEMIResponse();
        if (errorMessage != null || emi == null) {
            Toast.makeText(activity, activity.getString(R.string.emi_message1), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.principalAmount = emi.getOnRoadPrice();
        activity.downPayment = emi.getDownPayment();
        activity.interestRate = emi.getInterestRate();
        activity.tenureMonths = emi.getLoanPeriod();
        activity.tenureYears = emi.getLoanPeriod() / 12;
        activity.selectedLoanAmount = emi.getOnRoadPrice() - emi.getDownPayment();
        activity.selectedTenure = emi.getLoanPeriod();

        int rates = (int) Math.max(1, emi.getMaxInterestRate() - emi.getMinInterestRate() + 1);
        activity.rateOptions = new String[rates];
        for (int i = 0; i < rates; i++) {
            activity.rateOptions[i] = (emi.getMinInterestRate() + i) + "%";
        }
        int tenures = (int) Math.max(1, (emi.getMaxLoanPeriod() - emi.getMinLoanPeriod()) / 12 + 1);
        activity.tenureOptions = new String[tenures];
        for (int i = 0; i < tenures; i++) {
            activity.tenureOptions[i] = String.valueOf(emi.getMinLoanPeriod() + 12L * i);
        }

        activity.etOnRoadPrice.setText(CNBVapUtils.formatRupeesFromLong(emi.getOnRoadPrice()));
        activity.tvLoanAmount.setText(CNBVapUtils.formatRupeesFromLong(activity.selectedLoanAmount));
        activity.tvRateLabel.setText(emi.getInterestRate() + "%");
        activity.tvTenure.setText(activity.getString(R.string.emi_tenure_months, emi.getLoanPeriod()));
        activity.calculateEmi(emi.getOnRoadPrice(), emi.getDownPayment(), emi.getInterestRate(), emi.getLoanPeriod());
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.cvEmiCard.setVisibility(View.VISIBLE);
        activity.trackPage("resultpage");
    }
}
