/*
 * Shows the confirmation screen after a report payment by inflating its layout and returning it as
 * the fragment's view.
 */
package com.lannovel.cars.paymentcars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;

public class CarsReportPaymentSuccessFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a second parent and
        // throw.
        View inflate = layoutInflater.inflate(R.layout.cars_payment_ad_placed, viewGroup, false);
        getArguments();
        TextViewCustom textViewCustom = (TextViewCustom) inflate.findViewById(R.id.cars_payment_ad_pos_macronauta);
        return inflate;
    }
}
