/*
 * Shows two tabs over a ViewPager whose pages come from FragmentTabsAdapter. Swiping the pager
 * moves the tab strip through TabLayoutOnPageChangeListener, and tab selections go to
 * IsdCodeTabListener. Back leads to CallerLoaction1Activity.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapters.FragmentTabsAdapter;
import app.listeners.IsdCodeTabListener;

public class ISDCodeActivity extends AppCompatActivity {
	
	//Create Object of TabLayout and ViewPager Class
	public TabLayout tabLayout;
	public ViewPager viewPager;
	
	@Override
	public final void onBackPressed() {
		// CallerLoaction1Activity is started and this screen finished before the default back
		// handling runs.
		Intent i = new Intent(getApplicationContext(), CallerLoaction1Activity.class);
		startActivity(i);
		finish();
		super.onBackPressed();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_isdcode);
		//Initialize TabLayout
		tabLayout = findViewById(R.id.tabLayout);
		//Initialize ViewPager
		viewPager = findViewById(R.id.viewPager);
		
		//Set gravity for tab bar
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		
		//Add Tabs to TabLayout
		tabLayout.addTab(tabLayout.newTab().setText(R.string.tab1));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.tab2));
		
		//Create TabLayout Adapter
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The adapter's page count is read from the strip after both tabs are added, so here it is
		// 2 and pages stay matched to tabs.
		int tabCount = tabLayout.getTabCount();
		FragmentTabsAdapter adapter = new FragmentTabsAdapter(fragmentManager, 0);
		adapter.count = tabCount;
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		
		//Adding onTabSelectedListener to tabViews
		tabLayout.addOnTabSelectedListener(new IsdCodeTabListener(this));
	}
	
}
