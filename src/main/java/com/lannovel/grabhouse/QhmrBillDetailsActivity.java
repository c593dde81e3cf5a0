/*
 * Hosts the bill details fragment in a full-screen FrameLayout with a "Payments" title. When the
 * fragment reports a pay click, the activity starts the payment flow with request code 999. When
 * that result comes back with data, it copies payment_result into a fresh Intent, sets RESULT_OK
 * or RESULT_CANCELED to match, and finishes. The caller therefore reads the outcome under the same
 * extra key.
 */
package com.lannovel.grabhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;


import com.lannovel.R;
import com.lannovel.paymentrevamp.PaymentHelper;

public class QhmrBillDetailsActivity extends AppCompatActivity implements QhmrBillDetailsFragment.OnPayClickListener {
    @Override
    public void onPayClick(Bundle hashMap) {
        // The fragment's Bundle is passed on as it is. The code 999 must match the check in
        // onActivityResult, or the result would never be forwarded.
        PaymentHelper.startPaymentForFragment(this, null, hashMap,999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isSuccess;
        // A result with no data Intent leaves this activity open and sets no result.
        if(data != null && requestCode == 999) {
            isSuccess = data.getBooleanExtra("payment_result", false);
            Intent intent = new Intent();
            intent.putExtra("payment_result", isSuccess);
            if (isSuccess) {
               // The forwarded Intent uses the "payment_result" key, which QhmrAccountFragment
               // reads for request 1223.
               setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new FrameLayout(this);
        view.setId(R.id.fragment_holder);
        setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            QhmrBillDetailsFragment qhmrBillDetailsFragment = new QhmrBillDetailsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_holder, qhmrBillDetailsFragment, "QhmrBillDetailsFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
        // The title is set only when the theme provides an action bar; otherwise
        // getSupportActionBar returns null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Payments");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes back without setting a result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
