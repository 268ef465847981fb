/*
 * Builds the country search screen from the bundled country XML resource rather than a database.
 * Each country element becomes a CountryInfo added to both countries and allCountries, and the
 * countries list then backs an autocomplete adapter and filter built with code 0. A picked
 * suggestion goes through SearchItemClickListener with code 1, which puts the country's name in
 * selectedCode and its phone code in selectedIsdCode. The search button is wired to
 * MultiClickListener with code 2 and this fragment.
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
import app.listeners.MultiClickListener;
import app.models.CountryInfo;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CountryFragment extends Fragment {

    public final ArrayList countries;
    public final ArrayList allCountries;
    public View rootView;
    public LinearLayout countryIsoLayout;
    public TextView countryNameView;
    public TextView isdCodeView;
    public Button searchButton;
    /**
     * Holds "" until a suggestion is chosen; after that it holds the country name, not the ISO
     * code.
     */
    public String selectedCode = "";
    public String selectedIsdCode;
    public AutoCompleteTextView searchView;

    public CountryFragment() {
        countries = new ArrayList();
        allCountries = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_country, container, /* attachToRoot */ false);
        searchView = rootView.findViewById(R.id.searchCountry);
        countryIsoLayout = rootView.findViewById(R.id.linerDisplayCountryIsoCode);
        searchButton = rootView.findViewById(R.id.btnCountrySerach);
        countryNameView = rootView.findViewById(R.id.tvDisplayCountryName);
        isdCodeView = rootView.findViewById(R.id.tvDisplayISDCode);
        countryIsoLayout.setVisibility(View.INVISIBLE);
        countries.clear();
        allCountries.clear();
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            InputSource is = new InputSource(inputStream);
            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();

            DocumentBuilder builder = dbfac.newDocumentBuilder();
            // getByteStream returns the stream just wrapped, so the parser reads the raw resource
            // directly.
            InputStream inputStream1 = is.getByteStream();


            Document doc = builder.parse(new InputSource(inputStream1));
            // normalize merges adjacent text nodes; only attributes are read below.
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("country");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);

                NamedNodeMap attribute = node.getAttributes();
                // All four attributes must be present: getNamedItem returns null for a missing
                // one, and the resulting exception jumps to the catch, keeping only the countries
                // added before it.
                String nodeName = attribute.getNamedItem("name").getNodeValue();
                String nameCode = attribute.getNamedItem("name_code").getNodeValue();
                String phoneCode = attribute.getNamedItem("phone_code").getNodeValue();
                String img = attribute.getNamedItem("img").getNodeValue();
                CountryInfo c = new CountryInfo();
                c.isoCode = nameCode;
                c.name = nodeName;
                c.phoneCode = phoneCode;
                c.img = img;
                // Both lists get the same object, so a change to one CountryInfo shows in both.
                countries.add(c);
                allCountries.add(c);
            }
            inputStream.close();


        } catch (Throwable t) {

        }
        Context context = getContext();
        SearchResultAdapter countryAdapter = new SearchResultAdapter(context, R.layout.activity_main, R.id.lbl_name, countries, 0);
        countryAdapter.filter = new SuggestionFilter(countryAdapter, 0);
        countryAdapter.context = context;
        countryAdapter.items = countries;
        // allItems is a snapshot taken after parsing; items is the same list as countries.
        countryAdapter.allItems = new ArrayList<>(countries);
        countryAdapter.filteredItems = new ArrayList<>();
        searchView.setAdapter(countryAdapter);
        searchView.setOnItemClickListener(new SearchItemClickListener(this, 1));
        searchButton.setOnClickListener(new MultiClickListener(2, this));
        return rootView;
    }
}
