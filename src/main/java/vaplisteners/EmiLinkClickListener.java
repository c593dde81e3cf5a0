package vaplisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * "Calculate EMI" of a car ad page: the EMI calculator opens for the ad's car (brand, model,
 * variant) in the ad's city. price is the ad's price (-1 when it has none).
 */
public class EmiLinkClickListener implements View.OnClickListener {

    public final CarsVAPsection_information section;
    public final double price;

    public EmiLinkClickListener(CarsVAPsection_information section, double price) {
        this.section = section;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        if (section.ad == null) {
            return;
        }
        Intent intent = new Intent(v.getContext(), EmiCalculatorActivity.class);
        intent.putExtra("brand", JsonHelper.getString(section.ad.getAttributes(), "Brand Name", ""));
        intent.putExtra("model", JsonHelper.getString(section.ad.getAttributes(), "Model", ""));
        intent.putExtra("variant", JsonHelper.getString(section.ad.getAttributes(), "Variant / Version", ""));
        if (section.ad.getCity() != null) {
            intent.putExtra("city", section.ad.getCity().getName());
            try {
                intent.putExtra("cityId", Long.parseLong(section.ad.getCity().getId()));
            } catch (RuntimeException e) {
                intent.putExtra("cityId", 0L);
            }
        }
        v.getContext().startActivity(intent);
    }
}
