package com.lannovel.android.selravo.ul.models.remote.listingresults;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider as a result row shows it.
 */
public interface ResultsTupleWidget {

    List<AttList> getAttList();

    String getCompanyName();

    String getOwnerName();

    String getPhoneNumber();

    long getSmeId();

    String getSmeType();

    ArrayList<ContentDetail> getSmeContentDetails();

    String getServiceClassification();
}
