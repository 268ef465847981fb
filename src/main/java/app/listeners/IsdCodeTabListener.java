/*
 * Keeps the ISD code screen's view pager in step with its tab bar: selecting a tab moves the pager
 * to the page at the same position. Reselect and unselect do nothing.
 */
package app.listeners;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.velnevan.mobilenumberlocationtrack.ISDCodeActivity;

public final class IsdCodeTabListener implements TabLayout.OnTabSelectedListener {
    public final ISDCodeActivity activity;

    public IsdCodeTabListener(ISDCodeActivity isdCodeActivity) {
        this.activity = isdCodeActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ISDCodeActivity isdCodeActivity = this.activity;
        // Tab positions are used directly as page indexes, so tab 2 shows page 2. Tabs and pages
        // must therefore match in order and count.
        isdCodeActivity.viewPager.setCurrentItem(tab.getPosition());
        Log.e("Tab Value::", String.valueOf(tab.getPosition()));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
