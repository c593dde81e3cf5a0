/*
 * Builds one page of a banner: it inflates a layout and, from the integer "position" in the
 * fragment arguments, fills a title and a description from fixed string resources, with one pair
 * for each of positions 0, 1 and 2.
 */
package com.lannovel.cars.parknsell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;

public class PnsBanner extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pns_banner, null);
        // The arguments must be set before the view is created; a missing "position" key reads as
        // 0, so the first page's texts are shown.
        int position = getArguments().getInt("position");
        int resTitle = -1;
        int resDec = -1;
        TextView tvTitle = (TextView)view.findViewById(R.id.textViewTitle);

        switch (position) {
            case 0:
                resTitle = R.string.cars24_sell_your_car_within_24_hours;
                break;
            case 1:
                resTitle = R.string.transfer_of_ownership_on_behalf_of_you_rto_process;
                break;
            case 2:
                resTitle = R.string.auto_assist_from_cars_24_14_days_engine_warranty;
                break;
            default:
                break;
        }

        tvTitle.setText(resTitle);

        TextView tvDesc = (TextView)view.findViewById(R.id.textViewDesc);
        
        // This switch keeps the same position mapping as the title switch, so each title is shown
        // with the description at the same index.
        switch (position) {
        case 0:
            resDec = R.string.home_pickup_and_test_drive_absolutely_free;
            break;
        case 1:
            resDec = R.string.instant_payment_szs_2_lac_money_back_guarantee;
            break;
        case 2:
            resDec = R.string.no_after_sales_service_worries;
            break;
        default:
            break;
        }

        tvDesc.setText(resDec);

        return view;
    }

}
