/*
 * Builds education search parameters: the typed text under "query", entities limited to
 * "college,ad" and globalMetaCatId fixed to "194". For example, "math" gives query=math,
 * entities=college,ad, globalMetaCatId=194.
 */
package com.lannovel.education.ui.educationSearch;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.ui.searchv2.Base.BaseQueryHelper;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;

import java.util.HashMap;

public class EducationQueryHelper
  extends BaseQueryHelper
{
  public EducationQueryHelper(BaseSearchManager paramBaseSearchManager)
  {
    super(paramBaseSearchManager);
  }

  @Override
  public final HashMap buildQueryParams(String paramString)
  {
    HashMap localHashMap = CommonHelpers.mapOf("query", paramString, "entities", "college,ad");
    localHashMap.put("globalMetaCatId", "194");
    return localHashMap;
  }
}
