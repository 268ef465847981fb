package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroPagerTest {

    /** The manifest's MAIN/LAUNCHER activity, as a launcher finds it. */
    static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    @Test
    public void launcherShowsFourPagesWithDotsAndTheTimerTurnsThem() throws Exception {
        assertEquals(SplashAdsActivity.class, launcherActivity());
        SplashAdsActivity activity = Robolectric.buildActivity(SplashAdsActivity.class).setup().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(4, activity.dotsLayout.getChildCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.viewPager.getCurrentItem() >= 1);
    }
}
