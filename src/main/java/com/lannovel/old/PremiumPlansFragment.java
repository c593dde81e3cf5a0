package com.lannovel.old;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * The details of an upgrade plan (the "i" on an upgrade page): its name and, one per line, the
 * features it includes (✓) or not (✗).
 */
public class PremiumPlansFragment extends DialogFragment {
    public static final String TAG = "premium_plan_details";

    public static void showPlanDetails(Fragment host, PremiumPlansAdapter.PremiumPlan plan) {
        if (host == null || plan == null || !host.isAdded() || host.getParentFragmentManager().isStateSaved()) {
            return;
        }
        PremiumPlansFragment details = new PremiumPlansFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", TextUtils.isEmpty(plan.planName) ? plan.planType : plan.planName);
        arguments.putString("features", featuresText(plan));
        details.setArguments(arguments);
        details.show(host.getParentFragmentManager(), TAG);
    }

    /** One line per feature: "✓ name" when included, "✗ name" when not. */
    public static String featuresText(PremiumPlansAdapter.PremiumPlan plan) {
        StringBuilder text = new StringBuilder();
        if (plan.features != null) {
            for (Map.Entry<String, Pair<String, Boolean>> feature : plan.features.entrySet()) {
                boolean included = feature.getValue() == null || feature.getValue().second == null || feature.getValue().second;
                if (text.length() > 0) text.append('\n');
                text.append(included ? "\u2713 " : "\u2717 ").append(feature.getKey());
            }
        }
        return text.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("title"))
                .setMessage(arguments.getString("features"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
