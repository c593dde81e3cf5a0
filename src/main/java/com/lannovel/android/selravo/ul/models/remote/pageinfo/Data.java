package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import java.util.List;

/**
 * The landing page's information: which service and city it is for, its texts, the filters
 * (other services, attributes, service times) and its sections (testimonials, popular services,
 * top cities).
 */
public class Data {

    private MetaData metaData;
    private PageTextDetails pageTextDetails;
    private List<OtherService> otherServices;
    private List<AttrList> attrList;
    private List<ServiceNeedTime> serviceNeedTimes;
    private List<Testimonial> testimonials;
    private List<PopularService> popularServices;
    private List<String> topCities;

    public MetaData getMetaData() {
        return metaData;
    }

    public PageTextDetails getPageTextDetails() {
        return pageTextDetails;
    }

    public List<OtherService> getOtherServices() {
        return otherServices;
    }

    public List<AttrList> getAttrList() {
        return attrList;
    }

    public List<ServiceNeedTime> getServiceNeedTimes() {
        return serviceNeedTimes;
    }

    public List<Testimonial> getTestimonials() {
        return testimonials;
    }

    public List<PopularService> getPopularServices() {
        return popularServices;
    }

    public List<String> getTopCities() {
        return topCities;
    }

}
