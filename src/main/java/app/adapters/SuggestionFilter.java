/*
 * Filters the suggestion list of a SearchResultAdapter by a typed constraint, matching on the same
 * field that adapter shows for the given kind: name for kinds 0 and 1, isoCode for 2 and stdCode
 * otherwise. performFiltering rebuilds the adapter's filteredItems from allItems and returns a
 * copy of it. publishResults then replaces the adapter's own contents with that copy. Android's
 * Filter runs performFiltering on a worker thread and publishResults on the UI thread, which is
 * why the matches travel between them in the returned FilterResults. convertResultToString gives
 * the text put into the field when a suggestion is picked.
 */
package app.adapters;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.models.CountryInfo;
import app.models.LocationItem;

public final class SuggestionFilter extends Filter {
    
    /**
     * kind must equal the kind the adapter was built with, since each branch casts allItems and
     * the results to that kind's model type.
     */
    public final int kind;
    /**
     * Declared as a plain ArrayAdapter but cast to SearchResultAdapter in every filtering and
     * publishing branch, so it must be one.
     */
    public final ArrayAdapter adapter;
    
    public SuggestionFilter(final ArrayAdapter adapter, final int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }
    
    @Override
    public final CharSequence convertResultToString(final Object view) {
        switch (kind) {
            case 0:
                return ((CountryInfo)view).name;
            case 1:
                return ((LocationItem)view).name;
            case 2:
                return ((CountryInfo)view).isoCode;
            default:
                return ((LocationItem)view).stdCode;
        }
    }
    
    @Override
    public final FilterResults performFiltering(final CharSequence str) {
        switch (kind) {
            case 0: {
                // A null constraint returns an empty FilterResults with null values and count 0,
                // and filteredItems keeps whatever it held before.
                if (str != null) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    // filteredItems is cleared before each pass so matches for the previous
                    // constraint do not carry over.
                    ad.filteredItems.clear();
                    for (final CountryInfo item : (ArrayList<CountryInfo>)ad.allItems) {
                        // Matching is a case-insensitive substring test: with constraint "ind",
                        // both "India" and "Indonesia" pass because their lowercased names contain
                        // "ind".
                        if (item.name.toLowerCase().contains(str.toString().toLowerCase()))
                            ad.filteredItems.add(item);
                    }
                    final FilterResults filterResults = new FilterResults();
                    // values is a copy of filteredItems, since the next filtering pass clears and
                    // refills that list while the UI thread may still be publishing this one.
                    filterResults.values = new ArrayList<>(ad.filteredItems);
                    filterResults.count = ad.filteredItems.size();
                    return filterResults;
                }
                return new FilterResults();
            }
            case 1: {
                if (str != null) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.filteredItems.clear();
                    for (final LocationItem item2 : (ArrayList<LocationItem>)ad.allItems) {
                        if (item2.name.toLowerCase().contains(str.toString().toLowerCase()))
                            ad.filteredItems.add(item2);
                    }
                    final FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(ad.filteredItems);
                    filterResults.count = ad.filteredItems.size();
                    return filterResults;
                }
                return new FilterResults();
            }
            case 2: {
                if (str != null) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.filteredItems.clear();
                    for (final CountryInfo item3 : (ArrayList<CountryInfo>)ad.allItems) {
                        Log.e("code::", item3.isoCode.toLowerCase());
                        Log.e("constraint::", str.toString().toLowerCase());
                        // For kind 2 the constraint is matched against isoCode, so "in" keeps any
                        // country whose code contains those two letters in either case.
                        if (item3.isoCode.toLowerCase().contains(str.toString().toLowerCase()))
                            ad.filteredItems.add(item3);
                    }
                    final FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(ad.filteredItems);
                    filterResults.count = ad.filteredItems.size();
                    return filterResults;
                }
                return new FilterResults();
            }
            default: {
                if (str != null) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.filteredItems.clear();
                    for (final LocationItem item4 : (ArrayList<LocationItem>)ad.allItems) {
                        // stdCode is compared as text, so "11" matches any code containing that
                        // digit run anywhere, not just at its start.
                        if (item4.stdCode.toLowerCase().contains(str.toString().toLowerCase()))
                            ad.filteredItems.add(item4);
                    }
                    final FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(ad.filteredItems);
                    filterResults.count = ad.filteredItems.size();
                    return filterResults;
                }
                return new FilterResults();
            }
        }
    }
    
    @Override
    public final void publishResults(final CharSequence constraint, final FilterResults results) {
        switch (kind) {
            case 0: {
                final List<CountryInfo> filterList = (ArrayList<CountryInfo>)results.values;
                // A zero count, which includes the empty result of a null constraint, leaves the
                // adapter unchanged, so an unmatched search keeps showing the earlier suggestions.
                // values is read only when count is positive, so a null values never reaches the
                // loop.
                if (results.count > 0) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    // clear and add act on the list ArrayAdapter was built with, and
                    // notifyDataSetChanged follows each add, so the list refreshes once per
                    // matching item.
                    ad.clear();
                    for (final CountryInfo c : filterList) {
                        ad.add(c);
                        ad.notifyDataSetChanged();
                    }
                    break;
                }
                break;
            }
            case 1: {
                final List<LocationItem> filterList2 = (ArrayList<LocationItem>)results.values;
                if (results.count > 0) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.clear();
                    for (final LocationItem c : filterList2) {
                        ad.add(c);
                        ad.notifyDataSetChanged();
                    }
                    break;
                }
                break;
            }
            case 2: {
                final List<CountryInfo> filterList = (ArrayList<CountryInfo>)results.values;
                if (results.count > 0) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.clear();
                    for (final CountryInfo c : filterList) {
                        ad.add(c);
                        ad.notifyDataSetChanged();
                    }
                    break;
                }
                break;
            }
            default: {
                final List<LocationItem> filterList2 = (ArrayList<LocationItem>)results.values;
                if (results.count > 0) {
                    final SearchResultAdapter ad = (SearchResultAdapter)adapter;
                    ad.clear();
                    for (final LocationItem c : filterList2) {
                        ad.add(c);
                        ad.notifyDataSetChanged();
                    }
                    break;
                }
                break;
            }
        }
    }
}
