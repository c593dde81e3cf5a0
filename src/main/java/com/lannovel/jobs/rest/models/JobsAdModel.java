/*
 * Jobs subtype of BaseAdsModel that adds no members of its own.
 */
package com.lannovel.jobs.rest.models;

import com.lannovel.models.BaseAdsModel;

public class JobsAdModel extends BaseAdsModel
{

}
