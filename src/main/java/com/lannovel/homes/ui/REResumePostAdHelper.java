/*
 * Holds the state of a post-ad flow to resume: a resumed flag, title and description, form
 * attributes, a resume model, category and subcategory, with no behaviour of its own.
 */
package com.lannovel.homes.ui;

import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.REResumeAdModel;
import com.lannovel.models.postad.FormAttributes;

public class REResumePostAdHelper implements RealEstateHomePageModule {

    public boolean                 isResumed;
    public String                  adDescription;
    public String                  adTitle;
    public FormAttributes          formAttributes;
    public REResumeAdModel         resumeAdModel;
    public String                  category;
    public String                  subCategory;

}
