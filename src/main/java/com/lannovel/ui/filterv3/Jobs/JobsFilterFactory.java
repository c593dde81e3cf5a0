/*
 * Jobs filter factory; it changes only getOptionMenuManager, which returns the inherited
 * optionMenuManager field.
 */
package com.lannovel.ui.filterv3.Jobs;

import com.lannovel.ui.filterv3.base.BaseFilterFactory;
import com.lannovel.ui.postadv2.OptionMenuManager;

public class JobsFilterFactory extends BaseFilterFactory {

    @Override
    public OptionMenuManager getOptionMenuManager() {
        return optionMenuManager;
    }
}
