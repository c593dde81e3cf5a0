package com.lannovel.cars.newcars.vap;

import com.lannovel.cars.msp.NewCarsModelFragment;
import com.lannovel.cars.newcars.fragments.NewCarsOnRoadPriceSection;
import com.lannovel.cars.newcars.fragments.SimilarCarsSectionFragment;
import com.lannovel.cars.newcars.fragments.upcomingcars.CarsEntityFlowCtaSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a new-car model page, each reading the page's NewCarsModelPageResponse: the
 * model with its variants by fuel type and offers, its on-road price, the used cars of the model
 * and similar cars. A model page has no seller, so no call/chat footer is added.
 */
public class NewCarsModelSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public List createSections(GetAdModel model) {
        List sections = new ArrayList();
        sections.add(new NewCarsModelFragment());
        sections.add(new NewCarsOnRoadPriceSection());
        sections.add(new CarsEntityFlowCtaSection());
        sections.add(new SimilarCarsSectionFragment());
        return sections;
    }

    @Override
    public void addFooterSections(List sections, GetAdModel adModel) {
    }
}
