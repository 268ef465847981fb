/*
 * Builds the city search screen: it loads every STD code row through StdCodeDatabase, feeds the
 * list to an autocomplete field, and hides the result panel at first. Picking a suggestion hands
 * control to SearchItemClickListener with code 0, which stores the item's code and name in
 * selectedCode and selectedName. The search button goes to MultiClickListener with code 1, which
 * is handed this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnevan.mobilenumberlocationtrack.R;

import app.adapters.SearchResultAdapter;
import app.adapters.SuggestionFilter;
import app.database.StdCodeDatabase;
import app.listeners.MultiClickListener;

import java.util.ArrayList;

public class CityFragment extends Fragment {
    public final ArrayList allCities;
    public View rootView;
    public LinearLayout cityStdCodeLayout;
    public TextView cityNameView;
    public TextView stdCodeView;
    public Button searchButton;
    public String selectedName;
    /**
     * Starts as "" rather than null, and keeps that value until a suggestion is picked.
     */
    public String selectedCode = "";
    public StdCodeDatabase database;
    public ArrayList cities;
    public AutoCompleteTextView searchView;

    public CityFragment() {
        allCities = new ArrayList();
        database = null;
        cities = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city, container, /* attachToRoot */ false);
        searchView = rootView.findViewById(R.id.searchCity);
        cityStdCodeLayout = rootView.findViewById(R.id.linerDisplayCityStdCode);
        searchButton = rootView.findViewById(R.id.btnCitySerach);
        cityNameView = rootView.findViewById(R.id.tvDisplayCityName);
        stdCodeView = rootView.findViewById(R.id.tvDisplaySTDCode);
        cityStdCodeLayout.setVisibility(View.INVISIBLE);
        database = new StdCodeDatabase(getContext());
        cities.clear();
        allCities.clear();
        // Replaces the list object outright, so the clear above only empties the previous list.
        cities = database.getStdCodes();
        Context context = getContext();
        // Adapter and filter take code 1 while the click listener below takes 0; the listener's
        // code selects its cast, so it must stay 0 for this class.
        SearchResultAdapter cityAdapter = new SearchResultAdapter(context, R.layout.activity_main, R.id.lbl_name, cities, 1);
        cityAdapter.filter = new SuggestionFilter(cityAdapter, 1);
        cityAdapter.context = context;
        cityAdapter.items = cities;
        // items shares the cities list, while allItems is a separate copy taken now.
        cityAdapter.allItems = new ArrayList<>(cities);
        cityAdapter.filteredItems = new ArrayList<>();
        searchView.setAdapter(cityAdapter);
        searchView.setOnItemClickListener(new SearchItemClickListener(this, 0));
        searchButton.setOnClickListener(new MultiClickListener(1, this));
        return rootView;
    }
}
