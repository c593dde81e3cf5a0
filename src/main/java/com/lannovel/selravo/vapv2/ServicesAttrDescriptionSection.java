/*
 * Description section for service ads that uses ServicesAttributesSection as its attribute
 * sub-section, so the services location and Ad Type rules apply.
 */
package com.lannovel.selravo.vapv2;

import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.sections.AttrDescriptionSection;

public class ServicesAttrDescriptionSection extends AttrDescriptionSection {

    @Override
    public final VapSection createAttributesSection() {
        return new ServicesAttributesSection();
    }
}
