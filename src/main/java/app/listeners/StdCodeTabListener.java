/*
 * Keeps the STD code screen's view pager on the page that matches the selected tab; reselect and
 * unselect are ignored.
 */
package app.listeners;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.velnevan.mobilenumberlocationtrack.STDCodeActivity;

public final class StdCodeTabListener implements TabLayout.OnTabSelectedListener {
    public final STDCodeActivity activity;

    public StdCodeTabListener(STDCodeActivity stdCodeActivity) {
        this.activity = stdCodeActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        STDCodeActivity stdCodeActivity = this.activity;
        // The tab position is used as the page index, so tab 1 opens page 1, and tab and page
        // order must match. The index is also logged at error level.
        stdCodeActivity.viewPager.setCurrentItem(tab.getPosition());
        Log.e("Tab Value::", String.valueOf(tab.getPosition()));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
