/*
 * Supplies the pages of a tabbed pager, where kind picks the pair of screens: country and ISD code
 * for kind 0, or city and STD code for any other kind. getItem builds a new fragment for position
 * 0 or 1. The page total comes from the public count field, which defaults to zero, so the pager
 * shows no pages until it is assigned.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.CityFragment;
import app.ui.CountryFragment;
import app.ui.IsdCodeFragment;
import app.ui.StdCodeFragment;

public final class FragmentTabsAdapter extends FragmentPagerAdapter {
    
    public final int kind;
    public int count;
    
    public FragmentTabsAdapter(final FragmentManager fm, final int kind) {
        super(fm);
        this.kind = kind;
    }
    
    @Override
    public Fragment getItem(int i) {
        // Positions other than 0 and 1 yield null; for kind 0 they leave the inner switch, hit the
        // break and reach the final return.
        switch (kind) {
            case 0: {
                switch (i) {
                    case 0:
                        return new CountryFragment();
                    case 1:
                        return new IsdCodeFragment();
                }
            }
            break;
            
            default: {
                switch (i) {
                    case 0:
                        return new CityFragment();
                    case 1:
                        return new StdCodeFragment();
                }
                return null;
            }
        }
        return null;
    }
    
    @Override
    public int getCount() {
        // Every kind returns the same count, so kind has no effect on the page total.
        switch (kind) {
            case 0:
                return this.count;
                
            case 1:
                return this.count;
        }
        return this.count;
    }
}
