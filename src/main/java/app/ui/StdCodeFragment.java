/*
 * Builds the STD code search screen, loading every stdcodes row through StdCodeDatabase into an
 * autocomplete field whose adapter and filter use code 3. Picking a suggestion goes to the default
 * branch of SearchItemClickListener, which stores the code and name and also puts the code into
 * the search field. The search button is wired to MultiClickListener with code 4 and this
 * fragment, and the result panel starts hidden.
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

public class StdCodeFragment extends Fragment {
    public final ArrayList allCities;
    public View rootView;
    public LinearLayout cityStdCodeLayout;
    public TextView cityNameView;
    public TextView stdCodeView;
    public Button searchButton;
    public String selectedName;
    /**
     * Unlike the city screen this starts as null, and stays null until a suggestion is picked.
     */
    public String selectedCode;
    public StdCodeDatabase database;
    public ArrayList cities;
    public AutoCompleteTextView searchView;

    public StdCodeFragment() {
        allCities = new ArrayList();
        database = null;
        cities = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stdcode, container, /* attachToRoot */ false);
        searchView = rootView.findViewById(R.id.searchSTDCode);
        cityStdCodeLayout = rootView.findViewById(R.id.linerDisplayCityStdCode);
        searchButton = rootView.findViewById(R.id.btnSTDCodeSerach);
        cityNameView = rootView.findViewById(R.id.tvDisplayCityName);
        stdCodeView = rootView.findViewById(R.id.tvDisplaySTDCode);
        cityStdCodeLayout.setVisibility(View.INVISIBLE);
        // Constructing the helper also sets StdCodeDatabase's static context.
        database = new StdCodeDatabase(getContext());
        cities.clear();
        allCities.clear();
        // getStdCodes opens and then closes the database, returning a new list that replaces
        // cities.
        cities = database.getStdCodes();
        Context context = getContext();
        SearchResultAdapter cityAdapter = new SearchResultAdapter(context, R.layout.activity_main, R.id.lbl_name, cities, 3);
        cityAdapter.filter = new SuggestionFilter(cityAdapter, 3);
        cityAdapter.context = context;
        cityAdapter.items = cities;
        // allItems is a copy taken now, while items shares cities.
        cityAdapter.allItems = new ArrayList<>(cities);
        cityAdapter.filteredItems = new ArrayList<>();
        searchView.setAdapter(cityAdapter);
        searchView.setOnItemClickListener(new SearchItemClickListener(this, 3));
        searchButton.setOnClickListener(new MultiClickListener(4, this));
        return rootView;
    }
}
