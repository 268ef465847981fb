package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.velnevan.mobilenumberlocationtrack.MainActivity;
import com.velnevan.mobilenumberlocationtrack.SplashAdsActivity;

/**
 * Delayed and repeated work of the splash screens. Kind 2 leaves SplashActivity for MainActivity.
 * Kind 3 moves the intro pager of SplashAdsActivity on by one page, back to the first after the
 * last.
 */
public final class SplashRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public SplashRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return;
            default:
                SplashAdsActivity.currentPage = (SplashAdsActivity.currentPage + 1) % SplashAdsActivity.pageCount;
                ((SplashAdsActivity) this.activity).viewPager.setCurrentItem(SplashAdsActivity.currentPage, true);
                return;
        }
    }
}
