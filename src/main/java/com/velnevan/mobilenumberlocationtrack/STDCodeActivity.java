/*
 * Makes sure the phone-code database file exists on the device, then builds a two-tab screen paged
 * by a ViewPager. onCreate constructs StdCodeDatabase with this activity before it reads the
 * static StdCodeDatabase.appContext to find the path of "mobileNumberfinder.db". When that file is
 * absent it is copied from assets, and the database is then opened once and closed. The tabs are
 * then added, and the adapter's page count is taken from the tab count so pages and tabs line up.
 * Swiping a page moves the tab indicator, and tab selection is handled by StdCodeTabListener.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import app.adapters.FragmentTabsAdapter;
import app.database.StdCodeDatabase;
import app.listeners.StdCodeTabListener;

public class STDCodeActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {
        // Back opens CallerLoaction1Activity and finishes this screen before the default back
        // handling runs.
        Intent i = new Intent(getApplicationContext(), CallerLoaction1Activity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stdcode);


        new StdCodeDatabase(this);

        try {
            // java.sql.SQLException is checked; this keeps its handler below valid
            if (false) {
                throw (SQLException) null;
            }
            String myPath = StdCodeDatabase.appContext.getDatabasePath("mobileNumberfinder.db").getPath();
            File f = new File(myPath);
            if (!f.exists()) {
                try {
                    StdCodeDatabase.copyDatabaseFromAssets();
                    System.out.println("Copying sucess from Assets folder");
                } catch (IOException e) {
                    // A failed copy is rethrown unchecked, so it ends onCreate instead of being
                    // absorbed by the SQLException handler below.
                    throw new RuntimeException("Error creating source database", e);
                }
            }
            // The connection is closed at once. Opening it only checks that the file at myPath can
            // be opened, or creates it if it is still missing.
            SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS
                    | SQLiteDatabase.CREATE_IF_NECESSARY).close();


        } catch (SQLException e) {
            e.printStackTrace();


        }


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


//Adding new Tabs
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab3));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab4));

        FragmentManager fm = getSupportFragmentManager();

        int tabCount = tabLayout.getTabCount();

        FragmentTabsAdapter adapter = new FragmentTabsAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // With two tabs added above, the adapter serves two pages.
        adapter.count = tabCount;
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The page listener above and this tab listener link the two views in both directions.
        tabLayout.addOnTabSelectedListener(new StdCodeTabListener(this));


    }


}
