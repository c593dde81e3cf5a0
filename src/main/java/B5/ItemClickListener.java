package B5;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.activity.CarsVariantSpecsFeatures;
import com.lannovel.cars.newcars.fragments.VariantSpecificationsFragment;
import com.lannovel.old.ui.TextViewCustom;

/**
 * 4 - a tap on a specification group of the variant page opens that group's rows ("specsTitle" the
 * group, "sub_items" every group's values).
 */
public class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final VariantSpecificationsFragment fragment;
    public final TextViewCustom headerView;
    public final boolean flag;

    public ItemClickListener(int type, VariantSpecificationsFragment fragment, TextViewCustom headerView, boolean flag) {
        this.type = type;
        this.fragment = fragment;
        this.headerView = headerView;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        if (type != 4 || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CarsVariantSpecsFeatures.class);
        intent.putExtra("specsTitle", headerView.getText().toString());
        intent.putExtra("sub_items", fragment.subItems);
        fragment.startActivity(intent);
    }
}
