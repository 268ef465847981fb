/*
 * Looks up the leading digits of a phone number in a prefix database and shows the matching state,
 * operator, operator logo and a map marker. onCreate binds the views and constructs
 * BlockedNumberDatabase. It opens one DatabaseOpener(2) database for the search button's
 * SharedClickListener, and gives the call, SMS, block and add buttons SearchNumberClickListener
 * modes 0 to 3. onMapReady stores the map and centres it on the device's last known location. When
 * the launching intent carries a "phone_no" extra, it fills the input and calls showNumber. Every
 * lookup uses the same prefix rule: a 3-digit number is matched on all three digits, a longer one
 * on its first four, and a shorter one is not looked up. getStateName and getOperatorName each
 * open and close their own connection.
 */
package com.velnevan.mobilenumberlocationtrack;

import app.database.DatabaseOpener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hbb20.CountryCodePicker;

import java.util.List;

import app.database.BlockedNumberDatabase;
import app.listeners.EmptyLocationListener;
import app.listeners.SearchNumberClickListener;
import app.listeners.SharedClickListener;

import app.models.PhoneInfo;

public class SerachNumberActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set to 0 in the static block and passed as the flags argument of toggleSoftInput in
     * onMapReady.
     */
    public static final int initialValue;
    public final SerachNumberActivity self = this;
    public GoogleMap mMap;
    public Intent intent;
    /**
     * These stay 0.0 when no enabled provider has a last known fix or location permission is
     * missing, so the first marker then sits at 0,0.
     */
    public double latitude = 0.0, longitude = 0.0;

    public CountryCodePicker ccp;
    public AppCompatImageView btnSearch;
    public EditText phoneInput;
    public RelativeLayout rlStateName;
    public TextView txtStatename, txtCallerNamber, txtNetworkName;
    public ImageView btnCall, btnSms, btnblock, btnAdd;
    public ImageView imgLogo;
    /**
     * The same instance goes to requestLocationUpdates and to removeUpdates in onDestroy, so that
     * removal matches the registration.
     */
    public final EmptyLocationListener locationListener = new EmptyLocationListener(1);

    static {
        initialValue = 0;
    }

    @Override
    public final void onBackPressed() {
        // Back opens MainActivity and finishes this screen.
        intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_number);

        ccp = findViewById(R.id.ccp);
        btnSearch = findViewById(R.id.search);
        phoneInput = findViewById(R.id.et_phone);
        txtStatename = findViewById(R.id.Stateid);
        txtCallerNamber = findViewById(R.id.Callernumber);
        txtNetworkName = findViewById(R.id.Networkid);
        rlStateName = findViewById(R.id.popupid);
        btnCall = findViewById(R.id.pop_call);
        btnSms = findViewById(R.id.pop_sms);
        btnblock = findViewById(R.id.pop_block);
        btnAdd = findViewById(R.id.pop_add);

        imgLogo = findViewById(R.id.imgLogo);

        new BlockedNumberDatabase(self);
        // This connection is handed to the search listener and is not closed here.
        DatabaseOpener databaseOpener = new DatabaseOpener(2, self);
        SQLiteDatabase database = databaseOpener.getDatabase();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // mMap stays null until the onMapReady callback arrives.
        mapFragment.getMapAsync(SerachNumberActivity.this);

        btnSearch.setOnClickListener(new SharedClickListener(SerachNumberActivity.this, databaseOpener, database));
        // The integer picks the action: 0 for call, 1 for SMS, 2 for block and 3 for add.
        btnCall.setOnClickListener(new SearchNumberClickListener(this, 0));
        btnSms.setOnClickListener(new SearchNumberClickListener(this, 1));
        btnblock.setOnClickListener(new SearchNumberClickListener(this, 2));
        btnAdd.setOnClickListener(new SearchNumberClickListener(this, 3));

    }

    /**
     * Returns the state name for the number's prefix, or null when the number is under 3
     * characters or its prefix has no row.
     */
    public final String getStateName(String number) {

        String stateName = null;
        DatabaseOpener databaseOpener = new DatabaseOpener(2, self);
        SQLiteDatabase database = databaseOpener.getDatabase();

        PhoneInfo info = null;
        // For example, "987" is looked up as "987" and "98765" as "9876". An empty or 1–2
        // character number leaves info null.
        if (number.length() == 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 3));
        } else if (number.length() > 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 4));
        }
        if (info != null) {
            stateName = info.stateName;
        }
        // Each call opens its own connection and closes it before returning.
        database.close();
        return stateName;
    }

    /**
     * Returns the operator name in lower case, or "invalid" when no prefix matches. showNumber
     * uses this value to choose the logo.
     */
    public final String getOperatorName(String number) {


        String stateName;
        DatabaseOpener databaseOpener = new DatabaseOpener(2, self);
        SQLiteDatabase database = databaseOpener.getDatabase();

        PhoneInfo info = null;
        if (number.length() == 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 3));
        } else if (number.length() > 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 4));
        }
        if (info != null) {
            // Lower-casing lets the value match the all-lowercase names compared in showNumber.
            stateName = info.operatorName.toLowerCase();
        } else {
            stateName = "invalid";
        }
        database.close();
        return stateName;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        Log.d("Find Location", "in find_location");
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        // Each enabled provider that has a last fix overwrites the coordinates, so the fix from
        // the last such provider in the list is used.
        for (String provider : providers) {
            // Without either location permission the loop stops before any updates are requested,
            // and the coordinates keep their earlier values.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                break;
            }
            // Updates are requested at most once every 1000 ms, with no minimum distance.
            manager.requestLocationUpdates(provider, 1000, 0, locationListener);
            Location l = manager.getLastKnownLocation(provider);
            if (l != null) {
                latitude = l.getLatitude();
                longitude = l.getLongitude();

            }
        }
        LatLng lastLocation = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().position(lastLocation).title("Marker in India"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(lastLocation));
        // Zoom level 5 is animated after the instant move to the location.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(5);
        mMap.animateCamera(zoom);
        DatabaseOpener databaseOpener = new DatabaseOpener(2, self);
        SQLiteDatabase database = databaseOpener.getDatabase();
        intent = getIntent();

        // A number passed in by the caller is shown straight away, without the search button being
        // pressed.
        if (intent.getStringExtra("phone_no") != null) {
            InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    initialValue);

            String number = intent.getStringExtra("phone_no");
            phoneInput.setText(number);
            showNumber(number, database);
        }
        // showNumber does not close the connection it is given, so it is closed here.
        database.close();
    }

    /**
     * The location updates asked for in onMapReady end with the screen.
     */
    @Override
    public final void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    /**
     * Opens the result panel for the number: the number itself, and its state, operator, logo and
     * a marker at its position when the prefix is in the database.
     */
    public final void showNumber(String number, SQLiteDatabase database) {
        // The panel becomes visible even when no prefix matches. In that case only the number line
        // below is filled.
        rlStateName.setVisibility(View.VISIBLE);

        PhoneInfo info = null;
        if (number.length() == 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 3));
        } else if (number.length() > 3) {
            info = DatabaseOpener.findByPrefix(database, number.substring(0, 4));
        }

        // For example, country code 91 and input "98765" give "+91 98765".
        txtCallerNamber.setText("+" + ccp.getSelectedCountryCode() + " " + number);
        if (info != null) {
            if (ccp.getDefaultCountryNameCode().equals("91")) {
                txtStatename.setText(getStateName(number));
            } else {
                txtStatename.setText(getStateName(number));
            }
            txtCallerNamber.setText("+" + ccp.getSelectedCountryCode() + " " + number);
            // The label shows the operator name as stored, while the logo match uses the lowercase
            // form from getOperatorName.
            txtNetworkName.setText(info.operatorName);

            // This opens a second connection for the same prefix. Any name not listed below falls
            // through to the invalid logo.
            String operaorname = getOperatorName(number);
            if (operaorname.toLowerCase().equals("vodafoneindia")) {
                imgLogo.setImageResource(R.drawable.vodafoneindia);
            } else if (operaorname.toLowerCase().equals("bsnlmobile")) {
                imgLogo.setImageResource(R.drawable.bsnlmobile);
            } else if (operaorname.toLowerCase().equals("idea")) {
                imgLogo.setImageResource(R.drawable.idea);
            } else if (operaorname.toLowerCase().equals("tatadocomo")) {
                imgLogo.setImageResource(R.drawable.tatadocomo);
            } else if (operaorname.toLowerCase().equals("zong")) {
                imgLogo.setImageResource(R.drawable.zong);
            } else if (operaorname.toLowerCase().equals("uninor")) {
                imgLogo.setImageResource(R.drawable.uninor);
            } else if (operaorname.toLowerCase().equals("bsnlcdma")) {
                imgLogo.setImageResource(R.drawable.bsnlcdma);
            } else if (operaorname.toLowerCase().equals("bsnlgsm")) {
                imgLogo.setImageResource(R.drawable.bsnlgsm);
            } else if (operaorname.toLowerCase().equals("vodafone")) {
                imgLogo.setImageResource(R.drawable.vodafone);
            } else if (operaorname.toLowerCase().equals("videoconmobile")) {
                imgLogo.setImageResource(R.drawable.videoconmobile);
            } else if (operaorname.toLowerCase().equals("virginmobilecdma")) {
                imgLogo.setImageResource(R.drawable.virginmobilecdma);
            } else if (operaorname.toLowerCase().equals("virginmobilegsm")) {
                imgLogo.setImageResource(R.drawable.virginmobilegsm);
            } else if (operaorname.toLowerCase().equals("ufone")) {
                imgLogo.setImageResource(R.drawable.ufone);
            } else if (operaorname.toLowerCase().equals("telenor")) {
                imgLogo.setImageResource(R.drawable.telenor);
            } else if (operaorname.toLowerCase().equals("tataindicom")) {
                imgLogo.setImageResource(R.drawable.tataindicom);
            } else if (operaorname.toLowerCase().equals("reliancemobilecdma")) {
                imgLogo.setImageResource(R.drawable.reliancemobilecdma);
            } else if (operaorname.toLowerCase().equals("reliancemobilegsm")) {
                imgLogo.setImageResource(R.drawable.reliancemobilegsm);
            } else if (operaorname.toLowerCase().equals("reliancejio")) {
                imgLogo.setImageResource(R.drawable.reliancejio);
            } else if (operaorname.toLowerCase().equals("telenorindia")) {
                imgLogo.setImageResource(R.drawable.telenorindia);
            } else if (operaorname.toLowerCase().equals("airtelindia")) {
                imgLogo.setImageResource(R.drawable.airtelindia);
            } else {
                imgLogo.setImageResource(R.drawable.invalid);
            }


            // Clearing removes the earlier markers, including the location marker, so one marker
            // is left per shown number.
            mMap.clear();
            // The marker and camera use the coordinates stored with the prefix row, at zoom level
            // 5.
            LatLng statePosition = new LatLng(info.latitude, info.longitude);
            mMap.addMarker(new MarkerOptions().position(statePosition).title(info.stateName));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(statePosition));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(statePosition));
            CameraUpdate zoom1 = CameraUpdateFactory.zoomTo(5);
            mMap.animateCamera(zoom1);
        }
    }
}
