/*
 * Adapts the parsed new-car search payload to the AdResponse interface. Ads, paging and the start
 * offset are read through the nested SearchAndBrowseResponse to SearchResponse chain, while the
 * geo, facet and category hooks return fixed values. Filters are not taken from the response:
 * getFilters builds a fixed single-page set made of one price slider and several checkbox groups.
 * getTotal reports the count cached by the last getHasNext call, so it returns 0 until getHasNext
 * has run.
 */
package com.lannovel.cars.newcars.snb.model;

import com.google.gson.JsonArray;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.ArrayList;
import java.util.List;

public class NewCarsSnbResponse implements AdResponse {
    /**
     * Public field named exactly like its type. getAds tolerates it being null, but getHasNext and
     * getPage dereference it and its SearchResponse directly.
     */
    public SearchAndBrowseResponse SearchAndBrowseResponse;
    /**
     * Total cached by getHasNext and read back by getTotal; it stays 0 before the first getHasNext
     * call.
     */
    private int count;

    @Override
    public List getAds() {
        // Each link of the chain is checked, so a missing response, search block or ad list yields
        // an empty list instead of an exception.
        if (SearchAndBrowseResponse != null && SearchAndBrowseResponse.SearchResponse != null && SearchAndBrowseResponse.SearchResponse.carSearchData != null) {
            return SearchAndBrowseResponse.SearchResponse.carSearchData;
        } else {
            // A new empty list is built on each call, so callers never share one instance.
            return new ArrayList<NewCarsAd>();
        }
    }

    public Long getDisplayTotal() {
        return 0L;
    }

    @Override
    public GeoFilter getGeoFilters() {
        // Callers receive null here, not an empty filter object.
        return null;
    }

    @Override
    public int getNextFromValue() {
        // Always 0 regardless of the response's from offset. The offset is exposed only through
        // getPage.
        return 0;
    }

    @Override
    public GeoPin[] getGeoPins() {
        return new GeoPin[0];
    }

    @Override
    public JsonArray getFacets() {
        return new JsonArray();
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return null;
    }

    @Override
    public String getCatId() {
        // Fixed category id string, the same for every response.
        return "60";
    }

    /**
     * Requires SearchAndBrowseResponse and its SearchResponse to be non-null, and caches count as
     * a side effect. Example with from 0 and size 20: count 21 gives 20 < 21, so 1; count 20 gives
     * 0.
     */
    @Override
    public int getHasNext() {
        count = SearchAndBrowseResponse.SearchResponse.count;
        return (SearchAndBrowseResponse.SearchResponse.from + SearchAndBrowseResponse.SearchResponse.size) < count ? 1 : 0;
    }

    @Override
    public FilterContainerModel getFilters() {

        // The list ends up holding exactly one container, which wraps every filter group built
        // below.
        ArrayList<FilterContainerModel.Container> containers = new ArrayList<>();
        ArrayList<FilterModelNew> filterModelNew = new ArrayList<>();

        {
            // Seekbar group whose two child values are the strings 10000 and 3000000. It is the
            // only group with an empty dispAs.
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Seekbar";
            priceFilter.display_name = "Price";
            priceFilter.server_send_key = "Price";
            priceFilter.dispAs = "";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            priceFilter.setChild_values(new String[]{"10000", "3000000"});

            filterModelNew.add(priceFilter);
        }

        {
            // Each braced block redeclares the local priceFilter but builds a separate checkbox
            // group; the braces scope the name so it can be reused.
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Checkbox";
            priceFilter.display_name = "Brand";
            priceFilter.server_send_key = "Brand_name";
            priceFilter.dispAs = "Checkbox";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            // A fixed list of choices, independent of which makes appear in the results.
            priceFilter.setChild_values(new String[]{"Ashok Leyland", "Aston Martin", "Audi", "BMW", "Bentley", "Chevrolet", "Fiat", "Force Motors", "Ford", "Honda", "Mahindra", "Maruti Suzuki", "Porsche", "Premier", "Renault", "Rolls Royce", "San", "Skoda"});
            filterModelNew.add(priceFilter);
        }

        {
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Checkbox";
            priceFilter.display_name = "Model";
            priceFilter.server_send_key = "Model";
            priceFilter.dispAs = "Checkbox";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            // A flat list that is not narrowed by any brand selection.
            priceFilter.setChild_values(new String[]{"1 Series", "4 Series", "5 Series", "7 Series", "A3", "A4", "A6", "A8 L", "Alto 800", "Amaze", "Baleno", "Beat", "Boxster", "Brio", "Captiva", "Cayenne", "Cayman", "Celerio", "Ciaz", "City", "Classic", "Continental GT", "Continental GTC", "Cruze", "Duster", "EcoSport", "Eeco", "Endeavour", "Ertiga", "Figo", "Figo Aspire", "Force Motors", "Ghost", "Lodgy", "Macan", "Octavia", "Omni", "Panamera", "Phantom Coupe", "Pulse", "Punto Evo", "Q3", "Q5", "Q7", "R8", "RS5", "Rapid", "Rapide", "Rio", "Ritz", "S5 Sportback", "Scala", "Stile", "Storm", "V8 Vantage", "Verito", "Verito Vibe CS", "X3", "X5", "X6", "XUV500", "Xylo", "Z4"});
            filterModelNew.add(priceFilter);
        }

        {
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Checkbox";
            priceFilter.display_name = "Body Type";
            priceFilter.server_send_key = "body_style";
            priceFilter.dispAs = "Checkbox";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            // Six fixed body-style choices sent under the key body_style.
            priceFilter.setChild_values(new String[]{"Convertible", "Coupe", "Hatchback", "MUV/Minivan", "SUV", "Sedan"});
            filterModelNew.add(priceFilter);
        }

        {
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Checkbox";
            priceFilter.display_name = "Fuel";
            priceFilter.server_send_key = "primary_fuel_type";
            priceFilter.dispAs = "Checkbox";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            priceFilter.setChild_values(new String[]{"CNG", "Diesel", "Petrol"});
            filterModelNew.add(priceFilter);
        }

        {
            FilterModelNew priceFilter = new FilterModelNew();
            priceFilter.element_type = "Checkbox";
            priceFilter.display_name = "Transmission";
            priceFilter.server_send_key = "transmission";
            priceFilter.dispAs = "Checkbox";
            priceFilter.atype = "true";
            priceFilter.show = "1";
            priceFilter.setChild_values(new String[]{"Automatic", "Manual"});
            filterModelNew.add(priceFilter);
        }

        // Groups appear in insertion order: Price, Brand, Model, Body Type, Fuel, Transmission.
        FilterContainerModel.Container container = new FilterContainerModel.Container(filterModelNew);
        containers.add(container);

        // Built anew on every call from the single container with the layout string singlePage.
        FilterContainerModel containerModel = new FilterContainerModel("singlePage",containers);
        return containerModel;
    }

    @Override
    public int getTotal() {
        // Returns whatever getHasNext last cached, so it is 0 if that has never run.
        return count;
    }

    public String getAdType() {
        // Always an empty string; this method carries no @Override.
        return "";
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }

    @Override
    public String getPage() {
        // Reports the start offset, not a page number: from 40 gives "40". Throws
        // NullPointerException if either nested response is null.
        return String.valueOf(SearchAndBrowseResponse.SearchResponse.from);
    }
}
