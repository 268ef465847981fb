package app.listeners;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.velnevan.mobilenumberlocationtrack.STDCodeActivity;

public final class StdCodeTabListener implements TabLayout.OnTabSelectedListener {
    public final STDCodeActivity activity;

    public StdCodeTabListener(STDCodeActivity sTDCodeActivity) {
        this.activity = sTDCodeActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        STDCodeActivity sTDCodeActivity = this.activity;
        sTDCodeActivity.viewPager.setCurrentItem(tab.getPosition());
        Log.e("Tab Value::", String.valueOf(tab.getPosition()));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
