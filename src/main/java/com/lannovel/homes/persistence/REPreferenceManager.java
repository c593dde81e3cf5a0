/*
 * Stores real-estate search state in one private SharedPreferences file, reached through a lazily
 * created singleton. Recent searches are kept per city under RE_RECENT_SEARCH_ plus the city id,
 * as one string of entries joined by ##--&&. Each entry has fields joined by %@=@%: city,
 * propertyFor, propertyType, locality, unit type and bhks, with "dummy" marking an empty field.
 * saveRecentSearch prepends entries, caps the list at three and uses hasMatchingSearch to skip
 * repeats. findRecentSearch picks an entry, removes it with removeSearchEntry and returns it
 * parsed by parseRecentSearch.
 */
package com.lannovel.homes.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lannovel.homes.models.RecentSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import util.AddressTextSetter;

public class REPreferenceManager
{
    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile REPreferenceManager instance;
    public final SharedPreferences             preferences;

    /**
     * Opens the private preferences file that holds every key this class uses.
     */
    public REPreferenceManager(Context context)
    {
        preferences = context.getSharedPreferences("com.lannovel.homes.persistence", Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes the instance and wraps the application context, so the singleton does
     * not keep a short-lived caller context. Later calls ignore their context argument.
     */
    public static final REPreferenceManager getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized(REPreferenceManager.class)
            {
                if(instance == null)
                {
                    instance = new REPreferenceManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Turns one stored entry into a RecentSearch. It expects at least six %@=@% fields, a first
     * field of the form id__name and a fourth field that may carry an id after %#%#%; fewer parts
     * make the array indexing throw. For example,
     * "5__City%@=@%rent%@=@%flat%@=@%Loc%#%#%77%@=@%dummy%@=@%2" gives city 5/City, locality Loc
     * with id 77, unit type dummy and bhks 2.
     */
    public static RecentSearch parseRecentSearch(String recentSearch)
    {
        RecentSearch dbRecentSearch = new RecentSearch();

        String[] locationArray     = recentSearch.split("%@=@%");
        String[] cityArray         = locationArray[0].split("__");
        String[] localityArray     = locationArray[3].split("%#%#%");
        dbRecentSearch.setCityId(cityArray[0]);
        dbRecentSearch.setCityName(!TextUtils.isEmpty(cityArray[1]) ? cityArray[1] : "");
        dbRecentSearch.setPropertyFor(locationArray[1]);
        dbRecentSearch.setPropertyType(locationArray[2]);
        dbRecentSearch.setLocality(localityArray[0]);
        // The locality id is set only when the fourth field splits into exactly two parts;
        // otherwise it keeps the RecentSearch default.
        if(localityArray.length == 2)
        {
            dbRecentSearch.setLocalityId(localityArray[1]);
        }
        dbRecentSearch.setUnitType(locationArray[4]);
        dbRecentSearch.setBhks(locationArray[5]);
        return dbRecentSearch;
    }

    /**
     * Reports whether the list stored under the given key has an entry equal, ignoring case, to
     * selectedRecentSearch in its six leading fields. The first argument is used directly as the
     * preferences key, so callers pass the full RE_RECENT_SEARCH_ key rather than a bare city id.
     */
    public final boolean hasMatchingSearch(String cityId, String selectedRecentSearch)
    {
        String[] selectedLocationArray = selectedRecentSearch.split("%@=@%");
        String   recentSearches        = preferences.getString(cityId, null);
        // A missing or empty list means there is no match.
        if(!TextUtils.isEmpty(recentSearches))
        {
            for(String recentSearch : recentSearches.split("##--&&"))
            {
                boolean isMatched         = false;
                String[] recentSearchArray = recentSearch.split("%@=@%");

                // Entries whose field count differs from the selected one are skipped without
                // comparing any fields.
                if(selectedLocationArray.length == recentSearchArray.length)
                {
                    boolean isCity, isPropertyFor, isPropertyType, isLocality, isUnitType, isBhk;

                    isCity         = selectedLocationArray[0].equalsIgnoreCase(recentSearchArray[0]);
                    isPropertyFor  = selectedLocationArray[1].equalsIgnoreCase(recentSearchArray[1]);
                    isPropertyType = selectedLocationArray[2].equalsIgnoreCase(recentSearchArray[2]);
                    isLocality     = selectedLocationArray[3].equalsIgnoreCase(recentSearchArray[3]);
                    isUnitType     = selectedLocationArray[4].equalsIgnoreCase(recentSearchArray[4]);
                    isBhk          = selectedLocationArray[5].equalsIgnoreCase(recentSearchArray[5]);

                    isMatched = isCity && isPropertyFor && isPropertyType && isLocality && isUnitType && isBhk;
                }
                if(isMatched)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every entry equal, ignoring case, to recentSearch from the list under the given full
     * key. The rest is written back joined by ##--&&, or the key is deleted when nothing is left.
     * An absent key leaves the preferences untouched.
     */
    public final void removeSearchEntry(String cityId, String recentSearch)
    {
        if(preferences.contains(cityId))
        {
            String            previousStr       = preferences.getString(cityId, null);
            ArrayList<String> searchHistoryList = new ArrayList<>(Arrays.asList(previousStr.split("##--&&")));

            Iterator<String> searchHistoryIterator = searchHistoryList.iterator();
            while(searchHistoryIterator.hasNext())
            {
                String searchString = searchHistoryIterator.next();
                if(searchString.equalsIgnoreCase(recentSearch))
                {
                    searchHistoryIterator.remove();
                }
            }

            if(searchHistoryList.size() == 0)
            {
                preferences.edit().remove(cityId).apply();
            }
            else
            {
                // The separator goes before every entry except the first, so two remaining entries
                // A and B are written as A##--&&B, with no leading or trailing separator.
                int           loopIndex            = 0;
                StringBuilder updatedRecentSearch = new StringBuilder();
                for(String searchHistory : searchHistoryList)
                {
                    if(loopIndex == 0)
                    {
                        updatedRecentSearch.append(searchHistory);
                    }
                    else
                    {
                        updatedRecentSearch.append("##--&&");
                        updatedRecentSearch.append(searchHistory);
                    }
                    loopIndex++;
                }

                preferences.edit().putString(cityId, updatedRecentSearch.toString()).apply();
            }
        }
    }

    /**
     * Looks for an entry whose city, propertyFor and propertyType match, then narrows by the
     * optional localityId and unitType, where a stored dummy acts as a wildcard. The first
     * qualifying entry in stored order wins, and since saveRecentSearch prepends, that is the
     * newest one. It is removed from the list before it is parsed and returned, so each hit is
     * consumed. The method returns null when the key is absent or nothing qualifies.
     */
    public final RecentSearch findRecentSearch(String cityId, String propertyFor, String propertyType, String localityId, String unitType)
    {
        String key = AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId);
        if(preferences.contains(key))
        {
            String recentSearches = preferences.getString("RE_RECENT_SEARCH_" + cityId, null);
            if(!TextUtils.isEmpty(recentSearches))
            {
                RecentSearch rs = null;
                for(String recentSearch : recentSearches.split("##--&&"))
                {
                    String[] savedLocations = recentSearch.split("%@=@%");
                    boolean  isCity         = cityId.equalsIgnoreCase(savedLocations[0]);
                    boolean  isPropertyFor  = propertyFor.equalsIgnoreCase(savedLocations[1]);
                    boolean  isPropertyType = propertyType.equalsIgnoreCase(savedLocations[2]);

                    if(isCity && isPropertyFor && isPropertyType)
                    {
                        // The four branches below cover every combination of given or empty
                        // localityId and unitType, so exactly one of them runs for each candidate
                        // entry.
                        boolean isLocality     = !TextUtils.isEmpty(localityId);
                        boolean isUnitType     = !TextUtils.isEmpty(unitType);

                        // Only a locality is given: the stored fourth field must equal it, or both
                        // the stored locality and unit type must be dummy.
                        if(isLocality && !isUnitType)
                        {
                            if(localityId.equalsIgnoreCase(savedLocations[3]))
                            {
                                // Removal uses the full key and the exact stored entry, so only
                                // that entry and any case-insensitive duplicates of it leave the
                                // list.
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                            else if("dummy".equalsIgnoreCase(savedLocations[3]) && "dummy".equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                        }
                        else if(!isLocality && isUnitType)
                        {
                            if(unitType.equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                            else if("dummy".equalsIgnoreCase(savedLocations[3]) && "dummy".equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                        }
                        else if(isLocality && isUnitType)
                        {
                            // Both values are given. The tests run per entry, in this order: exact
                            // pair, locality with dummy unit, dummy locality with unit, then both
                            // dummy. An earlier entry that matches only through dummy therefore
                            // still wins over a later exact match.
                            if(localityId.equalsIgnoreCase(savedLocations[3]) && unitType.equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                            else if(localityId.equalsIgnoreCase(savedLocations[3]) && "dummy".equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                            else if("dummy".equalsIgnoreCase(savedLocations[3]) && unitType.equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                            else if("dummy".equalsIgnoreCase(savedLocations[3]) && "dummy".equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                        }
                        else if(!isLocality && !isUnitType)
                        {
                            // Neither value is given: only an entry that stores dummy for both
                            // locality and unit type qualifies.
                            if("dummy".equalsIgnoreCase(savedLocations[3]) && "dummy".equalsIgnoreCase(savedLocations[4]))
                            {
                                removeSearchEntry("RE_RECENT_SEARCH_" + cityId, recentSearch);
                                rs = parseRecentSearch(recentSearch);

                                return rs;
                            }
                        }
                    }
                }
                return rs;
            }
        }
        return null;
    }

    /**
     * Builds the new entry, with dummy for each empty locality, unit type or bhks, and puts it at
     * the front of the city's list. When a list exists and hasMatchingSearch finds the same entry,
     * nothing is written, so re-saving a search neither duplicates it nor moves it forward. When
     * no list exists, the entry becomes the whole list.
     */
    public final void saveRecentSearch(String cityId, String propertyFor, String propertyType, String locality, String unitType, String bhks)
    {
        StringBuilder dbSearch          = new StringBuilder();
        StringBuilder selectedRecentStr = new StringBuilder();
        String        key               = AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId);

        if(preferences.contains(key))
        {
            String       previousStr = preferences.getString("RE_RECENT_SEARCH_" + cityId, null);
            StringBuilder savedSearch = new StringBuilder();
            savedSearch.append(cityId);
            savedSearch.append("%@=@%");
            savedSearch.append(propertyFor);
            savedSearch.append("%@=@%");
            savedSearch.append(propertyType);

            if(!TextUtils.isEmpty(locality))
            {
                savedSearch.append("%@=@%");
                savedSearch.append(locality);
            }
            else
            {
                savedSearch.append("%@=@%");
                savedSearch.append("dummy");
            }

            if(!TextUtils.isEmpty(unitType))
            {
                savedSearch.append("%@=@%");
                savedSearch.append(unitType);
            }
            else
            {
                savedSearch.append("%@=@%");
                savedSearch.append("dummy");
            }

            if(!TextUtils.isEmpty(bhks))
            {
                savedSearch.append("%@=@%");
                savedSearch.append(bhks);
            }
            else
            {
                savedSearch.append("%@=@%");
                savedSearch.append("dummy");
            }

            // With three or more saved entries only the two newest are kept after the new one
            if(!TextUtils.isEmpty(previousStr) && previousStr.split("##--&&").length >= 3)
            {
                // Example: a stored list A##--&&B##--&&C plus a new entry N becomes
                // N##--&&A##--&&B, so C is dropped and the list stays at three.
                String[] recentSearchArray = previousStr.split("##--&&");
                if(!hasMatchingSearch(AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId), savedSearch.toString()))
                {
                    selectedRecentStr.append(savedSearch.toString());
                    selectedRecentStr.append("##--&&");
                    selectedRecentStr.append(recentSearchArray[0]);
                    selectedRecentStr.append("##--&&");
                    selectedRecentStr.append(recentSearchArray[1]);
                    preferences.edit().putString(AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId), selectedRecentStr.toString()).apply();
                }
            }
            else
            {
                // With fewer than three stored entries, the new one is prepended to all of them,
                // so A##--&&B becomes N##--&&A##--&&B.
                String[] selectedRecentArray = previousStr.split("##--&&");
                if(!hasMatchingSearch(AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId), savedSearch.toString()))
                {
                    selectedRecentStr.append(savedSearch.toString());
                    for(String bean : selectedRecentArray)
                    {
                        selectedRecentStr.append("##--&&");
                        selectedRecentStr.append(bean);
                    }
                    preferences.edit().putString(AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId), selectedRecentStr.toString()).apply();
                }
            }
        }
        else
        {
            // This is the first entry for the city, so it is written alone with no separator.
            dbSearch.append(cityId);
            dbSearch.append("%@=@%");
            dbSearch.append(propertyFor);
            dbSearch.append("%@=@%");
            dbSearch.append(propertyType);
            if(!TextUtils.isEmpty(locality))
            {
                dbSearch.append("%@=@%");
                dbSearch.append(locality);
            }
            else
            {
                dbSearch.append("%@=@%");
                dbSearch.append("dummy");
            }
            if(!TextUtils.isEmpty(unitType))
            {
                dbSearch.append("%@=@%");
                dbSearch.append(unitType);
            }
            else
            {
                dbSearch.append("%@=@%");
                dbSearch.append("dummy");
            }

            if(!TextUtils.isEmpty(bhks))
            {
                dbSearch.append("%@=@%");
                dbSearch.append(bhks);
            }
            else
            {
                dbSearch.append("%@=@%");
                dbSearch.append("dummy");
            }

            preferences.edit().putString(AddressTextSetter.concat("RE_RECENT_SEARCH_", cityId), dbSearch.toString()).apply();
        }
    }

    /**
     * Writes each element followed by ##--&&, so the stored string ends with a separator and
     * follows the Set's iteration order. A null set deletes the key, while an empty set writes
     * nothing and leaves any earlier history in place.
     */
    public final void saveSearchHistory(Set<String> set)
    {
        if(set == null)
        {
            preferences.edit().remove("re_search_history").apply();
        }
        else
        {
            StringBuilder cloneHistoryString = new StringBuilder();
            for(String searchHistory : set)
            {
                cloneHistoryString.append(searchHistory);
                cloneHistoryString.append("##--&&");
            }

            if(cloneHistoryString.toString().length() > 0)
            {
                preferences.edit().putString("re_search_history", cloneHistoryString.toString()).apply();
            }
        }
    }

    public final void saveLastCity(long cityId)
    {
        preferences.edit().putLong("re_last_city", cityId).apply();
    }

    public final void saveLastLanguage(String languge)
    {
        preferences.edit().putString("re_last_language", languge).apply();
    }

    /**
     * Returns 0 until saveLastCity has stored a value.
     */
    public final long getLastUsedCityId()
    {
        return preferences.getLong("re_last_city", 0);
    }

    /**
     * Returns null until saveLastLanguage has stored a value.
     */
    public final String getLastUsedLanguage()
    {
        return preferences.getString("re_last_language", null);
    }

    /**
     * Drops the saved search-and-browse filter, so the next search starts unfiltered.
     */
    public final void removeSNBFilters()
    {
        preferences.edit().remove("re_snb_filter").apply();
    }

    /**
     * Keeps the filter form of the search just made (its attributes as JSON) as the saved
     * search-and-browse filter; removeSNBFilters drops it.
     */
    public final void setRecentsearchFilter(String filter)
    {
        preferences.edit().putString("re_snb_filter", filter).apply();
    }
}
