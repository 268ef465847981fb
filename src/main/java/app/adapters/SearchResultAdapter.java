/*
 * Renders search suggestions as rows of the search_layout layout, where kind picks both the model
 * type and the field shown: kind 0 shows a CountryInfo name, 1 a LocationItem name, 2 a
 * CountryInfo isoCode and any other kind a LocationItem stdCode. Rows are read by position from
 * the items list. allItems and filteredItems are the lists a SuggestionFilter works on, and
 * getFilter hands back whatever Filter is stored in filter. The constructor stores only kind and
 * passes the rest to ArrayAdapter, so context, items, allItems, filteredItems and filter must be
 * assigned before rows are drawn or filtering runs.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.velnevan.mobilenumberlocationtrack.R;

import java.util.ArrayList;
import java.util.List;

import app.models.CountryInfo;
import app.models.LocationItem;

public final class SearchResultAdapter extends ArrayAdapter {
    
    public Context context;
    public ArrayList items;
    public ArrayList allItems;
    public ArrayList filteredItems;
    public Filter filter;
    public final int kind;
    
    public SearchResultAdapter(final Context context, final int resource, final int textViewResourceId, final List objects, final int kind) {
        super(context, resource, textViewResourceId, objects);
        this.kind = kind;
    }
    
    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        // Each case reuses the recycled row the list passes in and inflates search_layout only
        // when view is null, so a row built for one position is refilled for another.
        switch (this.kind) {
            case 0: {
                if (view == null) {
                    final LayoutInflater li = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(R.layout.search_layout, parent, false);
                }
                // A null item leaves the label with whatever text the recycled row showed for its
                // previous position.
                final CountryInfo m = (CountryInfo) this.items.get(position);
                if (m != null) {
                    final TextView lblName = view.findViewById(R.id.lbl_name);
                    if (lblName != null) {
                        lblName.setText(m.name);
                    }
                }
                return view;
            }
            case 1: {
                if (view == null) {
                    final LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(R.layout.search_layout, parent, false);
                }
                final LocationItem m2 = (LocationItem) this.items.get(position);
                if (m2 != null) {
                    final TextView lblName = view.findViewById(R.id.lbl_name);
                    if (lblName != null) {
                        lblName.setText(m2.name);
                    }
                }
                return view;
            }
            case 2: {
                if (view == null) {
                    final LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(R.layout.search_layout, parent, false);
                }
                final CountryInfo m = (CountryInfo) this.items.get(position);
                if (m != null) {
                    final TextView lblName = view.findViewById(R.id.lbl_name);
                    if (lblName != null) {
                        lblName.setText(m.isoCode);
                    }
                }
                return view;
            }
            // Any kind above 2 lands here, so items must hold LocationItem objects for it, and the
            // row shows the stdCode rather than the name.
            default: {
                if (view == null) {
                    final LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = li.inflate(R.layout.search_layout, parent, false);
                }
                final LocationItem m2 = (LocationItem)this.items.get(position);
                if (m2 != null) {
                    final TextView lblName = view.findViewById(R.id.lbl_name);
                    if (lblName != null) {
                        lblName.setText(m2.stdCode);
                    }
                }
                return view;
            }
        }
    }
    
    @Override
    public final Filter getFilter() {
        // All four branches return the same filter object, so the result does not depend on kind.
        switch (this.kind) {
            case 0:
                return this.filter;
            case 1:
                return this.filter;
            case 2:
                return this.filter;
            default:
                return this.filter;
        }
    }
}
