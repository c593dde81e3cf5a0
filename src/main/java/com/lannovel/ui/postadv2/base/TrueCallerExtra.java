/*
 * Binds a form extra that, for signed-out users filling a new form, shows a container and places a
 * TrueCallerFragment inside it. The fragment goes into the child fragment manager of the Locality
 * or City fragment when the params identifier names one and that fragment exists, otherwise into
 * the activity's support fragment manager.
 */
package com.lannovel.ui.postadv2.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.views.TrueCallerFragment;

/*
 Implementation of TrueCaller extra parser & handler
 Used to show TrueCaller CTA
 */
public class TrueCallerExtra extends BaseExtraContent {

    @Override
    public final int getLayoutId() {
        return R.layout.formsession_true_caller_fragment;
    }

    @Override
    public final void bindView(AppCompatActivity hostActivity, View itemView, ExtraType view, JsonObject params, JsonObject formContent) {
        String trueCallerFlag = KeyValue.getString(LannovelApplication.context, "true_caller", "");

        // All three conditions must hold: no logged-in user, a stored true_caller flag equal to
        // TC, and a form session not in edit mode; otherwise nothing is bound, not even the base
        // view.
        if (!AuthenticationManager.INSTANCE.isLoggedIn() && trueCallerFlag.equals("TC") && !formSession.isEditMode()) {
            super.bindView(hostActivity, itemView, view, params, formContent);
            FrameLayout container = itemView.findViewById(R.id.layout_true_caller);
            container.setVisibility(View.VISIBLE);
            container.setTag(R.id.model, true);
            String identifier = JsonHelper.getString(params, "identifier", "");
            FragmentManager fm = hostActivity.getSupportFragmentManager();
            // Identifier matching ignores case, so locality picks the LocalityFragment tag; if no
            // fragment carries that tag, the activity manager is kept.
            if (!TextUtils.isEmpty(identifier) && (identifier.equalsIgnoreCase("Locality") || identifier.equalsIgnoreCase("City"))) {
                String tag = identifier.equalsIgnoreCase("Locality") ? "LocalityFragment" : "CityFragment";
                Fragment lifeCycleAware = fm.findFragmentByTag(tag);
                if (lifeCycleAware != null) {
                    fm = lifeCycleAware.getChildFragmentManager();
                }
            }
            // The fragment is added only when the container holds none, so binding again does not
            // stack copies.
            if (fm.findFragmentById(R.id.layout_true_caller) == null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.layout_true_caller, new TrueCallerFragment(), "TrueCallerFragment");
                ft.commit();
            }
        }
    }

    public TrueCallerExtra(FormSession formSession) {
        super(formSession);
    }
}
