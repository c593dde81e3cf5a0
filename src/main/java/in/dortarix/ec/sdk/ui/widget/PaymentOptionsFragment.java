/*
 * A base Fragment whose view is inflated from the layout resource that each subclass supplies
 * through getLayoutRes. getPaymentOptionsView returns that view, or null before onCreateView has
 * run.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class PaymentOptionsFragment extends Fragment {
    private View mPaymentOptionsView;

    @LayoutRes
    abstract public int getLayoutRes();

    @Nullable
    public View getPaymentOptionsView() {
        return mPaymentOptionsView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mPaymentOptionsView = inflater.inflate(getLayoutRes(), container, false);
        return mPaymentOptionsView;
    }

}
