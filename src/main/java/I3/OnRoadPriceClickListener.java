package I3;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.fragments.NewCarsOnRoadPriceSection;

/**
 * The on-road price heading of a model page: opens the on-road price of the model (its make and
 * model).
 */
public class OnRoadPriceClickListener implements View.OnClickListener {

    public final NewCarsOnRoadPriceSection section;

    public OnRoadPriceClickListener(NewCarsOnRoadPriceSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        open(section);
    }

    public static void open(NewCarsOnRoadPriceSection section) {
        if (section.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(section.getActivity(), OnRoadPriceActivity.class);
        intent.putExtra("brand", section.makeName);
        intent.putExtra("model", section.modelName);
        section.startActivity(intent);
    }
}
