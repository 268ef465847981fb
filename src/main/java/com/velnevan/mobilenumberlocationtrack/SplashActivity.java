/*
 * Loads the country list from a raw XML resource, then either shows the country picker or moves
 * on. Each country element's name, name_code, phone_code and img attributes fill a CountryInfo.
 * The same object is added to both countryList and countryListBackup, in the same order. If
 * parsing stops partway, the countries read so far remain. When the "Country" preferences hold a
 * "Name" value, the choice UI is hidden and SplashRunnable mode 2 runs after a short delay.
 * Otherwise a tap on the choose row is handled by CountryPickerHost.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import format.CountryPickerHost;
import app.listeners.SplashRunnable;
import app.models.CountryInfo;

public class SplashActivity extends AppCompatActivity {
    public static final int initialValue;
    public final SplashActivity self = this;
    /**
     * Both lists hold the same CountryInfo references, so a change to an entry is seen through
     * either list.
     */
    public final ArrayList countryList = new ArrayList<>();
    public final ArrayList countryListBackup = new ArrayList<>();
    public Button button;
    public LinearLayout linearLayout, liner_Choose;
    public ImageView countryflag;
    public TextView countryName, countryCode;
    public ArrayList unusedCountries = new ArrayList();

    static {
        initialValue = 0;
    }

    @Override
    public final void onBackPressed() {
        // Back opens SplashAdsActivity without finishing this screen, then lets the default back
        // handling run.
        Intent i = new Intent(getApplicationContext(), SplashAdsActivity.class);
        startActivity(i);
        super.onBackPressed();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        liner_Choose = findViewById(R.id.linerChooseCountry);
        countryflag = findViewById(R.id.imgCountryFlag);
        countryName = findViewById(R.id.tvCountryNameCode);
        countryCode = findViewById(R.id.tvCountryPhoneCode);
        button = findViewById(R.id.btnStart);
        TextView textView = findViewById(R.id.tvChoose);
        linearLayout = findViewById(R.id.linerlayout);

        countryList.clear();
        countryListBackup.clear();

        try {
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            InputSource inputSource = new InputSource(inputStream);
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            // The document is parsed from the raw resource's byte stream.
            Document document = documentBuilder.parse(new InputSource(inputSource.getByteStream()));
            // normalize merges adjacent text nodes. The code reads attributes only.
            document.getDocumentElement().normalize();
            NodeList nList = document.getElementsByTagName("country");


            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node node = nList.item(temp);
                NamedNodeMap namedNodeMap = node.getAttributes();
                // A country element missing one of these attributes yields a null item, and
                // getNodeValue then throws. The catch below ends the loop with the earlier
                // countries kept.
                String name = namedNodeMap.getNamedItem("name").getNodeValue();
                String nameCode = namedNodeMap.getNamedItem("name_code").getNodeValue();
                String phoneCode = namedNodeMap.getNamedItem("phone_code").getNodeValue();
                String img = namedNodeMap.getNamedItem("img").getNodeValue();

                CountryInfo countryInfo = new CountryInfo();
                countryInfo.isoCode = nameCode;
                countryInfo.name = name;
                countryInfo.phoneCode = phoneCode;
                countryInfo.img = img;

                countryList.add(countryInfo);
                countryListBackup.add(countryInfo);
            }
            // The stream is closed only when parsing finishes without an exception.
            inputStream.close();

        } catch (Throwable t) {
            // The country lists stay as parsed so far
        }
        // The picker is shown only when no "Name" value is stored in the "Country" preferences.
        // Otherwise the choice UI is hidden and SplashRunnable is posted after 200 ms.
        SharedPreferences sharedPreferences = getSharedPreferences("Country", MODE_PRIVATE);
        String iconName = sharedPreferences.getString("Name", null);
        String phoneCode = sharedPreferences.getString("Name", null);
        if (iconName == null && phoneCode == null) {
            linearLayout.setVisibility(View.VISIBLE);
            // CountryPickerHost mode 2 receives this activity and handles taps on the choose row.
            liner_Choose.setOnClickListener(new CountryPickerHost(2, this));

        } else {
            liner_Choose.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            // A Handler created here posts to the main thread's looper, so the runnable runs on
            // the UI thread 200 ms later.
            new Handler().postDelayed(new SplashRunnable(SplashActivity.this, 2), 200);
        }
    }
}
