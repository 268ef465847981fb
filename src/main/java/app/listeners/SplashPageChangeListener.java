/*
 * Keeps the splash ads pager's indicator in step with swiping: each selected page redraws the dots
 * for its position and stores that position in the static SplashAdsActivity.currentPage, which is
 * shared by every reader of that field.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.velnevan.mobilenumberlocationtrack.SplashAdsActivity;

public final class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
    
    public final SplashAdsActivity activity;
    
    public SplashPageChangeListener(final SplashAdsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(final int position) {
        this.activity.addDots(position);
        SplashAdsActivity.currentPage = position;
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
