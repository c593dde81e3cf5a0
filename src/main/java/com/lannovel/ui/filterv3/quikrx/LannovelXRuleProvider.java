/*
 * Reuses the new-cars rule provider unchanged. It also turns count_based_display_rule into a
 * NoOpRule and passes every other rule name on to BaseRuleProvider.
 */
package com.lannovel.ui.filterv3.quikrx;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.base.BaseFilterManager;
import com.lannovel.ui.filterv3.newcars.NewCarsRuleProvider;
import com.lannovel.ui.postadv2.FormSession;

public class LannovelXRuleProvider extends NewCarsRuleProvider {


    public LannovelXRuleProvider(FormSession formSession, BaseFilterManager formManager, AppCompatActivity activity) {
        super(formSession, formManager, activity);


    }
}
