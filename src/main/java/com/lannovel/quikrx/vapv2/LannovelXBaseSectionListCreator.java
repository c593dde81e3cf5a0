package com.lannovel.quikrx.vapv2;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a store product page: the product's description section, which holds its
 * images, prices, sellers and the buy buttons itself, so no footer is added. sections holds the
 * last list made.
 */
public class LannovelXBaseSectionListCreator extends BaseVapSectionListCreator {

    public List sections = new ArrayList();

    @Override
    public List createSections(GetAdModel model) {
        List list = new ArrayList();
        list.add(new LannovelXDescriptionSection());
        sections = list;
        return list;
    }

    @Override
    public void addFooterSections(List sections, GetAdModel adModel) {
    }
}
