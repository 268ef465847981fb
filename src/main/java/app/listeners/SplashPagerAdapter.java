/*
 * Serves the splash ads pages from the activity's layouts array, one page per layout resource.
 * instantiateItem inflates the layout for a position, adds it to the container and returns the
 * View itself as the page key. That is why isViewFromObject can compare by identity, and why
 * destroyItem can cast the key back to a View and remove it.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.velnevan.mobilenumberlocationtrack.SplashAdsActivity;

public final class SplashPagerAdapter extends PagerAdapter {
    
    public final SplashAdsActivity activity;
    
    public SplashPagerAdapter(final SplashAdsActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final LayoutInflater layoutInflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(this.activity.layouts[position], container, false);
        container.addView(view);
        return view;
    }
    
    @Override
    public int getCount() {
        return this.activity.layouts.length;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object obj) {
        return view == obj;
    }
    
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View)object;
        container.removeView(view);
    }
}
