/*
 * Builds the ISD code lookup screen, parsing the bundled country XML into CountryInfo entries as
 * the country screen does and offering them as autocomplete suggestions. The adapter, filter and
 * item click listener all take code 2, and the search button goes to MultiClickListener with code
 * 3 and this fragment. Instead of a details panel this screen has a list view, hidden at first.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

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

public class IsdCodeFragment extends Fragment {
    public final ArrayList countries;
    public final ArrayList allCountries;
    public View rootView;
    public AutoCompleteTextView searchView;
    public ListView countryList;
    public Button searchButton;
    public final ArrayList hits = new ArrayList();
    public final ArrayList selections = new ArrayList();

    public IsdCodeFragment() {
        countries = new ArrayList();
        allCountries = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_isdcode, container, /* attachToRoot */ false);
        searchView = rootView.findViewById(R.id.searchISOCode);
        searchButton = rootView.findViewById(R.id.btnISOCodeSerach);
        countryList = rootView.findViewById(R.id.lvDisplayAllCountrys);
        // Hidden at creation; nothing in this method makes it visible again.
        countryList.setVisibility(View.INVISIBLE);
        countries.clear();
        allCountries.clear();
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            InputSource is = new InputSource(inputStream);
            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbfac.newDocumentBuilder();
            // The same stream is rewrapped here, so closing inputStream below also closes what the
            // parser read.
            InputStream inputStream1 = is.getByteStream();
            Document doc = builder.parse(new InputSource(inputStream1));
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("country");
            // Element order in the XML sets suggestion order, since rows are appended as they are
            // found.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                NamedNodeMap attribute = node.getAttributes();
                // A missing attribute yields null from getNamedItem; the exception ends the loop
                // and the catch keeps the countries already added.
                String nodeName = attribute.getNamedItem("name").getNodeValue();
                String nameCode = attribute.getNamedItem("name_code").getNodeValue();
                String phoneCode = attribute.getNamedItem("phone_code").getNodeValue();
                String img = attribute.getNamedItem("img").getNodeValue();
                CountryInfo c = new CountryInfo();
                c.isoCode = nameCode;
                c.name = nodeName;
                c.phoneCode = phoneCode;
                c.img = img;
                countries.add(c);
                allCountries.add(c);
            }
            inputStream.close();
        } catch (Throwable t) {

        }
        Context context = getContext();
        // The last argument, 2, matches the filter and listener codes; SearchItemClickListener
        // casts to this class only for 2.
        SearchResultAdapter countryAdapter = new SearchResultAdapter(context, R.layout.activity_main, R.id.lbl_name, countries, 2);
        countryAdapter.filter = new SuggestionFilter(countryAdapter, 2);
        countryAdapter.context = context;
        countryAdapter.items = countries;
        // allItems copies the list once here, while items and the constructor argument share
        // countries itself.
        countryAdapter.allItems = new ArrayList<>(countries);
        countryAdapter.filteredItems = new ArrayList<>();
        searchView.setAdapter(countryAdapter);
        searchView.setOnItemClickListener(new SearchItemClickListener(this, 2));
        searchButton.setOnClickListener(new MultiClickListener(3, this));
        return rootView;
    }
}
